/*
 * Binds CommentFragment's six view fields by ID from the root view, and routes clicks on the clear
 * and delete-selected buttons to clearComments and deleteComment. The two button views are kept in
 * fields so unbind can remove their listeners. unbind nulls every bound field and may run only
 * once; a second call throws IllegalStateException.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  private View mClearView;

  private View mDeleteCommentsView;

  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'mCommentRecycler'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.comment_empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.comment_edit_delete, "field 'mDeleteLayout'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a missing view reports both in the
    // thrown exception.
    view = Utils.findRequiredView(source, R.id.comment_edit_delete_clear, "field 'mClear' and method 'clearComments'");
    // castView throws if the found view is not a Button.
    target.mClear = Utils.castView(view, R.id.comment_edit_delete_clear, "field 'mClear'", Button.class);
    mClearView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls clearComments once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_edit_delete_selected, "field 'mDeleteComments' and method 'deleteComment'");
    target.mDeleteComments = Utils.castView(view, R.id.comment_edit_delete_selected, "field 'mDeleteComments'", Button.class);
    mDeleteCommentsView = view;
    // Same debouncing, so a double tap does not send two delete requests for the same selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteComment();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentRecycler = null;
    target.mEmptyLayout = null;
    target.mDeleteLayout = null;
    target.mClear = null;
    target.mDeleteComments = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the button views from holding this binding and, through it, the
    // fragment.
    mClearView.setOnClickListener(null);
    mClearView = null;
    mDeleteCommentsView.setOnClickListener(null);
    mDeleteCommentsView = null;
  }
}
