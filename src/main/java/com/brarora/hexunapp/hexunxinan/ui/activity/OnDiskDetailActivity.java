/*
 * Shows an item's detail page in a WebView and, each time a page finishes loading, fetches that
 * item's detail data (title, address, coordinates, like and dislike counts and the user's vote)
 * and page 1 of its comments. Every request goes through NetWorkManager with mNewsId, and the
 * login token where one is needed, runs on the io scheduler, and updates views on the main thread.
 * Like, dislike, comment, reply and delete actions check the login state first and open
 * PhoneLoginActivity when the user is not logged in. The page counter and mCommentList are shared
 * by paging, refresh, posting and the login event. Other taps share the page, save a snapshot of
 * it to DCIM, or open an installed map app at the address.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.AppUtils;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.StringUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.OnDiskDetailCommentAdapter;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;
import com.brarora.hexunapp.hexunxinan.bean.ShareData;
import com.brarora.hexunapp.hexunxinan.bean.ShareDataBody;
import com.brarora.hexunapp.hexunxinan.bean.disk.OnDiskCommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.disk.OnDiskDetailDataBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.event.LoginEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PhoneLoginActivity;
import com.brarora.hexunapp.hexunxinan.utils.MapUtil;
import com.brarora.hexunapp.hexunxinan.utils.ShareUtils;
import com.brarora.hexunapp.hexunxinan.utils.SoftKeyBoardListener;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads the "url" and "news_id" intent extras. Registers with EventBus in onCreate and unregisters
 * in onDestroy.
 */
public class OnDiskDetailActivity extends JZBaseActivity {

