/*
 * Keeps the dialog in a static field: each show first dismisses any open dialog, setProgress is
 * ignored while none is shown, and cancel dismisses and forgets it.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One horizontal progress dialog (0 to 100) at a time, for the app update download.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sDialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        cancel();
        sDialog = new ProgressDialog(context);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sDialog.setTitle(title);
        // Max is 100, so setProgress takes a percentage: 45 fills 45% of the bar.
        sDialog.setMax(100);
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void setProgress(int percent) {
        if (sDialog != null) {
            sDialog.setProgress(percent);
        }
    }

    public static void cancel() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
