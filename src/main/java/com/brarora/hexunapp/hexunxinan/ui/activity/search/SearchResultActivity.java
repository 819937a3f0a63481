/*
 * Shows keyword search results for one of three tabs, chosen by the int extra "type": 0 news, 1
 * land transfer and 2 real estate. onCreate reads the keyword and the tab, then sets up the
 * toolbar, the dividers and pull-to-refresh, and asks for page 1. After that, refresh and
 * load-more call the same tab's loader with page 1 or with the next page. Each loader posts to one
 * search endpoint with its own server type and parses a successful JSON reply into its tab's list.
 * It then either builds a new adapter (page 1) or notifies the existing one. The page field is
 * shared by every path: load-more raises it, refresh resets it, and a failed request lowers it
 * through searchFailed.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brarora.hexunapp.hexunxinan.adapter.HouseAdapter;
import com.brarora.hexunapp.hexunxinan.adapter.NewsAdapter;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;
import com.brarora.hexunapp.hexunxinan.bean.HouseBean;
import com.brarora.hexunapp.hexunxinan.bean.MakeOverBean;
import com.brarora.hexunapp.hexunxinan.bean.NewsBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.HouseDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandAuctionDetailActivity;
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

/**
 * 搜索result
 */

public class SearchResultActivity extends JZBaseActivity {

    @BindView(R.id.search_result_change)
    TextView mChange;
    @BindView(R.id.search_result_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_result_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.search_result_toolbar)
    Toolbar mToolbar;
    /**
     * The shade covers the list while a load is pending. The success, failure and no-data paths
     * all hide it, and nothing in this class shows it again.
     */
    @BindView(R.id.layout_shade)
    RelativeLayout mLoading;
    /**
     * The no-data view appears only when a page-1 request returns a non-success code. A later
     * page's non-success keeps it hidden.
     */
    @BindView(R.id.layout_nodata)
    RelativeLayout mEmptyLayout;

    /**
     * There is one list per tab, and each tab's results build up across pages in its own list.
     * Click handlers read the tapped item from that same list by adapter position, so the list and
     * the rows must stay in step.
     */
    private ArrayList<HouseBean> houseBeanList;
    private ArrayList<NewsBean> newsBeanList;
    private ArrayList<MakeOverBean> makeOverBeanList;
    private ArrayList<AuctionBean> landBeanList;

    /**
     * Each adapter stays null until its tab's first successful response. Every later page-1
     * success replaces it with a new one.
     */
    private AuctionAdapter mLandAdapter;
    private HouseAdapter mHouseAdapter;
    private NewsAdapter mNewsAdapter;

