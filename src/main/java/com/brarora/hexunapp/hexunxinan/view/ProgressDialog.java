/*
 * Progress dialog built on BaseProgressDialog with a default theme, plus a builder that creates
 * the dialog at once and configures it through chained calls. Every builder call changes that same
 * instance, and get returns it, so changes made through the builder after get still reach the
 * returned dialog.
 */
package com.brarora.hexunapp.hexunxinan.view;

import android.content.Context;
import android.content.DialogInterface;

import com.brarora.hexunapp.common.view.BaseProgressDialog;
import com.brarora.hexunapp.hexunxinan.R;

public class ProgressDialog extends BaseProgressDialog {
    public ProgressDialog(Context context) {
        // The one-argument form always uses AppTheme_ProgressDialog, and the two-argument form
        // lets a caller pick another theme.
        this(context, R.style.AppTheme_ProgressDialog);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private ProgressDialog dialog;

        public Builder(Context context) {
            this.dialog = new ProgressDialog(context);
        }

        public Builder noClose() {
            // With cancelable off, neither the back key nor a touch outside closes the dialog, so
            // code must call dismiss itself.
            this.dialog.setCancelable(false);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dialog.setOnDismissListener(listener);
            return this;
        }

        public ProgressDialog get() {
            return this.dialog;
        }

    }
}
