/*
 * Shows the officer-application screen: a toolbar that closes it, a white status bar with dark
 * icons, and an apply button that opens ApplyDetailActivity. In onCreate, init() wires these views
 * before getData() sends the logged-in user's token and the source "APP" to the application
 * service. The request runs on an IO thread and its result is handled on the main thread. Any
 * status other than 200 disables the apply button and shows the server's message; errors are
 * ignored.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ApplyEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenNoBackEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApplyAcyivity extends JZBaseActivity {

    @BindView(R.id.auction_toolbar)
    Toolbar auction_toolbar;

    @BindView(R.id.tv_apply)
    TextView tv_apply;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_apply);
        ButterKnife.bind(this);
        init();
        getData();
    }

    /**
     * Runs after init(), so tv_apply is already bound and clickable until a non-200 reply disables
     * it.
     */
    private void getData() {
        NetWorkManager.getService()
                .applyForOfficer1(UserLogin.get().getToken(), "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenNoBackEntity<ApplyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommenNoBackEntity<ApplyEntity> entity) {
                        // Only status 200 leaves the button enabled; any other status keeps the
                        // user from reaching the detail screen.
                        if (entity.getStatus()!=200){
                            tv_apply.setEnabled(false);
                            ToastUtils.showLong(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void init() {
        auction_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Window window = getWindow();
        // This flag lets the window paint the status bar itself, which setStatusBarColor needs;
        // that call exists only from Lollipop on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        setAndroidNativeLightStatusBar(this, true);
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ApplyAcyivity.this,ApplyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * true gives dark status bar icons over the white bar, with the layout extending under the
     * status bar; false keeps that full-screen layout with stable insets and default icons. Only
     * true is passed here.
     */
    private void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