    /**
     * The keyword comes from the launching intent and is sent unchanged as the keyword parameter
     * on the first load, on refreshes and on load-more.
     */
    private String mKeyWord;
    /**
     * The tab is fixed for the activity's life and decides which list, adapter and server type
     * every request uses.
     */
    private int mTabSelectPosition;
    /**
     * The page starts at 1 because onCreate loads page 1 with a literal 1, so the first pull-up
     * asks for page 2.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        ButterKnife.bind(this);

        // A missing type extra falls back to 0, the news tab. A missing keyword leaves mKeyWord
        // null.
        mKeyWord = getIntent().getStringExtra("extra_key_keyword");
        mTabSelectPosition = getIntent().getIntExtra("type", 0);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The up arrow enabled here is handled by the navigation listener set below, which only
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Opens a separate land search screen for the same keyword. The switch below makes this
        // view visible on the land tab only.
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchLandMakeOverActivity.class);
                intent.putExtra("extra_key_keyword", mKeyWord);
                startActivity(intent);
            }
        });

        // The lists are created before any request starts, because the response callbacks append
        // to them and the refresh handler empties them.
        landBeanList = new ArrayList<>();
        houseBeanList = new ArrayList<>();
        newsBeanList = new ArrayList<>();
        makeOverBeanList = new ArrayList<>();

        // The first load passes a null refresh layout, so only the shade and the no-data view
        // react to its outcome. A tab value outside 0 to 2 starts no request at all.
        switch (mTabSelectPosition) {
            case 0:
                //资讯
                mChange.setVisibility(View.GONE);
                getNewsData(1, null);
                break;
            case 1:
                //土地出让
                mChange.setVisibility(View.VISIBLE);
                getLandData(1, null);
                break;
            case 2:
                //房地产
                mChange.setVisibility(View.GONE);
                getHouseData(1, null);
                break;
        }


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // News rows get a thin divider inset by x10 on both sides. Land rows get no decoration.
        // Any other tab gets a solid #f5f5f5 band x20 high between rows.
        if (mTabSelectPosition == 0) {
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder
                    (getActivity()).margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10)).build());
        } else if (mTabSelectPosition != 1) {
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                    .Builder(getActivity())
                    .size((int) getResources().getDimension(R.dimen.x20))
                    .color(Color.parseColor("#f5f5f5"))
                    .build());
        }

        // These are the header and footer views for the pull-down and pull-up gestures. The
        // listener below sends both gestures to the current tab's loader.
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1. The current tab's list is emptied, and
                // its adapter told, before the request so the new results do not pile onto the old
                // ones.
                page = 1;
                switch (mTabSelectPosition) {
                    case 0:
                        //资讯
                        if (newsBeanList != null) {
                            // Passing the list to its own removeAll empties it in place, and the
                            // adapter is notified next so it does not show rows that are gone.
                            newsBeanList.removeAll(newsBeanList);
                        }
                        if (mNewsAdapter != null) {
                            mNewsAdapter.notifyDataSetChanged();
                        }
                        getNewsData(1, refreshLayout);
                        break;
                    case 1:
                        //土地出让
                        if (landBeanList != null) {
                            landBeanList.removeAll(landBeanList);
                        }
                        if (mLandAdapter != null) {
                            mLandAdapter.notifyDataSetChanged();
                        }
                        getLandData(1, refreshLayout);
                        break;
                    case 2:
                        //房地产
                        if (houseBeanList != null) {
                            houseBeanList.removeAll(houseBeanList);
                        }
                        if (mHouseAdapter != null) {
                            mHouseAdapter.notifyDataSetChanged();
                        }
                        getHouseData(1, refreshLayout);
                        break;
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The field is incremented before the request, lowered again if it fails, and reset
                // by a refresh. It holds the next page to ask for, not the last page that loaded.
                page++;
                // Example: after page 1 loads, the first pull-up sends p=2. If that fails,
                // searchFailed brings the page back to 1, and the next pull-up sends p=2 again.
                switch (mTabSelectPosition) {
                    case 0:
                        //资讯
                        getNewsData(page, refreshLayout);
                        break;
                    case 1:
                        //土地出让
                        getLandData(page, refreshLayout);
                        break;
                    case 2:
                        //房地产
                        getHouseData(page, refreshLayout);
                        break;
                }
            }
        });
    }

    /**
     * A search request that fails says why, ends the shade and the spinners, and gives a load-more's
     * page back so that the next one asks for it again.
     */
    private void searchFailed(Exception e, int page, TwinklingRefreshLayout refreshLayout) {
        mLoading.setVisibility(View.GONE);
        UIUtils.showToast(getActivity(), e.getMessage());
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
        // The page parameter decides this, not the field. A failed page-1 request, on first load
        // or on refresh, leaves the field alone because it is already 1.
        if (page > 1) {
            this.page--;
        }
    }