    @BindView(R.id.on_disk_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.on_disk_detail_content)
    WebView mWebView;
    @BindView(R.id.on_disk_detail_give_like_layout)
    RelativeLayout mGiveLikeLayout;
    @BindView(R.id.on_disk_detail_like_click)
    TextView mLikeClick;
    @BindView(R.id.on_disk_detail_unlike_click)
    TextView mUnLikeClick;
    @BindView(R.id.on_disk_detail_address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.on_disk_detail_address_title)
    TextView mAddressTitle;
    @BindView(R.id.on_disk_detail_address_name)
    TextView mAddressName;
    @BindView(R.id.on_disk_detail_open_map)
    TextView mOpenMap;
    @BindView(R.id.on_disk_detail_comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.on_disk_detail_comment_content)
    EditText mCommentContent;
    @BindView(R.id.on_disk_detail_send_comment)
    Button mSendComment;
    @BindView(R.id.on_disk_detail_share)
    ImageView mShareButton;
    @BindView(R.id.on_disk_detail_comment_list)
    RecyclerView mCommentRecycler;
    @BindView(R.id.on_disk_detail_download_pic)
    ImageButton mDownloadPic;
    @BindView(R.id.on_disk_detail_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Identifies the item in every detail, vote, comment, delete and share request. The share
     * button is shown only when it is non-empty.
     */
    private String mNewsId;
    /**
     * Loaded in onCreate and again on each pull-to-refresh.
     */
    private String mUrl;
    /**
     * Title from the last detail response whose code was 2.
     */
    private String mTitle;
    /**
     * Cached login flag. Each action re-reads UserLogin before it relies on the flag, so a login
     * made elsewhere is picked up.
     */
    private boolean login;
    /**
     * Built with noClose. It is shown from onCreate until the first onPageFinished, and around
     * each vote, delete and comment request, whose callbacks dismiss it on both success and error.
     */
    private ProgressDialog mProgressDialog;
    private OnDiskDetailCommentAdapter mCommentAdapter;
    /**
     * The list handed to the adapter. A page-1 load replaces this reference with the server's
     * list, so the adapter must be re-pointed with setList after each load.
     */
    private ArrayList<OnDiskCommentListBody.OnDiskCommentBean> mCommentList;
    /**
     * 1-based comment page. It is reset to 1 on each page load and after posting a comment, and
     * load-more increments it; a failed load-more lowers it again.
     */
    private int page = 1;
    private ShareUtils mShareUtils;
    /**
     * Index of the comment opened for reply. onActivityResult reads it to bump that row's reply
     * count.
     */
    private int replyPosition;
    /**
     * The map fallbacks used until the server sends coordinates (see getDetail).
     */
    private double mLatitude = 29.5609899237;
    private double mLongitude = 106.5538215637;
    private String mAddress = "重庆人民大礼堂";
    /**
     * Time of the last accepted share tap. Starting at 0 lets the first tap through, because the
     * current time is far above 1000.
     */
    private long mLastClickTime = 0;
    /**
     * Milliseconds. A share tap is accepted only when more than this has passed since the last
     * accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Sets up views, the WebView and listeners. The detail and comment requests are not started
     * here; they start from mWebClient.onPageFinished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_disk_detail);
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this);

        // The dialog is not user-closable and stays up until onPageFinished dismisses it.
        mProgressDialog = ProgressDialog.newBuilder(this).noClose().get();
        mProgressDialog.show();

        // Subscribes onLoginEvent. This is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        mUrl = getIntent().getStringExtra("url");
        mNewsId = getIntent().getStringExtra("news_id");

        login = UserLogin.get().isLogin();

        mShareUtils = ShareUtils.getInstance(this);

        // With an empty URL nothing is loaded, so onPageFinished never fires and no detail or
        // comment request runs.
        if (!StringUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }

        // Installs the clients whose onPageFinished and onReceivedTitle drive data loading and the
        // share title.
        setUpWebview();

        // Back walks the WebView's own history first, and only finishes the activity when there is
        // nothing to go back to.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        // Hides any open keyboard at start, so the comment bar begins in its collapsed state.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mCommentContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // While the keyboard is up, only the send button shows. When it hides, the comment bar
        // returns and the typed text is cleared, so an unsent draft does not survive closing the
        // keyboard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                UIUtils.viewVisible(mSendComment);
                UIUtils.viewGone(mCommentLayout);
            }

            @Override
            public void keyBoardHide(int height) {
                UIUtils.viewVisible(mCommentLayout);
                UIUtils.viewGone(mSendComment);
                mCommentContent.setText("");
            }
        });

        mCommentList = new ArrayList<OnDiskCommentListBody.OnDiskCommentBean>();
        mCommentAdapter = new OnDiskDetailCommentAdapter(this, mCommentList);
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Row dividers inset by the x10 dimension on both sides, in color_f4.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10))
                .color(getResources().getColor(R.color.color_f4)).build();
        mCommentRecycler.addItemDecoration(decoration);
        mCommentRecycler.setAdapter(mCommentAdapter);

        // The adapter reports a row position. The comment id is read from the list now, and the
        // position is reused to remove the row once the delete succeeds.
        mCommentAdapter.setOnDeleteComment(new OnDiskDetailCommentAdapter.OnCommentDeleteListener() {
            @Override
            public void deleteComment(View view, int position) {
                deleteUserComment(mCommentList.get(position).getId(), position);
            }
        });

        // Reply needs a fresh login check. The chosen row is saved and sent to OnDiskReplyActivity
        // with request code 1, which onActivityResult matches.
        mCommentAdapter.setOnReplyComment(new OnDiskDetailCommentAdapter.OnReplyCommentListener() {
            @Override
            public void replyComment(View view, int position) {
                login = UserLogin.get().isLogin();
                if (login) {
                    replyPosition = position;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("reply_comment", mCommentList.get(position));
                    UIUtils.startActivityForResult(getActivity(), OnDiskReplyActivity.class, bundle,1);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                } else {
                    UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
                }
            }
        });

        // 设置刷新样式
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        // Opaque ARGB color (alpha 0xff) for the header's text.
        sinaRefreshView.setTextColor(0xff745d5c);
        mRefreshLayout.setHeaderView(sinaRefreshView);

        LoadingView loadingView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(loadingView);

        // Refresh reloads the URL, and the resulting onPageFinished resets page to 1 and refetches
        // detail and comments. The list is emptied in the meantime.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (!StringUtils.isEmpty(mUrl)) {
                    mWebView.loadUrl(mUrl);
                }
                mCommentList.clear();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request. getOnDiskCommentList's onError lowers it
                // again, so a failed page is asked for on the next load-more.
                page++;
                getOnDiskCommentList();
            }
        });
    }

    /**
     * Send button handler. The button is only visible while the keyboard is up.
     */
    @OnClick(R.id.on_disk_detail_send_comment)
    void submitComment(){
        String comment = mCommentContent.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so text made only of spaces still
        // gets posted.
        if (TextUtils.isEmpty(comment)){
            UIUtils.showToast(getActivity(), "评论内容不能为空");
            return;
        }
        // Null memberPid and pid post a top-level comment, not a reply.
        submitComment(comment,null,null);
    }

    /**
     * A reply result is applied locally instead of reloading the comment list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the reply screen opened from the adapter's reply listener. RESULT_OK
        // means a reply was posted.
        if (resultCode == RESULT_OK && requestCode==1){
            OnDiskCommentListBody.OnDiskCommentBean bean = mCommentList.get(replyPosition);
            // The reply count arrives as a string and must be numeric for Integer.valueOf. For
            // example, "3" becomes "4" and only that row is redrawn.
            int reply = Integer.valueOf(bean.getReply());
            bean.setReply(String.valueOf(reply + 1));
            mCommentAdapter.notifyItemChanged(replyPosition);
        }
    }

    /**
     * Debounced share. With the last accepted tap at 5000 ms, a tap at 5800 is ignored (800 is not
     * over 1000), and a tap at 6100 is accepted (1100).
     */
    @OnClick(R.id.on_disk_detail_share)
    void share(){
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            getShareData();
        }
    }

