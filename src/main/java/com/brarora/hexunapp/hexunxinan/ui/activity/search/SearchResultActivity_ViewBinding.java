/*
 * Binds the six view fields of SearchResultActivity to views in its layout by id, and clears them
 * again on unbind.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The one-argument form searches for the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.mChange = Utils.findRequiredViewAsType(source, R.id.search_result_change, "field 'mChange'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_result_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.search_result_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.layout_shade, "field 'mLoading'", RelativeLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views after unbinding.
    target.mChange = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mToolbar = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
  }
}
