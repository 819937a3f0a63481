/*
 * Full-screen shade dialog shown while data loads. It fills the whole window with its layout and
 * has an optional message line.
 */
package com.brarora.hexunapp.hexunxinan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarora.hexunapp.hexunxinan.R;

/**
 * 等数据加载时候，背景所有子布局全部变灰色调
 */
public class DataLoadingDialog extends Dialog {
    private TextView mTextView;

    public DataLoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shade);
        // The layout is applied after setContentView so the shade covers the whole screen instead
        // of the dialog's default size.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mTextView = findViewById(R.id.tv_shade_text);
    }

    /**
     * mTextView is assigned only in onCreate, which runs on the first show, so call this after
     * show.
     */
    public void setDialogText(String text) {
        // A null or empty text keeps whatever message the layout already shows.
        if (!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
        }
    }
}
