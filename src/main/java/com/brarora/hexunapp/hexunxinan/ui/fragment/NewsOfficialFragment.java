/*
 * Shows a paged list of offer entries in a RecyclerView wrapped in a TwinklingRefreshLayout. Each
 * page comes from the Officer request, sent with the stored token. Pull-to-refresh empties the
 * list and starts again at page 1, and load-more asks for the next page; both go through getData,
 * which appends results to the list that the adapter also holds. Tapping an entry opens its detail
 * screen, and the apply image opens the apply screen. While the view is built, autoLogin quietly
 * renews the stored session through QQ, WeChat or the saved account and password, and updates
 * UserLogin.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.Application;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.OfficialAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.LoginResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.QQLoginBean;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.ApplyAcyivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.OfficialNewsDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PhoneLoginActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NewsOfficialFragment extends JZBaseFragment {


    @BindView(R.id.news_item_recycler_view)
    RecyclerView mNewsRecyclerView;
    @BindView(R.id.news_item_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_shade)
    RelativeLayout mLoading;
    @BindView(R.id.img_apply)
    ImageView img_apply;

    /**
     * Set from the "type" argument after init() has run, so init() and anything it starts cannot
     * rely on it.
     */
    private String mNewsType;
    /**
     * The same list object is handed to OfficialAdapter, so adding to it or clearing it and then
     * calling notifyDataSetChanged is how the screen changes. It must exist before init() builds
     * the adapter.
     */
    private ArrayList<OfferEntity> mNewsBeans;
    private OfficialAdapter officialAdapter;
    /**
     * One-based page number sent to Officer. Refresh resets it to 1, load-more raises it before
     * the request, and a failed request above page 1 lowers it again.
     */
    private int page = 1;
    private boolean isFirstOpen = true;
    private boolean isLoading = false;
    /**
     * Id of the most recently tapped entry, also sent to the detail screen.
     */
    private String articleId;
    private View view;

    /**
     * Stores the int as a string under "type"; for example, 3 is stored as "3", and onCreateView
     * reads it back as a string.
     */
    public static NewsOfficialFragment newInstance(int newsType) {
        NewsOfficialFragment fragment = new NewsOfficialFragment();
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(newsType));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the four annotated views
        // inside it.
        setContentView(R.layout.fragment_news_offclial_item);
        ButterKnife.bind(this, getContentView());
        // Created before init() because init() passes this list to the adapter; creating it
        // afterwards would leave the adapter with null.
        mNewsBeans = new ArrayList<>();
        init();
        if (getArguments() != null) {
            mNewsType = getArguments().getString("type");
        }
    }

    /**
     * Must run after binding, since every step here uses the bound views. It wires up the adapter,
     * click handlers and refresh callbacks, then starts the automatic login.
     */
    public void init() {


        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        officialAdapter = new OfficialAdapter(getActivity(), mNewsBeans);
        mNewsRecyclerView.setAdapter(officialAdapter);
        officialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OfficialNewsDetailActivity.class);
                // The adapter position maps straight into mNewsBeans because the adapter was built
                // on this same list.
                articleId = mNewsBeans.get(position).getId();
                intent.putExtra("id", articleId);
                intent.putExtra("type", mNewsBeans.get(position).getType());
                startActivity(intent);

            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xfff0f0f0);
        mRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(loadingView);
        // Starts the refresh animation on the layout; the listener that loads data is attached on
        // the next line.
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Passing the list to its own removeAll empties it. Because getData only
                // subscribes and returns, the notify call below shows an empty list while page 1
                // is still loading.
                mNewsBeans.removeAll(mNewsBeans);
                isLoading = true;
                page = 1;
                getData(refreshLayout);
                if (officialAdapter != null) {
                    officialAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, getData's error
                // handler lowers it again.
                page++;
                getData(refreshLayout);
            }
        });


        // The parent is passed only for layout parameters; attachToRoot is false, so the header is
        // not added to any view here.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headerview,
                (ViewGroup) mNewsRecyclerView.getParent(), false);

        img_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),ApplyAcyivity.class);
                startActivity(intent);
            }
        });

        // Runs once each time the view is created, after the list and refresh callbacks are ready.
        autoLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks for the current page on an io thread and handles the reply on the main thread. Both the
     * refresh indicator and the load-more indicator are finished on completion or on error,
     * whichever action started the request. The caller must have set page first.
     */
    public void getData(TwinklingRefreshLayout refreshLayout) {
        NetWorkManager.getService().Officer(UserLogin.get().getToken(), "APP", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenEntity<OfferEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommenEntity<OfferEntity> responseBodyCommenEntity) {

                        // Appends the entries in the order the server sends them, with no check
                        // for duplicates. If refresh is pulled twice quickly, both replies are
                        // added.
                        for (int i = 0; i < responseBodyCommenEntity.getData().size(); i++) {
                            mNewsBeans.add(responseBodyCommenEntity.getData().get(i));
                        }
                        officialAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Any failure of this request opens the phone login screen; a failed
                        // load-more gives its page back, so the next one asks for it again.
                        UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
                        if (page > 1) {
                            page--;
                        }
                        // Null when the caller has no layout to update; the indicators are then
                        // left as they are.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are finished together; this call does not know whether a
                        // refresh or a load-more started it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    //自动登录
    private void autoLogin() {
        // The stored flags choose exactly one path: QQ if its flag is set, otherwise WeChat,
        // otherwise the account and password. A user flagged for both QQ and WeChat only goes
        // through QQ.
        boolean isLogin = UserLogin.get().isLogin();
        String account = UserLogin.get().getAccount();
        String pwd = UserLogin.get().getPassword();
        boolean isQQLogin = UserLogin.get().isQQLogin();
        boolean isWeChatLogin = UserLogin.get().isWeChatLogin();
        LogUtils.e("登录状态", "login:" + isLogin + ",qqlogin:" + isQQLogin + ",wechat:" + isWeChatLogin);
        if (isQQLogin) {
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            if (qq == null) {
                return;
            }
            // Nothing is sent unless the ShareSDK session stored for QQ is still valid. An expired
            // authorization leaves the stored session as it is and opens no screen.
            if (qq.isAuthValid()) {
                String token = qq.getDb().getToken();
                String opendid = qq.getDb().getUserId();
                String name = qq.getDb().getUserName();
                String usergender = qq.getDb().getUserGender();
                String icon = qq.getDb().getUserIcon();
                String platformnname = qq.getDb().getPlatformNname();

                // The platform user id is required. Only the id, name and icon are sent; the other
                // values read above are not used by the request.
                if (opendid != null) {
                    NetWorkManager.getService().qqLogin(opendid, name, icon)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<QQLoginBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(final QQLoginBean responseBody) {
                                    LogUtils.e("QQ登录", "登录成功");

                                    // Any other status than 200 leaves the stored session unchanged.
                                    if (responseBody.getStatus() != 200) {
                                        return;
                                    }
                                    // The new token and names are set first, so saveInfo stores them.
                                    UserLogin.get()
                                            .setToken(responseBody.getResult().get__apptoken__())
                                            .setName(responseBody.getResult().get__nickname__())
                                            .setUserID(responseBody.getResult().get__member_id__())
                                            .setQQLogin(true);
                                    UserLogin.get().saveInfo(new Callback3.EmptyCallback());
                                }

                                @Override
                                public void onError(Throwable e) {

                                    // A failed QQ login request sends the user to the phone login
                                    // screen.
                                    UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        } else if (isWeChatLogin) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            if (wechat == null) {
                return;
            }
            // Same flow as QQ. The stored WeChat authorization must be valid and the user id
            // present before anything is sent.
            if (wechat.isAuthValid()) {
                String token = wechat.getDb().getToken();
                String opendid = wechat.getDb().getUserId();
                String name = wechat.getDb().getUserName();
                String usergender = wechat.getDb().getUserGender();
                String icon = wechat.getDb().getUserIcon();
                String platformnname = wechat.getDb().getPlatformNname();
                if (opendid != null) {
                    NetWorkManager.getService().wechatLogin(opendid, name, icon)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<QQLoginBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(final QQLoginBean responseBody) {

                                    // A status other than 200 is ignored. On success the new
                                    // token, nickname and member id are stored with the WeChat
                                    // flag set.
                                    if (responseBody.getStatus() != 200) {
                                        return;
                                    }
                                    UserLogin.get()
                                            .setToken(responseBody.getResult().get__apptoken__())
                                            .setName(responseBody.getResult().get__nickname__())
                                            .setUserID(responseBody.getResult().get__member_id__())
                                            .setWeChatLogin(true);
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
        } else {
            // Uses non-short-circuit &, so all three checks run, with the same result as &&. A
            // login is only attempted when the user is flagged as logged in and both account and
            // password are non-empty.
            if (!TextUtils.isEmpty(account) & isLogin & !TextUtils.isEmpty(pwd)) {
                NetWorkManager.getService().login(account, pwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<LoginResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final LoginResponseBody loginResponseBody) {
                                // Only status 200 updates and saves the session; any other status
                                // keeps the old token.
                                if (loginResponseBody.getStatus() == 200) {
                                    UserLogin.get()
                                            .setToken(loginResponseBody.getResult().get__apptoken__())
                                            .setName(loginResponseBody.getResult().get__nickname__())
                                            .setUserID(loginResponseBody.getResult().get__member_id__())
                                            .setLogin(true);
                                    UserLogin.get().saveInfo(new Callback3.EmptyCallback());
                                }

                            }

                            // Unlike the QQ and WeChat paths, a failed password login is ignored
                            // and opens no screen.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (isLogin && TextUtils.isEmpty(UserLogin.get().getToken())) {
                UserLogin.get().clear();
                UIUtils.showToast(Application.getIntstance(), "登录状态异常，请重新登录");
                UIUtils.startActivity(getActivity(), PhoneLoginActivity.class);
            }
        }
    }

}
