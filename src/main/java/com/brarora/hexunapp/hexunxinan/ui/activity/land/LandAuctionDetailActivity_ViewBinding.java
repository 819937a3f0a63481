/*
 * Looks up the auction detail screen's views by id and stores them in the fields of
 * LandAuctionDetailActivity, then clears those fields again in unbind. The one-argument
 * constructor searches under the activity window's decor view, and the two-argument constructor
 * searches under any root view it is given. Each lookup is required and typed, so a missing id or
 * a view of another class stops binding at that field and raises an error. The binding holds the
 * activity from construction until unbind. unbind may run once: a second call throws because the
 * target has already been set to null.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.view.LandAuctionItemView;

public class LandAuctionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Points to the activity whose fields are filled in, and stays set until unbind; null means the
   * bindings were already cleared.
   */
  private LandAuctionDetailActivity target;

  /**
   * Searches the whole window, so setContentView must have run first, or every required lookup
   * fails on the first field.
   */
  public LandAuctionDetailActivity_ViewBinding(LandAuctionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in the order written, so a failure part way through leaves the earlier fields
   * set and the later ones untouched.
   */
  public LandAuctionDetailActivity_ViewBinding(LandAuctionDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is not
    // a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.auction_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    // Title, time and status are plain TextViews, while the rows from district onward are
    // LandAuctionItemView, so the layout must use those exact classes for the typed cast to pass.
    target.mAuctionTitle = Utils.findRequiredViewAsType(source, R.id.auction_detail_title, "field 'mAuctionTitle'", TextView.class);
    target.mAuctionTime = Utils.findRequiredViewAsType(source, R.id.auction_detail_time, "field 'mAuctionTime'", TextView.class);
    target.mAuctionStatus = Utils.findRequiredViewAsType(source, R.id.auction_detail_status, "field 'mAuctionStatus'", TextView.class);
    target.mAuctionDistrict = Utils.findRequiredViewAsType(source, R.id.auction_detail_district_tv, "field 'mAuctionDistrict'", LandAuctionItemView.class);
    target.mAuctionAddress = Utils.findRequiredViewAsType(source, R.id.auction_detail_address_tv, "field 'mAuctionAddress'", LandAuctionItemView.class);
    target.mAuctionPlanArea = Utils.findRequiredViewAsType(source, R.id.auction_detail_plan_area_tv, "field 'mAuctionPlanArea'", LandAuctionItemView.class);
    target.mAuctionBuildArea = Utils.findRequiredViewAsType(source, R.id.auction_detail_build_area_tv, "field 'mAuctionBuildArea'", LandAuctionItemView.class);
    target.mAuctionLandType = Utils.findRequiredViewAsType(source, R.id.auction_detail_land_type_tv, "field 'mAuctionLandType'", LandAuctionItemView.class);
    target.mAuctionUseTime = Utils.findRequiredViewAsType(source, R.id.auction_detail_use_time_tv, "field 'mAuctionUseTime'", LandAuctionItemView.class);
    target.mAuctionPlotRatio = Utils.findRequiredViewAsType(source, R.id.auction_detail_plot_ratio_tv, "field 'mAuctionPlotRatio'", LandAuctionItemView.class);
    target.mAuctionGreenRatio = Utils.findRequiredViewAsType(source, R.id.auction_detail_green_ratio_tv, "field 'mAuctionGreenRatio'", LandAuctionItemView.class);
    target.mAuctionTraffic = Utils.findRequiredViewAsType(source, R.id.auction_detail_traffic_tv, "field 'mAuctionTraffic'", LandAuctionItemView.class);
    target.mAuctionIssueTime = Utils.findRequiredViewAsType(source, R.id.auction_detail_issue_time_tv, "field 'mAuctionIssueTime'", LandAuctionItemView.class);
    target.mAuctionRemark = Utils.findRequiredViewAsType(source, R.id.auction_detail_remark_tv, "field 'mAuctionRemark'", LandAuctionItemView.class);
    // From here on the rows belong to the sale group of ids, which all end in _sale_..._tv and are
    // looked up in the same checked way.
    target.mAuctionSaleStatus = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_status_tv, "field 'mAuctionSaleStatus'", LandAuctionItemView.class);
    target.mAuctionSaleMinAdd = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_min_add_tv, "field 'mAuctionSaleMinAdd'", LandAuctionItemView.class);
    target.mAuctionSaleNoticeDate = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_notice_date_tv, "field 'mAuctionSaleNoticeDate'", LandAuctionItemView.class);
    target.mAuctionSaleStartDate = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_start_date_tv, "field 'mAuctionSaleStartDate'", LandAuctionItemView.class);
    target.mAuctionSaleEndDate = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_end_date_tv, "field 'mAuctionSaleEndDate'", LandAuctionItemView.class);
    target.mAuctionSaleStartPrice = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_start_price_tv, "field 'mAuctionSaleStartPrice'", LandAuctionItemView.class);
    target.mAuctionSaleDealPrice = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_deal_price_tv, "field 'mAuctionSaleDealPrice'", LandAuctionItemView.class);
    target.mAuctionSaleUnitPrice = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_unit_price_tv, "field 'mAuctionSaleUnitPrice'", LandAuctionItemView.class);
    target.mAuctionSalePremiumRate = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_premium_rate_tv, "field 'mAuctionSalePremiumRate'", LandAuctionItemView.class);
    target.mAuctionSalePromiseMoney = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_promise_money_tv, "field 'mAuctionSalePromiseMoney'", LandAuctionItemView.class);
    target.mAuctionSalePushPrice = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_push_price_tv, "field 'mAuctionSalePushPrice'", LandAuctionItemView.class);
    target.mAuctionSaleDealHousePrice = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_deal_house_price_tv, "field 'mAuctionSaleDealHousePrice'", LandAuctionItemView.class);
    target.mAuctionSaleDealAddress = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_deal_address_tv, "field 'mAuctionSaleDealAddress'", LandAuctionItemView.class);
    target.mAuctionSaleOwner = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_owner_tv, "field 'mAuctionSaleOwner'", LandAuctionItemView.class);
    target.mAuctionSaleDealDate = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_deal_date_tv, "field 'mAuctionSaleDealDate'", LandAuctionItemView.class);
    target.mAuctionSalePhone = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_phone_tv, "field 'mAuctionSalePhone'", LandAuctionItemView.class);
    target.mAuctionSalePublicNumber = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_public_number_tv, "field 'mAuctionSalePublicNumber'", LandAuctionItemView.class);
    target.mAuctionSaleRemark = Utils.findRequiredViewAsType(source, R.id.auction_detail_sale_remark_tv, "field 'mAuctionSaleRemark'", LandAuctionItemView.class);
    // The recommendation list is the only RecyclerView; the activity still has to give it a layout
    // manager and an adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auction_detail_recommend_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so the null check and the clearing both work on the same
    // reference.
    LandAuctionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls the stored target before clearing the views, so a repeated unbind hits the exception
    // above instead of running twice.
    this.target = null;

    // Drops every view reference the activity holds, so its code must not touch these fields after
    // unbind.
    target.mToolbar = null;
    target.mAuctionTitle = null;
    target.mAuctionTime = null;
    target.mAuctionStatus = null;
    target.mAuctionDistrict = null;
    target.mAuctionAddress = null;
    target.mAuctionPlanArea = null;
    target.mAuctionBuildArea = null;
    target.mAuctionLandType = null;
    target.mAuctionUseTime = null;
    target.mAuctionPlotRatio = null;
    target.mAuctionGreenRatio = null;
    target.mAuctionTraffic = null;
    target.mAuctionIssueTime = null;
    target.mAuctionRemark = null;
    target.mAuctionSaleStatus = null;
    target.mAuctionSaleMinAdd = null;
    target.mAuctionSaleNoticeDate = null;
    target.mAuctionSaleStartDate = null;
    target.mAuctionSaleEndDate = null;
    target.mAuctionSaleStartPrice = null;
    target.mAuctionSaleDealPrice = null;
    target.mAuctionSaleUnitPrice = null;
    target.mAuctionSalePremiumRate = null;
    target.mAuctionSalePromiseMoney = null;
    target.mAuctionSalePushPrice = null;
    target.mAuctionSaleDealHousePrice = null;
    target.mAuctionSaleDealAddress = null;
    target.mAuctionSaleOwner = null;
    target.mAuctionSaleDealDate = null;
    target.mAuctionSalePhone = null;
    target.mAuctionSalePublicNumber = null;
    target.mAuctionSaleRemark = null;
    target.mRecyclerView = null;
  }
}
