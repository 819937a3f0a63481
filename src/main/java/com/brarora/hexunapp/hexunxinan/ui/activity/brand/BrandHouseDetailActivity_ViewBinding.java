/*
 * Binds the house detail screen's views, from the collapsing app bar down to the map, into the
 * activity's fields. Only two views get debounced click listeners: the contact phone calls
 * callPhone() and the "more info" view calls openDetailMore(). Those two views are also kept here,
 * so unbind() can remove their listeners after clearing every bound field. Every lookup is
 * required, so binding fails at once with an IllegalStateException if the layout lacks an id or
 * gives it another view type.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.view.BrandHouseDetailItemView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class BrandHouseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null first and treats an existing null as a second
     * call.
     */
    private BrandHouseDetailActivity target;

    /**
     * The two view fields hold the only views given listeners here and exist only so unbind() can
     * detach them.
     */
    private View view7f0900b9;

    private View view7f0900c2;

    public BrandHouseDetailActivity_ViewBinding(BrandHouseDetailActivity target) {
        // Searches the whole window through its decor view, which requires setContentView to have
        // run already.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the two anonymous listeners capture it and call the activity
     * directly.
     */
    public BrandHouseDetailActivity_ViewBinding(final BrandHouseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup both checks that the id exists and checks the view's class,
        // throwing IllegalStateException with the quoted field description if either check fails.
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_collapsing_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_top_image, "field 'mTopImage'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_title, "field 'mTitle'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_scrollview, "field 'mScrollview'", NestedScrollView.class);
        target.mHouseName = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_name, "field 'mHouseName'", TextView.class);
        // The phone view is looked up once, cast for the field, and the same reference is kept for
        // unbind(); its debounced listener drops a click that arrives while an earlier one is
        // still pending.
        view = Utils.findRequiredView(source, R.id.brand_house_detail_contact_phone, "field 'mContactPhone' and method 'callPhone'");
        target.mContactPhone = Utils.castView(view, R.id.brand_house_detail_contact_phone, "field 'mContactPhone'", TextView.class);
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPhone();
            }
        });
        target.mHousePrice = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_price, "field 'mHousePrice'", TextView.class);
        // The layout must declare this view as the app's BrandHouseDetailItemView; the class check
        // rejects a plain TextView or any other type here, as it does for each item row below.
        target.mHouseOpenTime = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_open_time, "field 'mHouseOpenTime'", BrandHouseDetailItemView.class);
        target.mHouseHandTime = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_hand_time, "field 'mHouseHandTime'", BrandHouseDetailItemView.class);
        target.mHouseAddress = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_address, "field 'mHouseAddress'", BrandHouseDetailItemView.class);
        // A TagFlowLayout is only assigned here; any tag adapter is left to the activity.
        target.mHouseTags = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_tags, "field 'mHouseTags'", TagFlowLayout.class);
        target.mHouseDeveloper = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_developer, "field 'mHouseDeveloper'", BrandHouseDetailItemView.class);
        target.mFloorSpace = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_floor_space, "field 'mFloorSpace'", BrandHouseDetailItemView.class);
        target.mHouseholds = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_plan_households, "field 'mHouseholds'", BrandHouseDetailItemView.class);
        target.mPeriodInt = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_period_int, "field 'mPeriodInt'", BrandHouseDetailItemView.class);
        target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_update_time, "field 'mUpdateTime'", BrandHouseDetailItemView.class);
        target.mPlotRatio = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_plot_ratio, "field 'mPlotRatio'", BrandHouseDetailItemView.class);
        target.mBuildSpace = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_build_space, "field 'mBuildSpace'", BrandHouseDetailItemView.class);
        target.mParkingNumber = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_parking_number, "field 'mParkingNumber'", BrandHouseDetailItemView.class);
        target.mDecorateSituation = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_decorate_situation, "field 'mDecorateSituation'", BrandHouseDetailItemView.class);
        target.mGreenTate = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_green_tate, "field 'mGreenTate'", BrandHouseDetailItemView.class);
        target.mManagerCompany = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_manager_company, "field 'mManagerCompany'", BrandHouseDetailItemView.class);
        target.mManagerCost = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_manager_cost, "field 'mManagerCost'", BrandHouseDetailItemView.class);
        target.mOpenNumber = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_open_number, "field 'mOpenNumber'", BrandHouseDetailItemView.class);
        // The second and last clickable view in this binding; its description names both the field
        // and openDetailMore.
        view = Utils.findRequiredView(source, R.id.brand_house_detail_more_info, "field 'mMoreInfo' and method 'openDetailMore'");
        target.mMoreInfo = Utils.castView(view, R.id.brand_house_detail_more_info, "field 'mMoreInfo'", TextView.class);
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDetailMore();
            }
        });
        // The picture sections below come in pairs, a LinearLayout container and its RecyclerView,
        // and each half is bound separately so the activity can fill the list and show or hide the
        // section on its own.
        target.mDetailInfo = Utils.findRequiredViewAsType(source, R.id.brand_house_detail_info, "field 'mDetailInfo'", LinearLayout.class);
        target.mHouseIntro = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_intro, "field 'mHouseIntro'", TextView.class);
        // The intro has both a plain TextView and an ExpandableTextView; both must be present in
        // the layout even if the activity shows only one.
        target.mExpandableInfo = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_intro_expandable, "field 'mExpandableInfo'", ExpandableTextView.class);
        target.mFloorPlan = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_floor_plan, "field 'mFloorPlan'", LinearLayout.class);
        target.mFloorPlanRecycler = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_floor_plan_recycler, "field 'mFloorPlanRecycler'", RecyclerView.class);
        target.mEffectPic = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_effect_pic, "field 'mEffectPic'", LinearLayout.class);
        target.mEffectPicRecycler = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_effect_pic_recycler, "field 'mEffectPicRecycler'", RecyclerView.class);
        target.mPlanPic = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_plan_pic, "field 'mPlanPic'", LinearLayout.class);
        target.mPlanRecycler = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_plan_pic_recycler, "field 'mPlanRecycler'", RecyclerView.class);
        target.mTransPic = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_trans_pic, "field 'mTransPic'", LinearLayout.class);
        target.mTransRecycler = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_trans_pic_recycler, "field 'mTransRecycler'", RecyclerView.class);
        target.mSamplePic = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_sample_pic, "field 'mSamplePic'", LinearLayout.class);
        target.mSampleRecycler = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_sample_pic_recycler, "field 'mSampleRecycler'", RecyclerView.class);
        target.mRealPic = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_real_pic, "field 'mRealPic'", LinearLayout.class);
        target.mRealPicRecycler = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_real_pic_recycler, "field 'mRealPicRecycler'", RecyclerView.class);
        target.mMoreTransMap = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_more_trans_map, "field 'mMoreTransMap'", LinearLayout.class);
        // Binding only assigns the map view reference; nothing in this class calls any of the
        // map's lifecycle methods.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.brand_houses_detail_map_view, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        BrandHouseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call fails at the null check instead of
        // running again.
        this.target = null;

        // After this point the activity's view fields are null, so code that still runs later must
        // not touch them.
        target.mAppbar = null;
        target.mToolbarLayout = null;
        target.mTopImage = null;
        target.mToolbar = null;
        target.mTitle = null;
        target.mScrollview = null;
        target.mHouseName = null;
        target.mContactPhone = null;
        target.mHousePrice = null;
        target.mHouseOpenTime = null;
        target.mHouseHandTime = null;
        target.mHouseAddress = null;
        target.mHouseTags = null;
        target.mHouseDeveloper = null;
        target.mFloorSpace = null;
        target.mHouseholds = null;
        target.mPeriodInt = null;
        target.mUpdateTime = null;
        target.mPlotRatio = null;
        target.mBuildSpace = null;
        target.mParkingNumber = null;
        target.mDecorateSituation = null;
        target.mGreenTate = null;
        target.mManagerCompany = null;
        target.mManagerCost = null;
        target.mOpenNumber = null;
        target.mMoreInfo = null;
        target.mDetailInfo = null;
        target.mHouseIntro = null;
        target.mExpandableInfo = null;
        target.mFloorPlan = null;
        target.mFloorPlanRecycler = null;
        target.mEffectPic = null;
        target.mEffectPicRecycler = null;
        target.mPlanPic = null;
        target.mPlanRecycler = null;
        target.mTransPic = null;
        target.mTransRecycler = null;
        target.mSamplePic = null;
        target.mSampleRecycler = null;
        target.mRealPic = null;
        target.mRealPicRecycler = null;
        target.mMoreTransMap = null;
        target.mMapView = null;

        // Each listener captures the activity, so removing both stops these views from keeping it
        // reachable; the view fields are then nulled as well.
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
    }
}
