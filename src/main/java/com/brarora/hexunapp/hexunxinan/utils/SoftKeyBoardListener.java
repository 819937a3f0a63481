/*
 * Watches every layout pass of the activity's decor view and compares the window's visible height
 * with the last height recorded: the first pass only records it, and a fall or rise of more than
 * KEYBOARD_MIN_HEIGHT pixels reports keyBoardShow or keyBoardHide with the difference and records
 * the new height.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides, from changes of the window's visible height.
 */
public class SoftKeyBoardListener {

    /**
     * A smaller change of the visible height (a status or navigation bar) is not a keyboard.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (mVisibleHeight == 0) {
                    mVisibleHeight = height;
                    return;
                }
                // From 1920 to 1100 reports keyBoardShow(820) and records 1100; back to 1920
                // reports keyBoardHide(820). Smaller changes are not recorded, so 1920, 1850, then
                // 1700 reports keyBoardShow(220).
                if (mVisibleHeight - height > KEYBOARD_MIN_HEIGHT) {
                    mListener.keyBoardShow(mVisibleHeight - height);
                    mVisibleHeight = height;
                } else if (height - mVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                    mListener.keyBoardHide(height - mVisibleHeight);
                    mVisibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not returned; the layout observer's listener is what keeps it alive.
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
