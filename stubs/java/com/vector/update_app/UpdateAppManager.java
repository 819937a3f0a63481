/*
 * Stand-in for update-app's UpdateAppManager (plain stand-in, written from this app's callers):
 * checkNewApp asks the update URL (POST or GET, per setPost) with the params through the app's
 * HttpManager, hands the answer to UpdateCallback.parseJson, then calls hasNewApp when the bean says
 * "update": "Yes", else noNewApp. showDialogFragment shows a dialog with the new version and its
 * update log; its update button downloads the apk through HttpManager.download into the target path
 * and starts the installer.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final Map<String, String> params;
    private final boolean post;
    private final String targetPath;
    private final int topPic;
    private final boolean hideDialogOnDownloading;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        params = builder.params;
        post = builder.post;
        targetPath = builder.targetPath;
        topPic = builder.topPic;
        hideDialogOnDownloading = builder.hideDialogOnDownloading;
    }

    public void checkNewApp(final UpdateCallback callback) {
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        handleAnswer(result, callback);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.noNewApp(error);
                    }
                });
            }
        };
        // The library calls callback.onBefore before the request and callback.onAfter when the
        // answer or error comes back; this stub calls neither.
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    private void handleAnswer(String result, UpdateCallback callback) {
        UpdateAppBean bean;
        try {
            bean = callback.parseJson(result);
        } catch (Exception e) {
            callback.noNewApp(e.getMessage());
            return;
        }
        if (bean != null && bean.isUpdate() && !activity.isFinishing()) {
            updateApp = bean;
            callback.hasNewApp(bean, this);
        } else {
            callback.noNewApp(null);
        }
    }

    /** Shows the new version and its update log, with an update button (and "later" unless forced). */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        String message = "";
        if (!TextUtils.isEmpty(updateApp.getTargetSize())) {
            message += "新版本大小：" + updateApp.getTargetSize() + "\n\n";
        }
        if (!TextUtils.isEmpty(updateApp.getUpdateLog())) {
            message += updateApp.getUpdateLog();
        }
        // This stub shows a plain AlertDialog. The library shows its own dialog fragment with its
        // own layout for the top picture, version, size, log and buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setMessage(message)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(topPic);
            top.setAdjustViewBounds(true);
            builder.setView(top);
        }
        if (updateApp.isConstraint()) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("暂不升级", null);
        }
        builder.show();
    }

    /** Downloads with a progress dialog (none with hideDialogOnDownloading), then installs. */
    public void download() {
        if (hideDialogOnDownloading) {
            download(null);
            return;
        }
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle("正在下载");
        progress.setCancelable(false);
        progress.setMax(100);
        download(new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                progress.show();
            }

            @Override
            public void onProgress(float value, long total) {
                progress.setProgress(Math.round(value * 100));
            }

            @Override
            public void setMax(long total) {
            }

            @Override
            public boolean onFinish(File file) {
                progress.dismiss();
                return true;
            }

            @Override
            public void onError(String msg) {
                progress.dismiss();
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }
        });
    }

    /** Downloads the apk into the target path, reporting to callback (may be null), then installs it. */
    public void download(final DownloadService.DownloadCallback callback) {
        if (updateApp == null || TextUtils.isEmpty(updateApp.getApkFileUrl())) {
            if (callback != null) {
                callback.onError("没有可下载的新版本");
            }
            return;
        }
        String url = updateApp.getApkFileUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update_" + updateApp.getNewVersion() + ".apk";
        }
        String path = targetPath != null ? targetPath : activity.getCacheDir().getAbsolutePath();
        new File(path).mkdirs();
        // This stub downloads straight through the HttpManager with no service and no
        // notification. The library runs the download in its DownloadService and by default shows
        // progress in a notification.
        httpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onBefore() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (!maxSent) {
                                maxSent = true;
                                callback.setMax(total);
                            }
                            callback.onProgress(progress, total);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        boolean install = callback == null || callback.onFinish(file);
                        if (install && (callback == null || !callback.onInstallAppAndAppOnForeground(file))) {
                            install(file);
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file: URI is used here. On Android 7 and later the system refuses it, so no installer
        // starts in this stub, whereas the library hands the apk to the installer through a
        // FileProvider content URI there.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // no installer, or file: URIs refused on this system
            e.printStackTrace();
        }
    }

    private void onMain(Runnable r) {
        mainHandler.post(r);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params = new HashMap<>();
        private boolean post;
        private String targetPath;
        private int topPic;
        private boolean hideDialogOnDownloading;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** Downloads without a progress dialog. */
        public Builder hideDialogOnDownloading() {
            this.hideDialogOnDownloading = true;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** A drawable shown at the top of the update dialog. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        /** The directory the apk is downloaded into. */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
                throw new IllegalStateException("activity, httpManager and updateUrl are required");
            }
            return new UpdateAppManager(this);
        }
    }
}
