/*
 * Binds the seven views of a like-list row to the holder's fields, then clears them again on
 * unbind. The constructor looks up each view by id inside the row's root view and casts it to the
 * field's type. unbind works once per binding; a second call finds the target already cleared and
 * throws.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class GiveLikeListAdapter$GiveLikeListViewHolder_ViewBinding implements Unbinder {
  private GiveLikeListAdapter.GiveLikeListViewHolder target;

  public GiveLikeListAdapter$GiveLikeListViewHolder_ViewBinding(
      GiveLikeListAdapter.GiveLikeListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted string names the field, so a missing id or a view of
    // the wrong type fails with a message that names it.
    target.mIsSelected = Utils.findRequiredViewAsType(source, R.id.give_like_item_selected, "field 'mIsSelected'", ImageView.class);
    target.mContentImage = Utils.findRequiredViewAsType(source, R.id.give_like_item_image, "field 'mContentImage'", ImageView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.give_like_item_content_title, "field 'mContentTitle'", TextView.class);
    target.mContentTime = Utils.findRequiredViewAsType(source, R.id.give_like_item_content_time, "field 'mContentTime'", TextView.class);
    target.mContentDes = Utils.findRequiredViewAsType(source, R.id.give_like_item_content_des, "field 'mContentDes'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.give_like_item_comment, "field 'mComment'", TextView.class);
    target.mGiveLike = Utils.findRequiredViewAsType(source, R.id.give_like_item_give_like, "field 'mGiveLike'", TextView.class);
  }

  @Override
  public void unbind() {
    GiveLikeListAdapter.GiveLikeListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind stops at the check
    // above instead of running again.
    this.target = null;

    target.mIsSelected = null;
    target.mContentImage = null;
    target.mContentTitle = null;
    target.mContentTime = null;
    target.mContentDes = null;
    target.mComment = null;
    target.mGiveLike = null;
  }
}
