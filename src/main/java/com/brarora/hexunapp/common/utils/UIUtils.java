/*
 * Helpers called from screens for toasts, null-tolerant visibility changes, text, starting
 * activities and a yes/no dialog. No method keeps state; showToast alone moves between threads,
 * posting to the main looper when called from elsewhere.
 */
package com.brarora.hexunapp.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brarora.hexunapp.common.listener.Callback4;
import com.brarora.hexunapp.hexunxinan.utils.PlusUtils;

/**
 * View, toast, dialog and navigation helpers.
 */
public class UIUtils {

    /**
     * Short toast; may be called from any thread.
     */
    public static void showToast(final Context context, final String msg) {
        // Toast needs a Looper thread; comparing loopers shows whether this is the main thread, so
        // main-thread calls show at once and all others are posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Each call makes a new Handler on the main looper; context and msg are final so the
            // Runnable can read them when it runs later.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void viewVisible(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void viewGone(View view) {
        setVisibility(view, View.GONE);
    }

    public static void viewInVisible(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    /**
     * A null view is ignored, so callers can pass a findViewById result without checking it.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Same rule as PlusUtils.setNotNullText, for a plain TextView.
     */
    public static void setNotNullText(TextView textView, String content, boolean autoRemove) {
        PlusUtils.setNotNullText(textView, content, autoRemove);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * Starts cls with the bundle as the intent's extras. A context that is not an activity
     * starts it in a new task.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK; an activity context keeps the new screen in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * "确定"/"取消" dialog: the callback gets onYes or onNo with the dialog, which is then closed.
     */
    public static void showYNAlertDialog(Activity activity, String message, boolean cancelable, final Callback4<DialogInterface> callback) {
        // The callback is called without a null check, so pass Callback4.EmptyCallback when no
        // answer is needed; with cancelable true the back key closes the dialog and neither onYes
        // nor onNo runs.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onYes(dialog);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNo(dialog);
                    }
                })
                .show();
    }

    /**
     * Lets the window's content draw under a translucent status bar.
     */
    public static void setStatusBarTranlucent(Window window) {
        // With this flag the top of the content sits behind the status bar, so layouts need their
        // own top padding or fitsSystemWindows.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
