/*
 * Assigns NewMainActivity's tab bar field from the required main_tab_layout view and nulls it on
 * unbind. Because target is cleared on the first unbind, a second unbind throws
 * IllegalStateException.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brarora.hexunapp.hexunxinan.R;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Searches under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mBottomTab'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomTab = null;
  }
}
