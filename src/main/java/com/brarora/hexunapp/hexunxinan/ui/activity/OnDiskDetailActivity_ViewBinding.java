/*
 * Connects the detail activity's fields to views in its layout and routes six views' clicks to the
 * activity's like, unlike, open-map, submit-comment, share and download methods. The constructor
 * looks up each view under a root view and stores it in a package-visible field of the activity.
 * It installs listeners that call back into the activity. unbind() later undoes all of it in one
 * pass. Both steps run on the activity instance held in target, and unbind() must come after
 * construction and at most once.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OnDiskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private OnDiskDetailActivity target;

  /**
   * Each clickable view is kept here in addition to the activity field, so unbind() can still
   * remove its listener after the activity fields have been cleared.
   */
  private View likeClickView;

  private View unLikeClickView;

  private View openMapView;

  private View sendCommentView;

  private View shareView;

  private View downloadPicView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content hierarchy.
   */
  public OnDiskDetailActivity_ViewBinding(OnDiskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnDiskDetailActivity_ViewBinding(final OnDiskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView; the
    // quoted text only feeds that error message.
    target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_list, "field 'mCommentRecycler'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_content, "field 'mWebView'", WebView.class);
    // Clickable views are found once, then cast into the field, remembered for unbind and given a
    // listener, so one lookup serves all three uses.
    view = Utils.findRequiredView(source, R.id.on_disk_detail_like_click, "field 'mLikeClick' and method 'giveLike'");
    target.mLikeClick = Utils.castView(view, R.id.on_disk_detail_like_click, "field 'mLikeClick'", TextView.class);
    likeClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls giveLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.on_disk_detail_unlike_click, "field 'mUnLikeClick' and method 'unLikeClick'");
    target.mUnLikeClick = Utils.castView(view, R.id.on_disk_detail_unlike_click, "field 'mUnLikeClick'", TextView.class);
    unLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unLikeClick();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.on_disk_detail_open_map, "field 'mOpenMap' and method 'openMap'");
    target.mOpenMap = Utils.castView(view, R.id.on_disk_detail_open_map, "field 'mOpenMap'", TextView.class);
    openMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    target.mAddressTitle = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_address_title, "field 'mAddressTitle'", TextView.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_address_name, "field 'mAddressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.on_disk_detail_send_comment, "field 'mSendComment' and method 'submitComment'");
    target.mSendComment = Utils.castView(view, R.id.on_disk_detail_send_comment, "field 'mSendComment'", Button.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitComment();
      }
    });
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_content, "field 'mCommentContent'", EditText.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_address_layout, "field 'mAddressLayout'", LinearLayout.class);
    target.mGiveLikeLayout = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_give_like_layout, "field 'mGiveLikeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.on_disk_detail_share, "field 'mShareButton' and method 'share'");
    target.mShareButton = Utils.castView(view, R.id.on_disk_detail_share, "field 'mShareButton'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.on_disk_detail_download_pic, "field 'mDownloadPic' and method 'downloadPic'");
    target.mDownloadPic = Utils.castView(view, R.id.on_disk_detail_download_pic, "field 'mDownloadPic'", ImageButton.class);
    downloadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadPic();
      }
    });
  }

  @Override
  public void unbind() {
    OnDiskDetailActivity target = this.target;
    // A second unbind() fails here instead of calling setOnClickListener on the already-nulled
    // click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity keeps no references to views after unbinding.
    target.mCommentRecycler = null;
    target.mWebView = null;
    target.mLikeClick = null;
    target.mUnLikeClick = null;
    target.mRefreshLayout = null;
    target.mToolbar = null;
    target.mOpenMap = null;
    target.mAddressTitle = null;
    target.mAddressName = null;
    target.mSendComment = null;
    target.mCommentContent = null;
    target.mCommentLayout = null;
    target.mAddressLayout = null;
    target.mGiveLikeLayout = null;
    target.mShareButton = null;
    target.mDownloadPic = null;

    // Each listener captures target, so detaching it stops the view from keeping the activity
    // reachable; the view field is cleared afterwards.
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    unLikeClickView.setOnClickListener(null);
    unLikeClickView = null;
    openMapView.setOnClickListener(null);
    openMapView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadPicView.setOnClickListener(null);
    downloadPicView = null;
  }
}
