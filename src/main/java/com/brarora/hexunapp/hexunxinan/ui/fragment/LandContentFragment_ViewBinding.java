/*
 * Finds the land list's recycler and no-data layout in the given view and assigns them to the
 * fragment, failing at construction if either id is absent or holds another view type. unbind
 * nulls both fields and the target, so a second call throws.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class LandContentFragment_ViewBinding implements Unbinder {
  private LandContentFragment target;

  public LandContentFragment_ViewBinding(LandContentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.land_content_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LandContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
