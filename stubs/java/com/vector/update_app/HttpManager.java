/*
 * Stand-in for update-app's HttpManager (plain stand-in, written from this app's callers): the HTTP
 * client UpdateAppManager works through; the app supplies it (utils.OkGoUpdateHttpUtil).
 * Callbacks may come on any thread: UpdateAppManager moves them to the main thread.
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    /** GET url with params as query parameters; the body goes to callBack.onResponse. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST params as a form (application/x-www-form-urlencoded) to url; the body goes to onResponse. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into the file path/fileName, reporting onBefore, onProgress..., then onResponse or onError. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        /** The response body of a successful (2xx) answer. */
        void onResponse(String result);

        /** Any failure: no connection, a non-2xx answer, ... */
        void onError(String error);
    }

    interface FileCallback {
        /** The download is about to start. */
        void onBefore();

        /** progress from 0 to 1; total is the size in bytes (-1 when unknown). */
        void onProgress(float progress, long total);

        /** The whole file has been written. */
        void onResponse(File file);

        void onError(String error);
    }
}
