/*
 * Connects the fields of RepleyDetaileActivity to the views of its layout by resource id, and
 * clears them again on unbind. Construction assigns each found view into the activity's
 * package-visible fields in one pass; unbind nulls the same fields and can run only once.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RepleyDetaileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so a repeated call can be detected.
   */
  private RepleyDetaileActivity target;

  @UiThread
  public RepleyDetaileActivity_ViewBinding(RepleyDetaileActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepleyDetaileActivity_ViewBinding(RepleyDetaileActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field in
    // the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_item_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_item_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_portrait, "field 'img_head'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_user, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_content, "field 'tv_content'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_reply, "field 'tv_reply'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.dz_num = Utils.findRequiredViewAsType(source, R.id.dz_num, "field 'dz_num'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_dz = Utils.findRequiredViewAsType(source, R.id.img_dz, "field 'img_dz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepleyDetaileActivity target = this.target;
    // Guards against a double unbind, which would otherwise clear fields that may already belong
    // to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference held in the activity's fields so they cannot be used after
    // unbinding.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.img_head = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_reply = null;
    target.ed_content = null;
    target.dz_num = null;
    target.img_back = null;
    target.img_dz = null;
  }
}
