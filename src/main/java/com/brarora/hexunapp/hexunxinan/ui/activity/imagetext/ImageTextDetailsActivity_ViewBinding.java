/*
 * Binds the views of the image-text detail screen to fields of ImageTextDetailsActivity, and sends
 * clicks on four views to its one onViewClicked method. The constructor finds each required view
 * in the source tree and stores it on the activity. It also keeps the four clickable views in its
 * own fields so unbind can later remove their listeners. unbind may run only once: it nulls every
 * bound field and listener, and a second call throws.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.imagetext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.view.MarqueeView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.to.aboomy.banner.Banner;

public class ImageTextDetailsActivity_ViewBinding implements Unbinder {
  private ImageTextDetailsActivity target;

  private View view7f090296;

  /**
   * The remaining three kept views are click targets only and are not stored on the activity, so
   * these fields are the only references unbind has for clearing their listeners.
   */
  private View view7f09036a;

  private View view7f090165;

  private View view7f090287;

  @UiThread
  public ImageTextDetailsActivity_ViewBinding(ImageTextDetailsActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTextDetailsActivity_ViewBinding(final ImageTextDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_toolbar, "field 'mToolbar'", Toolbar.class);
    // The share view is both a field and a click target, so it is found once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.on_disk_detail_share, "field 'mShareButton' and method 'onViewClicked'");
    target.mShareButton = Utils.castView(view, R.id.on_disk_detail_share, "field 'mShareButton'", ImageView.class);
    view7f090296 = view;
    // The debouncing listener drops a further click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward the clicked view, so onViewClicked must tell them apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.llcComment = Utils.findRequiredViewAsType(source, R.id.llcComment, "field 'llcComment'", LinearLayoutCompat.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTitle'", TextView.class);
    target.mSponsor = Utils.findRequiredViewAsType(source, R.id.txtSponsor, "field 'mSponsor'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.txtActivityTime, "field 'mTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txtActivityAddress, "field 'mAddress'", TextView.class);
    target.mMode = Utils.findRequiredViewAsType(source, R.id.txtMode, "field 'mMode'", TextView.class);
    target.mHost = Utils.findRequiredViewAsType(source, R.id.txtHost, "field 'mHost'", TextView.class);
    target.mAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'mAdvert'", ImageView.class);
    target.mLiveRecording = Utils.findRequiredViewAsType(source, R.id.txtLiveRecording, "field 'mLiveRecording'", TextView.class);
    target.mMv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mMv'", MarqueeView.class);
    target.mViewpoint = Utils.findRequiredViewAsType(source, R.id.rvViewpoint, "field 'mViewpoint'", RecyclerView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.txtCommentCount, "field 'mCommentCount'", TextView.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'mCommentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvMoreViewpoint, "method 'onViewClicked'");
    view7f09036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flComment, "method 'onViewClicked'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_disk_detail_comment_content, "method 'onViewClicked'");
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextDetailsActivity target = this.target;
    // A second unbind would find target already nulled just below and the view fields empty, so it
    // is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShareButton = null;
    target.mRefreshLayout = null;
    target.mBanner = null;
    target.nestedScrollView = null;
    target.llcComment = null;
    target.mTitle = null;
    target.mSponsor = null;
    target.mTime = null;
    target.mAddress = null;
    target.mMode = null;
    target.mHost = null;
    target.mAdvert = null;
    target.mLiveRecording = null;
    target.mMv = null;
    target.mViewpoint = null;
    target.mCommentCount = null;
    target.mCommentList = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // activity and would keep it reachable through the view.
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
