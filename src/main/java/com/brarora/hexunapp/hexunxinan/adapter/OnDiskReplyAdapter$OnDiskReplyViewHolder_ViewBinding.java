/*
 * Connects an OnDiskReplyViewHolder to the six views of its row, using the same view ids as the
 * comment list row. The constructor assigns each found view to the holder field of that name.
 * unbind sets them back to null and is allowed once.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class OnDiskReplyAdapter$OnDiskReplyViewHolder_ViewBinding implements Unbinder {
  private OnDiskReplyAdapter.OnDiskReplyViewHolder target;

  public OnDiskReplyAdapter$OnDiskReplyViewHolder_ViewBinding(OnDiskReplyAdapter.OnDiskReplyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class. The
    // quoted field text names the field in the message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_content, "field 'mContent'", TextView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_portrait, "field 'mPortrait'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_time, "field 'mTime'", TextView.class);
    target.mCommentUser = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_user, "field 'mCommentUser'", TextView.class);
    target.mCommentReply = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_reply, "field 'mCommentReply'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_delete, "field 'mDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    OnDiskReplyAdapter.OnDiskReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.mContent = null;
    target.mPortrait = null;
    target.mTime = null;
    target.mCommentUser = null;
    target.mCommentReply = null;
    target.mDelete = null;
  }
}
