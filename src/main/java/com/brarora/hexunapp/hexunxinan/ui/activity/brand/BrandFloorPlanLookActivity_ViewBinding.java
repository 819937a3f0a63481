/*
 * Finds the three required views of the floor plan viewer in a root view and assigns them to the
 * activity's fields. No listeners are attached, so unbind() only clears those fields and its own
 * reference. Calling unbind() a second time throws.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class BrandFloorPlanLookActivity_ViewBinding implements Unbinder {
  private BrandFloorPlanLookActivity target;

  public BrandFloorPlanLookActivity_ViewBinding(BrandFloorPlanLookActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BrandFloorPlanLookActivity_ViewBinding(BrandFloorPlanLookActivity target, View source) {
    this.target = target;

    target.mFloorPlanCount = Utils.findRequiredViewAsType(source, R.id.door_chart_look_floor_plan_count, "field 'mFloorPlanCount'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.door_chart_look_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.door_chart_look_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrandFloorPlanLookActivity target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloorPlanCount = null;
    target.mToolbar = null;
    target.mViewPager = null;
  }
}
