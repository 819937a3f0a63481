/*
 * Wires the five annotated view fields of SearchLandMakeOverActivity to views in its layout, and
 * clears them again on unbind.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchLandMakeOverActivity_ViewBinding implements Unbinder {
    private SearchLandMakeOverActivity target;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run, as it
     * does before ButterKnife.bind in onCreate.
     */
    public SearchLandMakeOverActivity_ViewBinding(SearchLandMakeOverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchLandMakeOverActivity_ViewBinding(SearchLandMakeOverActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // field name is used only in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_land_make_over_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_land_make_over_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.search_land_make_over_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.layout_shade, "field 'mLoading'", RelativeLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mEmptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchLandMakeOverActivity target = this.target;
        // unbind can run once per binding; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mToolbar = null;
        target.mLoading = null;
        target.mEmptyLayout = null;
    }
}
