/*
 * Binds GiveLikeAndCommentActivity's tab layout, pager and right-hand button to its fields. It
 * forwards clicks on the right-hand button and the back view to edit and back. Both clicked views
 * are kept so that unbind can detach their listeners and clear the activity's fields; a second
 * unbind throws.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brarora.hexunapp.hexunxinan.R;

public class GiveLikeAndCommentActivity_ViewBinding implements Unbinder {
  private GiveLikeAndCommentActivity target;

  /**
   * Each of these fields holds one clicked view so that unbind can detach its listener.
   */
  private View view2131296619;

  private View view2131296618;

  /**
   * Searches the whole window through its decor view.
   */
  public GiveLikeAndCommentActivity_ViewBinding(GiveLikeAndCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiveLikeAndCommentActivity_ViewBinding(final GiveLikeAndCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.give_like_comment_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.give_like_comment_view_pager, "field 'mViewPager'", ViewPager.class);
    // This view is both the mRightButton field and the edit click target, so it is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.give_like_comment_cancel, "field 'mRightButton' and method 'edit'");
    target.mRightButton = Utils.castView(view, R.id.give_like_comment_cancel, "field 'mRightButton'", TextView.class);
    view2131296619 = view;
    // Debounced so that a fast double tap does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.give_like_comment_back, "method 'back'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    GiveLikeAndCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRightButton = null;

    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
