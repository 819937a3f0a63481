/*
 * Shows a caller-supplied view as a dialog pinned to the bottom edge of the screen at full width.
 * The height is the given pixel count when it is positive; zero or negative values make it wrap
 * its content.
 */
package com.brarora.hexunapp.hexunxinan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brarora.hexunapp.hexunxinan.R;

/**
 * 底部弹窗
 */
public class BottomCustomDialog extends Dialog {

    /**
     * 构造方法
     *
     * @param context               上下文对象
     * @param view                  自定义的view
     * @param canceledOnTouchOutside 点击窗口外，窗口是否消失
     * @param height                窗口高度 设置为-1或0时，会自动适配高度(和view wrap_content效果相同)
     */
    public BottomCustomDialog(@NonNull Context context, View view, boolean canceledOnTouchOutside, int height) {
        super(context, R.style.PopupWindowBottom);

        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.END);
            // Clearing the decor view's padding lets the content reach the screen edges; otherwise
            // any padding from the theme's window background would inset it.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Only positive values are taken as pixels. A height of -1 equals MATCH_PARENT, so
            // without this branch it would fill the screen instead of wrapping its content.
            if (height > 0) {
                lp.height = height;
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