    /**
     * Loads one page of news results (server type 1) and appends them to newsBeanList. The page
     * argument is sent as p, and refreshLayout is null for the first load from onCreate.
     */
    public void getNewsData(int page, TwinklingRefreshLayout refreshLayout) {
        OkHttpUtils.post()
                .url(GenesisApiConfig.HOST + "/Api/Index/search")
                .addParams("type", "1")//1资讯,2土地出让,3房地产
                .addParams("keyword", mKeyWord)
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("p", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or HTTP failure hands the page parameter to searchFailed, which uses
                // it to decide whether to step the shared page field back.
                searchFailed(e, page, refreshLayout);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    // The reply must be a JSON object. Any parse error falls through to the catch
                    // below.
                    JSONObject obj = new JSONObject(response);
                    Log.e("data", obj.toString());
                    // Code 2 is the only value treated as success. Any other code, or a missing
                    // one (optInt then returns 0), is handled as no more data.
                    if (obj.optInt("code") == 2) {
                        mLoading.setVisibility(View.GONE);
                        // The spinners stop before the items are parsed, so the gesture ends even
                        // when the page holds no items.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        // Each element is turned back into a string and mapped by Gson onto a
                        // NewsBean. The list grows by the page's length, so a 10-item page 1
                        // followed by a 10-item page 2 gives 20 rows.
                        JSONArray array = obj.optJSONArray("data");
                        for (int index = 0; index < array.length(); index++) {
                            NewsBean newsBean = gson.fromJson(array.get(index).toString(), NewsBean.class);
                            newsBeanList.add(newsBean);
                        }
                        // Page 1 builds a new adapter and click listener, so each refresh replaces
                        // the adapter. Later pages only append to the list and notify the adapter
                        // created on page 1, or build it when no page 1 has succeeded yet.
                        if (page == 1 || mNewsAdapter == null) {
                            mNewsAdapter = new NewsAdapter(newsBeanList, getActivity());
                            mRecyclerView.setAdapter(mNewsAdapter);
                            mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Items of type 9 open a native detail screen with the plain
                                    // content URL. All other items open a web screen with
                                    // ?from=app added to the same URL. Both screens get the item
                                    // id as news_id.
                                    if (newsBeanList.get(position).getType() == 9) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", GenesisApiConfig.HOST + "" + newsBeanList.get(position).getContent_url());
                                        bundle.putString("news_id", newsBeanList.get(position).getId());
                                        UIUtils.startActivity(getActivity(), OnDiskDetailActivity.class, bundle);
                                    } else {
                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                        intent.putExtra("news_id", newsBeanList.get(position).getId());
                                        intent.putExtra("url", GenesisApiConfig.HOST + newsBeanList.get(position).getContent_url() + "?from=app");
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            mNewsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success on a later page keeps the rows already shown and keeps the
                        // no-data view hidden. On page 1 the no-data view is shown instead. Both
                        // branches stop the spinners.
                        if (page > 1) {
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.GONE);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefreshing();
                                refreshLayout.finishLoadmore();
                            }
                        } else {
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefreshing();
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one page of land transfer results (server type 2) into landBeanList. It keeps the same
     * page and refresh rules as getNewsData.
     */
    public void getLandData(int page, TwinklingRefreshLayout refreshLayout) {
        OkHttpUtils.post()
                .url(GenesisApiConfig.HOST + "/Api/Index/search")
                .addParams("type", "2")//1资讯,2土地出让,3房地产
                .addParams("keyword", mKeyWord)
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("p", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                searchFailed(e, page, refreshLayout);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    JSONObject obj = new JSONObject(response);
                    Log.e("data", obj.toString());
                    // Only code 2 counts as success here, as in the news loader.
                    if (obj.optInt("code") == 2) {
                        mLoading.setVisibility(View.GONE);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        JSONArray array = obj.optJSONArray("data");
                        // Each element is mapped by Gson onto an AuctionBean and appended, so the
                        // land rows build up across pages.
                        for (int index = 0; index < array.length(); index++) {
                            AuctionBean auctionBean = gson.fromJson(array.get(index).toString(), AuctionBean.class);
                            landBeanList.add(auctionBean);
                        }
                        // Uses the same adapter rule as the news loader: page 1, or no adapter
                        // yet, builds a new adapter and click listener, and later pages only
                        // notify.
                        if (page == 1 || mLandAdapter == null) {
                            mLandAdapter = new AuctionAdapter(getActivity(), landBeanList);
                            mRecyclerView.setAdapter(mLandAdapter);
                            mLandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(), LandAuctionDetailActivity.class);
                                    // The land detail screen receives the tapped item's id under
                                    // the key id.
                                    intent.putExtra("id", landBeanList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            mLandAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Past page 1, a non-success shows a short toast and keeps the rows. On
                        // page 1 it shows the no-data view and a different toast.
                        if (page > 1) {
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefreshing();
                                refreshLayout.finishLoadmore();
                            }
                        } else {
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "暂无该数据", Toast.LENGTH_SHORT).show();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefreshing();
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one page of real-estate results (server type 3) into houseBeanList. It follows the
     * same page, adapter and refresh rules as the other two loaders.
     */
    public void getHouseData(int page, TwinklingRefreshLayout refreshLayout) {
        OkHttpUtils.post()
                .url(GenesisApiConfig.HOST + "/Api/Index/search")
                .addParams("type", "3")//1资讯,2土地出让,3房地产
                .addParams("keyword", mKeyWord)
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("p", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                searchFailed(e, page, refreshLayout);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("code") == 2) {
                        mLoading.setVisibility(View.GONE);
                        // A successful reply here also hides the no-data view. A refresh that now
                        // returns results therefore clears an earlier empty state.
                        mEmptyLayout.setVisibility(View.GONE);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        JSONArray array = obj.optJSONArray("data");
                        for (int index = 0; index < array.length(); index++) {
                            HouseBean houseBean = gson.fromJson(array.get(index).toString(), HouseBean.class);
                            houseBeanList.add(houseBean);
                        }
                        // Page 1, or the first success when no adapter exists yet, installs a
                        // fresh adapter over the whole house list. Other pages only notify.
                        if (page == 1 || mHouseAdapter == null) {
                            mHouseAdapter = new HouseAdapter(getActivity(), houseBeanList);
                            mRecyclerView.setAdapter(mHouseAdapter);
                            mHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                                    // The house detail screen takes the id under houseid, which is
                                    // a different key from the land detail's id.
                                    intent.putExtra("houseid", houseBeanList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            mHouseAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // As with land, a later page's non-success keeps the rows and gives a
                        // short toast, while page 1 shows the no-data view.
                        if (page > 1) {
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefreshing();
                                refreshLayout.finishLoadmore();
                            }
                        } else {
                            mLoading.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "暂无该数据", Toast.LENGTH_SHORT).show();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefreshing();
                                refreshLayout.finishLoadmore();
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
