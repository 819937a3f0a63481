/*
 * Finds the three views of BrandNewsListActivity by id, casts each to its type and stores it in
 * the activity's fields; unbind later sets those fields to null. The one-argument constructor
 * searches the activity window's decor view, the two-argument one any given root view.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BrandNewsListActivity_ViewBinding implements Unbinder {
  private BrandNewsListActivity target;

  public BrandNewsListActivity_ViewBinding(BrandNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandNewsListActivity_ViewBinding(BrandNewsListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.brand_news_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNewsRecycler = Utils.findRequiredViewAsType(source, R.id.brand_news_list_recycler, "field 'mNewsRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.brand_news_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandNewsListActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNewsRecycler = null;
    target.mRefreshLayout = null;
  }
}
