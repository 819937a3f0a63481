/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a FrameLayout around one content
 * view with pull-down refresh and pull-up load-more. startRefresh()/startLoadMore() (or a drag past the
 * edge of content that cannot scroll further) show the header/bottom view and call the listener's
 * onRefresh/onLoadMore on the next main-looper turn, so a listener set right after startRefresh() is the
 * one called. A second start while one is running does nothing; finishRefreshing()/finishLoadmore() end it.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RefreshListenerAdapter mListener;
    private IHeaderView mHeader;
    private IBottomView mBottom;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    /** 1 while dragging down from the top, -1 while dragging up from the bottom, 0 otherwise. */
    private int mDrag;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = DensityUtil.dp2px(context, 60);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setHeaderView(IHeaderView header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        if (header != null) {
            View view = header.getView();
            view.setVisibility(mRefreshing ? VISIBLE : GONE);
            // The header is laid over the top of the content, and the content does not move. The
            // library instead shifts the content down as the header is pulled out.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void setBottomView(IBottomView bottom) {
        if (mBottom != null) {
            removeView(mBottom.getView());
        }
        mBottom = bottom;
        if (bottom != null) {
            View view = bottom.getView();
            view.setVisibility(mLoadingMore ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.onRefreshing();
            mHeader.getView().setVisibility(VISIBLE);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                if (mListener != null) {
                    mListener.onRefresh(TwinklingRefreshLayout.this);
                } else {
                    finishRefreshing();
                }
            }
        });
    }

    public void startLoadMore() {
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (mBottom != null) {
            mBottom.onLoading();
            mBottom.getView().setVisibility(VISIBLE);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!mLoadingMore) {
                    return;
                }
                if (mListener != null) {
                    mListener.onLoadMore(TwinklingRefreshLayout.this);
                } else {
                    finishLoadmore();
                }
            }
        });
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.onReset();
            mHeader.getView().setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottom != null) {
            mBottom.onReset();
            mBottom.getView().setVisibility(GONE);
        }
    }

    /** The first child that is neither the header nor the bottom view. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mBottom == null || child != mBottom.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Starts a drag once the finger has moved past the touch slop away from an edge the content is at. */
    private void updateDrag(float dy) {
        if (mDrag != 0) {
            return;
        }
        View content = getContentView();
        if (dy > mTouchSlop && !mRefreshing && (content == null || !content.canScrollVertically(-1))) {
            mDrag = 1;
        } else if (dy < -mTouchSlop && !mLoadingMore && (content == null || !content.canScrollVertically(1))) {
            mDrag = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                updateDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                updateDrag(dy);
                if (mDrag == 1 && mHeader != null) {
                    mHeader.getView().setVisibility(VISIBLE);
                    mHeader.onPull(dy / mTriggerDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDrag == 1) {
                    if (released && dy >= mTriggerDistance) {
                        startRefresh();
                    } else if (!mRefreshing) {
                        finishRefreshing();
                    }
                } else if (mDrag == -1 && released && -dy >= mTriggerDistance) {
                    startLoadMore();
                }
                mDrag = 0;
                return true;
            default:
                return true;
        }
    }
}
