/*
 * Shows a scrolling news list with a banner header, pull-to-refresh and load-more. Creating the
 * view binds the views, reads the tab flag, builds the list, and tries an automatic login. getData
 * merges four requests: news, ads, banner and one logged-only list. Each result is dispatched by
 * type on the main thread into the shared lists, and then the adapter is redrawn. The page counter
 * and isLoading flag decide whether a batch replaces or extends the list. While the fragment is
 * resumed, a broadcast clears the list and reloads page one.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.listener.Callback3;
import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.NetworkUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.Application;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.FirstNewsAdapter;
import com.brarora.hexunapp.hexunxinan.bean.AdList;
import com.brarora.hexunapp.hexunxinan.bean.AdResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.BannerBean;
import com.brarora.hexunapp.hexunxinan.bean.BannerResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.NewsBean;
import com.brarora.hexunapp.hexunxinan.bean.NewsResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.NewsResponseBodyBean;
import com.brarora.hexunapp.hexunxinan.bean.user.LoginResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.QQLoginBean;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PhoneLoginActivity;
import com.brarora.hexunapp.hexunxinan.utils.GlideImageLoader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 新闻item 的展示
 */
public class NewsRecommendFragment extends JZBaseFragment {

    /**
     * Kept parallel to mBannerTitle and mBannerBeans: index i of each list describes the same
     * banner slide, and the click handler uses the slide position to index mBannerBeans.
     */
    private ArrayList<String> mBannerImages;
    private ArrayList<String> mBannerTitle;
    /**
     * The adapter receives this exact list in init, so it is only ever mutated in place (clear,
     * add, removeAll) and never reassigned; otherwise notifyDataSetChanged would redraw a stale
     * list.
     */
    private ArrayList<NewsBean> mNewsBeans;
    private ArrayList<BannerBean> mBannerBeans;

    private FirstNewsAdapter mNewsAdapter;
    @BindView(R.id.news_item_recycler_view)
    RecyclerView mNewsRecyclerView;
    @BindView(R.id.news_item_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_shade)
    RelativeLayout mLoading;


    /**
     * One-based page number sent with the news request. Refresh and the district broadcast reset
     * it to 1, and load-more increments it before fetching.
     */
    private int page = 1;
    private boolean isFirstOpen = true;
    /**
     * Set when a pull-to-refresh starts. The first successful news or ad response clears the old
     * items and resets it, so later responses in the same batch append instead of wiping each
     * other. A successful banner response also resets it.
     */
    private boolean isLoading = false;
    private int mNewsType;
    private Banner mBanner;
    /**
     * Header layout inflated once in init; it holds the banner and is reused and re-added as the
     * adapter header on every successful banner response.
     */
    private View view;

