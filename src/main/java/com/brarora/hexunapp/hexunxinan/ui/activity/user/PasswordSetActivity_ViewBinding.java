/*
 * Connects PasswordSetActivity to its layout: finds the submit button and both password fields
 * under a root view, assigns them to the activity's fields, and routes clicks on the submit and
 * back views to submit() and back(). unbind reverses this by nulling the fields and detaching both
 * click listeners, so the views no longer hold the activity.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  private PasswordSetActivity target;

  /**
   * Kept only so unbind can remove the click listener; view2131296937 does the same for the back
   * view.
   */
  private View view2131296939;

  private View view2131296937;

  public PasswordSetActivity_ViewBinding(PasswordSetActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordSetActivity_ViewBinding(final PasswordSetActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description when the id is absent under source, naming both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.password_set_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.password_set_submit, "field 'mSubmit'", Button.class);
    view2131296939 = view;
    // The debouncing listener drops a click that follows another too closely, which limits double
    // taps that would call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.password_set_pwd, "field 'mPwd'", EditText.class);
    target.mConfigPwd = Utils.findRequiredViewAsType(source, R.id.password_set_config_pwd, "field 'mConfigPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_set_out, "method 'back'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmit = null;
    target.mPwd = null;
    target.mConfigPwd = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
