/*
 * Shows an application form whose choice groups are filled from the server, lets the user attach
 * up to six uploaded images, and sends the finished form back to the server. onCreate builds the
 * lists, adapters and tap handlers in init before getData requests the option labels, so the
 * asynchronous reply finds the adapters already in place. Each group's OfficialType list is shared
 * by its adapter and its tap handler. Single-choice groups also record the picked 1-based index in
 * a field, while multi-choice groups keep only the check flags, which sumbit reads back. Each
 * upload puts its returned image URL in front of a trailing add-photo placeholder.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.listener.Callback2;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.OfficialTypeAdapter;
import com.brarora.hexunapp.hexunxinan.adapter.PhotoAdapter;
import com.brarora.hexunapp.hexunxinan.bean.PhotoEntity;
import com.brarora.hexunapp.hexunxinan.bean.user.PortraitUploadResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.core.TakeImagesHelper;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ApplyEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenNoListEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfficialType;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyDetailActivity extends JZBaseActivity {
    @BindView(R.id.ry_type)
    RecyclerView ry_type;
    @BindView(R.id.ry_experience)
    RecyclerView ry_experience;
    @BindView(R.id.ry_fans)
    RecyclerView ry_fans;
    @BindView(R.id.ry_advantage)
    RecyclerView ry_advantage;
    @BindView(R.id.ry_point)
    RecyclerView ry_point;
    @BindView(R.id.rl_photo)
    RecyclerView rl_photo;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_email)
    EditText ed_email;
    @BindView(R.id.ed_works_more)
    EditText ed_works_more;
    @BindView(R.id.ed_works)
    EditText ed_works;




    /**
     * One adapter per choice group. Each is built in init over its group's list and is handed that
     * group's list again by setNewData once the labels arrive.
     */
    OfficialTypeAdapter officialTypeAdapter;
    OfficialTypeAdapter officialExperienceAdapter;
    OfficialTypeAdapter officialFansAdapter;
    OfficialTypeAdapter officialadvantageAdapter;
    OfficialTypeAdapter officialpointAdapter;


    /**
     * One option list per group, where each item carries a label and a check flag. getData builds
     * list_type and list_experoence anew and appends to the other three.
     */
    List<OfficialType> list_type;
    List<OfficialType> list_experoence;
    List<OfficialType> list_fans;
    List<OfficialType> list_advantage;
    List<OfficialType> list_point;
    /**
     * Holds the uploaded images followed by one empty PhotoEntity that acts as the add-photo tile,
     * so its size minus one is the number of uploads.
     */
    List<PhotoEntity> list_photo;
    PhotoAdapter photoAdapter;

    /**
     * Shown while an image upload runs and dismissed by both the success and the error callback of
     * upload. It is built with noClose.
     */
    private ProgressDialog mProgressDialog;
    private TakeImagesHelper mTakeImagesHelper;

    /**
     * The single-choice picks hold the 1-based position as a string, e.g. "3" for the third
     * option. They stay null until the user taps an option in that group, and go back to null
     * when the tap unchecks it.
     */
    private String official_type;
    private String official_experience;
    private String official_fans;
    /**
     * Extra text of the last fan option. It is read whenever that option is tapped and read again
     * at submit if the option is checked.
     */
    private String official_fans_ext;
    private String official_advantage_type;
    private String official_advantage_point;
    /**
     * Extra text of the last point option. It is read at submit whether or not that option is
     * checked.
     */
    private String official_advantage_point_ext;
    /**
     * Both are copied from the two works fields at submit time, not while the user types.
     */
    private String official_project_url_more;
    private String official_project_url;
    private String official_attachment_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_apply_detail);
        ButterKnife.bind(this);


        // init must run before getData, because the reply handler calls setNewData on adapters
        // that init creates. click only wires the submit button.
        init();

        getData();

        click();
    }

    private void click() {
        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit();
            }
        });
    }

    /**
     * Collects the form and sends it with joinOfficer only when at least one advantage, one point
     * and one image are present. Otherwise it shows the incomplete-form toast and sends nothing.
     * The three single-choice indices are not checked here and go out as null when unpicked.
     */
    private void sumbit() {
        // These local builders hide the fields of the same names for the rest of this method.
        StringBuilder official_advantage_type = new StringBuilder();
        StringBuilder official_advantage_point = new StringBuilder();
        StringBuilder official_attachment_url = new StringBuilder();

        // Each checked option adds its 1-based index and a comma, so checks on the first and third
        // options give "1,3,", which is trimmed to "1,3" when sent.
        for (int i = 0; i < list_advantage.size(); i++) {
            if (list_advantage.get(i).isCheck()) {
                official_advantage_type.append((i + 1) + ",");
            }
        }

        for (int i = 0; i < list_point.size(); i++) {

            if (list_point.get(i).isCheck()) {
                official_advantage_point.append((i + 1) + ",");
            }
        }
        // The adapter data ends with the add-photo placeholder, because uploads are inserted at
        // the front. The placeholder is left out, so no upload means no attachment.
        for (int i = 0; i < photoAdapter.getData().size() - 1; i++) {

            official_attachment_url.append(photoAdapter.getData().get(i).getUrl() + ",");
        }
        // An empty builder means nothing was checked or uploaded. This test also keeps the
        // substring calls below from running on a length of zero.
        if (official_advantage_type.length() > 0 && official_advantage_point.length() > 0 && official_attachment_url.length() > 0
        ) {

            // The last point option's extra text is sent whether or not that option is checked.
            official_advantage_point_ext = list_point.get(list_point.size() - 1).getMore();
            // The last fan option's extra is read again here, so text typed after its tap is sent.
            if (list_fans.get(list_fans.size() - 1).isCheck()) {
                official_fans_ext = list_fans.get(list_fans.size() - 1).getMore();
            }

            // Text fields are read as they stand, and an empty name, phone or email is not
            // rejected.
            official_project_url_more = ed_works_more.getText().toString();
            official_project_url = ed_works.getText().toString();

            // the trailing comma is dropped
            NetWorkManager.getService()
                    .joinOfficer(UserLogin.get().getToken(),
                            "APP",
                            ed_name.getText().toString(),
                            ed_phone.getText().toString(),
                            ed_email.getText().toString(),
                            official_type,
                            official_experience,
                            official_fans,
                            official_fans_ext,
                            official_advantage_type.substring(0, official_advantage_type.length() - 1),
                            official_advantage_point.substring(0, official_advantage_point.length() - 1)
                            , official_advantage_point_ext
                            , official_project_url_more
                            , official_project_url
                            , official_attachment_url.substring(0, official_attachment_url.length() - 1)

                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommenNoListEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommenNoListEntity value) {
                            // Only status 200 closes the form. Any other status shows the server
                            // message and leaves the form open.
                            if (value.getStatus() == 200) {
                                ToastUtils.showLong("您已成功提交和讯西南通讯官申请表，和讯西南团队正在为您加急正在审批中，请耐心等待！");
                                finish();
                            } else {
                                ToastUtils.showLong(value.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            ToastUtils.showLong("请填写完整资料");
        }
    }

    /**
     * Creates every list, adapter and tap handler. The option lists start empty and are filled by
     * getData, while the photo list starts with the placeholder alone.
     */
    private void init() {

        mProgressDialog = ProgressDialog.newBuilder(ApplyDetailActivity.this).noClose().get();
        mTakeImagesHelper = TakeImagesHelper.with(ApplyDetailActivity.this);
        ry_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        ry_experience.setLayoutManager(new LinearLayoutManager(getActivity()));
        ry_fans.setLayoutManager(new LinearLayoutManager(getActivity()));
        ry_advantage.setLayoutManager(new LinearLayoutManager(getActivity()));
        ry_point.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Images are laid out three per row.
        rl_photo.setLayoutManager(new GridLayoutManager(ApplyDetailActivity.this, 3));

        list_type = new ArrayList<>();
        list_experoence = new ArrayList<>();
        list_fans = new ArrayList<>();
        list_advantage = new ArrayList<>();
        list_point = new ArrayList<>();
        list_photo = new ArrayList<>();
        // The placeholder is the add-photo tile. Uploads go in front of it, so it stays last.
        list_photo.add(new PhotoEntity());
        photoAdapter = new PhotoAdapter(ApplyDetailActivity.this, list_photo);
        rl_photo.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the placeholder opens the picker, and only while it sits below index 6.
                // With five uploads it is at 5 and opens; with six it is at 6 and the limit toast
                // shows instead. Tapping an uploaded image also shows that toast.
                if (position < 6 && position == list_photo.size() - 1) {
                    // The picked file goes straight to upload, and a picker error shows its
                    // message.
                    mTakeImagesHelper.showTakeImageDialog(new Callback2.EmptyCallback<FileData>() {
                        @Override
                        public void onSuccess(FileData result) {
                            upload(result.getFile());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            UIUtils.showToast(getApplicationContext(), throwable.getMessage());
                        }
                    });
                } else {
                    UIUtils.showToast(getActivity(), "最多上传6张图片");
                }
            }
        });
        officialTypeAdapter = new OfficialTypeAdapter(ApplyDetailActivity.this, list_type);
        officialTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped option toggles and every other option is cleared. A
                // tap that unchecks it clears the stored index.
                for (int i = 0; i < list_type.size(); i++) {
                    if (i == position) {
                        list_type.get(position).setCheck(!list_type.get(position).isCheck());
                        official_type = list_type.get(position).isCheck() ? (i + 1) + "" : null;
                    } else {
                        list_type.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        ry_type.setAdapter(officialTypeAdapter);

        officialExperienceAdapter = new OfficialTypeAdapter(ApplyDetailActivity.this, list_experoence);
        officialExperienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list_experoence.size(); i++) {
                    if (i == position) {
                        list_experoence.get(position).setCheck(!list_experoence.get(position).isCheck());
                        official_experience = list_experoence.get(position).isCheck() ? (i + 1) + "" : null;
                    } else {
                        list_experoence.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        ry_experience.setAdapter(officialExperienceAdapter);

        // Uses the same single-choice toggle as the type group, and also reads the extra text of
        // the last option.
        officialFansAdapter = new OfficialTypeAdapter(ApplyDetailActivity.this, list_fans);
        officialFansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list_fans.size(); i++) {
                    if (i == position) {
                        list_fans.get(position).setCheck(!list_fans.get(position).isCheck());
                        official_fans = list_fans.get(position).isCheck() ? (i + 1) + "" : null;
                        // Only the last fan option reads its extra text, here at tap time and
                        // again at submit.
                        if (position == list_fans.size() - 1) {
                            official_fans_ext = list_fans.get(position).getMore();
                        }
                    } else {
                        list_fans.get(i).setCheck(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        ry_fans.setAdapter(officialFansAdapter);


        // Multi-choice: a tap only flips that option's check flag, and sumbit later collects the
        // picks by index.
        officialadvantageAdapter = new OfficialTypeAdapter(ApplyDetailActivity.this, list_advantage);
        officialadvantageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                list_advantage.get(position).setCheck(!list_advantage.get(position).isCheck());
                adapter.notifyDataSetChanged();
            }
        });
        ry_advantage.setAdapter(officialadvantageAdapter);


        // Multi-choice in the same way as the advantage group.
        officialpointAdapter = new OfficialTypeAdapter(ApplyDetailActivity.this, list_point);
        officialpointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                list_point.get(position).setCheck(!list_point.get(position).isCheck());

                adapter.notifyDataSetChanged();
            }
        });
        ry_point.setAdapter(officialpointAdapter);
    }


    /**
     * Requests the option labels with the user's token and fills all five groups from the reply. A
     * reply without data leaves the groups as they are.
     */
    private void getData() {

        NetWorkManager.getService().applyForOfficer(UserLogin.get().getToken(), "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenNoListEntity<ApplyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommenNoListEntity<ApplyEntity> value) {

                        // Each group's labels arrive as one comma-separated string, and split
                        // turns "a,b,c" into three options in that order. An option's position
                        // later becomes its 1-based index on submit.
                        if (value.getData() != null) {

                            String re_official_type = value.getData().getOfficial_type();
                            String re_official_experience = value.getData().getOfficial_experience();
                            String re_official_fans = value.getData().getOfficial_fans();
                            String re_official_advantage_type = value.getData().getOfficial_advantage_type();
                            String re_official_advantage_point = value.getData().getOfficial_advantage_point();


                            String[] s1 = re_official_type.split(",");
                            String[] s2 = re_official_experience.split(",");
                            String[] s3 = re_official_fans.split(",");
                            String[] s4 = re_official_advantage_type.split(",");
                            String[] s5 = re_official_advantage_point.split(",");

                            // Only these two groups get fresh lists. Fans, advantage and point are
                            // appended to the lists made in init.
                            list_type = new ArrayList<>();
                            list_experoence = new ArrayList<>();

                            if (s1.length > 0) {
                                for (int i = 0; i < s1.length; i++) {
                                    OfficialType re = new OfficialType();
                                    re.setName(s1[i]);
                                    list_type.add(re);
                                }
                            }
                            if (s2.length > 0) {
                                for (int i = 0; i < s2.length; i++) {
                                    OfficialType re = new OfficialType();
                                    re.setName(s2[i]);
                                    list_experoence.add(re);
                                }
                            }
                            if (s3.length > 0) {
                                for (int i = 0; i < s3.length; i++) {
                                    OfficialType re = new OfficialType();
                                    re.setName(s3[i]);
                                    list_fans.add(re);
                                }
                            }
                            if (s4.length > 0) {
                                for (int i = 0; i < s4.length; i++) {
                                    OfficialType re = new OfficialType();
                                    re.setName(s4[i]);
                                    list_advantage.add(re);
                                }
                            }
                            if (s5.length > 0) {
                                for (int i = 0; i < s5.length; i++) {
                                    OfficialType re = new OfficialType();
                                    re.setName(s5[i]);
                                    list_point.add(re);
                                }
                            }


                            // Each adapter is given the list its field now holds, which is the
                            // same list its tap handler reads.
                            officialTypeAdapter.setNewData(list_type);
                            officialTypeAdapter.notifyDataSetChanged();

                            officialExperienceAdapter.setNewData(list_experoence);
                            officialExperienceAdapter.notifyDataSetChanged();


                            officialFansAdapter.setNewData(list_fans);
                            officialFansAdapter.notifyDataSetChanged();

                            officialadvantageAdapter.setNewData(list_advantage);
                            officialadvantageAdapter.notifyDataSetChanged();


                            officialpointAdapter.setNewData(list_point);
                            officialpointAdapter.notifyDataSetChanged();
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

    /**
     * Returns the byte count that the freshly opened stream reports through available, or 0 with a
     * log line when the file does not exist. Its result is only logged by upload.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        } else {
            LogUtils.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Shows the progress dialog, then posts the image as the multipart part "field" together with
     * the user's token. A 200 status puts the returned image URL at index 0, ahead of the
     * placeholder, and any other status only shows the server message. The dialog is dismissed in
     * both outcomes.
     */
    public void upload(File file) {
        mProgressDialog.show();

        // A size failure only prints its stack trace, and the upload still goes ahead.
        try {
            LogUtils.e("文件大小", String.valueOf(getFileSize(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("field", file.getName(), requestFile);
        // The token is sent as a plain form-encoded body next to the file part.
        RequestBody userToken = RequestBody.create(MultipartBody.FORM, UserLogin.get().getToken());
        NetWorkManager.getService().upload(userToken, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PortraitUploadResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PortraitUploadResponseBody responseBody) {
                if (responseBody.getStatus() == 200) {
                    PhotoEntity photoEntity = new PhotoEntity();
                    photoEntity.setUrl(responseBody.getResult().getImgurl());
                    // Inserting at 0 keeps the placeholder last, which both the tap handler and
                    // sumbit count on.
                    list_photo.add(0, photoEntity);
                    photoAdapter.notifyDataSetChanged();
                    UIUtils.showToast(getActivity(), responseBody.getMessage());
                } else {
                    UIUtils.showToast(getActivity(), responseBody.getMessage());
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Errors whose message contains 413 get the image-too-large toast, and other
                // errors show their raw message.
                if (e.getMessage().contains("413")) {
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

}
