/*
 * Shows one comment with its replies and lets a logged-in user like the comment or reply to it.
 * `onCreate` reads the "isComment", "id" and "documentId" extras and sets the headings, then
 * `getCommentMoreData` loads the comment and its replies. `setData` fills the header and stores
 * the author's member id, which `replyComment` sends along with the reply text. A successful reply
 * reloads the data. Tapping reply on a listed item opens another instance of this activity for
 * that item. One non-cancellable progress dialog is shared by all requests; each request shows it
 * and hides it again in both `onNext` and `onError`.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.imagetext;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.ImageTextCommentAdapter;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.CommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.CommentMoreListBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.LikesBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.view.BottomCustomDialog;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @description 评论列表
 */
public class CommentListActivity extends JZBaseActivity {
    @BindView(R.id.on_disk_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.rvCommentMoreList)
    RecyclerView rvCommentMoreList;
    @BindView(R.id.tvName)
    TextView tvUserName;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tvLikes)
    TextView tvLikes;
    @BindView(R.id.llc)
    LinearLayoutCompat llc;
    
    private ImageTextCommentAdapter mCommentAdapter;
    /**
     * `mId` is the id of the comment shown here and `mDocumentId` is the document it belongs to.
     * `mMemberId` stays empty until `setData` copies the author's id into it.
     */
    private String mId = "", mDocumentId = "", mMemberId = "";
    
    private ProgressDialog mProgressDialog;
    /**
     * Holds the input dialog built by the latest call to `comment()`, so that `replyComment` can
     * dismiss it.
     */
    private BottomCustomDialog mDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        mProgressDialog = ProgressDialog.newBuilder(this)
            .noClose()
            .get();
        // Shown at once and dismissed by the first load in `getCommentMoreData`, on success or
        // error.
        mProgressDialog.show();
        
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        String comment = getIntent().getStringExtra("isComment");
        mId = getIntent().getStringExtra("id");
        mDocumentId = getIntent().getStringExtra("documentId");
        // The extra is parsed as an integer count. For example, "3" gives the headings
        // "全部回复"/"全部评论", while "0" gives "暂无回复"/"抢先评论".
        if (Integer.parseInt(comment) > 0) {
            tvTitle.setText("全部回复");
            tvDescribe.setText("全部评论");
        } else {
            tvTitle.setText("暂无回复");
            tvDescribe.setText("抢先评论");
        }
        mCommentAdapter = new ImageTextCommentAdapter(this, false);
        mCommentAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                case R.id.tvReply:
                    if (UserLogin.get().isLogin()) {
                        // Opens this same activity for the tapped reply. It passes the reply's own
                        // reply count as "isComment" and its id as "id", and keeps the same
                        // document id, so replies can be followed level by level.
                        Intent intent = new Intent(this, CommentListActivity.class);
                        CommentListBody.CommentListBean body = mCommentAdapter.getData().get(i);
                        intent.putExtra("isComment", body.getReply());
                        intent.putExtra("id", body.getId());
                        intent.putExtra("documentId", mDocumentId);
                        // The transition slides the new screen in from the bottom.
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                        startActivity(intent);
                    } else {
                        UIUtils.showToast(this, "请先登录");
                    }
                    break;
                case R.id.tvLikes:
                    if (!UserLogin.get().isLogin()) {
                        UIUtils.showToast(this, "请先登录");
                    }
                    break;
                default:
                    break;
            }
        });
        
        getCommentMoreData();
    }
    
    /**
     * Handles the header's like count and the comment input; both require a login and only show a
     * toast otherwise.
     */
    @OnClick({R.id.tvLikes, R.id.on_disk_detail_comment_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.on_disk_detail_comment_content:
                if (UserLogin.get().isLogin()) {
                    comment();
                } else {
                    UIUtils.showToast(this, "请先登录");
                }
                break;
            case R.id.tvLikes:
                if (UserLogin.get().isLogin()) {
                    likes();
                } else {
                    UIUtils.showToast(this, "请先登录");
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
        // Result code 2 with an empty intent is set before `super.onBackPressed()` finishes the
        // activity, so the caller receives it. The toolbar's back arrow also goes through this
        // method.
        setResult(2, new Intent());
        super.onBackPressed();
    }
    
    public void comment() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext_comment, null);
        mDialog = new BottomCustomDialog(this, view, true, 0);
        EditText etComment = view.findViewById(R.id.etComment);
        TextView tvSend = view.findViewById(R.id.tvSend);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                // Only recolours the send text; an empty comment is still rejected when send is
                // tapped.
                if (editable.toString().trim().length() > 0) {
                    tvSend.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.color_99));
                }
                
            }
        });
        
        // Whitespace-only input is trimmed to empty, so it shows a toast and the dialog stays
        // open.
        tvSend.setOnClickListener(v -> {
            String comment = etComment.getText().toString().trim();
            if (comment.isEmpty()) {
                UIUtils.showToast(getActivity(), "请输入评论内容");
                return;
            }
            replyComment(comment);
        });
        mDialog.show();
    }
    
    private void getCommentMoreData() {
        NetWorkManager.getService().getCommentMoreList(UserLogin.get().getToken(), mId, mDocumentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CommentMoreListBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }
                
                @Override
                public void onNext(CommentMoreListBody body) {
                    // A code of 2 is treated as success; any other code shows the server's
                    // message.
                    if (body.getCode() == 2) {
                        setData(body.getData());
                        // An empty reply list passes null to the adapter instead of an empty list.
                        if (body.getData().getReply().size() > 0) {
                            mCommentAdapter.setNewData(body.getData().getReply());
                        } else {
                            mCommentAdapter.setNewData(null);
                        }
                        // The adapter is attached again on every successful load, including the
                        // reload after a reply.
                        rvCommentMoreList.setAdapter(mCommentAdapter);
                    } else {
                        UIUtils.showToast(getActivity(), body.getMessage());
                    }
                    // The progress dialog is hidden whatever the code is. `llc` becomes visible
                    // only here, so a failed request leaves it hidden.
                    mProgressDialog.dismiss();
                    UIUtils.viewVisible(llc);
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
    
    private void setData(CommentMoreListBody.CommentMoreListBean bean) {
        // The author's member id is stored here because `replyComment` sends it as the target of
        // the reply.
        mMemberId = bean.getComment().getMember_id();
        ivHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A photo URL loads with the default portrait as placeholder and error image; without a
        // URL the default portrait is loaded directly.
        if (!StringUtils.isEmpty(bean.getComment().getPhoto())) {
            Glide.with(this)
                .load(bean.getComment().getPhoto())
                .apply(new RequestOptions()
                    .placeholder(R.mipmap.ic_user_normal_potrait)
                    .error(R.mipmap.ic_user_normal_potrait))
                .into(ivHeader);
        } else {
            Glide.with(this)
                .load(R.mipmap.ic_user_normal_potrait)
                .into(ivHeader);
        }
        //用户昵称
        tvUserName.setText(bean.getComment().getUsername());
        //评论内容
        tvText.setText(bean.getComment().getContent());
        //评论时间
        tvTime.setText(DateUtils.getTimeOfYMDHM(bean.getComment().getAdd_time()));
        
        tvLikes.setVisibility(View.VISIBLE);
        tvLikes.setText(bean.getComment().getZan());
        // An `is_praise` of "0" shows the unliked icon, and any other value shows the liked icon.
        if (bean.getComment().getIs_praise().equals("0")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_comment_likes);
            // Bounds must be set because `setCompoundDrawables` draws a drawable at its own
            // bounds; here they are the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikes.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_comment_likes_click);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikes.setCompoundDrawables(drawable, null, null, null);
        }
    }
    
    /**
     * Toggles the like on the comment `mId`. The server's status tells which way it went, and the
     * shown count is adjusted locally instead of being reloaded.
     */
    private void likes() {
        mProgressDialog.show();
        //点赞
        NetWorkManager.getService().likes(UserLogin.get().getToken(), mId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LikesBody>() {
                @Override
                public void onSubscribe(Disposable d) {
                
                }
                
                @Override
                public void onNext(LikesBody body) {
                    if (body.getCode() == 2) {
                        // A true status means the comment is now liked, so the count goes up by
                        // one, for example "5" becomes "6". A false status means the like was
                        // removed, so "5" becomes "4".
                        if (body.isStatus()) {
                            UIUtils.showToast(getActivity(), "点赞成功");
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_comment_likes_click);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvLikes.setCompoundDrawables(drawable, null, null, null);
                            // The count is read back from the `TextView` text, so that text must
                            // be a plain integer string.
                            String likes = String.valueOf(Integer.parseInt(tvLikes.getText().toString()) + 1);
                            tvLikes.setText(likes);
                        } else {
                            UIUtils.showToast(getActivity(), "取消点赞成功");
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_comment_likes);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvLikes.setCompoundDrawables(drawable, null, null, null);
                            String likes = String.valueOf(Integer.parseInt(tvLikes.getText().toString()) - 1);
                            tvLikes.setText(likes);
                        }
                    } else {
                        UIUtils.showToast(getActivity(), body.getMessage());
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
    
    /**
     * Sends the reply text with the document id, the comment author's member id and the comment
     * id. On success the page reloads so the new reply appears in the list.
     */
    private void replyComment(String commentText) {
        mProgressDialog.show();
        //回复评论
        NetWorkManager.getService().replyComment(UserLogin.get().getToken(),
            commentText,
            mDocumentId,
            mMemberId,
            mId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LikesBody>() {
                @Override
                public void onSubscribe(Disposable d) {
                    
                }
                
                @Override
                public void onNext(LikesBody body) {
                    if (body.getCode() == 2) {
                        UIUtils.showToast(getActivity(), "评论成功");
                        getCommentMoreData();
                    } else {
                        UIUtils.showToast(getActivity(), body.getMessage());
                    }
                    mProgressDialog.dismiss();
                    // The input dialog closes after any response or error, so on failure the typed
                    // text is discarded with it.
                    mDialog.dismiss();
                }
                
                @Override
                public void onError(Throwable e) {
                    UIUtils.showToast(getActivity(), e.getMessage());
                    mProgressDialog.dismiss();
                    mDialog.dismiss();
                }
                
                @Override
                public void onComplete() {
                    
                }
            });
    }
}
