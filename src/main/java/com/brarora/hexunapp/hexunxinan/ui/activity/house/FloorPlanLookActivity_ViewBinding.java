/*
 * Looks up the three views that FloorPlanLookActivity's bound fields expect and assigns them, then
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view,
 * so it only finds the views after setContentView has run.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class FloorPlanLookActivity_ViewBinding implements Unbinder {
    private FloorPlanLookActivity target;

    @UiThread
    public FloorPlanLookActivity_ViewBinding(FloorPlanLookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FloorPlanLookActivity_ViewBinding(FloorPlanLookActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the given type, naming the field in the message.
        target.mFloorPlanCount = Utils.findRequiredViewAsType(source, R.id.door_chart_look_floor_plan_count, "field 'mFloorPlanCount'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.door_chart_look_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.door_chart_look_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloorPlanLookActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFloorPlanCount = null;
        target.mToolbar = null;
        target.mViewPager = null;
    }
}
