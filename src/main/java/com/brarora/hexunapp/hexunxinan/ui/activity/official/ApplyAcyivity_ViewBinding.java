/*
 * Binds tv_apply and auction_toolbar of ApplyAcyivity by id, from the activity's decor view unless
 * another root view is given, and nulls them on unbind.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class ApplyAcyivity_ViewBinding implements Unbinder {

    private ApplyAcyivity target;

    public ApplyAcyivity_ViewBinding(ApplyAcyivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAcyivity_ViewBinding(ApplyAcyivity target, View source) {
        this.target = target;
        // A missing view, or one of the wrong type, makes this required lookup fail when binding.
        target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        target.auction_toolbar = Utils.findRequiredViewAsType(source, R.id.auction_toolbar, "field 'auction_toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ApplyAcyivity target = this.target;
        // A second unbind throws, since target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_apply = null;
        target.auction_toolbar = null;
    }
}
