/*
 * Shows one brand's detail page: a header image and description, a rotating banner of specials,
 * short hot-news, company-news and recruit lists, and a paged list of houses that supports
 * pull-to-refresh and load-more. onCreate reads the brand from the launching intent, wires each
 * list to its own backing ArrayList and adapter, and starts the first load. getData merges the
 * brand-detail request and the houses-page request into one stream and sorts each arriving body by
 * its type in onNext. The fields mPage, isLoadMore and isLoading are shared between the refresh
 * listener and onNext, and they decide whether lists are cleared, appended to, or left alone. Taps
 * on list rows, the banner and the "more" links open WebActivity or other brand screens, with ids
 * taken from the brand and the tapped item.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.NetworkUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.BrandHousesAdapter;
import com.brarora.hexunapp.hexunxinan.adapter.BrandNewsAdapter;
import com.brarora.hexunapp.hexunxinan.adapter.BrandRecruitAdapter;
import com.brarora.hexunapp.hexunxinan.bean.ShareDataBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandData;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailHouseData;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailHousesBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailInfo;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandNewsBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.utils.GlideImageLoader;
import com.brarora.hexunapp.hexunxinan.utils.ShareUtils;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Every id-based call below needs the "brand" extra to be present, because mBrandBean is read
 * without a null check.
 */
public class BrandDetailActivity extends JZBaseActivity {


