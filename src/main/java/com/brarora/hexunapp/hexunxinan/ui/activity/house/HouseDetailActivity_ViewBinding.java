/*
 * Looks up every view that HouseDetailActivity's fields expect and assigns them. It also attaches
 * debounced click handlers that forward to the activity's openDetailMore and callNumber methods.
 * The constructor runs through the lookups in layout-id order, and unbind reverses it by nulling
 * each field and detaching both listeners. The click views are held in their own fields so that
 * unbind can reach them after the activity's fields are cleared. The phone row has no field on the
 * activity, so this class's reference is the only one unbind can use to detach its listener.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.brarora.hexunapp.hexunxinan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  private HouseDetailActivity target;

  /**
   * Kept so unbind can remove the "more" click listener even though the activity's mDetailMore is
   * nulled first.
   */
  private View viewDetailMore;
  /**
   * The phone row is bound only for its click, so this reference is the only handle unbind has for
   * detaching it.
   */
  private View viewPhoneNumberLl;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each view that needs both a field and a click listener.
    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the message names the field so a layout change that drops a view points straight at
    // it.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.houses_detail_appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.houses_detail_collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.houses_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.houses_detail_title, "field 'mTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.houses_detail_scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mNameAndPrice = Utils.findRequiredViewAsType(source, R.id.houses_detail_name_and_price, "field 'mNameAndPrice'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_price, "field 'mPrice'", TextView.class);
    target.mOpen = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_open, "field 'mOpen'", LinearLayout.class);
    target.mOpenTime = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_open_time, "field 'mOpenTime'", TextView.class);
    target.mGive = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_give, "field 'mGive'", LinearLayout.class);
    target.mGiveTime = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_give_time, "field 'mGiveTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_address, "field 'mAddress'", LinearLayout.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_address_detail, "field 'mAddressDetail'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.houses_detail_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mMoreInfo = Utils.findRequiredViewAsType(source, R.id.houses_detail_more_info, "field 'mMoreInfo'", RelativeLayout.class);
    target.mDevelopers = Utils.findRequiredViewAsType(source, R.id.houses_detail_developers, "field 'mDevelopers'", TextView.class);
    target.mParameter = Utils.findRequiredViewAsType(source, R.id.houses_detail_parameter, "field 'mParameter'", LinearLayout.class);
    target.mLandArea = Utils.findRequiredViewAsType(source, R.id.houses_detail_land_area, "field 'mLandArea'", TextView.class);
    target.mHousesHolds = Utils.findRequiredViewAsType(source, R.id.houses_detail_houses_holds, "field 'mHousesHolds'", TextView.class);
    target.mProp = Utils.findRequiredViewAsType(source, R.id.houses_detail_prop, "field 'mProp'", TextView.class);
    target.mPlot_ratio = Utils.findRequiredViewAsType(source, R.id.houses_detail_plot_ratio, "field 'mPlot_ratio'", TextView.class);
    target.mBuildArea = Utils.findRequiredViewAsType(source, R.id.houses_detail_build_area, "field 'mBuildArea'", TextView.class);
    target.mCarHolds = Utils.findRequiredViewAsType(source, R.id.houses_detail_car_holds, "field 'mCarHolds'", TextView.class);
    target.mDecoRate = Utils.findRequiredViewAsType(source, R.id.houses_detail_deco_rate, "field 'mDecoRate'", TextView.class);
    target.mGreenRatio = Utils.findRequiredViewAsType(source, R.id.houses_detail_green_ratio, "field 'mGreenRatio'", TextView.class);
    target.mProperty = Utils.findRequiredViewAsType(source, R.id.houses_detail_property, "field 'mProperty'", TextView.class);
    target.mPropertyPrice = Utils.findRequiredViewAsType(source, R.id.houses_detail_property_price, "field 'mPropertyPrice'", TextView.class);
    target.mAuthenticAction = Utils.findRequiredViewAsType(source, R.id.houses_detail_authentic_action, "field 'mAuthenticAction'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.houses_detail_update_time, "field 'mUpdateTime'", TextView.class);
    // The lookup and the cast are split so the same view can be both assigned to mDetailMore and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.houses_detail_more, "field 'mDetailMore' and method 'openDetailMore'");
    // castView throws if the view under this id is not a TextView.
    target.mDetailMore = Utils.castView(view, R.id.houses_detail_more, "field 'mDetailMore'", TextView.class);
    viewDetailMore = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap does not open the detail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDetailMore();
      }
    });
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.houses_detail_intro, "field 'mIntro'", TextView.class);
    target.mIntroExpandable = Utils.findRequiredViewAsType(source, R.id.houses_detail_intro_expandable, "field 'mIntroExpandable'", ExpandableTextView.class);
    target.mFloorPlan = Utils.findRequiredViewAsType(source, R.id.houses_detail_floor_plan, "field 'mFloorPlan'", LinearLayout.class);
    target.mFloorPlanRecycler = Utils.findRequiredViewAsType(source, R.id.houses_detail_floor_plan_recycler, "field 'mFloorPlanRecycler'", RecyclerView.class);
    target.mEffectPicLayout = Utils.findRequiredViewAsType(source, R.id.houses_detail_effect_pic, "field 'mEffectPicLayout'", LinearLayout.class);
    target.mEffectPicRecycler = Utils.findRequiredViewAsType(source, R.id.houses_detail_effect_pic_recycler, "field 'mEffectPicRecycler'", RecyclerView.class);
    target.mTransPicLayout = Utils.findRequiredViewAsType(source, R.id.houses_detail_trans_pic, "field 'mTransPicLayout'", LinearLayout.class);
    target.mTransPicRecycler = Utils.findRequiredViewAsType(source, R.id.houses_detail_trans_pic_recycler, "field 'mTransPicRecycler'", RecyclerView.class);
    target.mRealPicLayout = Utils.findRequiredViewAsType(source, R.id.houses_detail_real_pic, "field 'mRealPicLayout'", LinearLayout.class);
    target.mRealPicRecycler = Utils.findRequiredViewAsType(source, R.id.houses_detail_real_pic_recycler, "field 'mRealPicRecycler'", RecyclerView.class);
    target.mPlanPicLayout = Utils.findRequiredViewAsType(source, R.id.houses_detail_plan_pic, "field 'mPlanPicLayout'", LinearLayout.class);
    target.mPlanPicRecycler = Utils.findRequiredViewAsType(source, R.id.houses_detail_plan_pic_recycler, "field 'mPlanPicRecycler'", RecyclerView.class);
    target.mSamplePicLayout = Utils.findRequiredViewAsType(source, R.id.houses_detail_sample_pic, "field 'mSamplePicLayout'", LinearLayout.class);
    target.mSamplePicRecycler = Utils.findRequiredViewAsType(source, R.id.houses_detail_sample_pic_recycler, "field 'mSamplePicRecycler'", RecyclerView.class);
    target.mMapInfo = Utils.findRequiredViewAsType(source, R.id.houses_detail_more_trans_map_info, "field 'mMapInfo'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.houses_detail_map_view, "field 'mMapView'", MapView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.houses_detail_phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.houses_detail_top_image, "field 'mTopImage'", ImageView.class);
    // This lookup assigns no activity field; the description mentions only the method, and the
    // view goes only to viewPhoneNumberLl.
    view = Utils.findRequiredView(source, R.id.houses_detail_phone_number_ll, "method 'callNumber'");
    viewPhoneNumberLl = view;
    // The debounced listener keeps a double tap from starting callNumber twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailActivity target = this.target;
    // Unbinding twice throws rather than passing silently, because the target has already been
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any later use of them
    // in the activity meets null.
    target.mAppBar = null;
    target.mCollapsingLayout = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mScrollView = null;
    target.mNameAndPrice = null;
    target.mName = null;
    target.mPrice = null;
    target.mOpen = null;
    target.mOpenTime = null;
    target.mGive = null;
    target.mGiveTime = null;
    target.mAddress = null;
    target.mAddressDetail = null;
    target.mTagFlowLayout = null;
    target.mMoreInfo = null;
    target.mDevelopers = null;
    target.mParameter = null;
    target.mLandArea = null;
    target.mHousesHolds = null;
    target.mProp = null;
    target.mPlot_ratio = null;
    target.mBuildArea = null;
    target.mCarHolds = null;
    target.mDecoRate = null;
    target.mGreenRatio = null;
    target.mProperty = null;
    target.mPropertyPrice = null;
    target.mAuthenticAction = null;
    target.mUpdateTime = null;
    target.mDetailMore = null;
    target.mIntro = null;
    target.mIntroExpandable = null;
    target.mFloorPlan = null;
    target.mFloorPlanRecycler = null;
    target.mEffectPicLayout = null;
    target.mEffectPicRecycler = null;
    target.mTransPicLayout = null;
    target.mTransPicRecycler = null;
    target.mRealPicLayout = null;
    target.mRealPicRecycler = null;
    target.mPlanPicLayout = null;
    target.mPlanPicRecycler = null;
    target.mSamplePicLayout = null;
    target.mSamplePicRecycler = null;
    target.mMapInfo = null;
    target.mMapView = null;
    target.mPhoneNumber = null;
    target.mTopImage = null;

    // Removing the listeners drops the anonymous classes' reference to the activity before the
    // view references are released.
    viewDetailMore.setOnClickListener(null);
    viewDetailMore = null;
    viewPhoneNumberLl.setOnClickListener(null);
    viewPhoneNumberLl = null;
  }
}
