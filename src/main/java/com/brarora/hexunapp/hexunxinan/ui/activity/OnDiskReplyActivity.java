/*
 * Shows one parent comment on a disk item together with the replies under it, and lets the user
 * post a new reply to it. The parent comment comes in through the launching intent and supplies
 * the document id and parent id used by every request. getReplyList fetches one page at a time
 * into mReplyList, driven by the pull-to-refresh and load-more callbacks through the shared page
 * counter p. submitComment posts the reply with the logged-in user's token, then finishes the
 * screen with RESULT_OK.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.OnDiskReplyAdapter;
import com.brarora.hexunapp.hexunxinan.bean.disk.OnDiskCommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class OnDiskReplyActivity extends JZBaseActivity {
    @BindView(R.id.on_disk_reply_child_content)
    EditText mContent;
    @BindView(R.id.on_disk_reply_recycler)
    RecyclerView mReplyRecycler;
    @BindView(R.id.on_disk_reply_child_submit_comment)
    Button mSubmit;
    @BindView(R.id.on_disk_reply_comment_content)
    TextView mParentReplyContent;
    @BindView(R.id.on_disk_reply_comment_portrait)
    ImageView mUserPortrait;
    @BindView(R.id.on_disk_reply_comment_user)
    TextView mUserName;
    @BindView(R.id.on_disk_reply_comment_time)
    TextView mReplyTime;
    @BindView(R.id.on_disk_reply_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * The rows currently shown. It is replaced on page 1 and appended to on later pages, then
     * handed to the adapter again.
     */
    private ArrayList<OnDiskCommentListBody.OnDiskCommentBean> mReplyList;
    private OnDiskReplyAdapter mReplyAdapter;
    private OnDiskCommentListBody.OnDiskCommentBean mReplyBean; // 该回复归属的上层评论
    /**
     * Page number sent with each reply-list request, starting at 1. It is reset by refresh,
     * advanced by load-more and stepped back when a later page fails.
     */
    private int p = 1;
    /**
     * documentId and pid are copied from the parent comment; they stay null if the intent carries
     * no comment.
     */
    private String documentId;
    private String pid;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_disk_reply);
        ButterKnife.bind(this);
        // The intent extra must hold a serialized OnDiskCommentBean under "reply_comment"; without
        // it the header stays blank and no list request is made here.
        mReplyBean = (OnDiskCommentListBody.OnDiskCommentBean) getIntent().getSerializableExtra("reply_comment");
        mReplyList = new ArrayList<>();
        mProgressDialog = ProgressDialog.newBuilder(this)
                .noClose()
                .get();
        if (mReplyBean != null) {
            documentId = mReplyBean.getDocument_id();
            pid = mReplyBean.getId();
            mParentReplyContent.setText(mReplyBean.getContent());
            mUserName.setText(mReplyBean.getNickname());
            // add_time must be a numeric string, otherwise Long.parseLong throws
            // NumberFormatException and onCreate fails.
            mReplyTime.setText(DateUtils.getGapValueOfTime(Long.parseLong(mReplyBean.getAdd_time())));
            Glide.with(this)
                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + mReplyBean.getPhoto())
                    .placeholder(R.mipmap.ic_user_default_portrait)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mUserPortrait);
            // The input hint names the parent comment's author, matching the member id that
            // sendReply passes as the reply target.
            mContent.setHint("回复" + mReplyBean.getNickname() + ":");
            // This first request is asynchronous and its result is delivered on the main thread
            // after onCreate returns, so mReplyAdapter, created below, already exists when onNext
            // runs.
            getReplyList();
        }

        mReplyAdapter = new OnDiskReplyAdapter(this, mReplyList);
        mReplyRecycler.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10))
                .color(getResources().getColor(R.color.color_f4))
                .build();
        mReplyRecycler.addItemDecoration(decoration);
        mReplyRecycler.setAdapter(mReplyAdapter);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xFF745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView footView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(footView);
        //自动刷新
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so onNext will replace the list
                // rather than append to it.
                p = 1;
                getReplyList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more requests the next page; if it fails, onError steps p back so the next
                // attempt asks for the same page again.
                p = p + 1;
                getReplyList();
            }
        });
    }

    @OnClick(R.id.on_disk_reply_child_submit_comment)
    void sendReply() {
        // TextUtils.isEmpty rejects only null or zero length, so a reply made only of spaces is
        // still sent.
        String content = mContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The reply is aimed at the parent comment: its member_id becomes memberPid and its id
            // becomes pid.
            submitComment(content, mReplyBean.getMember_id(), mReplyBean.getId());
        } else {
            UIUtils.showToast(getActivity(), "评论内容不能为空");
        }
    }

    public void getReplyList() {
        NetWorkManager.getService()
                .getReplyList(documentId, pid, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnDiskCommentListBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OnDiskCommentListBody o) {
                        // An empty page still goes through the code below, so for p > 1 the list
                        // is unchanged, and for p == 1 it becomes empty.
                        if (o.getData().size() == 0) {
                            UIUtils.showToast(getActivity(), "没有更多数据了！");
                        }
                        // On page 1 the server's list object itself becomes mReplyList, and later
                        // pages are appended to that object.
                        if (p == 1) {
                            mReplyList = o.getData();
                        } else {
                            mReplyList.addAll(o.getData());
                        }
                        mReplyAdapter.setList(mReplyList);
                        mReplyAdapter.notifyDataSetChanged();
                        // The binding's unbind() sets mRefreshLayout to null, so a response
                        // arriving after that skips the refresh-state calls.
                        if (mRefreshLayout != null) {
                            // Both finish calls are made because the same callback serves refresh
                            // and load-more, and this code does not track which one started the
                            // request.
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        // Example: loading page 3 fails, p drops to 2, and the next load-more asks
                        // for page 3 again; page 1 is never decremented to 0.
                        if (p > 1) {
                            p--;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * documentId comes from the parent comment. memberPid and pid identify who and what is being
     * replied to.
     */
    public void submitComment(String content, String memberPid, String pid) {
        mProgressDialog.show();
        // The token is read from UserLogin.get() for each submission, so it reflects the login
        // state at the moment of sending.
        NetWorkManager.getService()
                .submitComment(UserLogin.get().getToken(), content, documentId, memberPid, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody o) {
                        UIUtils.showToast(getActivity(), "评论成功");
                        mContent.setText("");
                        // RESULT_OK is set before finish() so that an activity that started this
                        // one for a result receives it.
                        setResult(RESULT_OK);
                        getActivity().finish();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open, and the typed text is left in place
                        // for another try.
                        UIUtils.showToast(getActivity(), e.getMessage());
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.on_disk_reply_toolbar_right)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }
}