    @BindView(R.id.brand_detail_title)
    TextView mTitle;
    @BindView(R.id.brand_detail_banner)
    Banner mBanner;
    @BindView(R.id.brand_detail_hot_recycler)
    RecyclerView mHotRecycler;
    @BindView(R.id.brand_detail_news_recycler)
    RecyclerView mNewsRecycler;
    @BindView(R.id.brand_detail_houses_recycler)
    RecyclerView mHousesRecycler;
    @BindView(R.id.brand_detail_invite_recycler)
    RecyclerView mInviteRecycler;
    @BindView(R.id.brand_detail_logo)
    ImageView mDetailLogo;
    @BindView(R.id.brand_detail_recommend_title)
    TextView mBrandRecommendTitle;
    @BindView(R.id.brand_detail_recommend_text)
    TextView mRecommendText;
    @BindView(R.id.brand_detail_recommend_web)
    TextView mRecommendWeb;
    @BindView(R.id.brand_detail_invite_more)
    TextView mMoreInvite;
    @BindView(R.id.brand_detail_hot_more)
    TextView mMoreHotNews;
    @BindView(R.id.brand_detail_news_more)
    TextView mMoreNews;
    @BindView(R.id.brand_detail_houses_more)
    TextView mMoreHouses;
    @BindView(R.id.brand_detail_houses_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.brand_detail_error_layout)
    RelativeLayout mErrorlayout;
    @BindView(R.id.brand_detail_empty_text_tip)
    TextView mEmptyTip;
    @BindView(R.id.brand_detail_empty_layout)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.brand_detail_share)
    ImageView mShareButton;

    @BindView(R.id.brand_detail_toolbar)
    Toolbar mToolbar;
    /**
     * The brand passed in by the caller. Its id is used as a string in URLs and in the houses
     * request, and is parsed to an int for the detail request and the "more" screens.
     */
    private BrandData.BrandBean mBrandBean;
    private ProgressDialog mProgressDialog;
    private ShareUtils mShareUtils;
    /**
     * mBannerPics and mBannerSpecial are filled together in the same loop, so banner position n
     * gives both the image URL and the news item at index n.
     */
    private ArrayList<String> mBannerPics;
    private ArrayList<BrandNewsBean> mHotNewsList;
    private BrandNewsAdapter mBrandHotNewsAdapter;
    private ArrayList<BrandNewsBean> mBannerSpecial;
    private ArrayList<BrandNewsBean> mCompanyNewsList;
    private BrandNewsAdapter mCompanyNewAdapter;
    private ArrayList<BrandDetailHouseData.BrandDetailHouses> mBrandHousesList;
    private BrandHousesAdapter mBrandHousesAdapter;
    private ArrayList<BrandNewsBean> mRecruitList;
    private BrandRecruitAdapter mRecruitAdapter;
    /**
     * Starts as an empty instance and is replaced only when a successful detail body arrives, so
     * share() reads empty fields until then.
     */
    private BrandDetailInfo mBrandDetailInfo;
    /**
     * The houses page to request. It starts at 1, is set back to 1 on refresh, is raised before a
     * load-more, and is lowered again when a load-more page is refused.
     */
    private int mPage = 1;
    /**
     * True while the houses list is being extended. While it is true, onNext ignores detail
     * bodies, so the top sections keep what they already show.
     */
    private boolean isLoadMore = false;
    /**
     * True from the start of a refresh until the first successful body of that refresh has cleared
     * the houses list.
     */
    private boolean isLoading = false;
    /**
     * Holds every subscription made by getData, so onDestroy can cancel all of them at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra leaves this null, and the setText call two lines down then throws.
        mBrandBean = (BrandData.BrandBean) getIntent().getSerializableExtra("brand");
        // Built here but only shown at the end of onCreate. Each getData result later dismisses
        // it.
        mProgressDialog = ProgressDialog.newBuilder(this).noClose().get();
        mTitle.setText(mBrandBean.getCompany_name());
        mShareUtils = ShareUtils.getInstance(this);
        mBrandDetailInfo = new BrandDetailInfo();
        //热点新闻
        mHotNewsList = new ArrayList<>();

        mBrandHotNewsAdapter = new BrandNewsAdapter(this, mHotNewsList);
        // One divider is built once and added to all four recyclers. It has equal left and right
        // margins taken from the x10 dimension.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity()).margin((int) this.getResources().getDimension(R.dimen.x10), (int) this.getResources().getDimension(R.dimen.x10)).color(this.getResources().getColor(R.color.color_f4)).build();
        mHotRecycler.addItemDecoration(decoration);
        mHotRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHotRecycler.setAdapter(mBrandHotNewsAdapter);
        //热点新闻
        mBrandHotNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into mHotNewsList, which is the same
                // list the adapter shows, so the two stay aligned.
                String id = mHotNewsList.get(position).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // The article URL is made from the brand id and the news id. For example,
                    // brand 12 and news 345 give HOST + "/brand/show-12-345.html?from=app".
                    intent.putExtra("url", GenesisApiConfig.HOST + "/brand/show-" + mBrandBean.getId() + "-" + id + ".html?from=app");
                    intent.putExtra("news_id", id);
                    startActivity(intent);
                }
            }
        });
        //公司新闻
        mCompanyNewsList = new ArrayList<>();
        mCompanyNewAdapter = new BrandNewsAdapter(this, mCompanyNewsList);
        mNewsRecycler.setLayoutManager(new LinearLayoutManager(this));
        mNewsRecycler.addItemDecoration(decoration);
        mNewsRecycler.setAdapter(mCompanyNewAdapter);
        mCompanyNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same URL pattern as the hot-news rows, with the id taken from
                // mCompanyNewsList.
                String id = mCompanyNewsList.get(position).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", GenesisApiConfig.HOST + "/brand/show-" + mBrandBean.getId() + "-" + id + ".html?from=app");
                    intent.putExtra("news_id", id);
                    startActivity(intent);
                }
            }
        });
        //banner图
        mBannerPics = new ArrayList<>();
        mBannerSpecial = new ArrayList<>();

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes mBannerSpecial, which holds the news item behind
                // each image in mBannerPics.
                String id = mBannerSpecial.get(position).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", GenesisApiConfig.HOST + "/brand/show-" + mBrandBean.getId() + "-" + id + ".html?from=app");
                    intent.putExtra("news_id", id);
                    startActivity(intent);
                }
            }
        });
        //在售楼盘
        mBrandHousesList = new ArrayList<>();
        mBrandHousesAdapter = new BrandHousesAdapter(this, mBrandHousesList);
        mHousesRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHousesRecycler.addItemDecoration(decoration);
        mHousesRecycler.setAdapter(mBrandHousesAdapter);

        mBrandHousesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole house item is handed over as a Serializable under "house_info".
                // BrandHouseDetailActivity gets no id to reload it.
                bundle.putSerializable("house_info", mBrandHousesList.get(position));
                UIUtils.startActivity(getActivity(), BrandHouseDetailActivity.class, bundle);
            }
        });
        //在招信息
        mRecruitList = new ArrayList<>();
        mRecruitAdapter = new BrandRecruitAdapter(this, mRecruitList);
        mInviteRecycler.setLayoutManager(new LinearLayoutManager(this));
        mInviteRecycler.addItemDecoration(decoration);
        mInviteRecycler.setAdapter(mRecruitAdapter);
        mRecruitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the news rows, this handler opens the page without first checking that
                // the id is non-empty.
                String id = mRecruitList.get(position).getId();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", GenesisApiConfig.HOST + "/brand/show-" + mBrandBean.getId() + "-" + id + ".html?from=app");
                intent.putExtra("news_id", id);
                startActivity(intent);
            }
        });

        // The first load starts before the refresh listener is attached. Results are delivered on
        // the main thread, so they cannot arrive until onCreate has returned and the dialog below
        // has been shown.
        getData();
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setTextColor(0xff745d5c);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        mRefreshLayout.setBottomView(bottomView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and sets isLoading, so the next successful body
                // clears the old lists before adding new data; the top sections reload too.
                isLoading = true;
                isLoadMore = false;
                mPage = 1;
                mRefreshLayout.startRefresh();
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = true;
                mPage++;
                getData();
            }
        });
        mProgressDialog.show();
    }

    @OnClick(R.id.brand_detail_share)
    void share() {
        // The shared link is HOST + "/brand/" + id + ".html", built from the loaded detail info.
        // The share button is only made visible after a successful body, so the info is normally
        // filled in by the time it is tapped.
        String url = GenesisApiConfig.HOST + "/brand/" + mBrandDetailInfo.getId() + ".html";
        mShareUtils.showShare(mBrandDetailInfo.getTitle(), mBrandDetailInfo.getDescription(), url);
    }

    /*
     * 在招信息更多
     * */
    @OnClick(R.id.brand_detail_invite_more)
    void openInviteMore() {
        // Each "more" handler passes a "type" string and the brand id as an int "business_id".
        // parseInt throws NumberFormatException if the id is not a decimal integer.
        Bundle bundle = new Bundle();
        bundle.putString("type", "recruit");
        bundle.putInt("business_id", Integer.parseInt(mBrandBean.getId()));
        UIUtils.startActivity(this, BrandRecruitActivity.class, bundle);
    }

    /*
     * 热点
     * */
    @OnClick(R.id.brand_detail_hot_more)
    void openHotList() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "xinwen");
        bundle.putInt("business_id", Integer.parseInt(mBrandBean.getId()));
        UIUtils.startActivity(this, BrandNewsListActivity.class, bundle);
    }

    /*
     * 新闻更多
     * */
    @OnClick(R.id.brand_detail_news_more)
    void openNewsList() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "newscenter");
        bundle.putInt("business_id", Integer.parseInt(mBrandBean.getId()));
        UIUtils.startActivity(this, BrandNewsListActivity.class, bundle);
    }

    @OnClick(R.id.brand_detail_retry)
    void reTry() {
        // When there is no connection, only a toast is shown and no request is made. Otherwise the
        // dialog is shown and getData runs again, using the current mPage and flags.
        if (!NetworkUtils.isConnected(getActivity())) {
            UIUtils.showToast(getActivity(), "网络连接异常，请稍后再试！");

        } else {
            mProgressDialog.show();
            getData();
        }
    }

    @OnClick(R.id.brand_detail_recommend_web)
    void openDetailCommend() {
        // The brand's full introduction page opens only when it has an id. The same id is sent as
        // "news_id".
        if (!TextUtils.isEmpty(mBrandBean.getId())) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", GenesisApiConfig.HOST + "/brand/info-details-" + mBrandBean.getId() + ".html?from=app");
            intent.putExtra("news_id", mBrandBean.getId());
            startActivity(intent);
        }
    }

    public Observable<BrandDetailBody> getBrandDetail() {
        // The detail endpoint takes the brand id as an int, so the string id must parse. The
        // houses endpoint below takes it as a string.
        return NetWorkManager.getService().getBrandDetail(Integer.parseInt(mBrandBean.getId()));
    }

    public Observable<BrandDetailHousesBody> getHousesList() {
        // Requests one page of houses with a page size of 10, using the current mPage.
        return NetWorkManager.getService().getBrandHousesList(mBrandBean.getId(), 10, mPage);
    }

    public void getData() {
        // merge subscribes to both requests, so their bodies can arrive in either order.
        // onComplete runs only after both finish, and onError runs as soon as either one fails.
        Observable.merge(getBrandDetail(), getHousesList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Detail bodies are skipped during load-more, so paging the houses list
                        // does not rebuild the top sections.
                        if (o instanceof BrandDetailBody && !isLoadMore) {
                            BrandDetailBody body = (BrandDetailBody) o;
                            // A code of 2 is the only one treated as success. Any other code shows
                            // the server message in the empty layout.
                            if (body.getCode() == 2) {
                                // This body refills every top section, so they are emptied first.
                                // On a refresh, whichever body comes first also empties the houses
                                // list, then clears isLoading so the other body appends to it.
                                if (isLoading) {
                                    mBrandHousesList.clear();
                                    isLoading = false;
                                }
                                mRecruitList.clear();
                                mBannerPics.clear();
                                mBannerSpecial.clear();
                                mHotNewsList.clear();
                                mCompanyNewsList.clear();
                                BrandDetailBody.BrandDetailData data = body.getData();
                                // The header image loads only when a banner path is present. The
                                // placeholder shows while it loads and keeps showing if no path is
                                // given.
                                if (data.getInfo().getBanner() != null) {
                                    Glide.with(getActivity()).load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + data.getInfo().getBanner()).placeholder(R.mipmap.lpdetail).into(mDetailLogo);
                                }
                                // The description is parsed as HTML, so tags show as styling
                                // instead of raw text.
                                mRecommendText.setText(Html.fromHtml(data.getInfo().getDescription()));
                                mBrandDetailInfo = data.getInfo();
                                // Only the first two hot-news items are kept. For example, 5 items
                                // keep indices 0 and 1, while 1 item is kept as is.
                                if (data.getNewsTop().size() > 2) {
                                    mHotNewsList.addAll(data.getNewsTop().subList(0, 2));
                                } else {
                                    mHotNewsList.addAll(data.getNewsTop());
                                }

                                mBrandHotNewsAdapter.notifyDataSetChanged();

                                // Company news is capped at two items in the same way as hot news.
                                if (data.getNewsList().size() > 2) {
                                    mCompanyNewsList.addAll(data.getNewsList().subList(0, 2));
                                } else {
                                    mCompanyNewsList.addAll(data.getNewsList());
                                }

                                mCompanyNewAdapter.notifyDataSetChanged();
                                // The banner is set up and started only when there are specials.
                                // With none, the lists were still cleared, but the banner gets no
                                // new images.
                                if (data.getSpecial().size() != 0) {

                                    // Each special adds its cover URL and its item at the same
                                    // index, so the two banner lists stay the same length.
                                    for (int i = 0; i < data.getSpecial().size(); i++) {
                                        mBannerPics.add(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + data.getSpecial().get(i).getCover_img());
                                        mBannerSpecial.add(data.getSpecial().get(i));
                                    }

                                    mBanner.setBannerStyle(1);
                                    mBanner.setImageLoader(new GlideImageLoader());
                                    mBanner.setIndicatorGravity(6);
                                    mBanner.isAutoPlay(true);
                                    // Auto-play moves to the next slide every 3000 ms.
                                    mBanner.setDelayTime(3000);
                                    mBanner.setImages(mBannerPics);
                                    mBanner.start();
                                }


                                // Recruit is capped at three items. For example, 7 items keep
                                // indices 0 to 2.
                                if (data.getRecruit().size() > 3) {
                                    mRecruitList.addAll(data.getRecruit().subList(0, 3));
                                } else {
                                    mRecruitList.addAll(data.getRecruit());
                                }
                                mRecruitAdapter.notifyDataSetChanged();
                                // A successful body hides the error layout and shows the share
                                // button. The empty layout is not hidden here, so it stays as it
                                // was.
                                UIUtils.viewGone(mErrorlayout);
                                UIUtils.viewVisible(mShareButton);
                            } else {
                                UIUtils.showToast(getActivity(), body.getMessage());
                                mEmptyTip.setText(body.getMessage());
                                UIUtils.viewVisible(mEmptyLayout);
                                UIUtils.viewGone(mErrorlayout);
                                UIUtils.viewGone(mShareButton);
                            }
                        } else if (o instanceof BrandDetailHousesBody) {
                            BrandDetailHousesBody body = (BrandDetailHousesBody) o;
                            if (body.getCode() == 2) {
                                // On a refresh, if the houses body arrives first, it clears the
                                // old houses itself and clears isLoading, so a detail body
                                // arriving later leaves the new houses alone.
                                if (isLoading) {
                                    mBrandHousesList.clear();

                                    isLoading = false;
                                }

                                // New items are appended, so after a load-more the list holds
                                // every page fetched so far. For example, pages 1 and 2 together
                                // give up to 20 items.
                                ArrayList<BrandDetailHouseData.BrandDetailHouses> list = body.getData().getList();

                                mBrandHousesList.addAll(list);
                                mBrandHousesAdapter.notifyDataSetChanged();

                                UIUtils.viewGone(mErrorlayout);
                                UIUtils.viewVisible(mShareButton);
                            } else if (isLoadMore) {
                                UIUtils.showToast(getActivity(), body.getMessage());
                                mPage--;
                            } else {
                                UIUtils.showToast(getActivity(), body.getMessage());
                                UIUtils.viewVisible(mEmptyLayout);
                                UIUtils.viewGone(mErrorlayout);
                                UIUtils.viewGone(mShareButton);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of either request shows the error layout, whose retry view
                        // calls reTry, and hides both the empty layout and the share button.
                        UIUtils.viewVisible(mErrorlayout);
                        UIUtils.viewGone(mEmptyLayout);
                        UIUtils.viewGone(mShareButton);
                        // When the device is offline, a fixed network message is shown instead of
                        // the exception's message.
                        if (!NetworkUtils.isConnected(getActivity())) {
                            UIUtils.showToast(getActivity(), "请检查您的网络！");

                        } else {
                            UIUtils.showToast(getActivity(), e.getMessage());
                        }
                        mProgressDialog.dismiss();
                        // Both the refresh and the load-more animations are ended, because either
                        // one may have started this request.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs once both merged requests have finished. It ends whichever
                        // animation started the request and dismisses the first-load dialog.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        mProgressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Answers still on their way would reach a screen that is gone.
        mDisposables.dispose();
        super.onDestroy();
    }

    public void getShareData() {
        NetWorkManager.getService().getShareData(mBrandBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareDataBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareDataBody shareDataBody) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
