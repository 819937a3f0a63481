/*
 * Shows search results for a keyword as a paged list inside a pull-to-refresh view. onCreate binds
 * the views, reads the keyword from the launching Intent and requests page 1. Pulling down
 * requests page 1 again and pulling up requests the next page, both through getMakeOverData. Each
 * successful reply appends parsed MakeOverBean items to one shared list, or replaces them for a
 * refresh, and then builds or notifies an adapter over that list. The page field, isLoading and
 * the list are shared between the listeners and the network callbacks.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.MakeOverAdapter;
import com.brarora.hexunapp.hexunxinan.bean.MakeOverBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandMakeOverDetailActivity;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLandMakeOverActivity
        extends JZBaseActivity {

    @BindView(R.id.search_land_make_over_toolbar)
    Toolbar            mToolbar;

    @BindView(R.id.search_land_make_over_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_land_make_over_refresh_layout)
    TwinklingRefreshLayout   mRefreshLayout;

    @BindView(R.id.layout_shade)
    RelativeLayout mLoading;


    @BindView(R.id.layout_nodata)
    RelativeLayout mEmptyLayout;

    private MakeOverAdapter mMakeOverAdapter;
    /**
     * The single backing list: the adapter wraps this same instance, so clearing or appending here
     * changes what the adapter shows once it is notified.
     */
    private List<MakeOverBean> makeOverBeanList;
    private String mKeyWord;

    /**
     * Last page requested: 1 after a refresh, raised by each load-more.
     */
    private int     page    = 1;

    /**
     * Set by a refresh so that the next successful reply empties the list before appending.
     * Otherwise refreshed items would follow the old ones. A reply that fails clears it too, so
     * it cannot empty the list for a later load-more.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_land_make_over_result);
        ButterKnife.bind(this);
        // The keyword comes only from this extra and is reused unchanged for every page request.
        mKeyWord = getIntent().getStringExtra("extra_key_keyword");
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        makeOverBeanList = new ArrayList<>();
        // The first load passes no refresh layout, so its callbacks skip finishing the indicators;
        // isLoading is false here, but the list is still empty anyway.
        getMakeOverData(1, null);
        mToolbar.setNavigationOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setTextColor(0xff745d5c);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        mRefreshLayout.setBottomView(bottomView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh
                    (TwinklingRefreshLayout refreshLayout) {
                //刷新调用方法
                page = 1;
                isLoading = true;
                getMakeOverData(1, refreshLayout);
            }

            @Override
            public void onLoadMore
                    (TwinklingRefreshLayout refreshLayout) {

                //加载更多调用方法
                page += 1;
                // The counter advances before the request; a failed request lowers it again.
                getMakeOverData(page, refreshLayout);
            }
        });

    }

    /**
     * Posts one search request for the given page and handles the reply asynchronously. page and
     * mRefreshLayout shadow the fields, so the callbacks see this call's values, and they reach
     * the field counter only as SearchLandMakeOverActivity.this.page.
     */
    public void getMakeOverData(final int page, final TwinklingRefreshLayout mRefreshLayout) {
        // type is fixed at 4 for this screen, city_id comes from GenesisApiConfig.CITY_ID, and p
        // is the page number as text.
        OkHttpUtils.post().url(GenesisApiConfig.HOST + "/Api/Index/search")
                .addParams("type", "4")
                .addParams("keyword", mKeyWord)
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("p", page + "")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Hide the overlay and stop both indicators, because either a refresh or a
                // load-more may have started this call.
                isLoading = false;
                mLoading.setVisibility(View.GONE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                // Undo the load-more increment: if the field is 3 after a pull-up, an error drops
                // it to 2, so the next pull-up asks for page 3 again; a page 1 call never lowers
                // it.
                if (page > 1) {
                    SearchLandMakeOverActivity.this.page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("data", jsonObject.toString());
                    // Only code 2 counts as a page of results; every other code goes to the empty
                    // or end-of-list branch below.
                    if (jsonObject.optInt("code") == 2) {
                        // Clearing happens only after a successful reply, so a failed refresh
                        // leaves the old rows in place.
                        if (isLoading) {
                            makeOverBeanList.clear();
                            isLoading = false;
                        }
                        mLoading.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.GONE);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }

                        // Each array element is turned back into JSON text and parsed by Gson into
                        // a MakeOverBean, keeping the order of the reply.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MakeOverBean makeOverBean = gson.fromJson(jsonArray.get(i).toString(), MakeOverBean
                                    .class);
                            makeOverBeanList.add(makeOverBean);
                        }
                        // Page 1 (first load or refresh) builds a fresh adapter over the list.
                        // Later pages only notify, unless no page 1 has succeeded yet and there
                        // is no adapter to notify.
                        if (page == 1 || mMakeOverAdapter == null) {
                            mMakeOverAdapter = new MakeOverAdapter(getActivity(), makeOverBeanList);
                            mRecyclerView.setAdapter(mMakeOverAdapter);
                            mMakeOverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(), LandMakeOverDetailActivity.class);
                                    // position indexes makeOverBeanList directly, which matches
                                    // the rows because the adapter wraps that same list.
                                    intent.putExtra("id", makeOverBeanList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            mMakeOverAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any other code also ends a pending refresh, so a later load-more will
                        // not clear the list.
                        isLoading = false;
                        // For page 2 and up, the rows already shown stay and a short "no more"
                        // toast appears; unlike onError, this branch does not lower the page
                        // counter.
                        if (page > 1) {
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefreshing();
                                mRefreshLayout.finishLoadmore();
                            }
                        } else {
                            // On page 1 the empty-state layout is shown with a "no such data"
                            // toast; the list and adapter are not touched.
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "暂无该数据", Toast.LENGTH_SHORT).show();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefreshing();
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

}
