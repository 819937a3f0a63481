/*
 * Finds the activity's tab layout, pager, header image and three text views in a view and assigns
 * them to its fields; unbind sets them back to null. The one-argument constructor searches the
 * window's decor view, so it only works after the content view has been set.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.google.android.material.tabs.TabLayout;

public class OfficialActivity_ViewBinding implements Unbinder {
  private OfficialActivity target;

  public OfficialActivity_ViewBinding(OfficialActivity target) {
    // Uses the whole window's decor view as the place to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public OfficialActivity_ViewBinding(OfficialActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tob_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.news_view_pager, "field 'mViewPager'", ViewPager.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    // The view with id img_back is fetched as a TextView, matching the field's type, so the layout
    // must use a TextView there or this lookup throws.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_profile = null;
    target.img_back = null;
  }
}
