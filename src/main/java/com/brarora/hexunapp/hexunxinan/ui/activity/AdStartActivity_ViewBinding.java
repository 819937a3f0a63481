/*
 * Binds mStartImage and sends clicks on the image to openAd and clicks on the skip view to skipAd,
 * both through DebouncingOnClickListener. The two clickable views are kept in fields so unbind can
 * detach their listeners and drop the references.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class AdStartActivity_ViewBinding implements Unbinder {
  private AdStartActivity target;

  private View view2131296348;

  private View view2131296349;

  public AdStartActivity_ViewBinding(AdStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdStartActivity_ViewBinding(final AdStartActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both as the image field and as the click target; the description names
    // both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ad_start_image, "field 'mStartImage' and method 'openAd'");
    target.mStartImage = Utils.castView(view, R.id.ad_start_image, "field 'mStartImage'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAd();
      }
    });
    // The skip view has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ad_start_skip, "method 'skipAd'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAd();
      }
    });
  }

  @Override
  public void unbind() {
    AdStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartImage = null;

    // Detaching the listeners stops the views from holding, through the anonymous listeners, the
    // final target captured in the constructor.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
