/*
 * Shows brands in a two-column grid, loaded in pages of 10 from the network service as the user
 * pulls to refresh or scrolls to load more. onCreateViewLazy inflates the layout, binds the views,
 * and wires the adapter, click routing and refresh callbacks. Each callback sets mPage and then
 * calls getBrandList. getBrandList sends the request on an IO thread and handles the reply on the
 * main thread. There, page 1 replaces the shared mBrandList and later pages append to it before
 * the grid is redrawn; success and failure both end the refresh and load-more animations.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarora.hexunapp.common.core.IBaseAdapter;
import com.brarora.hexunapp.common.ui.JZLazyFragment;
import com.brarora.hexunapp.common.utils.NetworkUtils;
import com.brarora.hexunapp.common.utils.StringUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.BrandListAdapter;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandData;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.brand.BrandDetailActivity;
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
 * 品牌Fragment
 */
public class BrandFragment extends JZLazyFragment {

    /**
     * Filled by BrandFragment_ViewBinding when ButterKnife.bind runs in onCreateViewLazy; null
     * before that.
     */
    @BindView(R.id.brand_list_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.brand_list_recycler_view)
    RecyclerView mRecyclerView;
    //品牌适配器
    private BrandListAdapter mBrandAdapter;
    //品牌列表
    private ArrayList<BrandData.BrandBean> mBrandList;
    //加载页码
    private int mPage = 1;

    public static Fragment newInstance() {
        return new BrandFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_brand_list);
        // Must follow setContentView, because binding looks the views up in the content view.
        ButterKnife.bind(this, getContentView());
        mBrandList = new ArrayList<>();
        mBrandAdapter = new BrandListAdapter(getActivity(), mBrandList);
        // Two columns, so ten brands per page fill five rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mBrandAdapter);
        //品牌点击事件
        mBrandAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<BrandData.BrandBean>() {
            @Override
            public void onItemClick(BrandData.BrandBean item, View view, int position) {
                Bundle bundle = new Bundle();
                // A brand with a non-empty target opens that link in WebActivity under "url"; any
                // other brand passes its whole bean under "brand" to BrandDetailActivity.
                if (!StringUtils.isEmpty(item.getTarget())) {
                    //跳转外部链接
                    bundle.putString("url", item.getTarget());
                    UIUtils.startActivity(getActivity(), WebActivity.class, bundle);
                } else {
                    bundle.putSerializable("brand", mBrandList.get(position));
                    //跳转品牌详情
                    UIUtils.startActivity(getActivity(), BrandDetailActivity.class, bundle);
                }
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(footerView);
        // Shows the header animation and makes the first load (获取品牌列表) through onRefresh, so page 1
        // is requested once. finishRefreshing in onComplete or onError closes it.
        mRefreshLayout.startRefresh();
        // Both callbacks share getBrandList and differ only in how they set mPage.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                mPage = 1;
                getBrandList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                mPage++;
                getBrandList();
            }
        });
    }

    /**
     * 获取品牌列表
     */
    public void getBrandList() {
        // Requests 10 items for the current page; after two load-mores mPage is 3 and "3" is sent
        // as a string.
        NetWorkManager.getService().getBrandList(10, String.valueOf(mPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrandBeanBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BrandBeanBody brandBody) {
                        // Only code 2 counts as success; any other code leaves the list unchanged
                        // and shows no message.
                        if (brandBody.getCode() == 2) {
                            if (mPage == 1) {
                                // A new list on page 1 makes a refresh drop the pages loaded
                                // earlier instead of appending to them.
                                mBrandList = new ArrayList<>();
                            }
                            mBrandList.addAll(brandBody.getData().getList());
                            mBrandAdapter.setList(mBrandList);
                            mBrandAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no connection a fixed message is shown; otherwise the exception's
                        // own message is shown.
                        if (!NetworkUtils.isConnected(getActivity())) {
                            UIUtils.showToast(getActivity(), "请检查您的网络！");
                        } else {
                            UIUtils.showToast(getActivity(), e.getMessage());
                        }
                        if (mRefreshLayout != null) {
                            // Both animations are ended because this one observer serves
                            // pull-to-refresh and load-more requests alike.
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mRefreshLayout != null) {
                            // Same closing as in onError, so the header or footer stops after a
                            // successful reply of any code.
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }
}
