/*
 * Phone-number sign-in screen that also handles password reset and new-account verification by SMS
 * code, plus QQ and WeChat sign-in through ShareSDK. getVerification requests a code and stores
 * the member status and SMS token from the reply. login then picks the reset check, fast login or
 * register check from the launch mode and those stored values. Each request is an RxJava call made
 * on an io thread and handled on the main thread. A successful sign-in fills the shared UserLogin
 * singleton, persists it with saveInfo and posts a LoginEvent on the default EventBus before
 * finishing. Reset and register checks instead hand the phone, token and code to
 * PasswordSetActivity.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.brarora.hexunapp.common.listener.Callback3;
import com.brarora.hexunapp.common.listener.Callback4;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.LoginResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.QQLoginBean;
import com.brarora.hexunapp.hexunxinan.bean.user.SendMessageResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.bean.user.VerifyCodeResponseBody;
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
 * 手机号登录
 */

public class PhoneLoginActivity extends JZBaseActivity {

    @BindView(R.id.phone_login_phone_number)
    EditText mUserAccount;
    @BindView(R.id.phone_login_verification)
    EditText mVerification;
    @BindView(R.id.phone_login_get_verification)
    Button mGetVerification;
    @BindView(R.id.phone_login_go_login)
    Button mLogin;
    @BindView(R.id.phone_login_wechat_login)
    TextView mWechatLogin;
    @BindView(R.id.phone_login_qq_login)
    TextView mQQLogin;
    @BindView(R.id.phone_login_privacy)
    TextView mPrivacy;
    /**
     * Member status from the most recent successful code request. login treats value 1 as fast
     * login. Any other value, including the default 0 before any code is requested, leads to the
     * register check.
     */
    private int mMemberStatus;
    //用户输入手机号
    private String mUserPhone, mMobile;
    /**
     * Built once in onCreate with noClose. It is shown before each SMS or phone-login request and
     * dismissed by their reply handlers; QQ and WeChat sign-in never show it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * SMS token from the last successful code request. It is sent back with the verify or login
     * call and forwarded to PasswordSetActivity as register_token. It stays null until a request
     * succeeds.
     */
    private String mToken;
    /**
     * Value of the login_type intent extra. Only the exact string reset switches both code request
     * and verification to the password-reset endpoints; any other value, or null, uses the login
     * and register ones.
     */
    private String mType;
    /**
     * Platform data from the last user-info callback of a third-party authorization. It is written
     * and read only inside the authorize listener.
     */
    private PlatformDb platDB;

    /**
     * One listener instance is attached to both the phone and code fields, so a change in either
     * re-evaluates the login button. onNo disables the button at once. onYes rechecks both fields,
     * because the other field may still be empty.
     */
    EmptyTextChangedListener mEmptyTextChangedListener = new EmptyTextChangedListener(new Callback4.EmptyCallback<CharSequence>() {
        @Override
        public void onYes(CharSequence data) {
            checkSubmitEnabled();
        }

        @Override
        public void onNo(CharSequence data) {
            mLogin.setEnabled(false);
        }
    });

    /**
     * 倒计时60秒
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, e.g. 59400 ms
            // is shown as 59 s. The timer runs for 60000 ms and ticks every 1000 ms.
            String second = String.valueOf((int)(millisUntilFinished / 1000));
            mGetVerification.setText(second + " s");
        }

        @Override
        public void onFinish() {
            // Puts back the original button label once the countdown runs out.
            mGetVerification.setText("获取验证码");
            countDownTimer.cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        // The user_account extra pre-fills the phone field. When the extra is absent or empty, the
        // field keeps its layout text.
        mUserPhone = getIntent().getStringExtra("user_account");
        mType = getIntent().getStringExtra("login_type");
        if (!TextUtils.isEmpty(mUserPhone)) {
            mUserAccount.setText(mUserPhone);
        }
        // The listeners are added after the pre-fill, so setting the prefilled number does not run
        // a button check.
        mUserAccount.addTextChangedListener(mEmptyTextChangedListener);
        mVerification.addTextChangedListener(mEmptyTextChangedListener);
        mProgressDialog = ProgressDialog.newBuilder(this).noClose().get();
        // Html.fromHtml renders the font color and big tags so the policy title stands out. This
        // same view opens the policy through privacy().
        mPrivacy.setText(Html.fromHtml("登录即代表您已经同意<font color='#0079FD'><big>《和讯房产西南-隐私政策》</big></font>"));
    }

    /**
     * Enables the login button only when both fields hold at least one character. The content is
     * not checked as a phone number or code here.
     */
    private void checkSubmitEnabled() {
        boolean phoneNumber = !TextUtils.isEmpty(mUserAccount.getText());
        boolean verification = !TextUtils.isEmpty(mVerification.getText());
        if (phoneNumber && verification) {
            mLogin.setEnabled(true);
        } else {
            mLogin.setEnabled(false);
        }
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.phone_login_privacy)
    void privacy() {
        Bundle bundle = new Bundle();
        // The policy address with from=app appended is passed to WebActivity as the url extra.
        bundle.putSerializable("url", GlobalConstant.PRIVACY_AGREEMENT + "?from=app");
        UIUtils.startActivity(this, WebActivity.class, bundle);
    }

