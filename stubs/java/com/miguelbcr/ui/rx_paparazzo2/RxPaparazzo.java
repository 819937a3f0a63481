/*
 * Stand-in for RxPaparazzo 2's entry point (plain stand-in, not the library's code): a camera / album
 * picker with no device behind it. Both sources hand back the file that the System property
 * "rxpaparazzo.file" names (an absolute path); when it is unset the pick counts as cancelled
 * (RESULT_CANCELED, no data), and when the file does not exist the Observable fails.
 *
 *   RxPaparazzo.single(activity).usingCamera()   -> Observable<Response<A, FileData>>
 *   RxPaparazzo.single(activity).usingGallery()  -> Observable<Response<A, FileData>>
 *
 * The Observable emits one Response on subscribe, on the subscribing thread.
 */
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.text.TextUtils;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

public final class RxPaparazzo {

    private RxPaparazzo() {
    }

    public static <A extends Activity> SingleSelectionBuilder<A> single(A activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static class SingleSelectionBuilder<A extends Activity> {
        private final A activity;

        SingleSelectionBuilder(A activity) {
            this.activity = activity;
        }

        public Observable<Response<A, FileData>> usingCamera() {
            return pick();
        }

        public Observable<Response<A, FileData>> usingGallery() {
            return pick();
        }

        private Observable<Response<A, FileData>> pick() {
            return Observable.fromCallable(new Callable<Response<A, FileData>>() {
                @Override
                public Response<A, FileData> call() throws Exception {
                    String path = System.getProperty("rxpaparazzo.file");
                    if (TextUtils.isEmpty(path)) {
                        return new Response<A, FileData>(activity, null, Activity.RESULT_CANCELED);
                    }
                    File file = new File(path);
                    if (!file.isFile()) {
                        throw new FileNotFoundException(path);
                    }
                    return new Response<>(activity, new FileData(file), Activity.RESULT_OK);
                }
            });
        }
    }
}
