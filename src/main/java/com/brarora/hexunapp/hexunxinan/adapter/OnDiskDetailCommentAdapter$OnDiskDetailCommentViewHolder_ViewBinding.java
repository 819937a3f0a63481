/*
 * Connects an OnDiskDetailCommentViewHolder to the views of its row. The constructor looks up six
 * views by id and stores each in the holder field of the same name. unbind sets those fields back
 * to null and may run only once per binding.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class OnDiskDetailCommentAdapter$OnDiskDetailCommentViewHolder_ViewBinding implements Unbinder {
  private OnDiskDetailCommentAdapter.OnDiskDetailCommentViewHolder target;

  public OnDiskDetailCommentAdapter$OnDiskDetailCommentViewHolder_ViewBinding(OnDiskDetailCommentAdapter.OnDiskDetailCommentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field text names the field in that error.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_content, "field 'mContent'", TextView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_portrait, "field 'mPortrait'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_time, "field 'mTime'", TextView.class);
    target.mCommentUser = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_user, "field 'mCommentUser'", TextView.class);
    target.mCommentReply = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_reply, "field 'mCommentReply'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_delete, "field 'mDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    OnDiskDetailCommentAdapter.OnDiskDetailCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.mContent = null;
    target.mPortrait = null;
    target.mTime = null;
    target.mCommentUser = null;
    target.mCommentReply = null;
    target.mDelete = null;
  }
}
