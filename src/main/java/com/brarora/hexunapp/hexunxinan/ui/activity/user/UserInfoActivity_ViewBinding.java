/*
 * Connects UserInfoActivity to its layout: each required view is looked up by id and cast into the
 * activity's fields, and the back, name, portrait and save views get debounced click listeners
 * that call the matching activity methods. The save view gets a listener but no field. unbind
 * releases all of it again, and only once.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View mBackView;

  private View mNameView;

  private View mPortraitView;

  private View mSaveView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout; the description names the
    // field and method for the error message.
    view = Utils.findRequiredView(source, R.id.user_info_back, "field 'mBackButton' and method 'back'");
    target.mBackButton = Utils.castView(view, R.id.user_info_back, "field 'mBackButton'", ImageButton.class);
    mBackView = view;
    // DebouncingOnClickListener swallows repeated taps that arrive before the first one is
    // handled, so save and upload are not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_name, "field 'mUserName' and method 'setName'");
    target.mUserName = Utils.castView(view, R.id.user_info_name, "field 'mUserName'", TextView.class);
    mNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setName();
      }
    });
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_info_phone_number, "field 'mUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_user_portrait, "field 'mUserPortrait' and method 'setPortrait'");
    target.mUserPortrait = Utils.castView(view, R.id.user_info_user_portrait, "field 'mUserPortrait'", ImageView.class);
    mPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPortrait();
      }
    });
    target.mSafetyType = Utils.findRequiredViewAsType(source, R.id.user_info_safety_type, "field 'mSafetyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_save, "method 'save'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Clears the activity's view fields and removes every listener so the binding keeps no views or
   * activity alive; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mUserPortrait = null;
    target.mSafetyType = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mNameView.setOnClickListener(null);
    mNameView = null;
    mPortraitView.setOnClickListener(null);
    mPortraitView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
