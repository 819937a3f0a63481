/*
 * Shows a paged list of brand news rows for one business and opens a tapped row in a web page.
 * onCreate reads the "type" and "business_id" extras, binds an adapter that shares mNewsList, and
 * hooks the pull-to-refresh layout so that refresh and load-more both go through getData. getData
 * fetches page mPage, ten rows at a time, off the main thread and applies the result on it. The
 * fields mPage and isLoading carry state between these callbacks: refresh resets the page to 1 and
 * marks the next result as a replacement, while load-more moves one page on and appends.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.BrandNewsAdapter;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandNewsBean;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandNewsBeanBody;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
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

public class BrandNewsListActivity extends JZBaseActivity {

    @BindView(R.id.brand_news_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.brand_news_list_recycler)
    RecyclerView mNewsRecycler;
    @BindView(R.id.brand_news_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    private BrandNewsAdapter mNewsAdapter;
    /**
     * The adapter is built on this same instance, so it is cleared and filled in place; assigning
     * a new list here would leave the adapter showing the old rows.
     */
    private ArrayList<BrandNewsBean> mNewsList;
    private String mType;
    private int mBusinessId;
    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 by refresh and is
     * raised by one on each load-more.
     */
    private int mPage = 1;
    /**
     * Set by a refresh so that the next successful response clears the list before adding its
     * rows; load-more leaves it false, so its rows are appended.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_news_list);
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mType = getIntent().getStringExtra("type");
        // A missing "business_id" extra leaves the id at 0, which still goes into every request
        // and every detail URL.
        mBusinessId = getIntent().getIntExtra("business_id", 0);
        mNewsList = new ArrayList<>();
        mNewsAdapter = new BrandNewsAdapter(BrandNewsListActivity.this, mNewsList);
        mNewsRecycler.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10))
                .color(getResources().getColor(R.color.color_f4)).build();
        mNewsRecycler.addItemDecoration(divider);
        mNewsRecycler.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mNewsList directly, which matches the adapter's rows because
                // the adapter was built on that same list.
                String id = mNewsList.get(position).getId();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // For example, business 7 and row id "42" give HOST +
                // "/brand/show-7-42.html?from=app".
                intent.putExtra("url", GenesisApiConfig.HOST + "/brand/show-" + mBusinessId + "-" + id + ".html?from=app");
                intent.putExtra("news_id", id);
                startActivity(intent);
            }
        });

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setTextColor(0xFF745D5C);
        mRefreshLayout.setHeaderView(headerView);
        //设置下拉刷新底部
        LoadingView bottomView = new LoadingView(this);
        mRefreshLayout.setBottomView(bottomView);
        //自动刷新
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The flag is raised before getData so that the reply for page 1 replaces the
                // current rows instead of adding to them.
                isLoading = true;
                mPage = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Moves one page on before the request; onError moves it back if the request
                // fails.
                mPage++;
                getData();
            }
        });

    }

    /**
     * Requests page mPage with a page size of 10 for the stored business id and type; the call
     * runs on the io scheduler and every Observer callback runs on the main thread, so the list
     * and adapter are only touched there.
     */
    public void getData() {
        NetWorkManager.getService().getChannelList(mBusinessId, mType, mPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrandNewsBeanBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BrandNewsBeanBody body) {
                        // A code of 2 counts as success; any other code shows the body's message
                        // and leaves the list as it is.
                        if (body.getCode() == 2) {
                            if (isLoading){
                                mNewsList.clear();
                                isLoading = false;
                            }
                            // For example, a load-more at page 3 adds up to ten rows after the
                            // twenty already shown.
                            mNewsList.addAll(body.getData().getList());
                            LogUtils.listD(TAG, mNewsList);
                            mNewsAdapter.notifyDataSetChanged();
                            // An empty page only adds a toast; the rows already shown stay in
                            // place.
                            if (body.getData().getList().size() == 0) {
                                UIUtils.showToast(getActivity(), "没有更多数据了！");
                            }
                        } else {
                            UIUtils.showToast(getActivity(), body.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                        // The failed page is asked again by the next load-more.
                        if (mPage > 1) {
                            mPage--;
                        }
                        // The null check covers the view field having been cleared by unbinding;
                        // both finish calls run because this one observer serves refresh and
                        // load-more alike.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success the spinners stop only here, after onNext has applied the
                        // page.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

}
