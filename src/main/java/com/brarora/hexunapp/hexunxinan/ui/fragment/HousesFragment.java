/*
 * Binds its views, builds the adapter over mList, sets up the refresh header and footer, and fires
 * the first request from onCreateView. The page counter is shared: pull-to-refresh resets it to 1,
 * load-more raises it before asking, and the response handlers lower it again when a later page
 * fails or comes back without data. Each answer changes mList in place and notifies the adapter,
 * then finishLoading hides the shade and stops both refresh animations. Tapping a row opens
 * HouseDetailActivity for that row's id.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.common.utils.NetworkUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.HouseAdapter;
import com.brarora.hexunapp.hexunxinan.bean.HouseBean;
import com.brarora.hexunapp.hexunxinan.bean.HouseListBeanBody;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.HouseDetailActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 楼盘Fragment: the city's housing projects, paged, with pull-to-refresh and load-more.
 */
public class HousesFragment extends JZBaseFragment {

    @BindView(R.id.houses_recycler_view)
    RecyclerView mHousesNewsRecycler;
    @BindView(R.id.houses_news_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Covers the list until finishLoading hides it after the first answer or error.
     */
    @BindView(R.id.layout_shade)
    RelativeLayout mLoading;
    private HouseAdapter mAdapter;
    private ArrayList<HouseBean> mList;
    //加载页码
    private int page = 1;

    /**
     * The fragment is built with the no-argument constructor and its argument travels in the
     * Bundle under the key "agrs1", so it is kept when the system recreates the fragment.
     */
    public static HousesFragment newInstance(String arg) {
        HousesFragment fragment = new HousesFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_houses);
        // Binding must follow setContentView, because the views are looked up in the content view;
        // every field use below depends on it.
        ButterKnife.bind(this, getContentView());
        mList = new ArrayList<>();
        mAdapter = new HouseAdapter(getActivity(), mList);
        mHousesNewsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHousesNewsRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                // The row is read from mList by adapter position, so mList must stay in the same
                // order as the adapter's rows.
                intent.putExtra("houseid", mList.get(position).getId());
                startActivity(intent);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Back to page 1 so the answer clears and replaces the rows rather than appending
                // to them.
                page = 1;
                getHouseList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request so getHouseList asks for the next page; from page 3 it
                // asks for page 4, and a failure or a code-1 answer sets it back to 3.
                page++;
                getHouseList();
            }
        });
        // The first page loads under the shade, which the first answer removes.
        getHouseList();
    }

    /**
     * 获取楼盘列表: page 1 replaces the rows, later pages append. No category is sent, so the
     * server lists every project of the current city.
     */
    private void getHouseList() {
        // City id and page go as decimal strings; the call runs on the io scheduler and its
        // callbacks on the main thread, where mList and the views may be changed.
        NetWorkManager.getService().getHouseList(GenesisApiConfig.CITY_ID + "", null, page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HouseListBeanBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HouseListBeanBody body) {
                        // Code 2 carries a page, 1 means there is no more; the page counter goes
                        // back so the next load-more asks for the same page again.
                        if (body.getCode() == 2) {
                            // Clearing waits until the answer is in, so a failed refresh leaves
                            // the old rows showing.
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(body.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            UIUtils.showToast(getActivity(), body.getCode() == 1 ? "没有更多数据了！" : body.getMessage());
                        }
                        // Called on every answer, because the request may have come from the first
                        // load, a refresh or a load-more, and each leaves something running.
                        finishLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a code other than 2, so a load-more that fails on
                        // the network is retried with the same page number; a page-1 failure keeps
                        // page at 1.
                        if (page > 1) {
                            page--;
                        }
                        if (!NetworkUtils.isConnected(getActivity())) {
                            UIUtils.showToast(getActivity(), "请检查您的网络！");
                        } else {
                            UIUtils.showToast(getActivity(), e.getMessage());
                        }
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void finishLoading() {
        UIUtils.viewGone(mLoading);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
