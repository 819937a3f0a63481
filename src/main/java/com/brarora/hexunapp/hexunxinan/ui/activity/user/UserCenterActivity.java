/*
 * Shows the user-centre screen and switches between a logged-in profile panel and a register/login
 * prompt, based on the shared UserLogin state. On creation, and again whenever a LoginEvent
 * arrives on the event bus, a logged-in state triggers getUserInfo. getUserInfo fetches the
 * profile by token on an IO thread and fills in the name and round avatar on the main thread. A
 * non-200 or failed profile response resets the views to the logged-out layout and clears
 * UserLogin, and so does a confirmed logout once the server call and saveInfo both succeed. The
 * cached isLogin flag decides whether the comment and like entries open GiveLikeAndCommentActivity
 * or the phone login screen.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.listener.Callback3;
import com.brarora.hexunapp.common.listener.Callback4;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.User;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.bean.user.UserResponseBody;
import com.brarora.hexunapp.hexunxinan.event.LoginEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息界面
 */

public class UserCenterActivity extends JZBaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields, so the layout must contain every one of
     * these ids.
     */
    @BindView(R.id.user_center_edit_info)
    TextView mEditUserInfo;
    @BindView(R.id.user_center_user_portrait)
    ImageView mUserPortrait;
    @BindView(R.id.user_center_user_name)
    TextView mUserName;//用户名
    @BindView(R.id.user_center_logout)
    Button mLogout;//登出
    @BindView(R.id.user_center_user_comment)
    TextView mUserComment;//用户评论
    @BindView(R.id.user_center_user_give_like)
    TextView mUserGiveLike;//用户点赞
    @BindView(R.id.user_center_go_register_login)
    TextView mGoRegisterLogin;//去注册，登录
    @BindView(R.id.user_center_user_login_status)
    LinearLayout mLoginStatus;

    /**
     * Copy of UserLogin.isLogin(), set in onCreate and onLoginEvent and reset to false by
     * clearLoginInfo and a successful logout; openComment and openGiveLike read it.
     */
    private boolean isLogin;
    private static final  int LOGIN_REQUEST_CODE =10001;

    private ProgressDialog mProgressDialog;
    /**
     * Profile shown on screen and passed to UserInfoActivity; it starts as an empty User and is
     * replaced by each successful profile response.
     */
    private User mUser;
    // The profile requests still running, disposed when the screen is destroyed.
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Sent as the "give_like_comment" extra: openComment sends COMMENT and openGiveLike sends
     * GIVE_LIKE.
     */
    public static String COMMENT = "comment";
    public static String GIVE_LIKE = "give_like";

    /**
     * Starts this screen as the root of a fresh task. NEW_TASK lets a non-Activity context start
     * it, and CLEAR_TASK removes every activity already in that task.
     */
    public static void logInOut(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // One dialog shared by getUserInfo and logOut, which show it and dismiss it in their
        // success, error and cancel callbacks.
        mProgressDialog = ProgressDialog.newBuilder(this).noClose().get();
        isLogin = UserLogin.get().isLogin();
        LogUtils.e(TAG,UserLogin.get().toString());
        // The logged-out layout hides the profile panel and the logout button and shows the
        // register/login prompt. The logged-in branch shows the stored name at once and then
        // refreshes it from the server.
        if (!isLogin){
            UIUtils.viewGone(mLoginStatus);
            UIUtils.viewVisible(mGoRegisterLogin);
            UIUtils.viewGone(mLogout);
        }else {
            UIUtils.viewVisible(mLoginStatus);
            UIUtils.viewGone(mGoRegisterLogin);
            mUserName.setText(UserLogin.get().getName());
            getUserInfo();
        }
        // This runs before any profile response can arrive, because onNext is delivered on the
        // main thread only after onCreate returns, so this empty User never overwrites fetched
        // data.
        mUser = new User();
    }

    /**
     * POSTING delivers on the thread that posts the event, so the view changes here need
     * LoginEvent to be posted from the main thread. The panel appears for a phone, QQ or WeChat
     * login, but isLogin is taken only from UserLogin.isLogin(), which is the flag openComment and
     * openGiveLike check.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent event) {
        isLogin = UserLogin.get().isLogin();
        LogUtils.e(TAG,isLogin +"   "+"登录");
        if (UserLogin.get().isLogin() || UserLogin.get().isQQLogin() || UserLogin.get().isWeChatLogin()){
            UIUtils.viewVisible(mLoginStatus);
            UIUtils.viewGone(mGoRegisterLogin);
            UIUtils.viewVisible(mLogout);
            getUserInfo();
        }
    }

    /**
     * Fetches the profile for the stored token. With an empty or null token it only shows a toast
     * and returns, leaving the views untouched and the dialog unshown.
     */
    public void getUserInfo() {
        String token = UserLogin.get().getToken();
        if (TextUtils.isEmpty(token)){
            UIUtils.showToast(getActivity(),"未知错误，请重试！");
            return;
        }
        mProgressDialog.show();
        NetWorkManager.getService().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel the request before its callbacks touch
                        // a destroyed screen.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserResponseBody userResponseBody) {
                        // Only status 200 counts as a valid session. Any other status, and any
                        // transport error in onError, logs the user out locally through
                        // clearLoginInfo without calling the server.
                        if (userResponseBody.getStatus() == 200 ){
                            mUser = userResponseBody.getResult().getInfo();
                            mUserName.setText(mUser.getNickname());
                            // The avatar URL joins the picture server base and the returned photo
                            // path by plain concatenation, so the path must carry any separator
                            // the base lacks. The default portrait shows until the image loads,
                            // and the result is cropped to a circle.
                            Glide.with(getActivity())
                                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS +  mUser.getPhoto())
                                    .placeholder(R.mipmap.ic_user_default_portrait)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mUserPortrait);
                        }else {
                            UIUtils.showToast(getActivity(),"登录状态异常，请重新登录");
                            clearLoginInfo();
                        }
                        // This runs on both branches, so the dialog closes whether the status was
                        // accepted or not.
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgressDialog.dismiss();
                        UIUtils.showToast(getActivity(),e.getMessage());
                        clearLoginInfo();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Local logout: clears UserLogin, hides the logout button and profile panel, shows the
     * register/login prompt, puts the round default portrait back, and resets isLogin so that
     * comment and like clicks lead to login.
     */
    public void clearLoginInfo() {
        UserLogin.get().clear();
        UIUtils.viewGone(mLogout);
        UIUtils.viewGone(mLoginStatus);
        UIUtils.viewVisible(mGoRegisterLogin);
        Glide.with(getActivity())
                .load(getResources().getDrawable(R.mipmap.ic_user_default_portrait))
                .placeholder(R.mipmap.ic_user_default_portrait)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mUserPortrait);
        isLogin = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops LoginEvent from reaching a destroyed screen, and disposing cancels
        // pending profile requests before they update views.
        EventBus.getDefault().unregister(this);
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Opens the profile screen with mUser as the serialized "user" extra. Before a profile
     * response arrives, that extra is the empty User created in onCreate.
     */
    @OnClick(R.id.user_center_user_login_status)
    void goUserInfo(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("user",mUser);
        UIUtils.startActivity(this,UserInfoActivity.class,bundle);
    }

    /**
     * Opens PhoneLoginActivity with login_type "phone", the same extra that openComment and
     * openGiveLike send when the user is logged out.
     */
    @OnClick(R.id.user_center_go_register_login)
    void goLogin(){
        Bundle bundle = new Bundle();
        bundle.putString("login_type","phone");
        UIUtils.startActivity(this,PhoneLoginActivity.class,bundle);
    }

    @OnClick(R.id.user_center_user_comment)
    void openComment(){
        // Logged-out users are sent to phone login instead of the comment screen.
        if (isLogin){
            Bundle bundle = new Bundle();
            bundle.putString("give_like_comment",COMMENT);
            UIUtils.startActivity(this,GiveLikeAndCommentActivity.class,bundle);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("login_type","phone");
            UIUtils.startActivity(this,PhoneLoginActivity.class,bundle);
        }
    }

    @OnClick(R.id.user_center_user_give_like)
    void openGiveLike(){
        // The same gate as openComment, but it passes GIVE_LIKE.
        if (isLogin){
            Bundle bundle = new Bundle();
            bundle.putString("give_like_comment",GIVE_LIKE);
            UIUtils.startActivity(this,GiveLikeAndCommentActivity.class,bundle);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("login_type","phone");
            UIUtils.startActivity(this,PhoneLoginActivity.class,bundle);
        }
    }

    @OnClick(R.id.user_center_logout)
    void logOut(){
        // The dialog is shown before asking for confirmation, so it already covers the request if
        // the user agrees; onNo dismisses it.
        mProgressDialog.show();
        UIUtils.showYNAlertDialog(this, "退出登录？", false, new Callback4.EmptyCallback<DialogInterface>() {
            @Override
            public void onYes(DialogInterface arg) {
                NetWorkManager.getService().logout(UserLogin.get().getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Local state is cleared only after the server call succeeds and
                                // saveInfo then reports success. If either step fails, only a
                                // toast is shown and the user stays logged in.
                                UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                                    @Override
                                    public void onSuccess() {
                                        UserLogin.get().clear();
                                        UIUtils.viewGone(mLogout);
                                        UIUtils.viewGone(mLoginStatus);
                                        UIUtils.viewVisible(mGoRegisterLogin);
                                        Glide.with(getActivity())
                                                .load(getResources().getDrawable(R.mipmap.ic_user_default_portrait))
                                                .placeholder(R.mipmap.ic_user_default_portrait)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                .into(mUserPortrait);
                                        isLogin = false;

                                        mProgressDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        UIUtils.showToast(getActivity(),e.getMessage());
                                        mProgressDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                UIUtils.showToast(getActivity(),e.getMessage());
                                mProgressDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onNo(DialogInterface arg) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Closes this screen. When it was started through logInOut, the task was cleared, so nothing
     * of that task remains beneath it.
     */
    @OnClick(R.id.user_center_title_back)
    void back() {
        finish();
    }
}
