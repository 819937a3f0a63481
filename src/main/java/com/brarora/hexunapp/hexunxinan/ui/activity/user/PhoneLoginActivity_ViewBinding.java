/*
 * Connects PhoneLoginActivity's annotated fields and click methods to its layout. The constructor
 * finds each view by resource id and casts it into the activity field. For clickable views it also
 * installs a DebouncingOnClickListener that calls the matching handler, and keeps the view in a
 * field of its own. unbind reverses this by nulling the activity fields and detaching every
 * listener.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PhoneLoginActivity target;

  private View view2131296947;

  private View view2131296944;

  private View view2131296950;

  private View view2131296948;

  private View view2131296943;

  private View view2131296942;

  private View view2131296945;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with the given description, which names the field or method,
    // when an id is missing from the layout. castView fails the same way on a wrong view type.
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.phone_login_phone_number, "field 'mUserAccount'", EditText.class);
    target.mVerification = Utils.findRequiredViewAsType(source, R.id.phone_login_verification, "field 'mVerification'", EditText.class);
    // Views that are both a field and a click target are found once, cast into the field and also
    // kept in a view field so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.phone_login_get_verification, "field 'mGetVerification' and method 'getVerification'");
    target.mGetVerification = Utils.castView(view, R.id.phone_login_get_verification, "field 'mGetVerification'", Button.class);
    view2131296942 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_go_login, "field 'mLogin' and method 'login'");
    target.mLogin = Utils.castView(view, R.id.phone_login_go_login, "field 'mLogin'", Button.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_wechat_login, "field 'mWechatLogin' and method 'wechatLogin'");
    target.mWechatLogin = Utils.castView(view, R.id.phone_login_wechat_login, "field 'mWechatLogin'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_qq_login, "field 'mQQLogin' and method 'qqLogin'");
    target.mQQLogin = Utils.castView(view, R.id.phone_login_qq_login, "field 'mQQLogin'", TextView.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_privacy, "field 'mPrivacy' and method 'privacy'");
    target.mPrivacy = Utils.castView(view, R.id.phone_login_privacy, "field 'mPrivacy'", TextView.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    // This view and the close view are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.phone_login_go_account_login, "method 'goAccountLogin'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAccountLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_out, "method 'back'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAccount = null;
    target.mVerification = null;
    target.mGetVerification = null;
    target.mLogin = null;
    target.mWechatLogin = null;
    target.mQQLogin = null;
    target.mPrivacy = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // handlers that reach the activity.
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
  }
}
