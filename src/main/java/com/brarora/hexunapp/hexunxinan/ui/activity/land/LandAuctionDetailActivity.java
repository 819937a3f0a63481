/*
 * Shows one land auction record, looked up by the "id" extra, with a list of recommended auctions
 * under it. onCreate binds the views, shows a loading dialog and starts two POST requests. getData
 * fills the header and detail rows from /Api/Soil/index_content. getTJ fills the RecyclerView from
 * /Api/Soil/isbest. Both callbacks treat a "code" of 2 as success and otherwise toast the server's
 * "message". Tapping a recommended item opens another instance of this same screen for that item's
 * id, stacked on top of the current one.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.brarora.hexunapp.hexunxinan.adapter.AuctionAdapter;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.utils.PlusUtils;
import com.brarora.hexunapp.hexunxinan.view.DataLoadingDialog;
import com.brarora.hexunapp.hexunxinan.view.LandAuctionItemView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Name:LandAuctionDetailActivity
 * @Description:土地 拍卖 详情页面
 */
public class LandAuctionDetailActivity extends JZBaseActivity {
    @BindView(R.id.auction_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.auction_detail_title)
    TextView mAuctionTitle;
    @BindView(R.id.auction_detail_status)
    TextView mAuctionStatus;
    @BindView(R.id.auction_detail_time)
    TextView mAuctionTime;
    /**
     * The rows from here through mAuctionUseTime hold the lot's own attributes, and the rows after
     * them hold the sale terms; getData writes all of them in one pass.
     */
    @BindView(R.id.auction_detail_district_tv)
    LandAuctionItemView mAuctionDistrict;
    @BindView(R.id.auction_detail_address_tv)
    LandAuctionItemView mAuctionAddress;
    @BindView(R.id.auction_detail_plan_area_tv)
    LandAuctionItemView mAuctionPlanArea;
    @BindView(R.id.auction_detail_build_area_tv)
    LandAuctionItemView mAuctionBuildArea;
    @BindView(R.id.auction_detail_land_type_tv)
    LandAuctionItemView mAuctionLandType;
    @BindView(R.id.auction_detail_plot_ratio_tv)
    LandAuctionItemView mAuctionPlotRatio;
    @BindView(R.id.auction_detail_green_ratio_tv)
    LandAuctionItemView mAuctionGreenRatio;
    @BindView(R.id.auction_detail_traffic_tv)
    LandAuctionItemView mAuctionTraffic;
    @BindView(R.id.auction_detail_issue_time_tv)
    LandAuctionItemView mAuctionIssueTime;
    @BindView(R.id.auction_detail_remark_tv)
    LandAuctionItemView mAuctionRemark;
    @BindView(R.id.auction_detail_use_time_tv)
    LandAuctionItemView mAuctionUseTime;
    @BindView(R.id.auction_detail_sale_status_tv)
    LandAuctionItemView mAuctionSaleStatus;
    @BindView(R.id.auction_detail_sale_min_add_tv)
    LandAuctionItemView mAuctionSaleMinAdd;
    @BindView(R.id.auction_detail_sale_notice_date_tv)
    LandAuctionItemView mAuctionSaleNoticeDate;
    @BindView(R.id.auction_detail_sale_start_date_tv)
    LandAuctionItemView mAuctionSaleStartDate;
    @BindView(R.id.auction_detail_sale_end_date_tv)
    LandAuctionItemView mAuctionSaleEndDate;
    @BindView(R.id.auction_detail_sale_start_price_tv)
    LandAuctionItemView mAuctionSaleStartPrice;
    @BindView(R.id.auction_detail_sale_deal_price_tv)
    LandAuctionItemView mAuctionSaleDealPrice;
    @BindView(R.id.auction_detail_sale_unit_price_tv)
    LandAuctionItemView mAuctionSaleUnitPrice;
    @BindView(R.id.auction_detail_sale_premium_rate_tv)
    LandAuctionItemView mAuctionSalePremiumRate;
    @BindView(R.id.auction_detail_sale_promise_money_tv)
    LandAuctionItemView mAuctionSalePromiseMoney;
    @BindView(R.id.auction_detail_sale_push_price_tv)
    LandAuctionItemView mAuctionSalePushPrice;
    @BindView(R.id.auction_detail_sale_deal_house_price_tv)
    LandAuctionItemView mAuctionSaleDealHousePrice;
    @BindView(R.id.auction_detail_sale_deal_address_tv)
    LandAuctionItemView mAuctionSaleDealAddress;
    @BindView(R.id.auction_detail_sale_owner_tv)
    LandAuctionItemView mAuctionSaleOwner;
    @BindView(R.id.auction_detail_sale_deal_date_tv)
    LandAuctionItemView mAuctionSaleDealDate;
    @BindView(R.id.auction_detail_sale_phone_tv)
    LandAuctionItemView mAuctionSalePhone;
    @BindView(R.id.auction_detail_sale_public_number_tv)
    LandAuctionItemView mAuctionSalePublicNumber;
    @BindView(R.id.auction_detail_sale_remark_tv)
    LandAuctionItemView mAuctionSaleRemark;
    @BindView(R.id.auction_detail_recommend_rv)
    RecyclerView mRecyclerView;

