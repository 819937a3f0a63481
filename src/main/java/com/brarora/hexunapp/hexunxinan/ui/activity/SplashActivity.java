/*
 * Starts the app by asking the banner endpoint for the city's "app_start" advert. It opens
 * AdStartActivity with the first advert's picture and link, or NewMainActivity when no advert came
 * back or the request failed. In every case the splash screen then finishes itself.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.bean.BannerBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Launcher: asks for the start advert and opens AdStartActivity with it, or the main tabs when there is none.
 */
public class SplashActivity extends JZBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CITY_ID + "" turns the id into the String the endpoint takes. The reply is handled on
        // the main thread so the Intent can be started from it.
        NetWorkManager.getService().getBanner(GenesisApiConfig.CITY_ID + "", "app_start")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // Code 2 is the banner answer's success code. An empty or missing data list
                    // also falls back to the main tabs.
                    if (body.getCode() == 2 && body.getData() != null && !body.getData().isEmpty()) {
                        BannerBean advert = body.getData().get(0);
                        Intent intent = new Intent(this, AdStartActivity.class);
                        intent.putExtra("advert_img", advert.getAdver_img());
                        intent.putExtra("target_link", advert.getTarget_link());
                        open(intent);
                    } else {
                        open(new Intent(this, NewMainActivity.class));
                    }
                }, throwable -> open(new Intent(this, NewMainActivity.class)));
    }

    /**
     * Calling finish() after startActivity takes the splash off the back stack, so Back from the
     * next screen does not return here.
     */
    private void open(Intent intent) {
        startActivity(intent);
        finish();
    }
}
