/*
 * Binds a CommentListActivity's views to its fields and wires its click handling, then undoes that
 * wiring. Construction looks up each required view by id under a root view, stores it in the
 * activity, and attaches debounced click listeners to the likes label and the comment-content
 * view, both calling onViewClicked. Those two views are kept here so unbind can detach their
 * listeners, and unbind works only once.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.imagetext;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * Kept only so unbind can remove the listeners; the comment-content view has no field in the
   * activity.
   */
  private View tvLikesView;
  private View commentContentView;

  public CommentListActivity_ViewBinding(CommentListActivity activity) {
    // Searches the whole window, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field from the quoted text.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.llc = Utils.findRequiredViewAsType(source, R.id.llc, "field 'llc'", LinearLayoutCompat.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvUserName'", TextView.class);
    // The view is looked up untyped first so the same view can be both the field and the
    // listener's owner.
    view = Utils.findRequiredView(source, R.id.tvLikes, "field 'tvLikes' and method 'onViewClicked'");
    target.tvLikes = Utils.castView(view, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    tvLikesView = view;
    // Debouncing drops a click that closely follows an earlier one, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvCommentMoreList = Utils.findRequiredViewAsType(source, R.id.rvCommentMoreList, "field 'rvCommentMoreList'", RecyclerView.class);
    // This is only a click target; onViewClicked tells it apart from the likes label by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.on_disk_detail_comment_content, "method 'onViewClicked'");
    commentContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.llc = null;
    target.ivHeader = null;
    target.tvUserName = null;
    target.tvLikes = null;
    target.tvText = null;
    target.tvTime = null;
    target.rvCommentMoreList = null;

    // Removing the listeners stops the anonymous handlers, which hold the activity, from keeping
    // it alive.
    tvLikesView.setOnClickListener(null);
    tvLikesView = null;
    commentContentView.setOnClickListener(null);
    commentContentView = null;
  }
}
