/*
 * Shows a paged list of land transfer entries with pull-to-refresh and pull-up loading, and opens
 * LandMakeOverDetailActivity for a tapped row. onCreate binds the views, sets up the toolbar's
 * back arrow and registers the refresh callbacks. Refresh resets the page to 1 and sets isLoading,
 * load-more raises the page by one, and both call getData, which posts the city and page number. A
 * reply with code 2 appends the parsed rows to the shared mList, first clearing it after a
 * refresh. Any failure stops the spinners, and a network error also rolls the page counter back.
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
import com.brarora.hexunapp.hexunxinan.adapter.MakeOverAdapter;
import com.brarora.hexunapp.hexunxinan.bean.MakeOverBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandMakeOverActivity extends JZBaseActivity {
    @BindView(R.id.land_make_over_toolbar)
    Toolbar mToolbar;
    /**
     * One list serves both the adapter and the click handler, and rows from successive pages are
     * appended to it, so positions in the view match indices here.
     */
    private ArrayList<MakeOverBean> mList;
    /**
     * The page sent as "p", starting at 1; after page 1 has loaded, a pull-up makes it 2 before
     * the request goes out.
     */
    public int page = 1;
    /**
     * Set by a refresh and cleared by the next successful reply, which first empties mList so a
     * refresh replaces the rows instead of adding them again.
     */
    private boolean isLoading = false;
    @BindView(R.id.land_make_over_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.land_make_over_recycler_view)
    RecyclerView mRecyclerView;
    private MakeOverAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_make_over);
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just run, so the action bar exists and can show the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mList = new ArrayList<>();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setTextColor(0xff745d5c);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        mRefreshLayout.setBottomView(bottomView);
        // Starts the refresh indicator as soon as the screen opens.
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isLoading = true;
                page = 1;
                getData(page,refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; onError lowers it again if this page fails.
                page++;
                getData(page,refreshLayout);
            }
        });
    }

    /**
     * The page parameter shadows the field, so inside the callbacks page is the value that was
     * requested, and the field must be reached as LandMakeOverActivity.this.page.
     */
    public void getData(final int page, final TwinklingRefreshLayout refreshLayout) {
        // With no layout passed in, starts this screen's own refresh indicator first.
        if (refreshLayout==null){
            mRefreshLayout.startRefresh();
        }
        // Posts city_id and p as strings to the transfer list endpoint under
        // GenesisApiConfig.HOST.
        OkHttpUtils.post().url(GenesisApiConfig.HOST + "/Api/Soil/attorn_index")
                .addParams("city_id", "" + GenesisApiConfig.CITY_ID).addParams("p", "" + page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout!=null){
                    // Both finish calls run because the callback does not know whether a refresh
                    // or a load-more started it.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                // The failed page is asked again by the next load-more.
                if (page > 1) {
                    // Lowers the field, not the shadowing parameter: if load-more moved page from
                    // 2 to 3 and page 3 failed, the field goes back to 2.
                    LandMakeOverActivity.this.page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("data", jsonObject.toString());
                    // Only code 2 is treated as data; any other code shows the reply's message as
                    // a toast.
                    if (jsonObject.optInt("code")==2){
                        if (isLoading) {
                            mList.clear();
                            isLoading = false;
                        }
                        if (refreshLayout!=null){
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into JSON text and parsed by Gson
                            // into a MakeOverBean.
                            MakeOverBean makeOverBean = gson.fromJson(jsonArray.get(i).toString(), MakeOverBean.class);
                            mList.add(makeOverBean);
                        }

                        // Page 1, or the first page that arrives after page 1 failed, builds a fresh
                        // adapter over the same mList and installs the click handler. Later pages
                        // reuse that adapter and only notify it, because the rows were already
                        // appended to the shared list.
                        if (page == 1 || mAdapter == null) {
                            mAdapter = new MakeOverAdapter(getActivity(),mList);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(),LandMakeOverDetailActivity.class);
                                    // Indexes mList directly, which works because the adapter
                                    // shows that same list in order.
                                    intent.putExtra("id",mList.get(position).getId());
                                    Log.e("ad",""+mList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        }else {
                            // The new rows are already in mList, so a notify is enough to show
                            // them.
                            mAdapter.notifyDataSetChanged();
                        }
                    }else {
                        UIUtils.showToast(getActivity(),jsonObject.optString("message"));
                        if (refreshLayout!=null){
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON shows the parser's message and stops the
                    // spinners, but page is not rolled back here.
                    e.printStackTrace();
                    UIUtils.showToast(getActivity(), e.getMessage());
                    if (refreshLayout!=null){
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }
}
