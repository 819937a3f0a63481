/*
 * Shows a paged list of brand recruit rows for one business, using the same channel request as the
 * news list, and opens a tapped row in a web page. onCreate reads the "type" and "business_id"
 * extras, starts loading page 1 at once, then binds an adapter that shares mRecruitList and hooks
 * the pull-to-refresh layout. getData fetches page mPage, ten rows at a time, off the main thread;
 * page 1 replaces the rows and later pages append. mPage is the only paging state: refresh sets it
 * to 1, load-more raises it, and a failed or rejected later page lowers it again.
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
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.BrandRecruitAdapter;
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

public class BrandRecruitActivity extends JZBaseActivity {


    @BindView(R.id.brand_recruit_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.brand_recruit_list_recycler)
    RecyclerView mRecruitRecycler;
    @BindView(R.id.brand_recruit_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    private BrandRecruitAdapter mRecruitAdapter;
    /**
     * Shared with the adapter by reference, so refresh clears it in place; a new list assigned
     * here would leave the adapter on the old one.
     */
    private ArrayList<BrandNewsBean> mRecruitList;
    /**
     * Current page; onNext compares it with 1 to choose between replacing and appending the rows.
     */
    private int mPage = 1;
    private int mBusinessId;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_recruit);
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mType = getIntent().getStringExtra("type");
        // A missing "business_id" extra leaves the id at 0, which still goes into every request
        // and detail URL.
        mBusinessId = getIntent().getIntExtra("business_id", 0);
        mRecruitList = new ArrayList<>();
        // The request starts before the adapter exists; this holds because results arrive through
        // the main-thread scheduler, so onNext can only run after onCreate has returned and
        // mRecruitAdapter is set.
        getData();
        mRecruitAdapter = new BrandRecruitAdapter(BrandRecruitActivity.this, mRecruitList);
        mRecruitRecycler.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10))
                .color(getResources().getColor(R.color.color_f4)).build();
        mRecruitRecycler.addItemDecoration(divider);
        mRecruitRecycler.setAdapter(mRecruitAdapter);
        mRecruitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into mRecruitList because the adapter was built on that
                // list.
                String id = mRecruitList.get(position).getId();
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
                // keep the list instance the adapter is bound to
                mRecruitList.clear();
                // Notifying the adapter right away empties the screen, so no old rows stay visible
                // while page 1 loads.
                mRecruitAdapter.notifyDataSetChanged();
                mPage = 1;
                mRefreshLayout.startRefresh();
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; onNext for a code other than 2 and onError both lower
                // it again when it is above 1.
                mPage++;
                getData();
            }
        });

    }

    /**
     * Asks for page mPage with a page size of 10 for the stored business id and type; the network
     * call runs on the io scheduler and each Observer callback runs on the main thread.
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
                        // Code 2 is success. Page 1 replaces the rows, since onCreate's load and
                        // the automatic refresh both ask for it; later pages append.
                        if (body.getCode() == 2) {
                            if (mPage == 1) {
                                mRecruitList.clear();
                            }
                            // With mPage at 2, up to ten new rows follow the first page's ten.
                            mRecruitList.addAll(body.getData().getList());
                            mRecruitAdapter.notifyDataSetChanged();
                            // An empty page only adds a toast; the rows already shown stay in
                            // place.
                            if (body.getData().getList().size() == 0) {
                                UIUtils.showToast(getActivity(), "没有更多数据了！");
                            }
                        } else {
                            // Any code other than 2 shows the server's message and leaves the rows
                            // untouched.
                            UIUtils.showToast(getActivity(), body.getMessage());
                            // The page that brought nothing is asked again by the next load-more.
                            if (mPage > 1) {
                                mPage--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                        // For example, a load-more that moved mPage from 2 to 3 and then fails
                        // puts it back at 2, so the next load-more asks for 3 again; page 1 is
                        // never lowered.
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
