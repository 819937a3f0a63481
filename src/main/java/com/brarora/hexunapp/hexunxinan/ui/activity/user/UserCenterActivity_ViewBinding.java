/*
 * Connects UserCenterActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each required view by id and casts it to the field's type. For each
 * clickable view it installs a debouncing listener that forwards to the matching activity method
 * and keeps that view in a field. unbind reverses this by nulling the activity's view fields and
 * detaching every listener, and it may run only once.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private UserCenterActivity target;

  /**
   * Each of these holds a view that has a click listener, so unbind can detach that listener
   * later.
   */
  private View view7f0903ca;

  private View view7f0903ce;

  private View view7f0903cf;

  private View view7f0903c9;

  private View view7f0903cb;

  private View view7f0903d0;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mEditUserInfo = Utils.findRequiredViewAsType(source, R.id.user_center_edit_info, "field 'mEditUserInfo'", TextView.class);
    target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.user_center_user_portrait, "field 'mUserPortrait'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_center_user_name, "field 'mUserName'", TextView.class);
    // A view with both a field and a click method is looked up once, cast for the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.user_center_logout, "field 'mLogout' and method 'logOut'");
    target.mLogout = Utils.castView(view, R.id.user_center_logout, "field 'mLogout'", Button.class);
    view7f0903ca = view;
    // Debouncing ignores a click that arrives before the previous click's frame has passed, so a
    // quick double tap runs logOut only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_user_comment, "field 'mUserComment' and method 'openComment'");
    target.mUserComment = Utils.castView(view, R.id.user_center_user_comment, "field 'mUserComment'", TextView.class);
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_user_give_like, "field 'mUserGiveLike' and method 'openGiveLike'");
    target.mUserGiveLike = Utils.castView(view, R.id.user_center_user_give_like, "field 'mUserGiveLike'", TextView.class);
    view7f0903cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGiveLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_go_register_login, "field 'mGoRegisterLogin' and method 'goLogin'");
    target.mGoRegisterLogin = Utils.castView(view, R.id.user_center_go_register_login, "field 'mGoRegisterLogin'", TextView.class);
    view7f0903c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_user_login_status, "field 'mLoginStatus' and method 'goUserInfo'");
    target.mLoginStatus = Utils.castView(view, R.id.user_center_user_login_status, "field 'mLoginStatus'", LinearLayout.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserInfo();
      }
    });
    // The back button has a handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.user_center_title_back, "method 'back'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second call throws. target is cleared before anything else, so the check holds even for a
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views, this binding and
    // the activity.
    target.mEditUserInfo = null;
    target.mUserPortrait = null;
    target.mUserName = null;
    target.mLogout = null;
    target.mUserComment = null;
    target.mUserGiveLike = null;
    target.mGoRegisterLogin = null;
    target.mLoginStatus = null;

    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}
