/*
 * Shows one image-and-text event item chosen by the "news_id" intent extra: an image banner, event
 * details, an advert, a guest marquee and viewpoint list, rich-text live notes and a paged comment
 * list. onCreate binds the views and calls getImageTextDetailsData, which merges the details
 * request with the first comment page; handleData fills the header views, and the comment branch
 * fills the shared adapter. The field page is shared state: getComment resets it on refresh and
 * each non-empty page increments it, so load-more asks for the next page. Likes, new comments and
 * results from the reply screen update or reload the same adapter, and every request treats
 * response code 2 as success.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.imagetext;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.ImageHolderCreator;
import com.brarora.hexunapp.hexunxinan.adapter.ImageTextCommentAdapter;
import com.brarora.hexunapp.hexunxinan.adapter.ImageTextViewpointAdapter;
import com.brarora.hexunapp.hexunxinan.adapter.InnerAdapter;
import com.brarora.hexunapp.hexunxinan.bean.ShareData;
import com.brarora.hexunapp.hexunxinan.bean.ShareDataBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.CommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.ImageTextDetailsBody;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.LikesBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.event.NewsEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.utils.ShareUtils;
import com.brarora.hexunapp.hexunxinan.view.BottomCustomDialog;
import com.brarora.hexunapp.hexunxinan.view.MarqueeView;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ImageTextDetailsActivity extends JZBaseActivity{
    @BindView(R.id.on_disk_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.on_disk_detail_share)
    ImageView mShareButton;
    private ShareUtils mShareUtils;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.txtTitle)
    TextView mTitle;
    @BindView(R.id.txtSponsor)
    TextView mSponsor;
    @BindView(R.id.txtActivityTime)
    TextView mTime;
    @BindView(R.id.txtActivityAddress)
    TextView mAddress;
    @BindView(R.id.txtMode)
    TextView mMode;
    @BindView(R.id.txtHost)
    TextView mHost;
    @BindView(R.id.iv_advert)
    ImageView mAdvert;
    @BindView(R.id.mv)
    MarqueeView mMv;
    @BindView(R.id.txtLiveRecording)
    TextView mLiveRecording;
    @BindView(R.id.rvViewpoint)
    RecyclerView mViewpoint;
    @BindView(R.id.rvComment)
    RecyclerView mCommentList;
    @BindView(R.id.txtCommentCount)
    TextView mCommentCount;
    @BindView(R.id.on_disk_detail_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.llcComment)
    LinearLayoutCompat llcComment;
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    /**
     * Read once in onCreate and reused as the key for the details, comment, share and reply
     * requests.
     */
    private String mNewsId;
    private ImageTextCommentAdapter mCommentAdapter;
    /**
     * Holds the most recent dialog built by comment(); replyComment dismisses whichever dialog
     * this points to when its request ends.
     */
    private BottomCustomDialog mDialog;
    /**
     * Built with noClose() in onCreate and reused by the initial load, likes and replyComment,
     * each of which shows or dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Next comment page to request; starts at 1 and moves up by one after every response that
     * carries at least one comment.
     */
    private int page = 1;
    private boolean mMarqueeStarted;
    /**
     * Request code for the reply screen started from a comment's reply button; onActivityResult
     * reloads comments only when it is paired with RESULTCODE.
     */
    public static final int REQUESTCODE = 1;
    public static final int RESULTCODE = 2;
    /**
     * Time of the last accepted share click; the initial 0 lets the first click through.
     */
    private long mLastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_text_details);
        ButterKnife.bind(this);
        // Shown before any request starts, so the screen stays covered until the first merged
        // response or error dismisses it.
        mProgressDialog = ProgressDialog.newBuilder(this).noClose().get();
        mProgressDialog.show();
        mNewsId = getIntent().getStringExtra("news_id");
        mShareUtils = ShareUtils.getInstance(this);
        // Toolbar navigation behaves exactly like the system back button.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745d5c);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(loadingView);
        // Pull-down reloads details and comments from page 1; pull-up fetches only the next
        // comment page and appends it.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getImageTextDetailsData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                getCommentApi(false);

            }
        });
        mCommentAdapter = new ImageTextCommentAdapter(this,true);
        // Both child buttons need a logged-in user; otherwise only a login prompt toast is shown
        // and no request is made.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tvLikes:
                    if (UserLogin.get().isLogin()) {
                        // The position is passed along so the like response can update that row's
                        // count and state in place.
                        likes(mCommentAdapter.getData().get(position).getId(),position);
                    } else {
                        UIUtils.showToast(this, "请先登录");
                    }
                    break;
                case R.id.tvReply:
                    if (UserLogin.get().isLogin()) {
                        Intent intent = new Intent(this, CommentListActivity.class);
                        // The reply screen gets the comment's reply data, the article id and the
                        // comment id; its result returns through onActivityResult with
                        // REQUESTCODE.
                        intent.putExtra("isComment",mCommentAdapter.getData().get(position).getReply());
                        intent.putExtra("documentId",mNewsId);
                        intent.putExtra("id",mCommentAdapter.getData().get(position).getId());
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                        startActivityForResult(intent, REQUESTCODE);
                    } else {
                        UIUtils.showToast(this, "请先登录");
                    }
                    break;
            }
        });
        // Starts the first load; the progress dialog shown above stays until this responds.
        getImageTextDetailsData();
    }

    @OnClick({ R.id.on_disk_detail_share,R.id.tvMoreViewpoint, R.id.on_disk_detail_comment_content,R.id.flComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.on_disk_detail_share:
                // Debounce with a strict greater-than test against 1000 ms: an accepted click at
                // 10000 blocks one at 10800, and one at 11200 passes. Blocked clicks do not move
                // mLastClickTime, so the window counts from the last accepted click.
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                if ((currentClickTime - mLastClickTime)>MIN_CLICK_DELAY_TIME){
                    mLastClickTime = currentClickTime;
                    getShareData();
                }
                break;
            case R.id.tvMoreViewpoint:
                // The activity closes first, and a NewsEvent is then posted on the default
                // EventBus for any registered subscriber.
                onBackPressed();
                EventBus.getDefault().post(new NewsEvent());
                break;
            case R.id.on_disk_detail_comment_content:
                if(UserLogin.get().isLogin()) {
                    comment();
                }else {
                    UIUtils.showToast(this,"请先登录");
                }
                break;
            case R.id.flComment:
                // Jumps the scroll view straight to the comment block's top offset, without
                // animation.
                nestedScrollView.scrollTo(0,llcComment.getTop());
                break;
        }
    }

    /**
     * Inflates a fresh dialog on each call, so no text carries over from an earlier comment
     * dialog.
     */
    public void comment(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext_comment,null);
        mDialog = new BottomCustomDialog(this,view,true,0);
        EditText comment = view.findViewById(R.id.etComment);
        TextView tvSend = view.findViewById(R.id.tvSend);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only recolours the send button as a hint; the click handler below checks the
                // trimmed text again, so whitespace-only input still gets the "enter a comment"
                // toast.
                if (s.toString().trim().length()>0){
                    tvSend.setTextColor(getResources().getColor(R.color.colorPrimary));
                }else {
                    tvSend.setTextColor(getResources().getColor(R.color.color_99));
                }
            }
        });
        tvSend.setOnClickListener(v -> {
            String content = comment.getText().toString().trim();
            if (content.isEmpty()){
                UIUtils.showToast(getActivity(),"请输入评论");
            }else {
                replyComment(content);
            }
        });
        mDialog.show();
    }

    /**
     * Cold Observable; nothing is sent until getImageTextDetailsData subscribes to it.
     */
    public Observable<ImageTextDetailsBody> getImageTextDetails() {
        return NetWorkManager.getService().getImageTextDetailsData(mNewsId);
    }
    /**
     * The page string is built when this method is called, not at subscription, so the page++ of a
     * later response cannot change a request already built. A refresh resets page to 1 before
     * that.
     */
    public Observable<CommentListBody> getComment(boolean isRefresh) {
        if (isRefresh) {
            page=1;
        }
        return NetWorkManager.getService().getComment(UserLogin.get().getToken(), mNewsId, page + "");
    }

    public void getImageTextDetailsData(){
        // Both requests run together and their responses arrive through one onNext in whichever
        // order they finish. Under merge, an error from either source ends the whole stream and
        // goes to onError.
        Observable.merge(getImageTextDetails(), getComment(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Detail responses with any code other than 2 show the server message; no
                        // views are filled.
                        if (o instanceof ImageTextDetailsBody) {
                            ImageTextDetailsBody body = (ImageTextDetailsBody) o;
                            if (body.getCode() == 2) {
                                handleData(body);
                            } else {
                                UIUtils.showToast(getActivity(), body.getMessage());
                            }
                        }
                        // Comment responses that fail here are ignored without a toast, unlike
                        // getCommentApi.
                        if (o instanceof CommentListBody) {
                            CommentListBody body = (CommentListBody) o;
                            if (body.getCode() == 2) {
                                // The count arrives as a numeric string; zero hides the counter,
                                // any positive value shows it, for example "12".
                                if (Integer.parseInt(body.getCount()) > 0) {
                                    mCommentCount.setVisibility(View.VISIBLE);
                                    mCommentCount.setText(body.getCount());
                                } else {
                                    mCommentCount.setVisibility(View.GONE);
                                }
                                // This path always replaces the list, as for a refresh. A
                                // non-empty first page moves page from 1 to 2 so the next
                                // load-more asks for page 2.
                                if (body.getData().size() > 0) {
                                    page++;
                                    mCommentAdapter.setNewData(body.getData());
                                } else {
                                    mCommentAdapter.setNewData(null);
                                }
                                mCommentList.setAdapter(mCommentAdapter);
                            }
                        }
                        // Runs once per merged response, so both spinners stop and the progress
                        // dialog is dismissed as soon as either response arrives.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        mProgressDialog.dismiss();
                        UIUtils.viewVisible(mRefreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the throwable's message and stops the spinners; the refresh layout
                        // is left as it was.
                        UIUtils.showToast(getActivity(), e.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleData(ImageTextDetailsBody body){
        // White dots with the selected dot in the primary colour; the banner pages are the
        // response's image list.
        IndicatorView indicatorView = new IndicatorView(this)
                .setIndicatorColor(getResources().getColor(R.color.white))
                .setIndicatorSelectorColor(getResources().getColor(R.color.colorPrimary));
        mBanner.setIndicator(indicatorView)
                .setAutoTurningTime(5000)
                .setHolderCreator(new ImageHolderCreator()).setPages(body.getData().getImages());
        // Auto-play is on only with two or more images; one image stays still.
        if(body.getData().getImages().size()>1){
            mBanner.setAutoPlay(true);
            mBanner.isAutoPlay();
        }else {
            mBanner.setAutoPlay(false);
        }
        mTitle.setText(body.getData().getTitle());
        mSponsor.setText("主办单位："+body.getData().getDetail().getUnit());
        // Start and end times each pass through DateUtils.getSubString with mode 1 and are joined
        // by "~".
        mTime.setText("活动时间："+DateUtils.getSubString(body.getData().getDetail().getActive_start_time(),1)+"~"+DateUtils.getSubString(body.getData().getDetail().getActive_end_time(),1));
        mAddress.setText("活动地址："+body.getData().getDetail().getPlace());
        mMode.setText("现场直播："+body.getData().getDetail().getSpeak());
        mHost.setText("主持人："+body.getData().getDetail().getHost());
        // A null advert hides the image view; otherwise Glide loads the image, showing the default
        // image while loading and on failure.
        if (body.getData().getAdvert()!=null){
            mAdvert.setVisibility(View.VISIBLE);

            Glide.with(this).load(body.getData().getAdvert().getAdvert_img())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.newdefault)
                            .error(R.mipmap.newdefault))
                    .into(mAdvert);
            mAdvert.setOnClickListener(v->{
                // The click opens WebActivity only for a non-empty target link; an empty link
                // leaves the click doing nothing.
                if (!body.getData().getAdvert().getTarget_link().isEmpty()&&!body.getData().getAdvert().getTarget_link().equals("")){
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url",body.getData().getAdvert().getTarget_link());
                    startActivity(intent);
                }
            });
        }else {
            mAdvert.setVisibility(View.GONE);
        }
        // The same guest list feeds both this horizontal marquee and the viewpoint list below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mMv.setLayoutManager(linearLayoutManager);
        mMv.setAdapter(new InnerAdapter(body.getData().getGuest(),this));
        // The guest marquee scrolls only with three or more guests. Fewer stay static in the
        // horizontal list. It is started once: a refresh keeps the running thread.
        if (body.getData().getGuest().size()>=3 && !mMarqueeStarted) {
            mMarqueeStarted = true;
            mMv.startMarquee();
        }
        // API 24 and later use the flagged Html.fromHtml with legacy mode; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLiveRecording.setText(Html.fromHtml(body.getData().getDetail().getDetail(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mLiveRecording.setText(Html.fromHtml(body.getData().getDetail().getDetail()));
        }
        ImageTextViewpointAdapter viewpointAdapter = new ImageTextViewpointAdapter(this, body.getData().getGuest());
        // Each viewpoint opens WebActivity with a URL built from
        // GenesisApiConfig.IMAGE_TEXT_DETAILS plus the guest's character id, and passes the guest
        // id as news_id.
        viewpointAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(),WebActivity.class);
            intent.putExtra("url", GenesisApiConfig.IMAGE_TEXT_DETAILS+viewpointAdapter.getData().get(position).getCharacter_id());
            intent.putExtra("news_id",viewpointAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        mViewpoint.setAdapter(viewpointAdapter);
    }

    /**
     * Uses the same id as the details request. Only code 2 is treated as success, and shares the
     * title and description with the article's page.
     */
    public void getShareData() {
        NetWorkManager.getService().getShareData(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareDataBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareDataBody body) {
                        if (body.getCode() == 2) {
                            ShareData data = body.getData();
                            mShareUtils.showShare(data.getTitle(), data.getDescription(),
                                    GenesisApiConfig.HOST + "/News/detail/id/" + mNewsId + "/from/app");
                        }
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
     * Shared by load-more (false), a posted comment (true) and a reply-screen result (true). A
     * refresh replaces the adapter list, while load-more appends to it.
     */
    private void getCommentApi(boolean isRefresh) {
        getComment(isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentListBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentListBody body) {
                        if (body.getCode() == 2) {
                            if (Integer.parseInt(body.getCount())>0){
                                mCommentCount.setVisibility(View.VISIBLE);
                                mCommentCount.setText(body.getCount());
                            }else{
                                mCommentCount.setVisibility(View.GONE);
                            }
                            // Only a non-empty page moves page forward, so after an empty
                            // load-more the same page number is asked for again next time.
                            if (body.getData().size() > 0) {
                                page++;
                                if (isRefresh){
                                    mCommentAdapter.setNewData(body.getData());
                                }else {
                                    mCommentAdapter.addData(body.getData());
                                }
                            } else {
                                // An empty load-more page just shows the "no more comments" toast
                                // and keeps the loaded rows; an empty refresh clears the list.
                                if (!isRefresh){
                                    UIUtils.showToast(getActivity(), "暂无更多评论");
                                }else {
                                    mCommentAdapter.setNewData(null);
                                }


                            }
                            mCommentList.setAdapter(mCommentAdapter);
                        } else {
                            UIUtils.showToast(getActivity(), body.getMessage());
                        }
                        // Stops whichever spinner started this call, whether the call succeeded or
                        // failed with a server code.
                        if (mRefreshLayout != null) {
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
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Likes and unlikes use one request; the response's status says which way the like went, and
     * the row is updated from that.
     */
    private void likes(String id,int position) {
        mProgressDialog.show();
        NetWorkManager.getService().likes(UserLogin.get().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikesBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBody body) {
                        String zan;
                        if (body.getCode() == 2) {
                            // A true status marks the row as praised ("1") and adds one to its
                            // count, e.g. "5" becomes "6"; false marks it "0" and subtracts one.
                            // notifyDataSetChanged then redraws the list.
                            if (body.isStatus()){
                                UIUtils.showToast(getActivity(),"点赞成功");
                                mCommentAdapter.getData().get(position).setIs_praise("1");
                                zan = String.valueOf(Integer.parseInt(mCommentAdapter.getData().get(position).getZan())+1);
                                mCommentAdapter.getData().get(position).setZan(zan);
                                mCommentAdapter.notifyDataSetChanged();
                            }else {
                                UIUtils.showToast(getActivity(),"取消点赞成功");
                                mCommentAdapter.getData().get(position).setIs_praise("0");
                                zan = String.valueOf(Integer.parseInt(mCommentAdapter.getData().get(position).getZan())-1);
                                mCommentAdapter.getData().get(position).setZan(zan);
                                mCommentAdapter.notifyDataSetChanged();
                            }

                        } else {
                            UIUtils.showToast(getActivity(), body.getMessage());
                        }
                        // Dismissed for success and server error alike; onError dismisses it too.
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
     * Sends the trimmed text for this article, passing empty strings for the last two arguments;
     * success reloads comments from page 1 so the new comment appears.
     */
    private void replyComment(String content) {
        mProgressDialog.show();
        NetWorkManager.getService().replyComment(UserLogin.get().getToken(), content,mNewsId,"","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikesBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBody body) {
                        if(body.getCode()==2){
                            UIUtils.showToast(getActivity(),"评论成功");
                            getCommentApi(true);
                        }else {
                            UIUtils.showToast(getActivity(),body.getMessage());
                        }
                        mProgressDialog.dismiss();
                        // Both dialogs are closed after every outcome, so a failed send drops the
                        // typed text and the user must open a new dialog.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(),e.getMessage());
                        mProgressDialog.dismiss();
                        mDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pair of codes triggers a reload, which replaces the list from page 1; any
        // other result leaves the comments as they were.
        if(requestCode==REQUESTCODE&&resultCode==RESULTCODE){
            getCommentApi(true);
        }
    }
}
