/*
 * Finds the toolbar, refresh layout and list of LandMakeOverActivity by id under a root view and
 * stores them in its fields. unbind clears those fields again and throws if it is called a second
 * time.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LandMakeOverActivity_ViewBinding implements Unbinder {
  private LandMakeOverActivity target;

  public LandMakeOverActivity_ViewBinding(LandMakeOverActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LandMakeOverActivity_ViewBinding(LandMakeOverActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.land_make_over_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.land_make_over_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.land_make_over_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LandMakeOverActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
