/*
 * Implements the update library's HttpManager on one shared OkHttpClient. asyncGet puts the params
 * in the query string and asyncPost in a form body, and both pass the request to send, which
 * reports the body text or an error string; download streams the body into path/fileName with
 * progress, then reports the file. A URL OkHttp cannot parse goes to onError at once on the
 * calling thread, with no request made; the other callbacks run on OkHttp's worker threads, not
 * the main thread.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update check's HTTP client (version query and APK download), on OkHttp.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * One client for every call, so requests share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError("Bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // A null map sends the URL unchanged; the builder percent-encodes keys and values.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError("Bad url: " + url);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Entries with a null value are left out of the form.
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
        }
        send(new Request.Builder().url(httpUrl).post(form.build()).build(), callBack);
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callback.onError("Bad url: " + url);
            return;
        }
        // onBefore runs on the calling thread before the call is queued, and only for a URL that
        // parsed.
        callback.onBefore();
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                // The body is closed on every way out, including the early return for a non-2xx
                // status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        callback.onError(response.code() + " " + response.message());
                        return;
                    }
                    // If the folder cannot be made, opening the output stream throws and the catch
                    // below reports it.
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // contentLength is -1 when the server sends no length, and then no
                                // progress is reported; with 2,000,000 bytes in total and 500,000
                                // written, the fraction passed is 0.25.
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A read or write failure is reported instead of onResponse; the partly
                    // written file stays on disk.
                    callback.onError(e.getMessage());
                    return;
                }
                // Reached only after both streams are closed, so the file is complete when handed
                // over.
                callback.onResponse(file);
            }
        });
    }

    /**
     * A 2xx answer's body goes to onResponse; anything else to onError.
     */
    private void send(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        callBack.onResponse(body.string());
                    } else {
                        // The error text is the status code and reason, for example "404 Not
                        // Found".
                        callBack.onError(response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    callBack.onError(e.getMessage());
                }
            }
        });
    }
}
