package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds OnDiskReplyActivity's eight annotated fields to views under a root view and links two
 * views to its sendReply and back methods, keeping those two views so unbind() can remove their
 * listeners. unbind() nulls target first, so a second call throws, then clears every field.
 */
public class OnDiskReplyActivity_ViewBinding implements Unbinder {
  private OnDiskReplyActivity target;

  private View sendReplyView;

  private View backView;

  /**
   * With no root given, the activity's decor view is searched, so all ids must be in its content
   * hierarchy.
   */
  public OnDiskReplyActivity_ViewBinding(OnDiskReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnDiskReplyActivity_ViewBinding(final OnDiskReplyActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.on_disk_reply_child_content, "field 'mContent'", EditText.class);
    target.mReplyRecycler = Utils.findRequiredViewAsType(source, R.id.on_disk_reply_recycler, "field 'mReplyRecycler'", RecyclerView.class);
    // The submit button is stored both as mSubmit and as sendReplyView; the lookup fails with an
    // exception if the id is missing or the view is not a Button.
    view = Utils.findRequiredView(source, R.id.on_disk_reply_child_submit_comment, "field 'mSubmit' and method 'sendReply'");
    target.mSubmit = Utils.castView(view, R.id.on_disk_reply_child_submit_comment, "field 'mSubmit'", Button.class);
    sendReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReply();
      }
    });
    target.mParentReplyContent = Utils.findRequiredViewAsType(source, R.id.on_disk_reply_comment_content, "field 'mParentReplyContent'", TextView.class);
    target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.on_disk_reply_comment_portrait, "field 'mUserPortrait'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.on_disk_reply_comment_user, "field 'mUserName'", TextView.class);
    target.mReplyTime = Utils.findRequiredViewAsType(source, R.id.on_disk_reply_comment_time, "field 'mReplyTime'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.on_disk_reply_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // The toolbar's right view is bound only for its click handler and has no activity field, so
    // backView is the only reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.on_disk_reply_toolbar_right, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    OnDiskReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mReplyRecycler = null;
    target.mSubmit = null;
    target.mParentReplyContent = null;
    target.mUserPortrait = null;
    target.mUserName = null;
    target.mReplyTime = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their captured reference to the activity before the view fields
    // are cleared.
    sendReplyView.setOnClickListener(null);
    sendReplyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
