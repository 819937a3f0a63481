/*
 * Lists the land auction entries of one category fetched from the server, and opens a detail
 * screen for a tapped entry. The category string comes in through the arguments set by
 * newInstance. When the lazy view is created, the fragment binds views, starts the request and
 * sets up the list. The request runs on an IO thread and delivers on the main thread, appending
 * results to the list the adapter shows. Its subscriptions are collected so they can be dropped
 * when the view is destroyed.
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
import com.brarora.hexunapp.common.ui.JZLazyFragment;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.LandMessageAdapter;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBeanBody;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandAuctionDetailActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LandContentFragment extends JZLazyFragment {

    @BindView(R.id.land_content_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_nodata)
    RelativeLayout mEmptyLayout;
    private LandMessageAdapter adapter;
    private String type;
    /**
     * The same list is given to the adapter and read by the click handler, so appended results
     * show up after notifyDataSetChanged, and click positions index into it.
     */
    private List<AuctionBean> mBeanList;
    /**
     * Collects the request subscriptions so onDestroyView can cut them off together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_land_content);
        ButterKnife.bind(this, getContentView());
        if (getArguments() != null) {
            // Without arguments, type stays null and is passed as-is to the request and the
            // adapter.
            type = getArguments().getString("type");
        }
        mBeanList = new ArrayList<>();


        // The request starts before the adapter exists, but its results are posted to the main
        // thread and can only run after this method returns, so adapter is set by the time onNext
        // uses it.
        getTJ();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LandMessageAdapter(mBeanList, type);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LandAuctionDetailActivity.class);
                // The position is used directly as an index into mBeanList to pick the id passed
                // to the detail screen.
                intent.putExtra("id", mBeanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public static LandContentFragment newInstance(String type) {
        LandContentFragment landContentFragment = new LandContentFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        landContentFragment.setArguments(args);
        return landContentFragment;
    }

    //获取今日推出地
    public void getTJ() {
        // Results are appended rather than replacing the list, so calling this again adds a second
        // batch to what is already shown.
        NetWorkManager.getService()
                .getTJ(GenesisApiConfig.CITY_ID + "", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuctionBeanBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AuctionBeanBody auctionBeanBody) {
                        // Any other code leaves the list untouched and only shows a toast; whether
                        // the empty view shows is still decided in onComplete.
                        if (auctionBeanBody.getCode() == 2) {//返回数据不为空
                            mBeanList.addAll(auctionBeanBody.getData());
                            adapter.notifyDataSetChanged();
                        } else { //返回数据为空
                            UIUtils.showToast(getActivity(), "没有更多数据！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                        // onComplete does not follow an error, so the empty view is chosen here as
                        // well: shown if nothing was loaded before, hidden otherwise.
                        if (mBeanList.size() == 0) {
                            UIUtils.viewVisible(mEmptyLayout);
                        } else {
                            UIUtils.viewGone(mEmptyLayout);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mBeanList.size() == 0) {
                            UIUtils.viewVisible(mEmptyLayout);
                        } else {
                            UIUtils.viewGone(mEmptyLayout);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list's answer would reach views that are gone; a new view asks again.
        mDisposables.clear();
    }

}
