/*
 * Fills the fragment's four view fields from the inflated view by ID, checking the type of each.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type. unbind nulls the
 * same fields.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NewsOfficialFragment_ViewBinding implements Unbinder {
  private NewsOfficialFragment target;

  public NewsOfficialFragment_ViewBinding(NewsOfficialFragment target, View source) {
    this.target = target;

    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_item_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_item_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.layout_shade, "field 'mLoading'", RelativeLayout.class);
    target.img_apply = Utils.findRequiredViewAsType(source, R.id.img_apply, "field 'img_apply'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsOfficialFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoading = null;
    target.img_apply = null;
  }
}
