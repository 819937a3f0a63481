/*
 * Implements the permission library's rationale hook. When the library needs to explain a runtime
 * permission request, this shows a dialog listing the permissions. The user's choice is passed
 * back through the executor the library supplies, which either resumes or cancels that request.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.brarora.hexunapp.hexunxinan.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/***
 * 权限弹窗
 */
public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // The permission names are turned into readable labels, joined one per line, and inserted
        // into the string resource's format argument.
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", Permission.transformText(context, permissions)));
        // setCancelable(false) keeps a back press or an outside tap from dismissing the dialog, so
        // the user leaves it through one of the two buttons, and each button settles the executor.
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message).setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 如用户继续： 再次请求权限
                executor.execute();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 如用户中断： 取消本次权限请求
                executor.cancel();
            }
        }).show();
    }
}
