/*
 * Assigns AdActivity's five @BindView fields from views found by id, and nulls them again on
 * unbind. Every lookup is required, so a layout missing any of these ids fails with an exception
 * at bind time rather than leaving a field null.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  /**
   * The activity form searches under the window's decor view, which holds the content set by
   * setContentView, so binding has to come after setContentView.
   */
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_news_detail_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_news_detail_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.web_news_detail_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.web_news_detail_share, "field 'mShareButton'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.web_news_detail_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;
    target.mShareButton = null;
    target.mToolbar = null;
  }
}
