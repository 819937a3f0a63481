/*
 * Finds the fragment's list, empty view, refresh layout, delete bar and two buttons by id under
 * the given root view, stores them in the fragment's fields, and sends the buttons' clicks to
 * clearGiveLike and deleteGiveLike. The binding keeps both button views so unbind can detach their
 * listeners later. unbind may run only once: it clears every bound field and both listeners, and a
 * second call throws.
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

/**
 * Binds GiveLikeFragment's views and routes the two delete buttons' clicks to its methods, as
 * ButterKnife's generated bindings do (the build runs no annotation processor).
 */
public class GiveLikeFragment_ViewBinding implements Unbinder {
  private GiveLikeFragment target;

  private View mClearView;

  private View mDeleteGiveLikesView;

  public GiveLikeFragment_ViewBinding(final GiveLikeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from the
    // layout or the view has another class.
    target.mGiveLikeRecycler = Utils.findRequiredViewAsType(source, R.id.give_like_recycler_view, "field 'mGiveLikeRecycler'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.give_like_empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.give_like_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.give_like_edit_delete, "field 'mDeleteLayout'", LinearLayout.class);
    View view;
    // The button is fetched once as a plain View so the same reference serves the cast field, the
    // copy kept for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.give_like_edit_delete_clear, "field 'mClear' and method 'clearGiveLike'");
    target.mClear = Utils.castView(view, R.id.give_like_edit_delete_clear, "field 'mClear'", Button.class);
    mClearView = view;
    // The listener captures the fragment, so the fragment stays reachable from the button until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearGiveLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.give_like_edit_delete_selected, "field 'mDeleteGiveLikes' and method 'deleteGiveLike'");
    target.mDeleteGiveLikes = Utils.castView(view, R.id.give_like_edit_delete_selected, "field 'mDeleteGiveLikes'", Button.class);
    mDeleteGiveLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteGiveLike();
      }
    });
  }

  @Override
  public void unbind() {
    GiveLikeFragment target = this.target;
    // The field is cleared just below, so a second unbind meets null here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiveLikeRecycler = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.mDeleteLayout = null;
    target.mClear = null;
    target.mDeleteGiveLikes = null;

    mClearView.setOnClickListener(null);
    mClearView = null;
    mDeleteGiveLikesView.setOnClickListener(null);
    mDeleteGiveLikesView = null;
  }
}
