/*
 * Shows a paged list of news items, fetched by POST from /Api/news/index for the configured city
 * and category 25, inside a pull-to-refresh layout. onCreate only starts the layout's refresh, and
 * its onRefresh resets page to 1 and sets isLoading, so the next successful response clears mList
 * before adding rows. onLoadMore raises page and appends to the same list. On page 1 a new
 * NewsAdapter is built over mList and clicks open WebActivity; later pages only notify that
 * adapter. A failed request lowers page again, so the next load-more repeats it.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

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
import com.brarora.hexunapp.hexunxinan.adapter.NewsAdapter;
import com.brarora.hexunapp.hexunxinan.bean.NewsBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandSpeedNewsActivity extends JZBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these three views stay null until that call.
     */
    @BindView(R.id.land_speed_news_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.land_speed_news_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.land_speed_news_toolbar)
    Toolbar mToolbar;


    /**
     * The adapter is built over this same list and the click listener reads it by position, so
     * appended rows appear once the adapter is notified.
     */
    private ArrayList<NewsBean> mList;

    /**
     * Page number of the next request: reset to 1 by pull-to-refresh and raised by one per
     * load-more.
     */
    private int page = 1;
    private NewsAdapter mAdapter;

    /**
     * Set by pull-to-refresh so that the next successful response empties mList before the fresh
     * page 1 is added; load-more leaves it false, so rows accumulate.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_speed_news);
        ButterKnife.bind(this);

        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The up arrow shown here is wired in init() to finish the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 初始化
        mList = new ArrayList<>();
        // Passing null only starts the refresh animation; the page 1 request itself is made by the
        // refresh listener that init() installs.
        getData(1, null);

        init();
    }

    private void init() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows, inset on the left and right by the x10 dimension.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10))
                .build());
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Old rows are not cleared here but only when a successful response arrives, so
                // the list stays visible while the request is in flight.
                isLoading = true;
                page = 1;
                getData(page, refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                page++;
                getData(page, refreshLayout);
            }
        });
    }

    /**
     * page is the page to request, and a null refreshLayout only triggers the refresh. The
     * callbacks finish both the refresh and load-more indicators, whichever one started the
     * request.
     */
    private void getData(final int page, final TwinklingRefreshLayout refreshLayout) {

        if (refreshLayout == null) {
            mRefreshLayout.startRefresh();
            // The refresh's onRefresh loads page 1; requesting it here too would show page 1 twice.
            return;
        }
        OkHttpUtils
                .post()
                .url(GenesisApiConfig.HOST + "/Api/news/index")
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("category_id", "25")
                .addParams("p", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Shows the exception message, then stops both indicators so the layout
                        // can be pulled again.
                        UIUtils.showToast(getActivity(), e.getMessage());
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // The failed page is asked again by the next load-more.
                        if (page > 1) {
                            LandSpeedNewsActivity.this.page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(response);
                            // Only code 2 counts as success; any other code shows the response's
                            // message field.
                            int code = object.optInt("code");
                            if (code == 2) {
                                if (isLoading) {
                                    mList.clear();
                                    isLoading = false;
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefreshing();
                                    refreshLayout.finishLoadmore();
                                }
                                // Each array element is turned back into JSON text and parsed by
                                // Gson into a NewsBean, keeping the server's order.
                                JSONArray data = object.optJSONArray("data");
                                for (int j = 0; j < data.length(); j++) {
                                    NewsBean bean = gson.fromJson(data.get(j).toString(), NewsBean.class);
                                    mList.add(bean);
                                }
                                // Example: if each page returns 10 items, a refresh builds a new
                                // adapter over those 10 rows. A following load-more for page 2
                                // appends 10 more and only notifies the adapter, leaving 20 rows.
                                if (page == 1) {
                                    mAdapter = new NewsAdapter(mList, getActivity());
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(getActivity(), WebActivity.class);
                                            // The item's relative content URL is appended to HOST,
                                            // and the item id is passed as news_id.
                                            intent.putExtra("url", GenesisApiConfig.HOST + mList.get(position).getContent_url());
                                            intent.putExtra("news_id", mList.get(position).getId());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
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
                            e.printStackTrace();
                        }
                    }
                });

    }
}