    /**
     * Sends vote type 1 (like) through the giveLike endpoint. unLikeClick uses the same endpoint
     * with type 2.
     */
    @OnClick(R.id.on_disk_detail_like_click)
    void giveLike(){
        login = UserLogin.get().isLogin();
        if (login){
            mProgressDialog.show();
            NetWorkManager.getService().giveLike(UserLogin.get().getToken(),mNewsId,1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonResponse response) {
                            // Code 2 is the success code this activity checks on every response.
                            // On success getDetail refetches the counts and highlight state
                            // instead of changing them locally. The server message is shown either
                            // way.
                            if (response.getCode() == 2) {
                                getDetail();
                                UIUtils.showToast(getActivity(),response.getMessage());
                            } else {
                                UIUtils.showToast(getActivity(),response.getMessage());
                            }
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
        }else {
            UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
        }
    }

    /**
     * Mirror of giveLike with vote type 2. This matches is_praise 2, which getDetail shows as the
     * dislike highlight.
     */
    @OnClick(R.id.on_disk_detail_unlike_click)
    void unLikeClick(){
        login = UserLogin.get().isLogin();
        if (login){
            mProgressDialog.show();
            NetWorkManager.getService().giveLike(UserLogin.get().getToken(),mNewsId,2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonResponse response) {
                            // Same handling as giveLike: code 2 refetches detail, and the message
                            // is toasted in both branches.
                            if (response.getCode() == 2) {
                                getDetail();
                                UIUtils.showToast(getActivity(),response.getMessage());
                            } else {
                                UIUtils.showToast(getActivity(),response.getMessage());
                            }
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
        }else {
            UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
        }
    }

    /**
     * Deletes a comment on the server and, once the response arrives, removes the row at position
     * from the list and the adapter. The response body is not inspected.
     */
    public void deleteUserComment(String commentId, final int position){
        login = UserLogin.get().isLogin();
        if (login){
            mProgressDialog.show();
            NetWorkManager.getService().deleteComment(UserLogin.get().getToken(),commentId,mNewsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // notifyItemRemoved animates just this row instead of redrawing the
                            // whole list.
                            mCommentList.remove(position);
                            mCommentAdapter.notifyItemRemoved(position);
                            UIUtils.showToast(getActivity(),"删除成功");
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
        }else {
            UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
        }
    }

    /**
     * Fetches the detail data and redraws the address block and both vote buttons. It is called
     * after every page load and after each successful vote.
     */
    public void getDetail() {
        NetWorkManager.getService().getOnDiskDetailPart(mNewsId, UserLogin.get().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnDiskDetailDataBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OnDiskDetailDataBody body) {
                        // Only code 2 updates the views; any other code shows the server message
                        // and leaves them as they are.
                        if (body.getCode() == 2) {
                            OnDiskDetailDataBody.OnDiskDetailData data = body.getData();
                            mAddressTitle.setText(data.getTitle());
                            // A null address keeps the previous value, which starts as the
                            // fallback set on the field.
                            if (data.getHouse_address()!=null)
                                mAddress = data.getHouse_address();
                            mAddressName.setText("地址："+mAddress);
                            // Empty coordinates fall back to the fixed pair the fields start with.
                            // Non-empty ones must parse as doubles.
                            if (!StringUtils.isEmpty(data.getLongitude())){
                                mLongitude = Double.parseDouble(data.getLongitude());
                            }else {
                                mLongitude = 106.5538215637;
                            }
                            if (!StringUtils.isEmpty(data.getLatitude())){
                                mLatitude = Double.parseDouble(data.getLatitude());
                            }else {
                                mLatitude = 29.5609899237;
                            }
                            mTitle = body.getData().getTitle();

                            // Both buttons are reset to the unselected style first, so a highlight
                            // from an earlier response is cleared before the new vote state is
                            // applied.
                            mLikeClick.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_9e_border));
                            mLikeClick.setTextColor(getResources().getColor(R.color.color_66));
                            Drawable likeLeft = getResources().getDrawable(R.mipmap.ic_on_disk_like);
                            if (likeLeft != null) {
                                likeLeft.setBounds(0, 0, likeLeft.getMinimumWidth(), likeLeft.getMinimumHeight());
                                mLikeClick.setCompoundDrawables(likeLeft, null, null, null);
                            }

                            mUnLikeClick.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_9e_border));
                            mUnLikeClick.setTextColor(getResources().getColor(R.color.color_66));
                            Drawable unLikeLeft = getResources().getDrawable(R.mipmap.ic_on_disk_unlike);
                            if (unLikeLeft != null) {
                                unLikeLeft.setBounds(0, 0, unLikeLeft.getMinimumWidth(), unLikeLeft.getMinimumHeight());
                                mUnLikeClick.setCompoundDrawables(unLikeLeft, null, null, null);
                            }

                            // is_praise 1 highlights like and 2 highlights dislike. Any other
                            // value leaves both unselected.
                            if (data.getIs_praise() == 1){
                                setGiveLike();
                            }else if (data.getIs_praise() == 2){
                                setDislike();
                            }

                            // Counts are shown as the button text, next to the left icon.
                            mLikeClick.setText(String.valueOf(data.getLikes()));
                            mUnLikeClick.setText(String.valueOf(data.getDislike()));
                        } else {
                            UIUtils.showToast(getActivity(), body.getMessage());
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
     * Red border, accent color and the clicked icon on the like button. setBounds is required
     * because setCompoundDrawables draws using the drawable's bounds.
     */
    public void setGiveLike(){
        mLikeClick.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_red_border));
        mLikeClick.setTextColor(getResources().getColor(R.color.colorAccent));
        Drawable likeLeft = getResources().getDrawable(R.mipmap.ic_give_like_clicked);
        if (likeLeft != null) {
            likeLeft.setBounds(0, 0, likeLeft.getMinimumWidth(), likeLeft.getMinimumHeight());
            mLikeClick.setCompoundDrawables(likeLeft, null, null, null);
        }
    }

