/*
 * Stand-in for update-app's DownloadService (plain stand-in, written from this app's callers): only the
 * download progress callback is kept; UpdateAppManager.download does the download through the app's
 * HttpManager.
 */
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {

    /** Download progress, on the main thread. */
    public interface DownloadCallback {
        void onStart();

        /** progress from 0 to 1; total in bytes. */
        void onProgress(float progress, long total);

        /** The size in bytes, once known (before the first onProgress). */
        void setMax(long total);

        /** The apk is downloaded; return true to go on and install it. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Before installing: return true if the app installs the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
