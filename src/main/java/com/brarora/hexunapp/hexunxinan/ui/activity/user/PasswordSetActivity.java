/*
 * Collects a new password twice and, depending on the "action_type" extra, sends it to the server
 * as either a password reset or a registration, along with the mobile number, SMS code and
 * register token from the launching intent. A shared text listener keeps the submit button
 * disabled until both fields hold text. On submit the password is length-checked and compared with
 * its confirmation, then a progress dialog is shown. A status of 200 leads into autoLogin, which
 * logs in with the same mobile and password, stores the session in UserLogin, posts a LoginEvent
 * and closes the screen.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarora.hexunapp.common.core.EmptyTextChangedListener;
import com.brarora.hexunapp.common.exception.SystemException;
import com.brarora.hexunapp.common.listener.Callback3;
import com.brarora.hexunapp.common.listener.Callback4;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.common.utils.ValidateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.LoginResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.PasswordSetResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.event.LoginEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码重设和注册公用
 */
public class PasswordSetActivity extends JZBaseActivity {


    /**
     * Enabled or disabled by the text listener; its clicks reach submit through the binding.
     */
    @BindView(R.id.password_set_submit)
    Button mSubmit;
    @BindView(R.id.password_set_pwd)
    EditText mPwd;
    @BindView(R.id.password_set_config_pwd)
    EditText mConfigPwd;

    /**
     * Set from the field at submit time and reused by autoLogin, so the login uses exactly the
     * password that was just sent.
     */
    private String mUserPwd;//用户输入的密码
    private String mUserConfigPwd;//用户输入的确认密码
    /**
     * These four come from intent extras in onCreate and stay null if the caller did not supply
     * them.
     */
    private String mMobile;
    private String mRegisterToken;
    private String mActionType;
    private String mSmscode;

    /**
     * Shown before the server call and dismissed on every failure path, or at the end of the login
     * response when the first call succeeds.
     */
    private ProgressDialog mProgressDialog;

