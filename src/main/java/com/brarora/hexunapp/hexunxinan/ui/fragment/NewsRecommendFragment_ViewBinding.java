/*
 * Looks up the fragment's list, refresh layout and loading shade by id inside the given root view
 * and assigns them to its fields; unbind then sets those fields back to null.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NewsRecommendFragment_ViewBinding implements Unbinder {
  private NewsRecommendFragment target;

  public NewsRecommendFragment_ViewBinding(NewsRecommendFragment target, View source) {
    this.target = target;

    // Fails immediately, naming the field, if the id is missing or the view has the wrong type.
    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_item_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_item_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.layout_shade, "field 'mLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsRecommendFragment target = this.target;
    // Clearing target below makes a second unbind throw here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoading = null;
  }
}
