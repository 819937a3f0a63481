/*
 * Shows a paged list of land auctions from the Soil index endpoint in a pull-to-refresh list, and
 * opens a detail screen for a tapped item. Pulling down resets to page 1 and marks the list for
 * clearing; loading more advances the page field. Both call getData, which posts city_id and p and
 * appends the parsed AuctionBean items to the shared mList. The first load starts through the
 * refresh layout, not a direct request. A page-1 response builds a new adapter over mList, while
 * later pages only notify it.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.brarora.hexunapp.hexunxinan.adapter.AuctionAdapter;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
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

//拍地
public class LandAuctionActivity extends JZBaseActivity {

    @BindView(R.id.auction_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.auction_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.auction_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;


    private AuctionAdapter mAdapter;
    private List<AuctionBean> mList;
    /**
     * Page of the latest request: onLoadMore raises it before asking, and onError steps it back
     * after a failed later page, e.g. a failing page 2 returns it to 1.
     */
    public int page = 1;
    /**
     * Set by a pull-down so the next response clears mList before adding, which replaces the old
     * rows instead of appending to them.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction);
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(this.getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mList = new ArrayList<>();
        // Passing no layout makes getData start a visible refresh instead of posting a request
        // itself.
        getData(1,null);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        mRefreshLayout.setBottomView(bottomView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isLoading = true;
                // Resetting to 1 makes the response take the branch that attaches a fresh adapter.
                page = 1;
                getData(page,refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData(page,refreshLayout);
            }
        });
    }

    /**
     * The parameter page shadows the field: inside the callbacks page is the requested page, and
     * the field is reached as LandAuctionActivity.this.page.
     */
    public void getData(int page, final TwinklingRefreshLayout refreshLayout) {

        if (refreshLayout == null){
            mRefreshLayout.startRefresh();
            // The refresh's onRefresh loads page 1; requesting it here too would show page 1 twice.
            return;
        }

        OkHttpUtils
                .post()
                .url(GenesisApiConfig.HOST + "/Api/Soil/index")
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("p", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                        // Both indicators are finished because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // The failed page is asked again by the next load-more.
                        if (page > 1) {
                            LandAuctionActivity.this.page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(response);
                            Log.e("data", object.toString());
                            // Clearing happens when the response arrives, so the old rows stay
                            // visible while the request is pending.
                            if (isLoading) {
                                mList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                isLoading = false;
                            }

                            // Only code 2 takes the list path. Any other code shows the response's
                            // message as a toast and stops the indicators, leaving mList
                            // unchanged.
                            if (object.optInt("code") == 2) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefreshing();
                                    refreshLayout.finishLoadmore();
                                }
                                JSONArray jsonArray = object.optJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    AuctionBean bean = gson.fromJson(jsonArray.get(i).toString(), AuctionBean.class);
                                    mList.add(bean);
                                }

                                // Page 1 (first load or pull-down) attaches a new adapter over
                                // mList. Later pages only notify the existing adapter so it shows
                                // the rows just appended.
                                if (page == 1){
                                    mAdapter = new AuctionAdapter(getActivity(), mList);
                                    mRecyclerView.setAdapter(mAdapter);

                                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(getActivity(), LandAuctionDetailActivity.class);
                                            // The id is read from mList by position, which matches
                                            // the rows because the adapter is built over that same
                                            // list.
                                            intent.putExtra("id",mList.get(position).getId());
                                            startActivity(intent);
                                        }
                                    });
                                }else {
                                    mAdapter.notifyDataSetChanged();
                                }


                            } else {
                                UIUtils.showToast(getActivity(), object.optString("message"));
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefreshing();
                                    refreshLayout.finishLoadmore();
                                }
                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON is only printed, and the list is left
                            // as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
