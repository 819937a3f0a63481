/*
 * Shows and edits the signed-in user's profile: onCreate fills the name, portrait, masked phone
 * and binding type from a User passed in the intent. Picking a picture through TakeImagesHelper
 * uploads it at once, and a successful upload stores the server image URL in mPortraitUrl. The
 * name dialog changes only the on-screen label. save later sends the label text and mPortraitUrl
 * with the login token, updates UserLogin, and closes the screen once UserLogin has stored the
 * change. A shared progress dialog is shown for each network call and dismissed on every result
 * path.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.listener.Callback2;
import com.brarora.hexunapp.common.listener.Callback3;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.PortraitUploadResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.User;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.core.TakeImagesHelper;
import com.brarora.hexunapp.hexunxinan.event.LoginEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends JZBaseActivity {

    @BindView(R.id.user_info_back)
    ImageButton mBackButton;
    @BindView(R.id.user_info_name)
    TextView mUserName;
    @BindView(R.id.user_info_phone_number)
    TextView mUserPhone;
    @BindView(R.id.user_info_user_portrait)
    ImageView mUserPortrait;
    @BindView(R.id.user_info_safety_type)
    TextView mSafetyType;
    /**
     * Set only by a successful upload (status 200); it stays null until then and is sent as is by
     * save.
     */
    private String mPortraitUrl;
    private String mNickName;
    /**
     * Read once in onCreate for save; upload reads the token from UserLogin again each time.
     */
    private String mToken;
    private User mUser;
    private TakeImagesHelper mTakeImagesHelper;
    /**
     * Built with noClose, so while it is showing the user waits until the request path dismisses
     * it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        mTakeImagesHelper = TakeImagesHelper.with(this);
        mProgressDialog = ProgressDialog.newBuilder(UserInfoActivity.this).noClose().get();
        // Expects the profile under the "user" extra; when it is absent, none of the views below
        // are filled.
        mUser = (User) getIntent().getSerializableExtra("user");
        mToken = UserLogin.get().getToken();
        //用户个人信息获取
        if (mUser != null) {
            mUserName.setText(mUser.getNickname());
            Glide.with(this)
                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + mUser.getPhoto())
                    .placeholder(R.mipmap.ic_user_default_portrait)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mUserPortrait);
            //用户绑定类型
            if (!TextUtils.isEmpty(mUser.getMobile())) {
                mSafetyType.setText("手机");
                // Keeps the first three and last four digits, e.g. "12345678901" becomes "123 xxxx
                // 8901"; the number must have at least 11 characters or substring throws.
                String phoneNumber = mUser.getMobile().substring(0, 3) + " xxxx "+ mUser.getMobile().substring(7, 11);
                LogUtils.e("手机号", phoneNumber);
                mUserPhone.setText(phoneNumber);
            } else if (UserLogin.get().isQQLogin()) {
                mSafetyType.setText("QQ");
                mUserPhone.setText("已绑定");
            } else if (UserLogin.get().isWeChatLogin()){
                mSafetyType.setText("微信");
                mUserPhone.setText("已绑定");
            }
        }
    }

    /**
     * 设置头像
     */
    @OnClick(R.id.user_info_user_portrait)
    void setPortrait(){
        // Nothing is sent from here; the chosen file goes straight to upload, and errors from
        // picking only raise a toast.
        mTakeImagesHelper.showTakeImageDialog(new Callback2.EmptyCallback<FileData>() {
            @Override
            public void onSuccess(FileData fileData) {
                upload(fileData.getFile());
            }

            @Override
            public void onError(Throwable t) {
                UIUtils.showToast(getApplicationContext(), t.getMessage());
            }
        });
    }

    /**
     * 设置名字
     */
    @OnClick(R.id.user_info_name)
    void setName(){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        final View viewDialog = LayoutInflater.from(this).inflate(R.layout.view_input_dialog, null);
        final EditText editText =  viewDialog.findViewById(R.id.dialog_input_user_name);
        Button buttonCancel = viewDialog.findViewById(R.id.dialog_input_cancel);
        Button buttonConfig = viewDialog.findViewById(R.id.dialog_input_config);
        // The dialog is shown before its window content is replaced, since
        // getWindow().setContentView on an AlertDialog applies to a window that exists after show.
        final Dialog dialog = builder.create();
        dialog.show();
        String currentName = mUserName.getText().toString();
        if (!TextUtils.isEmpty(currentName)){
            editText.setText(currentName);
        }
        dialog.getWindow().setContentView(viewDialog);
        // Without clearing these flags the EditText in a custom dialog window cannot take focus or
        // bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        buttonConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label and mNickName change here; an empty or blank entry sets the label
                // to empty, and nothing reaches the server until save.
                mNickName = editText.getText().toString().trim();
                mUserName.setText(mNickName);
                dialog.dismiss();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 保存头像及昵称
     */
    @OnClick(R.id.user_info_save)
    void save(){
        mProgressDialog.show();
        // The name is read back from the label, so it reflects the dialog result or the name
        // loaded in onCreate.
        mNickName = mUserName.getText().toString().trim();
        // At least one of name or portrait URL must be present; with only a portrait, an empty
        // name is still sent and stored.
        if (TextUtils.isEmpty(mNickName) && TextUtils.isEmpty(mPortraitUrl)){
            UIUtils.showToast(this, "请重新设置头像或昵称");
            mProgressDialog.dismiss();
        } else {
            NetWorkManager.getService()
                    .saveUserInfo(mNickName, mPortraitUrl, mToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // Any response that reaches onNext counts as success; the body is not
                            // inspected.
                            UIUtils.showToast(getActivity(), "修改成功");
                            // The new name (and portrait, if one was uploaded) is set before
                            // saveInfo writes it; the screen closes once saveInfo reports success.
                            UserLogin.get().setName(mNickName);
                            if (!TextUtils.isEmpty(mPortraitUrl)) {
                                UserLogin.get().setAvatar(mPortraitUrl);
                            }
                            UserLogin.get().saveInfo(new Callback3.EmptyCallback() {
                                @Override
                                public void onSuccess() {
                                    EventBus.getDefault().post(new LoginEvent());
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    UIUtils.showToast(getActivity(), t.getMessage());
                                }
                            });
                            // Runs right after saveInfo is started, so the progress dialog closes
                            // without waiting for saveInfo's callback.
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
     * Returns the byte count from available() on a freshly opened stream, or 0 when the file does
     * not exist.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        }
        else {
            LogUtils.e("获取文件大小","文件不存在!");
        }
        return size;
    }

    public void upload(File file) {
        mProgressDialog.show();
        // The size is only logged; a failure to read it is printed and the upload goes ahead.
        try {
            LogUtils.e("文件大小",String.valueOf(getFileSize(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is sent as a multipart part named "field" beside a token form part; the server
        // is expected to answer with status and an image URL.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("field", file.getName(), body);
        RequestBody token = RequestBody.create(MultipartBody.FORM, UserLogin.get().getToken());
        NetWorkManager.getService()
                .headPortraitUpload(token, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PortraitUploadResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PortraitUploadResponseBody responseBody) {
                        // Only status 200 updates the portrait and mPortraitUrl; any other status
                        // just shows the server message.
                        if (responseBody.getStatus() == 200) {
                            // The local file is displayed rather than the returned URL, so the
                            // picture appears without a second download.
                            Glide.with(getActivity())
                                    .load(file)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mUserPortrait);
                            mPortraitUrl = responseBody.getResult().getImgurl();
                            UIUtils.showToast(getActivity(), responseBody.getMessage());
                        } else {
                            UIUtils.showToast(getActivity(), responseBody.getMessage());
                        }
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error whose message contains "413" is reported as an over-large
                        // image; any other error shows its own message.
                        if (e.getMessage() != null && e.getMessage().contains("413")){
                            UIUtils.showToast(getActivity(), "图片过大！");
                        } else {
                            UIUtils.showToast(getActivity(), e.getMessage());
                        }
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 返回
     */
    @OnClick(R.id.user_info_back)
    void back(){
        finish();
    }
}
