/*
 * Lets an activity pick one picture. with() binds a helper to the activity, and
 * showTakeImageDialog asks whether to use the camera or the album, runs the RxPaparazzo pick off
 * the main thread and hands the file back on the main thread. Only an OK result reaches onSuccess
 * and errors reach onError; closing the dialog with 取消 starts nothing.
 */
package com.brarora.hexunapp.hexunxinan.core;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brarora.hexunapp.common.listener.Callback2;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Gets one picture for a screen: the user chooses camera or album, and the picked file goes to
 * the callback's onSuccess (a cancelled pick calls nothing, a failure calls onError).
 */
public class TakeImagesHelper {

    /**
     * Serves both as the dialog's context and as the host that RxPaparazzo starts the camera or
     * gallery from.
     */
    private Activity mActivity;

    private TakeImagesHelper(Activity activity) {
        this.mActivity = activity;
    }

    public static TakeImagesHelper with(Activity activity) {
        return new TakeImagesHelper(activity);
    }

    public void showTakeImageDialog(final Callback2<FileData> callback) {
        new AlertDialog.Builder(mActivity)
                .setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RxPaparazzo.SingleSelectionBuilder<Activity> builder = RxPaparazzo.single(mActivity);
                        // which is the tapped item's index: 0 (拍照) opens the camera and 1 (从相册选择)
                        // opens the gallery.
                        Observable<Response<Activity, FileData>> pick = which == 0 ? builder.usingCamera() : builder.usingGallery();
                        // The pick is subscribed on the io scheduler and observed on the main
                        // thread, so both callbacks below run on the UI thread and may touch
                        // views.
                        pick.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Response<Activity, FileData>>() {
                                    @Override
                                    public void accept(Response<Activity, FileData> response) throws Exception {
                                        // A cancelled camera or gallery comes back with another
                                        // result code and is dropped, so the callback hears
                                        // nothing for it.
                                        if (response.resultCode() == Activity.RESULT_OK) {
                                            callback.onSuccess(response.data());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        callback.onError(throwable);
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