    /**
     * Shown in onCreate and dismissed only in getData's success branch, so an error or a non-2
     * code leaves it on screen.
     */
    private DataLoadingDialog mDialog;
    /**
     * Taken from the launching Intent; if the extra is absent it stays null, and the "" + id in
     * both requests then sends the text "null".
     */
    private String id;
    /**
     * Created in getTJ's success callback, not in onCreate, so it exists only once recommendations
     * have arrived.
     */
    private AuctionAdapter adapter;
    /**
     * getTJ's callback appends to this list. The request is queued and its result is delivered
     * later, so assigning the list after getTJ() has started still comes before that append.
     */
    private List<AuctionBean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and would stay null otherwise.
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");

        mDialog = new DataLoadingDialog(this);
        // Only outside touches are blocked, so the dialog does not vanish while the detail request
        // is pending.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        // getSupportActionBar() returns this toolbar only after it is installed here, which is why
        // the next line can dereference it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both requests start together and neither waits for the other, so either section of the
        // screen may fill first.
        getData();
        beanList = new ArrayList<>();
        getTJ();
        // The up arrow just finishes this instance, returning to whichever screen launched it,
        // possibly another detail screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own nested scrolling, so it does not scroll separately from an
        // enclosing scroll parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Posts the record id, and on code 2 parses the "data" object into an AuctionBean and copies
     * each field into its view. The empty onError means a failed request leaves every row
     * unfilled.
     */
    private void getData() {
        OkHttpUtils
                .post()
                .url(GenesisApiConfig.HOST + "/Api/Soil/index_content")
                .addParams("id", "" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(response);
                            if (json.optInt("code") == 2) {
                                // The object is turned back into a string so that Gson can map its
                                // keys onto AuctionBean's fields.
                                AuctionBean bean = gson.fromJson(json.optJSONObject("data").toString(), AuctionBean.class);
                                UIUtils.setNotNullText(mAuctionTitle, bean.getTitle(), false);
                                // Status 0 is unsold, 1 is sold and 2 is a failed auction. Each
                                // case sets both the header badge and the sale-status row, and any
                                // other value leaves both as laid out.
                                if (bean.getStatus() == 0) {
                                    mAuctionStatus.setText("未成交");
                                    mAuctionStatus.setBackground(getResources().getDrawable(R.drawable.princefacetalk));

                                    PlusUtils.setNotNullText(mAuctionSaleStatus, "未成交", false);
                                } else if (bean.getStatus() == 1) {
                                    mAuctionStatus.setText("成交");
                                    mAuctionStatus.setBackground(getActivity().getResources().getDrawable(R.drawable.deal));

                                    PlusUtils.setNotNullText(mAuctionSaleStatus, "成交", false);
                                } else if (bean.getStatus() == 2) {
                                    mAuctionStatus.setText("流拍");
                                    mAuctionStatus.setBackground(getActivity().getResources().getDrawable(R.drawable.nodeal));

                                    PlusUtils.setNotNullText(mAuctionSaleStatus, "流拍", false);
                                }
                                // add_time is formatted through DateUtils.getTimeOfYMD, and the
                                // same formatted value is reused for the issue-time row below.
                                UIUtils.setNotNullText(mAuctionTime, DateUtils.getTimeOfYMD(bean.getAdd_time()), false);
                                // The district and address rows both show getPlace(), so they
                                // always display the same text.
                                PlusUtils.setNotNullText(mAuctionDistrict, bean.getPlace(), false);
                                PlusUtils.setNotNullText(mAuctionAddress, bean.getPlace(), false);
                                PlusUtils.setNotNullText(mAuctionPlanArea, bean.getSite_area(), false);
                                PlusUtils.setNotNullText(mAuctionBuildArea, bean.getLand_area(), false);
                                PlusUtils.setNotNullText(mAuctionLandType, bean.getLand_use(), false);
                                PlusUtils.setNotNullText(mAuctionPlotRatio, bean.getPlotrat(), false);
                                PlusUtils.setNotNullText(mAuctionGreenRatio, bean.getGreenrate(), false);
                                PlusUtils.setNotNullText(mAuctionTraffic, bean.getTraffic(), false);
                                PlusUtils.setNotNullText(mAuctionIssueTime, DateUtils.getTimeOfYMD(bean.getAdd_time()), false);
                                PlusUtils.setNotNullText(mAuctionRemark, bean.getRemark(), false);
                                PlusUtils.setNotNullText(mAuctionUseTime, bean.getService_life(), false);

                                // The "" + prefix turns a numeric or null field into a String
                                // before setNotNullText sees it; a null becomes the literal text
                                // "null".
                                PlusUtils.setNotNullText(mAuctionSaleMinAdd, "" + bean.getMin_add(), false);
                                PlusUtils.setNotNullText(mAuctionSaleNoticeDate, "" + DateUtils.getTimeOfYMD(bean.getGg_time()), false);
                                PlusUtils.setNotNullText(mAuctionSaleStartDate, "" + DateUtils.getTimeOfYMD(bean.getStart_time()), false);
                                PlusUtils.setNotNullText(mAuctionSaleEndDate, "" + DateUtils.getTimeOfYMD(bean.getEnd_time()), false);
                                // The price rows append the yuan sign to the raw value, so a
                                // start_pice of 5000 is shown as "5000元".
                                PlusUtils.setNotNullText(mAuctionSaleStartPrice, bean.getStart_pice() + "元", false);
                                PlusUtils.setNotNullText(mAuctionSaleDealPrice, bean.getEnd_pice() + "元", false);
                                PlusUtils.setNotNullText(mAuctionSaleUnitPrice, bean.getUnit_price() + "元", false);
                                PlusUtils.setNotNullText(mAuctionSalePremiumRate, "" + bean.getPre_rate(), false);
                                PlusUtils.setNotNullText(mAuctionSalePromiseMoney, "" + bean.getBz_price(), false);

                                PlusUtils.setNotNullText(mAuctionSalePushPrice, "" + bean.getFloor_price(), false);
                                PlusUtils.setNotNullText(mAuctionSaleDealHousePrice, "" + bean.getEnd_floor(), false);
                                PlusUtils.setNotNullText(mAuctionSaleDealAddress, "" + bean.getTrad_place(), false);
                                PlusUtils.setNotNullText(mAuctionSaleOwner, "" + bean.getCom_party(), false);
                                // The deal-date row reuses end_time, the same timestamp as the
                                // end-date row above.
                                PlusUtils.setNotNullText(mAuctionSaleDealDate, "" + DateUtils.getTimeOfYMD(bean.getEnd_time()), false);
                                PlusUtils.setNotNullText(mAuctionSalePhone, "" + bean.getTel(), false);
                                PlusUtils.setNotNullText(mAuctionSalePublicNumber, "" + bean.getNum(), false);
                                PlusUtils.setNotNullText(mAuctionSaleRemark, "" + bean.getRemark_td(), false);


                                // Dismissal sits inside the success branch, after every row is
                                // filled, so the dialog covers the screen until the data is fully
                                // shown.
                                mDialog.dismiss();
                            } else {
                                // A non-2 code shows the server's message but keeps the dialog up.
                                UIUtils.showToast(getActivity(), json.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the configured city id together with this record's id, and on code 2 adds each parsed
     * item to beanList before handing the list to a new AuctionAdapter. A non-2 code only toasts,
     * and the list stays empty.
     */
    public void getTJ() {
        OkHttpUtils
                .post()
                .url(GenesisApiConfig.HOST + "/Api/Soil/isbest")
                .addParams("city_id", "" + GenesisApiConfig.CITY_ID)
                .addParams("id", "" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            JSONObject json = new JSONObject(response);
                            // Logs the whole response at error level under the tag "data".
                            Log.e("data",json.toString());
                            if (json.optInt("code") == 2) {
                                JSONArray array = json.optJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array element is stringified and parsed on its own, so
                                    // every item becomes a separate AuctionBean.
                                    AuctionBean bean = gson.fromJson(array.get(i).toString(), AuctionBean.class);
                                    beanList.add(bean);
                                }
                                // The adapter is built only after the loop has filled beanList, so
                                // its first draw already has every item.
                                adapter = new AuctionAdapter(getActivity(), beanList);
                                mRecyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Opens a new detail screen rather than reloading this
                                        // one, so the current record stays on the back stack
                                        // beneath it.
                                        Intent intent = new Intent(getActivity(), LandAuctionDetailActivity.class);
                                        // position indexes into beanList, the same list the
                                        // adapter displays, so the id matches the tapped row.
                                        intent.putExtra("id",beanList.get(position).getId());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                UIUtils.showToast(getActivity(), json.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
