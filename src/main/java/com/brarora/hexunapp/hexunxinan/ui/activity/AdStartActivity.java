/*
 * Splash screen that shows an advert image from the "advert_img" extra and, after three seconds,
 * moves on to NewMainActivity unless the user acts first. Tapping the image opens the
 * "target_link" address in AdActivity; tapping skip goes straight to the main screen. Both tap
 * handlers, and onDestroy, cancel the shared Timer so the delayed task cannot start a second
 * screen.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;

import java.util.Timer;
import java.util.TimerTask;

public class AdStartActivity extends JZBaseActivity {

    @BindView(R.id.ad_start_image)
    ImageView mStartImage;

    private String mImgUrl;
    private String mLinkUrl;
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_start);
        ButterKnife.bind(this);

        mImgUrl = getIntent().getStringExtra("advert_img");
        mLinkUrl = getIntent().getStringExtra("target_link");

        mTimer = new Timer();

        Glide.with(this).load(mImgUrl).into(mStartImage);

        // The TimerTask runs on the Timer's own background thread 3000 ms after scheduling, not on
        // the main thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), NewMainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @OnClick(R.id.ad_start_image)
    void openAd(){
        // Cancelling first stops the pending task from also starting NewMainActivity after this
        // tap.
        mTimer.cancel();

        Intent intent = new Intent(this, AdActivity.class);
        // The advert's link becomes AdActivity's "url" extra, which AdActivity loads on start.
        intent.putExtra("url", mLinkUrl);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.ad_start_skip)
    void skipAd(){
        mTimer.cancel();
        startActivity(new Intent(this, NewMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        super.onDestroy();
    }
}
