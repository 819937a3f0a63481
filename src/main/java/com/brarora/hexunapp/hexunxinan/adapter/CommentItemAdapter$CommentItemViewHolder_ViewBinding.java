/*
 * Wires the views of a comment row into the fields of CommentItemAdapter.CommentItemViewHolder and
 * later clears them. The constructor looks up each of nine views by id in the row and casts it to
 * its field's type. unbind sets those fields back to null so the holder no longer keeps the views.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class CommentItemAdapter$CommentItemViewHolder_ViewBinding implements Unbinder {
    private CommentItemAdapter.CommentItemViewHolder target;

    public CommentItemAdapter$CommentItemViewHolder_ViewBinding(CommentItemAdapter.CommentItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent from
        // the row layout or the view has another type, so a layout change surfaces at bind time.
        target.mIsSelected = Utils.findRequiredViewAsType(source, R.id.comment_item_selected, "field 'mIsSelected'", ImageView.class);
        target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.comment_item_image, "field 'mNewsImage'", ImageView.class);
        target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.comment_item_user_portrait, "field 'mUserPortrait'", ImageView.class);
        target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_item_comment_content, "field 'mCommentContent'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.comment_item_user_name, "field 'mUserName'", TextView.class);
        target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_item_user_comment_time, "field 'mCommentTime'", TextView.class);
        target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.comment_item_content_title, "field 'mContentTitle'", TextView.class);
        target.mContentDes = Utils.findRequiredViewAsType(source, R.id.comment_item_content_des, "field 'mContentDes'", TextView.class);
        target.mContentTime = Utils.findRequiredViewAsType(source, R.id.comment_item_content_time, "field 'mContentTime'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentItemAdapter.CommentItemViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIsSelected = null;
        target.mNewsImage = null;
        target.mUserPortrait = null;
        target.mCommentContent = null;
        target.mUserName = null;
        target.mCommentTime = null;
        target.mContentTitle = null;
        target.mContentDes = null;
        target.mContentTime = null;
    }
}
