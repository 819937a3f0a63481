/*
 * Connects each annotated field of ApplyDetailActivity to its view by id and clears the fields
 * again on unbind. ButterKnife.bind creates it from that activity, so the binding has to happen
 * after setContentView for the ids to be found.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  private ApplyDetailActivity target;

  /**
   * Binds against the activity's decor view, which holds the whole layout set by setContentView.
   */
  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType looks up each id under source and casts the view to the field's type. A
   * missing id or a wrong view type fails here, and the quoted field name appears in the error.
   */
  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target, View source) {
    this.target = target;

    target.ry_type = Utils.findRequiredViewAsType(source, R.id.ry_type, "field 'ry_type'", RecyclerView.class);
    target.ry_experience = Utils.findRequiredViewAsType(source, R.id.ry_experience, "field 'ry_experience'", RecyclerView.class);
    target.ry_fans = Utils.findRequiredViewAsType(source, R.id.ry_fans, "field 'ry_fans'", RecyclerView.class);
    target.ry_advantage = Utils.findRequiredViewAsType(source, R.id.ry_advantage, "field 'ry_advantage'", RecyclerView.class);
    target.ry_point = Utils.findRequiredViewAsType(source, R.id.ry_point, "field 'ry_point'", RecyclerView.class);
    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RecyclerView.class);
    target.tv_sumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    target.ed_works_more = Utils.findRequiredViewAsType(source, R.id.ed_works_more, "field 'ed_works_more'", EditText.class);
    target.ed_works = Utils.findRequiredViewAsType(source, R.id.ed_works, "field 'ed_works'", EditText.class);
  }

  @Override
  public void unbind() {
    ApplyDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of these fields meets null.
    target.ry_type = null;
    target.ry_experience = null;
    target.ry_fans = null;
    target.ry_advantage = null;
    target.ry_point = null;
    target.rl_photo = null;
    target.tv_sumbit = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.ed_email = null;
    target.ed_works_more = null;
    target.ed_works = null;
  }
}