    /**
     * The flag is stored as a Serializable (an autoboxed Integer) under the shared tab key, which
     * onCreateView reads back and unboxes.
     */
    public static NewsRecommendFragment newInstance(int flag) {

        Bundle args = new Bundle();
        NewsRecommendFragment fragment = new NewsRecommendFragment();
        args.putSerializable(NewsItemFragment.TAB_LAYOUT_FRAGMENT, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The layout must be set before binding, because the bindings look up their views inside
        // the content view.
        setContentView(R.layout.fragment_news_item);

        ButterKnife.bind(this, getContentView());
        if (getArguments() != null) {
            // The key is expected to be present, as newInstance guarantees; a missing value would
            // fail on unboxing to int.
            mNewsType = (int) getArguments().getSerializable(NewsItemFragment.TAB_LAYOUT_FRAGMENT);

        }

        // The lists are created before init because init hands mNewsBeans to the adapter
        // constructor.
        mNewsBeans = new ArrayList<>();
        mBannerImages = new ArrayList<>();
        mBannerTitle = new ArrayList<>();
        mBannerBeans = new ArrayList<>();
        init();

    }

    public void init() {
        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Horizontal dividers inset by the x10 dimension on both the left and right.
        mNewsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10))
                .build());


        mNewsAdapter = new FirstNewsAdapter(getActivity(), mNewsBeans);
        mNewsRecyclerView.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only items with a content URL react to clicks. The URL is relative and is
                // prefixed with HOST; for example "/a.html" becomes HOST + "/a.html". Type 9 opens
                // the detail screen through a Bundle, and every other type opens the web screen
                // through intent extras.
                if (!TextUtils.isEmpty(mNewsBeans.get(position).getContent_url())) {


                    if (mNewsBeans.get(position).getType() != 9) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", GenesisApiConfig.HOST + mNewsBeans.get(position).getContent_url());
                        intent.putExtra("news_id", mNewsBeans.get(position).getId());
                        startActivity(intent);
                    } else {

                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", GenesisApiConfig.HOST + mNewsBeans.get(position).getContent_url());
                        mBundle.putString("news_id", mNewsBeans.get(position).getId());
                        LogUtils.e("url========", GenesisApiConfig.HOST + mNewsBeans.get(position).getContent_url());
                        UIUtils.startActivity(getActivity(), OnDiskDetailActivity.class, mBundle);
                    }
                }
            }
        });

        SinaRefreshView headView = new SinaRefreshView(getActivity());
        // ARGB colour with full alpha, near-white text for the pull header.
        headView.setTextColor(0xfff0f0f0);
        mRefreshLayout.setHeaderView(headView);
        LoadingView loadingView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.startRefresh();

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Marking isLoading and resetting the page makes the first news or ad response of
                // this batch replace the list instead of appending to it.
                isLoading = true;
                page = 1;
                getData(refreshLayout);

                if (mNewsAdapter != null) {
                    mNewsAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advances the page before the request is built, because getNews reads page at
                // construction time; for example, page 1 becomes 2 and page 2 is requested.
                // isLoading stays false, so the results append.
                page++;
                getData(refreshLayout);
            }
        });
        // Inflated against the RecyclerView's parent only so it gets layout params; attachToRoot
        // is false because the adapter attaches it as a header later.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headerview, (ViewGroup) mNewsRecyclerView.getParent(), false);

        autoLogin();

    }


    @Override
    public void onResume() {

        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brarora.hexunapp.hexunxinan.fragment.district");

        // Registration in onResume is paired with unregistration in onPause, so the receiver is
        // only active while the fragment is visible. Breaking the pairing would make
        // unregisterReceiver throw for a receiver that is not registered.
        getActivity().registerReceiver(dynamicReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(dynamicReceiver);
    }

    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getAction().equals("com.brarora.hexunapp.hexunxinan.fragment.district")) {

                // Defaults to 0 when the extra is absent.
                int districtId = intent.getIntExtra("district", 0);
                // Shows the loading shade and empties the list right away, so stale items vanish
                // while the first page reloads.
                UIUtils.viewVisible(mLoading);
                mNewsBeans.removeAll(mNewsBeans);
                mNewsAdapter.notifyDataSetChanged();

                page = 1;
                // Null because no refresh gesture is active; the observer checks refreshLayout for
                // null before finishing it.
                getData(null);
                if (mNewsAdapter != null) {
                    mNewsAdapter.notifyDataSetChanged();
                }


            }

        }
    };

    public Observable<NewsResponseBodyBean> touTiao(){
        // The page is read when the Observable is built, not when it runs; the other parameters
        // are fixed strings.
        return     NetWorkManager.getService().getDataHeadlines(GenesisApiConfig.CITY_ID + "", "2", "51", page + "");

    }
    public Observable<NewsResponseBody> getNews() {

        // Uses the current page at call time, so page must already be updated before getData runs.
        return NetWorkManager.getService().getData(GenesisApiConfig.CITY_ID + "", "2", "32", page + "");

    }

    public Observable<AdResponseBody> getAd() {
        // Not paged, so every successful getData call appends one more ad entry, including
        // load-more calls.
        return NetWorkManager.getService().getAd("app_adlist", GenesisApiConfig.CITY_ID + "");

    }

    public Observable<BannerResponseBody> getBanner() {
        // Not paged; each call rebuilds the whole banner.
        return NetWorkManager.getService().getBanner(GenesisApiConfig.CITY_ID + "", "app_banner");

    }
    public Observable<ResponseBody> getOnDisk() {
        // Fixed arguments; the body is only logged when it arrives.
        return NetWorkManager.getService().getOnDiskList(GenesisApiConfig.CITY_ID, 57, 0);
    }

    public void getData(final TwinklingRefreshLayout refreshLayout) {
        Observable[] observables = {getNews(),getAd(),getBanner(),getOnDisk()};
        // merge subscribes to all four sources, and responses arrive in network order, not
        // argument order. onComplete fires only after all four finish. The first error ends the
        // whole batch through onError, which drops any responses still pending.
        Observable.merge(getNews(),getAd(),getBanner(),getOnDisk()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                        // The shade hides on the first response of any type.
                        UIUtils.viewGone(mLoading);

                        if (o instanceof BannerResponseBody){
                            BannerResponseBody r = (BannerResponseBody) o;
                            mBanner = view.findViewById(R.id.banner);

                            // A code of 2 marks success for these responses, as it does for the
                            // news and ad branches.
                            if (r.getCode() == 2) {

                                mBanner.setVisibility(View.VISIBLE);
                                mBannerBeans.clear();
                                mBannerImages.clear();
                                mBannerTitle.clear();

                                isLoading = false;
                                // Fills the three parallel lists so that index i matches across
                                // all of them.
                                for (int i = 0; i < r.getData().size(); i++) {

                                    BannerBean bannerBean = r.getData().get(i);
                                    mBannerBeans.add(bannerBean);
                                    mBannerImages.add(bannerBean.getAdver_img());
                                    mBannerTitle.add(bannerBean.getAdver_title());

                                }
                                mBanner.setBannerStyle(5);
                                mBanner.setImageLoader(new GlideImageLoader());
                                mBanner.setIndicatorGravity(7);
                                mBanner.isAutoPlay(true);
                                // Slides advance every 5000 ms.
                                mBanner.setDelayTime(5000);

                                mBanner.setImages(mBannerImages);
                                mBanner.setBannerTitles(mBannerTitle);


                                mBanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                        Intent mIntent = new Intent(getActivity(), WebActivity.class);
                                        // Appends a query marker to the target link; for example,
                                        // "a/b" becomes "a/b?from=app".
                                        mIntent.putExtra("url", mBannerBeans.get(position).getTarget_link() + "?from=app");

                                        startActivity(mIntent);


                                    }
                                });
                                mBanner.start();

                                // Removing before adding keeps exactly one header, even when
                                // banner responses repeat on every refresh.
                                mNewsAdapter.removeHeaderView(view);
                                mNewsAdapter.addHeaderView(view);
                                if (isFirstOpen){
                                    isFirstOpen = false;

                                }
                            }else {

                                // On failure only the banner is hidden; the header view stays
                                // attached.
                                mBanner.setVisibility(View.GONE);


                            }


                        }else if (o instanceof NewsResponseBody){
                            NewsResponseBody news =  (NewsResponseBody) o;

                            if (news.getCode() == 2) {

                                // Clears on the first successful list response after a refresh, so
                                // the new page replaces the old one.
                                if (isLoading) {
                                    mNewsBeans.clear();
                                    isLoading = false;
                                }

                                mNewsBeans.addAll(news.getData());
                            } else {

                                LogUtils.e(TAG, news.getMessage());
                            }

                        }else if (o instanceof AdResponseBody){

                            AdResponseBody adResponseBody = (AdResponseBody) o;
                            if (adResponseBody.getCode() == 2) {

                                if (isLoading) {
                                    mNewsBeans.clear();
                                    isLoading = false;
                                }
                                ArrayList<AdList> adLists = adResponseBody.getData();

                                // All the ads in this response become a single list entry, flagged
                                // as an ad with item type 2.
                                NewsBean newsBean = new NewsBean();
                                newsBean.setAdLists(adLists);
                                newsBean.setAd(true);
                                newsBean.setItemType(2);
                                mNewsBeans.add(newsBean);


                            } else {

                                LogUtils.e(TAG, adResponseBody.getMessage());
                            }

                        }else{
                            // Any other response type is assumed to be the raw body from
                            // getOnDisk. string() reads and consumes the body, so it can be read
                            // only once.
                            ResponseBody responseBody = (ResponseBody) o;
                            try {

                                LogUtils.e("踩盘记",responseBody.string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        // Redraws after every response, so items appear as each request finishes.
                        mNewsAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Stops both the refresh and load-more indicators so the layout does not
                        // stay busy. The network toast appears only when the device is offline.
                        LogUtils.e(TAG, e.toString());
                        UIUtils.viewGone(mLoading);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        if (!NetworkUtils.isConnected(getActivity())) {

                            UIUtils.showToast(getActivity(), "请检查您的网络！");
                        }

                    }

                    @Override
                    public void onComplete() {

                        // Both indicators are finished, because this observer serves both refresh
                        // and load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }

                    }
                });

    }
    /**
     * Tries one login path in priority order: QQ, then WeChat, then the stored account and
     * password. Finally, a logged-in flag with no token clears the session and sends the user to
     * phone login.
     */
    private void autoLogin(){

        boolean isAutoLogin = UserLogin.get().isLogin();
        String name = UserLogin.get().getAccount();
        String pwd = UserLogin.get().getPassword();
        boolean isQQLogin =  UserLogin.get().isQQLogin();
        boolean isWeChatLogin = UserLogin.get().isWeChatLogin();

        LogUtils.e("登录状态", "login:" + isAutoLogin + ",qqlogin:" + isQQLogin + ",wechat:" + isWeChatLogin);


        if (isQQLogin){
            // QQ path: it stops if the platform is unavailable and does nothing if the stored
            // authorization is invalid or has no user id. Otherwise it logs in to the server with
            // the id, name and icon.
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            if (null==qq){

                return;
            }
            if (qq.isAuthValid()){
                String userToken = qq.getDb().getToken();
                final String userId = qq.getDb().getUserId();
                final String userName = qq.getDb().getUserName();
                String gender = qq.getDb().getUserGender();
                final String userIcon = qq.getDb().getUserIcon();
                String rawUserName = qq.getDb().getPlatformNname();

                if (null!=userId){

                    NetWorkManager.getService().qqLogin(userId,userName,userIcon)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<QQLoginBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(final QQLoginBean responseBody) {

                                    LogUtils.e("QQ登录","登录成功");
                                    // Any other status than 200 leaves the stored session unchanged.
                                    if (responseBody.getStatus() != 200) {
                                        return;
                                    }
                                    // Stores the server token, nickname and member id, marks the
                                    // session as QQ, then persists it.
                                    UserLogin.get().setToken(responseBody.getResult().get__apptoken__())
                                            .setName(responseBody.getResult().get__nickname__())
                                            .setUserID(responseBody.getResult().get__member_id__())
                                            .setQQLogin(true);
                                    UserLogin.get().saveInfo(new Callback3.EmptyCallback());

                                }

                                @Override
                                public void onError(Throwable e) {


                                    // Any request failure sends the user to phone login.
                                    UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }


            }

        }else if (isWeChatLogin){

            // WeChat path, mirroring the QQ one: it requires an available platform, valid
            // authorization and a user id, and its server reply uses the same response type.
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            if (null==wechat){

                return;
            }
            if (wechat.isAuthValid()){
                String userToken = wechat.getDb().getToken();
                final String userId = wechat.getDb().getUserId();
                final String userName = wechat.getDb().getUserName();
                String gender = wechat.getDb().getUserGender();
                final String userIcon = wechat.getDb().getUserIcon();
                String rawUserName = wechat.getDb().getPlatformNname();

                if (null!=userId){

                    NetWorkManager.getService().wechatLogin(userId,userName,userIcon)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<QQLoginBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(final QQLoginBean responseBody) {


                                    // Only status 200 updates the stored session.
                                    if (responseBody.getStatus() != 200) {
                                        return;
                                    }
                                    UserLogin.get().setToken(responseBody.getResult().get__apptoken__())
                                            .setName(responseBody.getResult().get__nickname__())
                                            .setUserID(responseBody.getResult().get__member_id__())
                                            .setWeChatLogin(true);
                                    // Persists the updated session; the empty callback ignores the
                                    // result.
                                    UserLogin.get().saveInfo(new Callback3.EmptyCallback());

                                }

                                @Override
                                public void onError(Throwable e) {


                                    UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }


            }

        }else if (!TextUtils.isEmpty(name)&isAutoLogin&!TextUtils.isEmpty(pwd)){

            // Reached only when neither the QQ nor the WeChat flag is set, and the account,
            // password and login flag are all present. The & operators evaluate every operand, but
            // for booleans the result matches &&.
            NetWorkManager.getService().login(name,pwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LoginResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(final LoginResponseBody loginResponseBody) {

                            // Only status 200 updates and persists the session; other statuses and
                            // request errors leave it as it was, with no message.
                            if (loginResponseBody.getStatus() == 200) {
                                UserLogin.get().setToken(loginResponseBody.getResult().get__apptoken__())
                                        .setName(loginResponseBody.getResult().get__nickname__())
                                        .setUserID(loginResponseBody.getResult().get__member_id__())
                                        .setLogin(true);
                                UserLogin.get().saveInfo(new Callback3.EmptyCallback());
                            }


                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else if (isAutoLogin && TextUtils.isEmpty(UserLogin.get().getToken())){
            // Reached when the login flag is set but none of the paths above apply and no token is
            // stored. The stored login is cleared, the application context is used for the toast,
            // and the user goes to phone login.
            UserLogin.get().clear();

            UIUtils.showToast(Application.getIntstance(),"登录状态异常，请重新登录");
            UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);

        }

    }
}
