/*
 * A plain dialog with the context's default theme that adds no content or behavior.
 */
package com.brarora.hexunapp.hexunxinan.view;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class CommentDialog extends Dialog {
    public CommentDialog(@NonNull Context context) {
        super(context);
    }
}
