/*
 * Connects AccountLoginActivity to its layout. It finds the four bound views, assigns them to the
 * activity's fields, and installs click listeners that forward to the activity's handler methods.
 * Each clicked view is also kept in a field so that unbind can remove its listener later. Every
 * looked-up id must exist in the source view when the binding is built, and unbind may run only
 * once.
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

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can detach its listener.
   */
  private View view2131296315;

  private View view2131296320;

  private View view2131296314;

  private View view2131296316;

  private View view2131296322;

  private View view2131296321;

  private View view2131296317;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the given field when the id is missing or
    // the view has another type. A layout mismatch therefore surfaces at bind time rather than
    // later as a null.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account_login_phone_number, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.account_login_password, "field 'mPassword'", EditText.class);
    // The login and privacy views serve both as fields and as click targets, so each is looked up
    // once and then cast to its field type.
    view = Utils.findRequiredView(source, R.id.account_login_go_login, "field 'mLogin' and method 'login'");
    target.mLogin = Utils.castView(view, R.id.account_login_go_login, "field 'mLogin'", Button.class);
    view2131296315 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which keeps a quick double tap from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_privacy, "field 'mPrivacy' and method 'privacy'");
    target.mPrivacy = Utils.castView(view, R.id.account_login_privacy, "field 'mPrivacy'", TextView.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_forget_pwd, "method 'forgetPwd'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_go_phone_login, "method 'goPhoneLogin'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPhoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_wechat_login, "method 'wechatLogin'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_qq_login, "method 'qqLogin'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_out, "method 'back'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners stops
   * the views from keeping the activity reachable.
   */
  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mPrivacy = null;

    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
