package com.brarora.hexunapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Dialog that shows an indeterminate spinner; the look comes from the theme given.
 */
public class BaseProgressDialog extends Dialog {

    public BaseProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(getContext()));
        setCanceledOnTouchOutside(false);
    }
}
