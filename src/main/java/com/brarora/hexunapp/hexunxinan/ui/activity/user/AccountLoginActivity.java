/*
 * Password login screen that also offers QQ and WeChat sign-in, and links to phone login, password
 * reset and the privacy page. Both input fields share one text listener that keeps the login
 * button enabled only while account and password are both non-empty. Password login calls the
 * network service on an IO thread and handles the reply on the main thread, as do the QQ and
 * WeChat paths once the platform gives a user id. Each path then fills the shared UserLogin
 * singleton and persists it with saveInfo, and only after a successful save posts a LoginEvent and
 * closes the screen. Views and click handlers are attached by ButterKnife.bind in onCreate, which
 * must run before any bound field is used.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.brarora.hexunapp.common.core.EmptyTextChangedListener;
import com.brarora.hexunapp.common.exception.SystemException;
import com.brarora.hexunapp.common.listener.Callback3;
import com.brarora.hexunapp.common.listener.Callback4;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.common.utils.ValidateUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.LoginResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.QQLoginBean;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.event.LoginEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号登录
 **/
public class AccountLoginActivity extends JZBaseActivity {
    /**
     * Bound in onCreate by ButterKnife.bind; these fields are null before that call and after
     * unbinding.
     */
    @BindView(R.id.account_login_phone_number) EditText mAccount;
    @BindView(R.id.account_login_password) EditText mPassword;
    @BindView(R.id.account_login_go_login) Button mLogin;
    @BindView(R.id.account_login_privacy)
    TextView mPrivacy;

    /**
     * One listener is shared by both inputs, so an edit in either one re-evaluates the button. The
     * yes branch re-checks both fields because the other one may still be empty, while the no
     * branch disables the button without looking further.
     */
    EmptyTextChangedListener mEmptyTextChangedListener = new EmptyTextChangedListener(new Callback4.EmptyCallback<CharSequence>() {
        @Override
        public void onYes(CharSequence charSequence) {
            checkSubmitEnabled();
        }
        @Override
        public void onNo(CharSequence charSequence) {
            mLogin.setEnabled(false);
        }
    });