    /**
     * Same styling as setGiveLike, applied to the dislike button with its own clicked icon.
     */
    public void setDislike(){
        mUnLikeClick.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_red_border));
        mUnLikeClick.setTextColor(getResources().getColor(R.color.colorAccent));
        Drawable unlikeLeft = getResources().getDrawable(R.mipmap.ic_dislike_clicked);
        if (unlikeLeft != null) {
            unlikeLeft.setBounds(0, 0, unlikeLeft.getMinimumWidth(), unlikeLeft.getMinimumHeight());
            mUnLikeClick.setCompoundDrawables(unlikeLeft, null, null, null);
        }
    }

    /**
     * Posts a comment, or a reply when memberPid and pid are given. On success it clears
     * the input and reloads page 1 so the new comment appears.
     */
    public void submitComment(String content, String memberPid,String pid) {
        // The login flag is re-read here because replies can also reach this method.
        login = UserLogin.get().isLogin();
        if (login){
            mProgressDialog.show();
            NetWorkManager.getService().submitComment(UserLogin.get().getToken(), content, mNewsId,memberPid,pid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            UIUtils.showToast(getActivity(),"评论成功");
                            // Clears the input. Setting page to 1 makes the reload replace the
                            // list rather than append to it.
                            mCommentContent.setText("");
                            page = 1;
                            getOnDiskCommentList();
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIUtils.showToast(getActivity(),e.getMessage());
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {}
                    });
        }else {
            UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
        }
    }

    /**
     * POSTING mode runs this on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent event) {
        login = UserLogin.get().isLogin();
        LogUtils.e(TAG,String.valueOf(login) + "   登录");
        // A phone, QQ or WeChat login reloads the current page of comments, so the current-user
        // flags are recomputed.
        if (UserLogin.get().isLogin() || UserLogin.get().isQQLogin() || UserLogin.get().isWeChatLogin()) {
            getOnDiskCommentList();
        }
    }

    /**
     * Loads comments for the current page. Page 1 replaces the list, and any later page is
     * appended to it.
     */
    public void getOnDiskCommentList(){
        NetWorkManager.getService().getOnDiskCommentList(mNewsId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnDiskCommentListBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnDiskCommentListBody onDiskCommentListBody) {
                        // On page 1 the old list is cleared and the reference is swapped for the
                        // server's list. Later pages are added to the end of the existing one.
                        if (page == 1) {
                            mCommentList.clear();
                            mCommentList = onDiskCommentListBody.getData();
                        } else {
                            mCommentList.addAll(onDiskCommentListBody.getData());
                        }
                        // Rows whose member id equals the logged-in user id are flagged as the
                        // current user's. With no user id, no row is flagged.
                        if (mCommentList.size()!= 0){
                            for (int i = 0;i < mCommentList.size();i++){
                                String accid = UserLogin.get().getUserID();
                                if (!TextUtils.isEmpty(accid)){
                                    if (accid.equals(mCommentList.get(i).getMember_id())){
                                        mCommentList.get(i).setCurrentUser(true);
                                    }
                                }
                            }
                        }
                        // setList is needed because a page-1 load changed which list object
                        // mCommentList points to.
                        mCommentAdapter.setList(mCommentList);
                        mCommentAdapter.notifyDataSetChanged();
                        // Both finish calls run, so whichever gesture started the request, refresh
                        // or load-more, is ended.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(),e.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        // Undoes the load-more increment. For example, if page 3 fails, page goes
                        // back to 2 and the next load-more asks for 3 again. Page 1 is never
                        // lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Latest page title reported by MyWebChromeClient. It is the share title when the share data
     * response is not a success.
     */
    String webTitle;

    /**
     * Opens the share sheet for the WebView's current URL. Code 2 uses the server's title and
     * description; otherwise the web title and a fixed description are used. A network error only
     * shows a toast.
     */
    public void getShareData(){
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
                            LogUtils.e(TAG, data.toString());
                            mShareUtils.showShare(data.getTitle(), data.getDescription(), mWebView.getUrl());
                        } else {
                            mShareUtils.showShare(webTitle, "和讯西南房产", mWebView.getUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(),e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.on_disk_detail_open_map)
    public void openMap(){
        // Apps are checked in a fixed order (Gaode, Baidu, then Tencent), and the first one
        // installed gets the destination mLatitude/mLongitude/mAddress.
        boolean hasGaode = AppUtils.isInstalled(this, "com.autonavi.minimap");
        boolean hasBaidu = AppUtils.isInstalled(this, "com.baidu.BaiduMap");
        boolean hasTencent = AppUtils.isInstalled(this, "com.tencent.map");

        if (hasGaode){
            MapUtil.openGaoDeNavi(this, 0, 0, null, mLatitude, mLongitude, mAddress);
        }else if (hasBaidu){
            MapUtil.openBaiDuNavi(this, 0, 0, null, mLatitude, mLongitude, mAddress);
        }else if (hasTencent){
            MapUtil.openTencentMap(this, 0, 0, null, mLatitude, mLongitude, mAddress);
        }else {
            // Reached only when none of the three map packages is installed.
            UIUtils.showToast(this,"没有检测到地图应用！");
        }
    }

    /**
     * Enables JavaScript, DOM storage, database and geolocation, and allows zoom with wide
     * viewport and overview mode. LOAD_NO_CACHE makes every page load come from the network.
     */
    private void setUpWebview() {
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new mWebClient());
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDefaultFontSize(12);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This later call overrides the setAppCacheEnabled(false) made above, so the app cache
        // ends up enabled.
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Saves a full snapshot of the current page as a JPEG in the gallery.
     */
    @OnClick(R.id.on_disk_detail_download_pic)
    void downloadPic(){
        saveImage(mWebView);
    }

    /**
     * Draws the whole captured page, not just the visible part, into an ARGB_8888 bitmap at 4
     * bytes per pixel. A 1080 by 5000 page therefore needs about 21.6 MB.
     */
    public void saveImage(WebView webView) {
        //步骤1：获取webview当前的快照
        Picture picture = webView.capturePicture();
        //步骤2：准备Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        //步骤3：将Bitmap和picture绑定
        picture.draw(new Canvas(bitmap));
        //步骤4：保存到相册
        //拿到系统的存储目录
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        //以当前时间命名存储的文件
        File imageFile = new File(dcimDir, System.currentTimeMillis() + ".jpg");
        // The file is named after the current time in milliseconds, so it normally does not exist
        // yet. The delete only covers a name clash.
        LogUtils.e("文件名", imageFile.getName());
        if (imageFile.exists()) {
            imageFile.delete();
        }
        //通过io流保存图片到指定的文件中去
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            Toast.makeText(getApplicationContext(), "保存成功,请在相册查看！", Toast.LENGTH_SHORT).show();
            //通知系统进行媒体文件的扫描，为的是能够在相册里找到刚刚生成的图片
            // Only a written file is registered. The media scanner adds it to MediaStore, which
            // rejects a _data path given directly from Android 10 on.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            // Any exception, from opening the file to writing it, ends here. The failure toast is
            // shown and the image is not scanned.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes link taps. A news link opens in WebActivity; any other link loads in this WebView.
     */
    private class mWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            // The news id runs from "id/" to the first "/from" after it.
            if (!TextUtils.isEmpty(url) && url.contains("id/") && url.indexOf("/from", url.indexOf("id/")) > 0) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("news_id",url.substring(url.indexOf("id/") + 3, url.indexOf("/from", url.indexOf("id/"))));
                // This screen is finished so the new item replaces it instead of stacking on top
                // of it.
                getActivity().finish();
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // Returning true tells the WebView the load is handled here, which keeps links from
            // opening in an outside browser.
            return true;
        }

        /**
         * Fires after the first load, after refresh, and after each in-page navigation, and each
         * time it resets paging and refetches the detail and comments.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            page = 1;
            getDetail();
            getOnDiskCommentList();
            UIUtils.viewVisible(mAddressLayout);
            UIUtils.viewVisible(mGiveLikeLayout);
            UIUtils.viewVisible(mCommentRecycler);
            if (!TextUtils.isEmpty(mNewsId)){
                UIUtils.viewVisible(mShareButton);
            }
            // Dismisses the dialog shown in onCreate. Later calls dismiss a dialog that is already
            // hidden.
            mProgressDialog.dismiss();
            super.onPageFinished(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Keeps the title for getShareData's fallback branch.
            webTitle = title;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the event bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
