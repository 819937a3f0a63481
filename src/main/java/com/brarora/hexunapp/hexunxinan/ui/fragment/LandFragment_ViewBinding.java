/*
 * Wires up the land fragment's views and shortcut clicks. Five fields are looked up in the source
 * view, and five views get click listeners that call the fragment's open methods. The map view is
 * both a field and a click target, so it is found once and then cast. Each clicked view is kept so
 * unbind can detach its listener; unbind clears the fields, the listeners and the target, and
 * throws if called twice.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class LandFragment_ViewBinding implements Unbinder {
  private LandFragment target;

  private View speedNewsView;
  private View auctionView;
  private View makeOverView;
  private View rankListView;
  private View mMapButtonView;

  public LandFragment_ViewBinding(LandFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.land_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.land_center_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.land_bottom_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.land_banner, "field 'mBanner'", Banner.class);
    // The view is found untyped once, so the same view can be both cast into the field and given
    // the click listener; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.land_find_with_map, "field 'mMapButton' and method 'openMap'");
    target.mMapButton = Utils.castView(view, R.id.land_find_with_map, "field 'mMapButton'", LinearLayout.class);
    mMapButtonView = view;
    // The debouncing listener ignores a further click that comes before the main thread re-enables
    // it, so a fast double tap calls openMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls through the captured constructor parameter, which unbind does not null, so
        // unbind removes the listener instead.
        target.openMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_speed_news, "method 'openSpeedNews'");
    speedNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSpeedNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_auction, "method 'openAuction'");
    auctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_make_over, "method 'openMakeOver'");
    makeOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMakeOver();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_rank_list, "method 'openRankList'");
    rankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRankList();
      }
    });
  }

  @Override
  public void unbind() {
    LandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBanner = null;
    target.mMapButton = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    mMapButtonView.setOnClickListener(null);
    mMapButtonView = null;
    speedNewsView.setOnClickListener(null);
    speedNewsView = null;
    auctionView.setOnClickListener(null);
    auctionView = null;
    makeOverView.setOnClickListener(null);
    makeOverView = null;
    rankListView.setOnClickListener(null);
    rankListView = null;
  }
}
