/*
 * Connects NewsFragment's annotated view fields and click handlers to a view hierarchy for
 * ButterKnife. The constructor looks up each required view in source and assigns it to the
 * fragment, and unbind reverses that. The fragment's package-private fields and methods are
 * assigned and called directly, so their names and types must match the ones used here.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.google.android.material.tabs.TabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the district selector view.
   */
  private View view7f0a0354;

  private View view7f0a00c2;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.mDistrict = Utils.findRequiredViewAsType(source, R.id.news_title_district, "field 'mDistrict'", TextView.class);
    // One lookup serves both the mSelectDistrict field and the selectDistrict click binding. The
    // description names both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.news_title_select_district, "field 'mSelectDistrict' and method 'selectDistrict'");
    target.mSelectDistrict = Utils.castView(view, R.id.news_title_select_district, "field 'mSelectDistrict'", RelativeLayout.class);
    view7f0a0354 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDistrict();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tob_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.news_view_pager, "field 'mViewPager'", ViewPager.class);
    // The user-center view has a click binding but no field, so it is held only in view7f0a00c2.
    view = Utils.findRequiredView(source, R.id.news_title_go_user_center, "method 'goUserCenter'");
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserCenter();
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDistrict = null;
    target.mSelectDistrict = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view7f0a0354.setOnClickListener(null);
    view7f0a0354 = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
  }
}
