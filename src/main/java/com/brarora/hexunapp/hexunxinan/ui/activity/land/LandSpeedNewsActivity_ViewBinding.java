/*
 * Binds the three views of LandSpeedNewsActivity into its fields by id and clears them again on
 * unbind. The one-argument constructor looks them up under the activity's decor view. A missing
 * view, or one of the wrong type, makes the required lookup fail.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LandSpeedNewsActivity_ViewBinding implements Unbinder {

    private LandSpeedNewsActivity target;

    public LandSpeedNewsActivity_ViewBinding(LandSpeedNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LandSpeedNewsActivity_ViewBinding(LandSpeedNewsActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.land_speed_news_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.land_speed_news_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.land_speed_news_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LandSpeedNewsActivity target = this.target;
        // unbind works only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used before the fields are released.
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mToolbar = null;
    }
}
