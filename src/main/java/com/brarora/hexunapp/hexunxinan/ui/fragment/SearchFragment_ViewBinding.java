/*
 * Connects SearchFragment's annotated fields and click methods to views in a layout. The
 * constructor finds each view by id in source, checks and casts it to the field's type and assigns
 * it to the fragment. For the three clickable views it also sets listeners that call searchButton,
 * clearInput and clearHistory. unbind reverses this by nulling the fields and removing those
 * listeners; it works once, and a second call throws IllegalStateException.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.google.android.material.tabs.TabLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * These references are kept so that unbind can still reach the clickable views and remove their
   * listeners after the fragment's fields are nulled.
   */
  private View viewSearchButton;

  private View viewClearInput;

  private View viewClearHistory;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and it goes into the error thrown when the
    // id is absent from source.
    view = Utils.findRequiredView(source, R.id.search_toolbar_search_button, "field 'mSearchButton' and method 'searchButton'");
    target.mSearchButton = Utils.castView(view, R.id.search_toolbar_search_button, "field 'mSearchButton'", TextView.class);
    viewSearchButton = view;
    // DebouncingOnClickListener passes a click on to doClick and drops further clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_toolbar_search_clear_input, "field 'mClearInput' and method 'clearInput'");
    target.mClearInput = Utils.castView(view, R.id.search_toolbar_search_clear_input, "field 'mClearInput'", ImageView.class);
    viewClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    // Views without a click method use findRequiredViewAsType, which finds and casts them in one
    // step.
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_toolbar_search_input, "field 'mSearchInput'", EditText.class);
    target.mSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history_recycler, "field 'mSearchHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_clear_history, "field 'mClearHistory' and method 'clearHistory'");
    target.mClearHistory = Utils.castView(view, R.id.search_clear_history, "field 'mClearHistory'", ImageView.class);
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
    target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_hot_recycler, "field 'mHotRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.search_search_tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A null target marks the bindings as already released, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchButton = null;
    target.mClearInput = null;
    target.mSearchInput = null;
    target.mSearchHistory = null;
    target.mClearHistory = null;
    target.mHotRecyclerView = null;
    target.mTabLayout = null;

    // The listeners hold target, so removing them leaves the views with no path back to the
    // fragment.
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
