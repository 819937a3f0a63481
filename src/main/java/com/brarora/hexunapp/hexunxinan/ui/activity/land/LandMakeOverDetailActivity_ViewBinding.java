/*
 * Binds the detail screen's fields to their views and clears them again. ButterKnife.bind finds
 * this class by name and creates it through one of its constructors. The constructor looks up each
 * view by id under the given root and stores it in the matching field. unbind sets every one of
 * those fields back to null and can run only once.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class LandMakeOverDetailActivity_ViewBinding implements Unbinder {
  private LandMakeOverDetailActivity target;

  public LandMakeOverDetailActivity_ViewBinding(LandMakeOverDetailActivity target) {
    // With no root given, the lookup starts at the window's decor view, which holds the whole
    // content layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public LandMakeOverDetailActivity_ViewBinding(LandMakeOverDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has that id or the view has another type. The
    // quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_time, "field 'mTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_status, "field 'mStatus'", TextView.class);
    target.mFinancing = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_financing, "field 'mFinancing'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_address, "field 'mAddress'", TextView.class);
    target.mUseYear = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_use_year, "field 'mUseYear'", TextView.class);
    target.mDealWay = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_deal_way, "field 'mDealWay'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_area, "field 'mArea'", TextView.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_contact, "field 'mContact'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_description, "field 'mDescription'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_recommend, "field 'mRecyclerView'", RecyclerView.class);
    target.mCallPhone = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_call_phone, "field 'mCallPhone'", TextView.class);
    target.mContactPeople = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_contact_people, "field 'mContactPeople'", TextView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.land_make_over_detail_call, "field 'mCall'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LandMakeOverDetailActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to the views once unbind has run.
    target.mToolbar = null;
    target.mName = null;
    target.mTime = null;
    target.mStatus = null;
    target.mFinancing = null;
    target.mAddress = null;
    target.mUseYear = null;
    target.mDealWay = null;
    target.mArea = null;
    target.mContact = null;
    target.mDescription = null;
    target.mRecyclerView = null;
    target.mCallPhone = null;
    target.mContactPeople = null;
    target.mCall = null;
  }
}
