/*
 * Assigns NewsItemFragment's three bound view fields from the content view for ButterKnife,
 * failing at once if any id is missing or has the wrong type. unbind sets them back to null so the
 * fragment holds no stale views. No click listeners are bound here, so unbind only clears fields,
 * and a second unbind throws IllegalStateException.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NewsItemFragment_ViewBinding implements Unbinder {
  private NewsItemFragment target;

  public NewsItemFragment_ViewBinding(NewsItemFragment target, View source) {
    this.target = target;

    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_item_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_item_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.layout_shade, "field 'mLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoading = null;
  }
}
