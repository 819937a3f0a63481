/*
 * Shows one paged news list inside the news pager, filled by a POST request whose endpoint and
 * category depend on the position passed to newInstance. The refresh layout drives loading:
 * pull-to-refresh resets the page to 1 and sets isLoading so the next successful response replaces
 * the list, while load-more raises the page and appends. While resumed, a receiver listens for the
 * district broadcast. On one, it clears the list and restarts the refresh, so data reloads with
 * the city id and host now held in GenesisApiConfig.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZLazyFragment;
import com.brarora.hexunapp.common.utils.NetworkUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.Application;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.NewsAdapter;
import com.brarora.hexunapp.hexunxinan.bean.NewsBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.imagetext.ImageTextDetailsActivity;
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

public class NewsItemFragment extends JZLazyFragment {
    @BindView(R.id.layout_shade)
    RelativeLayout mLoading;
    public static String TAB_LAYOUT_FRAGMENT = "tab_fragment";
    /**
     * Page position taken from the arguments. It picks the endpoint (3 selects the Character one)
     * and the index into R.array.category_id.
     */
    private int mNewsType;
    @BindView(R.id.news_item_recycler_view)
    RecyclerView mNewsRecyclerView;
    @BindView(R.id.news_item_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    private NewsAdapter mAdapter;
    private ArrayList<NewsBean> mList;
    /**
     * Page number sent as the p parameter. It starts at 1 and grows by one for each load-more.
     */
    private int page = 1;
    /**
     * Set by onRefresh so that the next successful response clears mList before appending. It is
     * reset to false there after use.
     */
    private boolean isLoading = false;

    public static NewsItemFragment newInstance(int position) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle args = new Bundle();
        // The position is stored as a Serializable and read back with a cast to Integer in
        // onCreateViewLazy.
        args.putSerializable(TAB_LAYOUT_FRAGMENT, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_news_item);
        ButterKnife.bind(this, getContentView());
        // Without arguments, mNewsType stays 0, so the page loads category index 0 from the news
        // endpoint.
        if (getArguments() != null) {
            mNewsType = (Integer) getArguments().getSerializable(TAB_LAYOUT_FRAGMENT);
        }
        // Must be created before init, because the adapter is built around this same list and
        // every later update changes it in place.
        mList = new ArrayList<>();
        init();
    }

    public void init() {
        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewsRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .margin((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x10))
                        .build());
        mAdapter = new NewsAdapter(mList, getActivity());
        mNewsRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of type 15 open by id in ImageTextDetailsActivity. Any other type opens
                // its content URL, prefixed with the current host, in WebActivity. A tap on such
                // an item with an empty content URL does nothing.
                if (mList.get(position).getType() == 15) {
                    Intent intent = new Intent(getActivity(), ImageTextDetailsActivity.class);
                    intent.putExtra("news_id", mList.get(position).getId());
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(mList.get(position).getContent_url())) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", GenesisApiConfig.HOST + mList.get(position).getContent_url());
                        intent.putExtra("news_id", mList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });

        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        sinaRefreshView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(loadingView);
        //开始刷新，触发OnRefreshListener回调
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isLoading = true;
                page = 1;
                getData(mNewsType, page, refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request is sent, and the next load-more raises it
                // again from there.
                page += 1;
                getData(mNewsType, page, refreshLayout);
            }
        });
    }

    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the district action, the same one the registration filter names.
            if (intent.getAction().equals(NewsFragment.DISTRICTACTION)) {
                intent.getIntExtra("district", 0);
                UIUtils.viewInVisible(mLoading);
                // the adapter keeps a reference to mList, so empty it in place
                mList.clear();
                // Notifying right after clearing stops the RecyclerView from reading items that
                // are no longer in the list while the reload is pending.
                mAdapter.notifyDataSetChanged();
                //重新获得区域数据
                getData(mNewsType, 1, null);
            }
        }
    };

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NewsFragment.DISTRICTACTION);
        // The receiver is registered on resume and unregistered in onPauseLazy, so it is active
        // only while this page is resumed. A district change made while the page is paused does
        // not reach it.
        getActivity().registerReceiver(dynamicReceiver, filter);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        getActivity().unregisterReceiver(dynamicReceiver);
    }

    private void getData(int position, int pageNumber, final TwinklingRefreshLayout refreshLayout) {
        // A null layout means the call came from the district receiver rather than the refresh
        // widget. The own layout is put into refreshing state, and its onRefresh loads page 1 in
        // place of the list; loading here as well would show page 1 twice.
        if (null == refreshLayout) {
            mRefreshLayout.startRefresh();
            return;
        }

        String url;
        int category_id = 0;
        // Example: position 3 posts to /Api/Character/index with category_id 0. Position 1 posts
        // to /Api/news/index with the second entry of R.array.category_id, so that array needs an
        // entry for every position in use.
        if (position == 3) {
            url = GenesisApiConfig.HOST + "/Api/Character/index";
        } else {
            category_id = Application.getIntstance().getResources().getIntArray(R.array.category_id)[position];
            url = GenesisApiConfig.HOST + "/Api/news/index";
        }
        // city_id is read from the shared config when the request is built, so the district last
        // picked in NewsFragment applies.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("category_id", +category_id + "")
                .addParams("type", "2")
                .addParams("p", pageNumber + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both finish calls are made because the same callback serves both refresh
                        // and load-more.
                        if (null != refreshLayout) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        // A toast appears only when the device reports no connection. Other errors
                        // just end the refresh animation.
                        if (!NetworkUtils.isConnected(getActivity())) {
                            UIUtils.showToast(getActivity(), "请检查您的网络！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(response);
                            // The server signals success with code 2. Any other code shows the
                            // server's message and ends the refresh without changing the list.
                            if (json.optInt("code") == 2) {
                                if (isLoading) {
                                    mList.clear();
                                    isLoading = false;
                                }
                                UIUtils.viewGone(mLoading);
                                if (null != refreshLayout) {
                                    refreshLayout.finishRefreshing();
                                    refreshLayout.finishLoadmore();
                                }

                                JSONArray jsonArray = json.optJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    NewsBean newsBean = gson.fromJson(jsonArray.get(i).toString(), NewsBean.class);
                                    // Items without a cover image are switched to item type 3
                                    // before they are added.
                                    if (TextUtils.isEmpty(newsBean.getCover_img())) {
                                        newsBean.setItemType(3);
                                    }
                                    mList.add(newsBean);
                                }
                                // One notify after the loop redraws the whole list, whether it was
                                // replaced or appended to.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                UIUtils.showToast(getActivity(), json.optString("message"));
                                if (null != refreshLayout) {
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
