/*
 * Finds the fragment's RecyclerView in a given view and assigns it to the fragment's field, then
 * clears that field again on unbind.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class NewsOfficialDetailFragment_ViewBinding implements Unbinder {
  private NewsOfficialDetailFragment target;

  public NewsOfficialDetailFragment_ViewBinding(NewsOfficialDetailFragment target, View source) {
    this.target = target;

    // Throws an error naming the field if the view has no news_item_recycler_view or that view is
    // not a RecyclerView.
    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_item_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsOfficialDetailFragment target = this.target;
    // unbind works only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsRecyclerView = null;
  }
}
