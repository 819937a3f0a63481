/*
 * Fills the picture pager fragment's toolbar, pager, counter text and empty text from a view tree,
 * and nulls those fields again on unbind. Each lookup is required, so a layout lacking any of the
 * four ids, or holding a different view type under one, fails at construction. The target is
 * cleared first, so a second unbind throws.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class HousesPicturePagerFragment_ViewBinding implements Unbinder {
  private HousesPicturePagerFragment target;

  public HousesPicturePagerFragment_ViewBinding(HousesPicturePagerFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.houses_picture_pager_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.houses_picture_pager_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPictureCount = Utils.findRequiredViewAsType(source, R.id.houses_picture_pager_count, "field 'mPictureCount'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.houses_picture_pager_empty, "field 'mEmptyLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    HousesPicturePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mPictureCount = null;
    target.mEmptyLayout = null;
  }
}
