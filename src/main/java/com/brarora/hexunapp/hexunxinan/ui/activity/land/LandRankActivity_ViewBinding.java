/*
 * Binds the rank screen's four fields to their views and clears them again, in the same way as the
 * detail screen's binding. It throws when a view is missing or has the wrong type, and it throws
 * again on a second unbind.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class LandRankActivity_ViewBinding implements Unbinder {
  private LandRankActivity target;

  public LandRankActivity_ViewBinding(LandRankActivity target) {
    // Starts the lookup at the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  public LandRankActivity_ViewBinding(LandRankActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.land_rank_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.land_rank_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRankTime = Utils.findRequiredViewAsType(source, R.id.land_rank_time, "field 'mRankTime'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LandRankActivity target = this.target;
    // Fails on a second call because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mRankTime = null;
    target.mEmptyLayout = null;
  }
}
