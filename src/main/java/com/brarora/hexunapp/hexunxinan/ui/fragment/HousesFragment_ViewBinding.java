/*
 * Binds three views of the houses fragment's layout into its fields on construction and clears
 * them on unbind. Each lookup is required, so a missing id or a view of another type fails at
 * construction rather than later in the fragment.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HousesFragment_ViewBinding implements Unbinder {
  private HousesFragment target;

  public HousesFragment_ViewBinding(HousesFragment target, View source) {
    this.target = target;

    target.mHousesNewsRecycler = Utils.findRequiredViewAsType(source, R.id.houses_recycler_view, "field 'mHousesNewsRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.houses_news_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.layout_shade, "field 'mLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HousesFragment target = this.target;
    // The target is nulled before the fields, so a second unbind finds it gone and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHousesNewsRecycler = null;
    target.mRefreshLayout = null;
    target.mLoading = null;
  }
}
