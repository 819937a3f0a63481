/*
 * Finds the three views of BrandRecruitActivity by id, casts each to its declared type and stores
 * it in the activity's fields; unbind later sets those fields back to null. The one-argument
 * constructor searches the activity window's decor view, the other any root view passed in.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BrandRecruitActivity_ViewBinding implements Unbinder {
  private BrandRecruitActivity target;

  public BrandRecruitActivity_ViewBinding(BrandRecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandRecruitActivity_ViewBinding(BrandRecruitActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.brand_recruit_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecruitRecycler = Utils.findRequiredViewAsType(source, R.id.brand_recruit_list_recycler, "field 'mRecruitRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.brand_recruit_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandRecruitActivity target = this.target;
    // target is cleared before the view fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecruitRecycler = null;
    target.mRefreshLayout = null;
  }
}