    /**
     * One listener instance is attached to both password fields, so a non-empty callback from one
     * field says nothing about the other; onYes therefore re-checks both, while onNo can disable
     * the button outright.
     */
    EmptyTextChangedListener mEmptyTextChangedListener = new EmptyTextChangedListener(
            new Callback4.EmptyCallback<CharSequence>() {
                @Override
                public void onYes(CharSequence o) {
                    checkSubmitEnabled();
                }

                @Override
                public void onNo(CharSequence o) {
                    mSubmit.setEnabled(false);
                }
            }
    );
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);
        // Must run before the listener registration below, since mPwd and mConfigPwd are null
        // until bound.
        ButterKnife.bind(this);

        mMobile = getIntent().getStringExtra("user_account");
        mRegisterToken = getIntent().getStringExtra("register_token");
        mActionType = getIntent().getStringExtra("action_type");
        mSmscode = getIntent().getStringExtra("sms_code");


        mPwd.addTextChangedListener(mEmptyTextChangedListener);
        mConfigPwd.addTextChangedListener(mEmptyTextChangedListener);

        mProgressDialog = ProgressDialog.newBuilder(this).noClose().get();
    }

    /**
     * Enables submit only when both fields hold text; for example "abc123" with an empty
     * confirmation leaves it disabled.
     */
    private void checkSubmitEnabled() {
        boolean pwdEmpty = TextUtils.isEmpty(mPwd.getText());
        boolean configPwdEmpty = TextUtils.isEmpty(mConfigPwd.getText());
        if (!pwdEmpty && !configPwdEmpty ) {
            mSubmit.setEnabled(true);
        } else {
            mSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.password_set_submit)
    void submit(){
        mUserPwd = mPwd.getText().toString();
        mUserConfigPwd = mConfigPwd.getText().toString();

        // Each length check reports failure by throwing SystemException; its message is shown and
        // submission stops before the comparison or any network call.
        try {
            ValidateUtils.lessLength(mUserPwd,6,"密码必须超过6位");
            ValidateUtils.greaterLength(mUserPwd,15,"密码必须不能超过15位");
        } catch (SystemException e) {
            UIUtils.showToast(getApplicationContext(), e.getMessage());
            return;
        }
        // A mismatch returns before the dialog is shown, so nothing needs dismissing here.
        if (!mUserPwd.equals(mUserConfigPwd)) {
            UIUtils.showToast(PasswordSetActivity.this, "两次输入的密码不一致！");
            return;
        }

        mProgressDialog.show();

        // With the constant on the left, a null action type does not throw and falls through to
        // registration; any value other than "reset" registers.
        if ("reset".equals(mActionType)) {
            NetWorkManager.getService()
                    .resetPwd(mMobile, mSmscode, mRegisterToken, mUserPwd, mUserConfigPwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PasswordSetResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PasswordSetResponseBody resetPwdResponseBody) {
                            // Status 200 is the only success value; the dialog is not dismissed on
                            // success because autoLogin closes it after the login response.
                            if (resetPwdResponseBody.getStatus() == 200){
                                // The smstoken is no app token: log in with the new password.
                                UIUtils.showToast(getActivity(),"密码修改成功");
                                autoLogin();
                            } else {
                                UIUtils.showToast(getActivity(),resetPwdResponseBody.getMessage());
                                mProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or conversion failures arrive here instead of onNext and end
                            // the flow with the dialog closed.
                            UIUtils.showToast(getActivity(),e.getMessage());
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            NetWorkManager.getService()
                    .register(mMobile, mSmscode, mRegisterToken, mUserPwd, mUserConfigPwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PasswordSetResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PasswordSetResponseBody registerResponseBody) {

                            // Same rule as the reset branch: 200 continues into autoLogin, any
                            // other status shows the server's message and closes the dialog.
                            if (registerResponseBody.getStatus() == 200) {
                                UIUtils.showToast(getActivity(),"注册成功");
                                autoLogin();
                            } else {
                                UIUtils.showToast(getActivity(),registerResponseBody.getMessage());
                                mProgressDialog.dismiss();
                            }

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

    }

    /**
     * Relies on mUserPwd having been set by submit; called earlier it would log in with a null
     * password. On status 200 it fills UserLogin and persists it, and only a successful save posts
     * the LoginEvent and finishes the activity.
     */
    public void autoLogin() {

        NetWorkManager.getService()
                .login(mMobile, mUserPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponseBody loginResponseBody) {
                        if (loginResponseBody.getStatus() == 200){
                            // The account is the mobile from the intent, while the token, member
                            // id and nickname come from the login result.
                            UserLogin.get().setLogin(true)
                                    .setAccount(mMobile)
                                    .setToken(loginResponseBody.getResult().get__apptoken__())
                                    .setUserID(loginResponseBody.getResult().get__member_id__())
                                    .setPassword(mUserPwd)
                                    .setName(loginResponseBody.getResult().get__nickname__());
                            UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                                @Override
                                public void onSuccess() {
                                    // The event is posted before finish, so subscribers learn of
                                    // the login while this activity is still finishing.
                                    EventBus.getDefault().post(new LoginEvent());
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The login fields set above are cleared after a failed save,
                                    // and the screen stays open so the user can see the message.
                                    UserLogin.get().clear();
                                    UIUtils.showToast(getActivity(),e.getMessage());
                                }
                            });
                        } else {
                            UIUtils.showToast(getActivity(),loginResponseBody.getMessage());
                        }
                        // Runs for both outcomes right after saveInfo is called, so if saving
                        // reports back later, the dialog is already gone when its callback runs.
                        mProgressDialog.dismiss();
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

    /**
     * Leaves without any server call; nothing typed here is kept.
     */
    @OnClick(R.id.password_set_out)
    void back(){
        finish();
    }
}