    /***
     * 登录
     */
    @OnClick(R.id.phone_login_go_login)
    void login() {
        // The code is checked before the phone field, so with both empty only the code message
        // appears. Nothing is sent, and the dialog stays hidden, when either field is empty.
        String smscode = mVerification.getText().toString();
        if (TextUtils.isEmpty(smscode)) {
            UIUtils.showToast(getActivity(), "验证码不能为空");
            return;
        }
        // mMobile is refreshed from the field here. The number sent is the one typed now, even if
        // it differs from the number the code was requested for.
        mMobile = mUserAccount.getText().toString();
        if (TextUtils.isEmpty(mMobile)) {
            UIUtils.showToast(getActivity(), "手机号不能为空");
            return;
        }
        mProgressDialog.show();
        // Reset mode checks the code against the password-reset endpoint. On status 200 it opens
        // PasswordSetActivity with action_type reset, then closes this screen.
        if ("reset".equals(mType)) {
            NetWorkManager.getService().verifyResetPwdMessage(mMobile, smscode, mToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VerifyCodeResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(VerifyCodeResponseBody verifyCodeResponseBody) {
                            // Only status 200 counts as success. Any other status shows the server
                            // message and leaves the screen open for another try.
                            if (verifyCodeResponseBody.getStatus() == 200) {
                                Bundle bundle = new Bundle();
                                bundle.putString("user_account", mMobile);
                                bundle.putString("register_token", mToken);
                                bundle.putString("action_type", "reset");
                                bundle.putString("sms_code", smscode);
                                UIUtils.startActivity(getActivity(), PasswordSetActivity.class, bundle);
                                mProgressDialog.dismiss();
                                getActivity().finish();
                            } else {
                                UIUtils.showToast(getActivity(), verifyCodeResponseBody.getMessage());
                                mProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures land here, and the throwable message is
                            // shown as is.
                            mProgressDialog.dismiss();
                            UIUtils.showToast(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Member status 1 from the last code request signs in directly. Otherwise the code is
            // checked as a new registration.
            if (mMemberStatus == 1) {
                NetWorkManager.getService().fastLogin(mMobile, smscode, mToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<LoginResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(LoginResponseBody loginResponseBody) {
                                if (loginResponseBody.getStatus() == 200) {
                                    // On status 200, the app token and member id from the result,
                                    // plus the typed phone number, are stored on UserLogin and
                                    // marked logged in before saving.
                                    String token = loginResponseBody.getResult().get__apptoken__();
                                    UserLogin.get().setAccount(mMobile).setToken(token).setUserID(loginResponseBody.getResult().get__member_id__()).setLogin(true);
                                    // The LoginEvent is posted and the screen finished only after
                                    // saveInfo succeeds. If the save fails, the in-memory session
                                    // is cleared and the error is shown.
                                    UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                                        @Override
                                        public void onSuccess() {
                                            EventBus.getDefault().post(new LoginEvent());
                                            mProgressDialog.dismiss();
                                            finish();
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            UserLogin.get().clear();
                                            UIUtils.showToast(getActivity(), throwable.getMessage());
                                        }
                                    });
                                } else {
                                    UIUtils.showToast(getActivity(), loginResponseBody.getMessage());
                                    mProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                UIUtils.showToast(getActivity(), e.getMessage());
                                mProgressDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // Register check. Any status other than 200 shows the message and stops. Otherwise
                // the current UserLogin is saved first, then PasswordSetActivity opens with
                // action_type register.
                NetWorkManager.getService().verifyMessage(mMobile, smscode, mToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<VerifyCodeResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(VerifyCodeResponseBody verifyCodeResponseBody) {
                                if (verifyCodeResponseBody.getStatus() != 200) {
                                    UIUtils.showToast(getActivity(), verifyCodeResponseBody.getMessage());
                                    mProgressDialog.dismiss();
                                    return;
                                }
                                // Saving happens before the hand-off. If the save fails, UserLogin
                                // is cleared and this screen stays open.
                                UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("user_account", mMobile);
                                        bundle.putString("register_token", mToken);
                                        bundle.putString("action_type", "register");
                                        bundle.putString("sms_code", smscode);
                                        UIUtils.startActivity(getActivity(), PasswordSetActivity.class, bundle);
                                        mProgressDialog.dismiss();
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        UserLogin.get().clear();
                                        UIUtils.showToast(getActivity(), throwable.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                UIUtils.showToast(getActivity(), e.getMessage());
                                mProgressDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * 跳转到账号登录页面
     */
    @OnClick(R.id.phone_login_go_account_login)
    void goAccountLogin() {
        // back() clears UserLogin, stops the timer and finishes this activity before
        // AccountLoginActivity is started from it.
        back();
        UIUtils.startActivity(this, AccountLoginActivity.class);
    }

    /**
     * 点击获取验证码
     */
    @OnClick(R.id.phone_login_get_verification)
    void getVerification() {
        // Only an empty phone field is checked before asking for a code. The number is kept in
        // mMobile for the request.
        mMobile = mUserAccount.getText().toString();
        if (TextUtils.isEmpty(mMobile)) {
            UIUtils.showToast(getActivity(), "手机号不能为空");
            return;
        }
        mProgressDialog.show();
        // Reset mode asks for the code through findPwd and other modes through sendMessage. The
        // two replies are handled the same way.
        if ("reset".equals(mType)) {
            NetWorkManager.getService().findPwd(mMobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SendMessageResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SendMessageResponseBody sendMessageResponseBody) {
                            // The countdown starts on any reply, whatever its status. It does not
                            // start on a network error, which goes to onError.
                            countDownTimer.start();
                            if (sendMessageResponseBody.getStatus() == 200) {
                                // Member status and SMS token are replaced only on status 200. A
                                // failed request keeps the values from an earlier success.
                                mMemberStatus = sendMessageResponseBody.getResult().getMember_status();
                                mToken = sendMessageResponseBody.getResult().getSmstoken();
                                UIUtils.showToast(getActivity(), sendMessageResponseBody.getMessage());
                            } else {
                                UIUtils.showToast(getActivity(), sendMessageResponseBody.getMessage());
                            }
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIUtils.showToast(getActivity(), e.getMessage());
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            NetWorkManager.getService().sendMessage(mMobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SendMessageResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(SendMessageResponseBody sendMessageResponseBody) {
                            // Same handling as the reset branch: start the timer, update state on
                            // 200, show the server message, dismiss the dialog.
                            countDownTimer.start();
                            if (sendMessageResponseBody.getStatus() == 200) {
                                mMemberStatus = sendMessageResponseBody.getResult().getMember_status();
                                mToken = sendMessageResponseBody.getResult().getSmstoken();
                                UIUtils.showToast(getActivity(), sendMessageResponseBody.getMessage());
                            } else {
                                UIUtils.showToast(getActivity(), sendMessageResponseBody.getMessage());
                            }
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIUtils.showToast(getActivity(), e.getMessage());
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
    /**
     * 点击微信登录
     */
    @OnClick(R.id.phone_login_wechat_login)
    void wechatLogin() {
        // ShareSDK.getPlatform looks the platform up by name. authorize returns early if the
        // result is null.
        authorize(ShareSDK.getPlatform(Wechat.NAME));
    }

    /**
     * 点击QQ登录
     */
    @OnClick(R.id.phone_login_qq_login)
    void qqLogin() {
        authorize(ShareSDK.getPlatform(QQ.NAME));
    }

    /**
     * 授权登录第三方账号
     */
    public void authorize(final Platform plat) {
        if (plat == null) return;
        // A cached authorization that is still valid and has a user id skips the SDK round trip.
        // It goes straight to the backend login with the cached name and icon.
        if (plat.isAuthValid()) {
            String token = plat.getDb().getToken();
            //这个id就是登陆的openid
            String userId = plat.getDb().getUserId();
            String name = plat.getDb().getUserName();
            String userGender = plat.getDb().getUserGender();
            String iconUrl = plat.getDb().getUserIcon();
            String platname = plat.getDb().getPlatformNname();
            if (userId != null) {
                // Routing uses the platform name stored in the DB. A name matching neither QQ nor
                // WeChat reaches the return without any login.
                if (platname.equals(QQ.NAME)) {
                    LogUtils.e("QQ信息", "userid" + ":" + userId + ";name" + ":" + name + ";headimageurl" + ":" + iconUrl);
                    QQLogin(userId, name, iconUrl);
                } else if (platname.equals(Wechat.NAME)) {
                    LogUtils.e("微信授权", "userid" + ":" + userId + ";name" + ":" + name + ";headimageurl" + ":" + iconUrl);
                    weChatLogin(userId, name, iconUrl);
                }
                return;
            }
        }
        // Otherwise the listener is registered before authorize and showUser run, so their
        // callbacks reach it.
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // 8：获取用户信息
                if (action == 8) {
                    // Only the user-info callback is handled. The DB is read from the platform
                    // passed to the callback.
                    platDB = platform.getDb();//获取数平台数据DB，此page页面获取到用户的名字，昵称，token等用户信息
                    // WeChat takes the name and icon from the platform DB.
                    if (platform.getName().equals(Wechat.NAME)) {
                        String token = platDB.getToken();
                        //这个id就是登陆的openid
                        String userId = platDB.getUserId();
                        String name = platDB.getUserName();
                        String userGender = platDB.getUserGender();
                        String iconUrl = platDB.getUserIcon();
                        if ("m".equals(userGender)) {

                        } else {

                        }

                        LogUtils.e("weixin信息", "userid" + ":" + userId + ";name" + ":" + name + ";headimageurl" + ":" + iconUrl);
                        weChatLogin(userId, name, iconUrl);
                    } else if (platform.getName().equals(QQ.NAME)) {
                        String token = platDB.getToken();
                        //这个id就是登陆的openid
                        String userId = platDB.getUserId();
                        String name = hashMap.get("nickname").toString();
                        String userGender = hashMap.get("gender").toString();
                        String iconUrl = hashMap.get("figureurl_qq_2").toString();
                        QQLogin(userId, name, iconUrl);
                        LogUtils.e("QQ信息", "userid" + ":" + userId + ";name" + ":" + name + ";headimageurl" + ":" + iconUrl);

                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Authorization errors are only logged; the user gets no message.
                LogUtils.e(TAG, throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.authorize();
        plat.showUser(null);//获取用户数据，包括昵称、头像、性别、id等
    }

    /**
     * QQ登录
     */
    public void QQLogin(String uid, String nickname, String photo) {
        // Sends the platform user id, nickname and avatar address to the backend. On status 200
        // the returned token, nickname and member id go into UserLogin, flagged as QQ login. Once
        // saved, a LoginEvent is posted and the screen closes.
        NetWorkManager.getService().qqLogin(uid, nickname, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QQLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QQLoginBean qqLoginBean) {
                        // A non-200 status shows the server message and stops there.
                        if (qqLoginBean.getStatus() != 200) {
                            UIUtils.showToast(getActivity(), qqLoginBean.getMessage());
                            return;
                        }
                        UserLogin.get().setToken(qqLoginBean.getResult().get__apptoken__()).setName(qqLoginBean.getResult().get__nickname__()).setUserID(qqLoginBean.getResult().get__member_id__()).setQQLogin(true);
                        UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new LoginEvent());
                                UIUtils.showToast(getActivity(), "QQ登录成功");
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
     * 微信登录
     */
    public void weChatLogin(String uid, String nickname, String photo) {
        // Same steps as QQLogin against the WeChat endpoint. It reads the same QQLoginBean reply
        // type and flags the session as a WeChat login instead.
        NetWorkManager.getService().wechatLogin(uid, nickname, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QQLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QQLoginBean qqLoginBean) {
                        if (qqLoginBean.getStatus() != 200) {
                            UIUtils.showToast(getActivity(), qqLoginBean.getMessage());
                            return;
                        }
                        UserLogin.get().setToken(qqLoginBean.getResult().get__apptoken__()).setName(qqLoginBean.getResult().get__nickname__()).setUserID(qqLoginBean.getResult().get__member_id__()).setWeChatLogin(true);
                        UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new LoginEvent());
                                UIUtils.showToast(getActivity(), "微信登录成功");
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
     * 返回
     */
    @OnClick(R.id.phone_login_out)
    void back() {
        // Clearing UserLogin drops any partly filled session. Cancelling the timer stops ticks
        // that would keep updating the button after the activity finishes.
        UserLogin.get().clear();
        countDownTimer.cancel();
        finish();
    }

    @Override
    public void onBackPressed() {
        // back() finishes the activity first, then the super call runs the default back handling.
        back();
        super.onBackPressed();
    }

}
