/*
 * Fetches one list of AuctionBean rows for the configured city with a single POST in onCreate and
 * shows them through RankAdapter. A successful reply has a code of 2 and also sets the statistics
 * period from its start_time and end_time fields. Any other code, or a network error, shows a
 * toast. After every parsed reply, and after an error, the empty-state layout is shown when mList
 * has no rows and hidden when it has any. Tapping a row opens LandAuctionDetailActivity with that
 * row's id.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.RankAdapter;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandRankActivity extends JZBaseActivity{
    @BindView(R.id.land_rank_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.land_rank_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.land_rank_time)
    TextView mRankTime;
    @BindView(R.id.layout_nodata)
    RelativeLayout mEmptyLayout;
    private RankAdapter mAdapter;
    private boolean isLoading = false;
    /**
     * Backs the adapter and the click handler. Both read it by the same position, so rows must
     * only be appended in adapter order.
     */
    private ArrayList<AuctionBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_rank);
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mRecyclerView.setNestedScrollingEnabled(false);
        mList = new ArrayList<AuctionBean>();
        // The request runs asynchronously, so the navigation listener and layout manager below are
        // set while it is in flight.
        getData();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    public void getData() {
        OkHttpUtils.post().url(GenesisApiConfig.HOST + "/Api/Soil/LastMoth")
                .addParams("city_id", GenesisApiConfig.CITY_ID+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                UIUtils.showToast(getActivity(), e.getMessage());
                // No rows are added on error, so the empty view depends only on rows loaded
                // earlier, which is none on the first load.
                if(mList.size() == 0){
                    UIUtils.viewVisible(mEmptyLayout);
                }else{
                    UIUtils.viewGone(mEmptyLayout);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(response);
                    Log.e("data", object.toString());
                    if (object.optInt("code") == 2) {
                        // Both times go through DateUtils.getTimeOfYMD and are joined with "-"
                        // after a fixed label, giving the form label + start + "-" + end.
                        mRankTime.setText("统计时间："+ DateUtils.getTimeOfYMD(object.optString("start_time"))+"-"+DateUtils.getTimeOfYMD(object.optString("end_time")));
                        JSONArray array = object.optJSONArray("data");
                        // Rows are added to mList and never cleared here. A reply without the
                        // array adds none.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            AuctionBean auctionBean = gson.fromJson(array.get(i).toString(), AuctionBean.class);
                            mList.add(auctionBean);
                        }
                        // A new adapter is attached on each successful reply, wrapping the same
                        // mList.
                        mAdapter = new RankAdapter(getActivity(),mList);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(getActivity(), LandAuctionDetailActivity.class);
                                // Only the id is passed, so the detail screen reads the rest of
                                // the data itself.
                                intent.putExtra("id", mList.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        UIUtils.showToast(getActivity(), object.optString("message"));
                    }
                    // Runs after both branches but is skipped when the reply is not valid JSON,
                    // leaving the empty view as it was.
                    if(mList.size() == 0){
                        UIUtils.viewVisible(mEmptyLayout);
                    }else{
                        UIUtils.viewGone(mEmptyLayout);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
