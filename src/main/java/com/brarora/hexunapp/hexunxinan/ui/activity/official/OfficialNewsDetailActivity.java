/*
 * Shows one official post: its text, a video player for non-"1" types, and a paged comment list,
 * plus a box for posting a comment. onCreate reads "id" and "type", sets up the views in init and
 * calls getData. getData loads the post detail, stores it in offcialDetailEntity and then requests
 * comment page 1 through getReply. Pull-to-refresh reloads page 1, and load-more appends the next
 * page of ten. sumbit needs the stored detail for the account id; after a successful post it
 * reloads both the comments and the detail. Pausing releases all video players.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.ReplyAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenNoListEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OffcialDetailEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ReplyEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OfficialNewsDetailActivity extends JZBaseActivity {
    @BindView(R.id.jz_video)
    JzvdStd jz_video;
    @BindView(R.id.on_disk_detail_comment_content)
    EditText ed_reply;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.news_item_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.news_item_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.reply_num)
    TextView reply_num;

    /**
     * A type of "1" marks a text post whose player is hidden; any other value shows the player.
     */
    private String id, type;
    /**
     * The next comment page to request. Refresh, load-more, sumbit and the error path of getReply
     * all change it.
     */
    private int page = 1;
    private boolean isLoading = false;
    List<ReplyEntity> list;
    ReplyAdapter replyAdapter;

    OffcialDetailEntity offcialDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_news_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        init();
        getData();
        // The type extra is required here. Visibility is set once now and set again by getData
        // when the detail arrives.
        if (type.equals("1")){
            jz_video.setVisibility(View.GONE);
        }else {
            jz_video.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ed_reply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's send action posts, and only when the text is not empty.
                // Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (ed_reply.getText().toString().length() > 0) {
                        sumbit(ed_reply.getText().toString());
                    }
                }
                return false;
            }
        });
        SinaRefreshView sinaRefreshView = new SinaRefreshView(this);//刷新的头部
        // The header text colour is an ARGB value with full alpha.
        sinaRefreshView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(this);//刷新的视图
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isLoading = true;
                // A refresh always goes back to page 1, which getReply treats as a full
                // replacement of the list and the adapter.
                page = 1;
                getReply(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is raised before the request; getReply's error path lowers it
                // again if the load fails.
                page += 1;
                getReply(page);
            }
        });
    }

    /**
     * Needs offcialDetailEntity for the official id, and that field is set only after the article
     * detail response arrives; before that nothing is sent and the text stays in the box.
     */
    private void sumbit(String cont) {
        if (offcialDetailEntity == null) {
            return;
        }
        // Sends the user token, "APP", the account id from the loaded detail, this post's id, "0"
        // and the comment text.
        NetWorkManager.getService().postDiscuss(UserLogin.get().getToken(), "APP", offcialDetailEntity.getArticle_info().getOfficial_id(), id, "0",
                cont)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenNoListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommenNoListEntity entity) {
                        // Only status 200 counts as success. Any other status, or an error, leaves
                        // the text in the box and gives no message.
                        if (entity.getStatus() == 200) {
                            ToastUtils.showShort("评论成功");
                            ed_reply.setText("");
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ed_reply.getWindowToken(), 0);
                            // After a post, page 1 of the comments is reloaded. getData then
                            // refreshes the detail and its comment count, and it requests page 1
                            // once more when its reply arrives.
                            page = 1;
                            getReply(page);
                            getData();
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

    private void getReply(int page) {
        // Requests ten comments per page for this post id.
        NetWorkManager.getService().allDiscuss(UserLogin.get().getToken(), "APP", "" + id, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenEntity<ReplyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommenEntity<ReplyEntity> data) {
                        // This page is the method's argument, not the field. Page 1 replaces the
                        // list and builds a new adapter, while later pages append to it. For
                        // example, a page 1 of 10 followed by a page 2 of 10 leaves 20 rows.
                        if (page == 1) {
                            list = new ArrayList<>();
                            list = data.getData();
                            replyAdapter = new ReplyAdapter(getActivity(), list);
                            recyclerView.setAdapter(replyAdapter);
                            // setId reads offcialDetailEntity, which is still null on a refresh
                            // before the details arrive; their own page 1 sets the ids then.
                            if (offcialDetailEntity != null) {
                                replyAdapter.setId(offcialDetailEntity.getArticle_info().getOfficial_id(),id);
                            }
                        } else {
                            // Appends into the same list object the adapter was built on, so
                            // notifyDataSetChanged shows the new rows.
                            list.addAll(data.getData());
                            replyAdapter.notifyDataSetChanged();
                        }
                        // Stops the pull-to-refresh and the bottom loading indicator.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (OfficialNewsDetailActivity.this.page > 1) {
                            OfficialNewsDetailActivity.this.page--;
                        }
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getData() {
        NetWorkManager.getService().articleDetail(UserLogin.get().getToken(), "APP", "" + id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenNoListEntity<OffcialDetailEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommenNoListEntity<OffcialDetailEntity> data) {
                        // A reply without data changes nothing, and no comments are requested.
                        if (data.getData() != null) {
                            offcialDetailEntity = data.getData();
                            tv_title.setText(data.getData().getArticle_info().getTitle());
                            Glide.with(OfficialNewsDetailActivity.this)
                                    .load(data.getData().getOfficial_info().getOfficial_avatar())
                                    .placeholder(R.mipmap.newdefault)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                    .into(img_head);
                            tv_name.setText(data.getData().getOfficial_info().getOfficial_name());
                            tv_time.setText(data.getData().getArticle_info().getPublish_time());
                            tv_count.setText(data.getData().getArticle_info().getView_count());
                            tv_content.setText(data.getData().getArticle_info().getContent());
                            reply_num.setText(data.getData().getDiscuss_count());
                            // Comments are requested only after the detail is stored, so getReply
                            // can give the adapter the account id.
                            getReply(1);
                            if (type.equals("1")){
                                jz_video.setVisibility(View.GONE);
                            }else {
                                jz_video.setVisibility(View.VISIBLE);
                                // Video posts set the player's source URL and title, and load the
                                // cover into the player's poster image.
                                jz_video.setUp(data.getData().getArticle_info().getVideo_url()
                                        , data.getData().getArticle_info().getTitle());
                                Glide.with(OfficialNewsDetailActivity.this).load(data.getData().getArticle_info().getCover())
                                        .into(jz_video.posterImageView);
                            }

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

    @Override
    public void onBackPressed() {
        // When the video player takes the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Every video player is released whenever the screen is paused, so playback does not go on
        // while the screen is not shown.
        Jzvd.releaseAllVideos();
    }

}
