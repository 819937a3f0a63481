/*
 * Binds a `SurroundingFacilityActivity` to its views by looking up the map view, tab layout and
 * toolbar by id under a root view and assigning them to its fields. `unbind` clears those fields
 * and the stored target.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.brarora.hexunapp.hexunxinan.R;
import com.google.android.material.tabs.TabLayout;

public class SurroundingFacilityActivity_ViewBinding implements Unbinder {
  private SurroundingFacilityActivity target;

  public SurroundingFacilityActivity_ViewBinding(SurroundingFacilityActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SurroundingFacilityActivity_ViewBinding(SurroundingFacilityActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.surrounding_facility_map_view, "field 'mMapView'", MapView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.surrounding_facility_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.surrounding_facility_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SurroundingFacilityActivity target = this.target;
    // A second call to `unbind` throws, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTabLayout = null;
    target.mToolbar = null;
  }
}
