/*
 * Connects the fields of OfficialNewsDetailActivity to the views of its layout by resource id, and
 * clears those fields again on unbind. Construction looks up each view once and assigns it
 * straight into the activity's package-visible fields; unbind nulls the same fields and can run
 * only once.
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

import cn.jzvd.JzvdStd;

import com.brarora.hexunapp.hexunxinan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OfficialNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which marks this binding as
   * already cleared.
   */
  private OfficialNewsDetailActivity target;

  @UiThread
  public OfficialNewsDetailActivity_ViewBinding(OfficialNewsDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialNewsDetailActivity_ViewBinding(OfficialNewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // field text is only used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_item_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_item_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.reply_num = Utils.findRequiredViewAsType(source, R.id.reply_num, "field 'reply_num'", TextView.class);
    target.ed_reply = Utils.findRequiredViewAsType(source, R.id.on_disk_detail_comment_content, "field 'ed_reply'", EditText.class);
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialNewsDetailActivity target = this.target;
    // A second unbind call reaches this check because target was nulled the first time, and so
    // throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, so none is used through these fields
    // after unbinding.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.tv_title = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_count = null;
    target.tv_content = null;
    target.reply_num = null;
    target.ed_reply = null;
    target.jz_video = null;
  }
}
