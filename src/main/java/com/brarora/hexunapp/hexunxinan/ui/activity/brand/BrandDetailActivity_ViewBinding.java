/*
 * Looks up the brand detail screen's views in a root view and stores them in the activity's
 * fields. It also attaches debounced click listeners that call the activity's share, list-opening,
 * recommendation and retry methods. Each clickable view is kept in its own field so that unbind()
 * can detach exactly the listeners set here. Binding must happen after the layout is inflated,
 * because every lookup is required and fails at once if the layout lacks the id. The activity's
 * fields stay non-null from construction until unbind().
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of BrandDetailActivity's layout into its fields and wires six click handlers.
 * unbind() reverses both. One instance serves one bound activity.
 */
public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to tell that the bindings
   * were already cleared.
   */
  private BrandDetailActivity target;

  /**
   * Each of the six view fields below keeps a view that got a click listener, so unbind() can
   * remove that listener; they are never read anywhere else.
   */
  private View view7f0900b3;

  private View view7f0900b4;

  private View view7f0900ab;

  private View view7f0900ae;

  private View view7f0900a6;

  private View view7f0900b2;

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content; setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous listeners capture it and call the activity
   * directly rather than going through this.target.
   */
  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is missing or the view has another
    // type, and the quoted description in the message names the field, so a layout change shows up
    // as a crash at bind time rather than a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.brand_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.brand_detail_title, "field 'mTitle'", TextView.class);
    // For a view that is both a field and a click target, the untyped view is found once, cast for
    // the field, and the same reference is stored for unbind(); the description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.brand_detail_share, "field 'mShareButton' and method 'share'");
    target.mShareButton = Utils.castView(view, R.id.brand_detail_share, "field 'mShareButton'", ImageView.class);
    view7f0900b4 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap runs share() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mDetailLogo = Utils.findRequiredViewAsType(source, R.id.brand_detail_logo, "field 'mDetailLogo'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.brand_detail_banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.brand_detail_hot_more, "field 'mMoreHotNews' and method 'openHotList'");
    target.mMoreHotNews = Utils.castView(view, R.id.brand_detail_hot_more, "field 'mMoreHotNews'", TextView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHotList();
      }
    });
    target.mHotRecycler = Utils.findRequiredViewAsType(source, R.id.brand_detail_hot_recycler, "field 'mHotRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.brand_detail_news_more, "field 'mMoreNews' and method 'openNewsList'");
    target.mMoreNews = Utils.castView(view, R.id.brand_detail_news_more, "field 'mMoreNews'", TextView.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewsList();
      }
    });
    target.mNewsRecycler = Utils.findRequiredViewAsType(source, R.id.brand_detail_news_recycler, "field 'mNewsRecycler'", RecyclerView.class);
    // This "more" view is bound only as a field with no click listener, so it has no stored view
    // field and unbind() clears only the activity field.
    target.mMoreHouses = Utils.findRequiredViewAsType(source, R.id.brand_detail_houses_more, "field 'mMoreHouses'", TextView.class);
    target.mHousesRecycler = Utils.findRequiredViewAsType(source, R.id.brand_detail_houses_recycler, "field 'mHousesRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.brand_detail_invite_more, "field 'mMoreInvite' and method 'openInviteMore'");
    target.mMoreInvite = Utils.castView(view, R.id.brand_detail_invite_more, "field 'mMoreInvite'", TextView.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInviteMore();
      }
    });
    target.mInviteRecycler = Utils.findRequiredViewAsType(source, R.id.brand_detail_invite_recycler, "field 'mInviteRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.brand_detail_houses_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mBrandRecommendTitle = Utils.findRequiredViewAsType(source, R.id.brand_detail_recommend_title, "field 'mBrandRecommendTitle'", TextView.class);
    target.mRecommendText = Utils.findRequiredViewAsType(source, R.id.brand_detail_recommend_text, "field 'mRecommendText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brand_detail_recommend_web, "field 'mRecommendWeb' and method 'openDetailCommend'");
    target.mRecommendWeb = Utils.castView(view, R.id.brand_detail_recommend_web, "field 'mRecommendWeb'", TextView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDetailCommend();
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.brand_detail_empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mEmptyTip = Utils.findRequiredViewAsType(source, R.id.brand_detail_empty_text_tip, "field 'mEmptyTip'", TextView.class);
    target.mErrorlayout = Utils.findRequiredViewAsType(source, R.id.brand_detail_error_layout, "field 'mErrorlayout'", RelativeLayout.class);
    // The retry view is bound only for its click; the activity has no field for it, so the stored
    // reference is the only way unbind() can reach it to remove the listener.
    view = Utils.findRequiredView(source, R.id.brand_detail_retry, "method 'reTry'");
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reTry();
      }
    });
  }

  @Override
  public void unbind() {
    BrandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; code that touches these
    // fields after unbind() gets null.
    target.mToolbar = null;
    target.mTitle = null;
    target.mShareButton = null;
    target.mDetailLogo = null;
    target.mBanner = null;
    target.mMoreHotNews = null;
    target.mHotRecycler = null;
    target.mMoreNews = null;
    target.mNewsRecycler = null;
    target.mMoreHouses = null;
    target.mHousesRecycler = null;
    target.mMoreInvite = null;
    target.mInviteRecycler = null;
    target.mRefreshLayout = null;
    target.mBrandRecommendTitle = null;
    target.mRecommendText = null;
    target.mRecommendWeb = null;
    target.mEmptyLayout = null;
    target.mEmptyTip = null;
    target.mErrorlayout = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable through the listener; the order matches the bind order apart from the first entry.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
