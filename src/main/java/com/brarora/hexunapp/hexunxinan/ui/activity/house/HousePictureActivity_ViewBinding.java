/*
 * Looks up the frame and the radio views that HousePictureActivity's bound fields expect and
 * assigns them, then nulls them on unbind. Unlike the other bindings it attaches no listeners,
 * because the activity sets its own radio-group listener in onCreate.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class HousePictureActivity_ViewBinding implements Unbinder {
    private HousePictureActivity target;

    @UiThread
    public HousePictureActivity_ViewBinding(HousePictureActivity target) {
        // Searches the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HousePictureActivity_ViewBinding(HousePictureActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or has another view
        // type, naming the field.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.houses_picture_frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mEffect = Utils.findRequiredViewAsType(source, R.id.houses_picture_radio_effect, "field 'mEffect'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.houses_picture_radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mLive = Utils.findRequiredViewAsType(source, R.id.houses_picture_radio_live, "field 'mLive'", RadioButton.class);
        target.mModel = Utils.findRequiredViewAsType(source, R.id.houses_picture_radio_model, "field 'mModel'", RadioButton.class);
        target.mPlot = Utils.findRequiredViewAsType(source, R.id.houses_picture_radio_plot, "field 'mPlot'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HousePictureActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, so code that runs later must not use
        // them.
        target.mFrameLayout = null;
        target.mEffect = null;
        target.mRadioGroup = null;
        target.mLive = null;
        target.mModel = null;
        target.mPlot = null;
    }
}
