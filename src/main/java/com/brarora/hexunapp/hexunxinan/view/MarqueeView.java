package com.brarora.hexunapp.hexunxinan.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A background thread sends a message about every 100 ms, and the handler scrolls 5 px on both
 * axes on the main thread.
 */
public class MarqueeView extends RecyclerView {
    Handler mHandler;

    Thread thread = null;

    AtomicBoolean shouldContinue = new AtomicBoolean(false);

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 主线程进行view滚动效果
     */
    private void init() {
        // Handler() binds to the calling thread's looper, so startMarquee must be called on the
        // main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    scrollBy(5, 5);
                }
            }
        };
        // Each run keeps its own handler and flag: a stopped thread still sleeping ends on its own
        // flag, and its clearing of mHandler does not reach the next run's sends.
        final Handler handler = mHandler;
        final AtomicBoolean running = shouldContinue;
        if (thread == null) {
            thread = new Thread() {
                @Override
                public void run() {
                    // The flag is checked only after each send, so one more message can follow
                    // stopMarquee.
                    while (running.get()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.sendToTarget();
                    }
                    mHandler = null;
                }
            };
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMarquee();
    }

    /**
     * 开启跑马灯
     */
    public void startMarquee() {
        // The flag is set before start so the loop's first check passes.
        shouldContinue.set(true);
        init();
        // init keeps a non-null thread, and a Thread can start only once. Call stopMarquee before
        // starting again.
        thread.start();
    }

    /**
     * 停止跑马灯
     */
    public void stopMarquee() {
        shouldContinue.set(false);
        shouldContinue = new AtomicBoolean(false);
        // Dropping the references lets the next startMarquee build a new thread and flag, while the
        // old one ends after its current sleep.
        thread = null;
    }
}
