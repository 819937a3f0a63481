/*
 * Main screen with a bottom tab bar that switches among four fragments: news, land, houses and
 * search. onCreate binds the views, requests runtime permissions with RxPermissions, and starts an
 * update check. It then fills the tab and fragment lists and hands both to the tab layout. When
 * the AndPermission settings screen returns, onActivityResult collects whichever of the four
 * permissions are still denied and shows showSettingDialog, which can reopen settings or finish
 * the screen. Back must be pressed twice within two seconds to exit, and exiting resets the static
 * city id and host in GenesisApiConfig.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.fragment.HousesFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.LandFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.SearchFragment;
import com.brarora.hexunapp.hexunxinan.utils.HProgressDialogUtils;
import com.brarora.hexunapp.hexunxinan.utils.OkGoUpdateHttpUtil;
import com.brarora.hexunapp.hexunxinan.utils.TabEntity;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends JZBaseActivity {

    @BindView(R.id.main_tab_layout)
    CommonTabLayout mBottomTab;

    /**
     * Titles and selected/unselected icons for the bottom tabs; setTabData pairs them with
     * mFragments by position, so both lists must keep the same order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    /**
     * Time in ms of the last back press that showed the exit prompt; starting at 0 makes the first
     * press always prompt, because the elapsed time far exceeds 2000.
     */
    private long exitTime = 0;

    /**
     * Request code that lets onActivityResult recognise the return from the permission settings
     * screen.
     */
    private static final int REQ_CODE_PERMISSION = 1;
    /**
     * Chooses in showDiyDialog between a download with a progress dialog and a plain download;
     * this class never reassigns it.
     */
    private Boolean isShowDownloadProgress=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);

        //申请动态权限
        requestSomePermission();

        Update();

        mTabEntities.add(new TabEntity("新闻", R.mipmap.newh,R.mipmap.news));
        mTabEntities.add(new TabEntity("土地", R.mipmap.tudi,R.mipmap.tudi_2));
        mTabEntities.add(new TabEntity("楼盘", R.mipmap.lps,R.mipmap.lp));
        mTabEntities.add(new TabEntity("搜索", R.mipmap.ssf,R.mipmap.ss));

        mFragments = new ArrayList<>();
        Fragment newsFragment = NewsFragment.newInstance("新闻");
        Fragment landFragment = LandFragment.newInstance("土地");
        Fragment housesfragment= HousesFragment.newInstance("楼盘");
        Fragment searchFragment =SearchFragment.newInstance("搜索");
        mFragments.add(newsFragment);
        mFragments.add(landFragment);
        mFragments.add(housesfragment);
        mFragments.add(searchFragment);

        // The selected tab's fragment is shown in the main_fragment_view container.
        mBottomTab.setTabData(mTabEntities, this, R.id.main_fragment_view, mFragments);
    }

    /**
     * 权限申请
     */
    private void requestSomePermission() {
        // This form of request emits a single combined Boolean, true only if all four permissions
        // are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false result goes to onError with null so that denial and a real
                        // stream error show the same toast; onError ignores its argument.
                        if (!aBoolean) onError(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(),"您已拒绝了应用权限，某些功能的使用可能会受到影响！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lists the denied permissions as readable names, one per line, in a dialog that cannot be
     * dismissed by tapping outside. The settings button reopens the permission settings through
     * setPermission, which brings control back to onActivityResult; cancel finishes this activity.
     */
    public void showSettingDialog(Context context, final List<String> permissions){
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                }).show();
    }

    /**
     * 设置权限
     */
    private void setPermission(){
        // Opens the app's permission settings page; on return, onActivityResult receives
        // REQ_CODE_PERMISSION.
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQ_CODE_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQ_CODE_PERMISSION:
                // Rechecks all four permissions. For example, if only the camera is still denied
                // the list is [CAMERA] and the dialog appears again; if none are denied, nothing
                // happens.
                List<String> deniedPermissions = new ArrayList<>();
                if(!AndPermission.hasPermissions(this, Permission.WRITE_EXTERNAL_STORAGE)){
                    deniedPermissions.add(Permission.WRITE_EXTERNAL_STORAGE);
                }
                if(!AndPermission.hasPermissions(this, Permission.ACCESS_FINE_LOCATION)){
                    deniedPermissions.add(Permission.ACCESS_FINE_LOCATION);
                }
                if(!AndPermission.hasPermissions(this, Permission.READ_PHONE_STATE)){
                    deniedPermissions.add(Permission.READ_PHONE_STATE);
                }
                if(!AndPermission.hasPermissions(this, Permission.CAMERA)){
                    deniedPermissions.add(Permission.CAMERA);
                }
                if(deniedPermissions.size() != 0){
                    showSettingDialog(this, deniedPermissions);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: the first press at t=10000 with exitTime 0 gives 10000 > 2000, so it shows the
        // toast and stores 10000. A press at 11500 gives 1500 and exits, while a press at 12500
        // would prompt again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTime) > 2000) {
            UIUtils.showToast(getActivity(), "再次点击返回退出应用");
            exitTime = currentTime;
        } else {
            //清除城市缓存
            GenesisApiConfig.CITY_ID=32;
            GenesisApiConfig.HOST = "http://api.example";
            finish();
        }
    }
    public void Update(){
        // Downloaded update packages are saved under the root of external storage.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            Map<String,String> params = new HashMap<>();
            // The installed versionCode is sent as the "versioncode" POST parameter to the
            // appversion endpoint on whatever GenesisApiConfig.HOST holds at call time.
            int code = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            params.put("versioncode",code+"");
            new UpdateAppManager
                    .Builder()
                    .setActivity(NewMainActivity.this)
                    .hideDialogOnDownloading()
                    .setParams(params)
                    .setTopPic(R.mipmap.top)
                    .setUpdateUrl(GenesisApiConfig.HOST+"/Api/Index/appversion")
                    .setPost(true)
                    .setTargetPath(path)
                    .setHttpManager(new OkGoUpdateHttpUtil())
                    .build()
                    .checkNewApp(new UpdateCallback() {
                        @Override
                        protected UpdateAppBean parseJson(String s) {
                            UpdateAppBean updateAppBean = new UpdateAppBean();
                            Gson gson = new Gson();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(s);
                                int code = jsonObject.optInt("code");
                                if(code==2){
                                    s = jsonObject.optJSONObject("data").toString();
                                    updateAppBean = gson.fromJson(s, UpdateAppBean.class);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return updateAppBean;
                        }

                        @Override
                        protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                            // Shows the update library's own dialog fragment for the new version.
                            updateAppManager.showDialogFragment();
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认开发者自定义的弹窗
     */
    private void showDiyDialog(UpdateAppBean result, final UpdateAppManager updateApp){
        // Builds the dialog text from the update log; a null or empty log leaves the message
        // empty.
        String updateLog = result.getUpdateLog();
        String msg = "";
        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The version string from the bean is placed into the dialog title.
        builder.setTitle(String.format("是否升级到%s版本？", result.getNewVersion()));
        builder.setMessage(msg);
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(isShowDownloadProgress){
                    updateApp.download(new DownloadService.DownloadCallback() {
                        @Override
                        public void onStart() {
                            HProgressDialogUtils.showHorizontalProgressDialog(NewMainActivity.this, "下载进度", false);

                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            // Progress is scaled to a percentage and rounded; for example, 0.375
                            // becomes 38.
                            HProgressDialogUtils.setProgress(Math.round(progress * 100));
                        }

                        @Override
                        public void setMax(long total) {

                        }

                        @Override
                        public boolean onFinish(File file) {
                            HProgressDialogUtils.cancel();
                            return true;
                        }

                        @Override
                        public void onError(String msg) {
                            UIUtils.showToast(getActivity(), msg);
                            HProgressDialogUtils.cancel();
                        }

                        @Override
                        public boolean onInstallAppAndAppOnForeground(File file) {
                            return false;
                        }
                    });
                }else {
                    updateApp.download();
                }
                dialog.dismiss();
            }
        });
        //非强制升级则提供取消按钮
        if(!result.isConstraint()){
            builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else{
            //强制更新
            builder.setCancelable(false);
        }
        builder.create();

        builder.show();
    }

}