    /**
     * Built once in onCreate with noClose. It is shown while the password request runs and
     * dismissed in both the reply path and the error path of that request.
     */
    private ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        ButterKnife.bind(this);
        // 创建事件绑定
        mAccount.addTextChangedListener(mEmptyTextChangedListener);
        mPassword.addTextChangedListener(mEmptyTextChangedListener);
        mProgressDialog = ProgressDialog.newBuilder(this).noClose().get();
        // Html.fromHtml renders the font and big tags, so the policy title shows in blue and
        // larger type; the whole text view is the click target for privacy().
        mPrivacy.setText(Html.fromHtml("登录即代表您已经同意"+"<font color='#0079FD'><big>《和讯房产西南-隐私政策》</big></font>"));
    }

    /**
     * The button is enabled exactly when both fields hold at least one character. Whitespace
     * counts as content because the text is not trimmed; e.g. account "138" with an empty password
     * leaves it disabled.
     */
    private void checkSubmitEnabled() {
        boolean hasAccount = !TextUtils.isEmpty(mAccount.getText());
        boolean hasPassword = !TextUtils.isEmpty(mPassword.getText());

        if (hasAccount && hasPassword){
            mLogin.setEnabled(true);
        } else {
            mLogin.setEnabled(false);
        }
    }

    /**
     * Opens the privacy page in WebActivity, passing under the key url the agreement address with
     * from=app appended.
     */
    @OnClick(R.id.account_login_privacy)
    void privacy() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", GlobalConstant.PRIVACY_AGREEMENT+"?from=app");
        UIUtils.startActivity(this, WebActivity.class, bundle);
    }

    /**
     * Only the password is checked locally; the account text goes to the server as typed.
     */
    @OnClick(R.id.account_login_go_login)
    void login() {
        final String mobile = mAccount.getText().toString();
        final String password = mPassword.getText().toString();
        try {
            // ValidateUtils raises SystemException carrying the given message when the length
            // bound of 6 or 15 fails. The catch shows that message and returns before the dialog
            // appears or any request is sent.
            ValidateUtils.lessLength(password, 6, "密码必须超过6位");
            ValidateUtils.greaterLength(password, 15, "密码必须不能超过15位");
        } catch (SystemException e) {
            UIUtils.showToast(getApplicationContext(), e.getMessage());
            return ;
        }
        // Shown before subscribing so it covers the whole request.
        mProgressDialog.show();
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so
        // views, toasts and the dialog can be touched directly inside them.
        NetWorkManager.getService().login(mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginResponseBody loginResponseBody) {
                        // Status 200 in the body means success; any other status shows the
                        // server's message and leaves UserLogin untouched.
                        if (loginResponseBody.getStatus() == 200) {
                            LoginResponseBody.LoginResponseResult result=loginResponseBody.getResult();
                            // Stores the typed account and password, together with the token,
                            // member id and nickname from the result, in the UserLogin singleton
                            // before persisting it.
                            UserLogin.get()
                                    .setLogin(true)
                                    .setAccount(mobile)
                                    .setPassword(password)
                                    .setToken(result.get__apptoken__())
                                    .setUserID(result.get__member_id__())
                                    .setName(result.get__nickname__());
                            // The screen closes and LoginEvent is posted only after the save
                            // succeeds. If saving fails, the in-memory state set above is cleared
                            // so no half-saved login remains, and the error is shown.
                            UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                                @Override
                                public void onSuccess() {
                                    EventBus.getDefault().post(new LoginEvent());
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    UserLogin.get().clear();
                                    UIUtils.showToast(getActivity(), e.getMessage());
                                }
                            });
                        } else {
                            UIUtils.showToast(getActivity(), loginResponseBody.getMessage());
                        }
                        // Dismissed on every onNext path, right after saveInfo has been called or
                        // the failure message shown.
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request lands here; dismissing the dialog lets the
                        // user edit and press login again.
                        UIUtils.showToast(getActivity(), e.getMessage());
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Hands the trimmed account text to PhoneLoginActivity with login_type reset. finish() only
     * requests closing, so the startActivity call after it still runs from this instance.
     */
    @OnClick(R.id.account_login_forget_pwd)
    void forgetPwd() {
        Bundle bundle=new Bundle();
        bundle.putString("user_account",mAccount.getText().toString().trim());
        bundle.putString("login_type","reset");

        finish();

        UIUtils.startActivity(this,PhoneLoginActivity.class,bundle);
    }

    /**
     * Same hand-off as forgetPwd, but with login_type phone.
     */
    @OnClick(R.id.account_login_go_phone_login)
    void goPhoneLogin() {
        Bundle bundle=new Bundle();
        bundle.putString("user_account",mAccount.getText().toString().trim());
        bundle.putString("login_type","phone");

        finish();

        UIUtils.startActivity(this,PhoneLoginActivity.class,bundle);
    }
    /**
     * Holds the platform data from the last completed user-info callback; it is written only
     * inside the listener set up in authorize.
     */
    private PlatformDb platDB;
    /**
     * Both social buttons go through authorize with the ShareSDK platform looked up by name;
     * authorize returns at once if that lookup gives null.
     */
    @OnClick(R.id.account_login_wechat_login)
    void wechatLogin() {
        authorize(ShareSDK.getPlatform(Wechat.NAME));

    }

    @OnClick(R.id.account_login_qq_login)
    void qqLogin() {
        authorize(ShareSDK.getPlatform(QQ.NAME));

    }
    /**
     * There are two routes. If the platform already holds valid authorization and a stored user
     * id, the stored id, name and icon go straight to the server login for that platform.
     * Otherwise a listener is installed, and authorize plus showUser start a fresh sign-in whose
     * user-info callback reaches the same server methods.
     */
    public void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        if(plat.isAuthValid()) {
            String token = plat.getDb().getToken();
            String userId = plat.getDb().getUserId();
            String userName = plat.getDb().getUserName();
            String userGender = plat.getDb().getUserGender();
            String userImgUrl = plat.getDb().getUserIcon();
            String  platform_nname = plat.getDb().getPlatformNname();

            // With a null user id the cached authorization is not used, and the code falls through
            // to a fresh authorization. A platform name other than QQ or WeChat returns without
            // logging in.
            if(userId != null) {
                if(platform_nname.equals(QQ.NAME)){
                    QQLogin( userId,  userName,  userImgUrl);
                } else if(platform_nname.equals(Wechat.NAME)){
                    weChatLogin( userId,  userName,  userImgUrl);
                }

                return;
            }
        }
        plat.SSOSetting(false);
        // The cancel and error callbacks do nothing, so a cancelled or failed sign-in leaves the
        // screen unchanged and shows no message.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> hashMap) {
                // 8：获取用户信息完成
                if(action == 8) {
                    platDB =platform.getDb();
                    String token = "";
                    String uid = "";
                    String nikeName = "";
                    String gender = "";
                    String imgUrl = "";

                    // WeChat takes the nickname and icon from the platform DB. QQ takes them from
                    // the returned map under the keys nickname and figureurl_qq_2. In both cases
                    // only the user id, nickname and image URL are sent to the server.
                    if(platform.getName().equals(Wechat.NAME)){
                        token = platDB.getToken();        // 获取授权token
                        uid = platDB.getUserId();        // 获取用户在此平台的ID
                        nikeName = platDB.getUserName(); // 获取用户昵称
                        gender = platDB.getUserGender();        // 获取用户性别
                        imgUrl = platDB.getUserIcon(); // 获取用户头像URL
                        boolean male = "m".equals(gender)? true: false;
                        weChatLogin( uid,  nikeName,  imgUrl);

                    } else if(platform.getName().equals(QQ.NAME)){
                        token = platDB.getToken();        // 获取授权token
                        uid = platDB.getUserId();        // 获取用户在此平台的ID
                        nikeName = hashMap.get("nickname").toString(); // 获取用户昵称
                        gender = hashMap.get("gender").toString();        // 获取用户性别
                        imgUrl = hashMap.get("figureurl_qq_2").toString(); // 获取用户头像URL
                        QQLogin( uid,  nikeName,  imgUrl);


                    }
                }
            }
        });

        // authorize is called before showUser(null); the listener set above receives the user-info
        // completion.
        plat.authorize();
        plat.showUser(null);
    }
    /**
     * Sends the QQ user id, name and avatar URL to the server. Unlike password login, this path
     * shows no progress dialog and stores no account or password, only the token, nickname, member
     * id and the QQ flag.
     */
    public void QQLogin(final String userId, final String userName,final String userHeadImg) {
        NetWorkManager.getService().qqLogin(userId,userName,userHeadImg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QQLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QQLoginBean qqLoginBean) {
                        // Any status other than 200 shows the server message and stops before
                        // UserLogin is changed.
                        if (qqLoginBean.getStatus() != 200) {
                            UIUtils.showToast(getActivity(), qqLoginBean.getMessage());
                            return;
                        }
                        UserLogin.get().setToken(qqLoginBean.getResult().get__apptoken__()).setName(qqLoginBean.getResult().get__nickname__()) .setUserID(qqLoginBean.getResult().get__member_id__()).setQQLogin(true);
                        // Only onSuccess is overridden, so a failed save is left to the
                        // EmptyCallback defaults. On success, LoginEvent is posted before the
                        // toast and the finish.
                        UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new LoginEvent());
                                UIUtils.showToast(getActivity(),"QQ登录成功");
                                getActivity().finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors only show a toast; this path has no dialog to dismiss.
                        UIUtils.showToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Same flow as QQLogin but against the WeChat endpoint. The reply uses the same QQLoginBean
     * type, and the WeChat flag is set instead of the QQ one.
     */
    public void weChatLogin(final String userId, final String userName,final String userHeadImg) {
        NetWorkManager.getService().wechatLogin(userId,userName,userHeadImg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QQLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QQLoginBean qqLoginBean) {
                        // A non-200 status shows the message and leaves UserLogin unchanged.
                        if (qqLoginBean.getStatus() != 200) {
                            UIUtils.showToast(getActivity(), qqLoginBean.getMessage());
                            return;
                        }
                        UserLogin.get().setToken(qqLoginBean.getResult().get__apptoken__()).setName(qqLoginBean.getResult().get__nickname__()) .setUserID(qqLoginBean.getResult().get__member_id__()).setWeChatLogin(true);
                        UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new LoginEvent());
                                UIUtils.showToast(getActivity(),"微信登录成功");
                                getActivity().finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Closes the screen without touching any login state.
     */
    @OnClick(R.id.account_login_out)
    void back() {
        finish();
    }
}
