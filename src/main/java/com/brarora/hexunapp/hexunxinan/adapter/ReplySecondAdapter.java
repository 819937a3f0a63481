/*
 * Binds ReplyEntity comments to layout_reply_second_item rows, with the same fields, click targets
 * and id forwarding as ReplyAdapter. Its pinned-marker check also treats a missing flag as not
 * pinned. setId must run before a reply link is tapped for the off_id and wz_id extras to be set.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.ApplyAcyivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.RepleyDetaileActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ReplyEntity;

import java.util.List;

public class ReplySecondAdapter extends BaseQuickAdapter<ReplyEntity,BaseViewHolder> {
    private  Context context;
    private String off_id,wz_id;
    /**
     * The context kept here starts both detail screens and must be able to start activities.
     */
    public ReplySecondAdapter(Context context, List<ReplyEntity> data) {
        super(R.layout.layout_reply_second_item, data);
        this.context=context;
    }
    /** The official and article ids the reply link passes on, as ReplyAdapter.setId. */
    public void setId(String off_id,String wz_id){
        this.off_id=off_id;
        this.wz_id=wz_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReplyEntity item) {
        ImageView imgPortraint=helper.getView(R.id.on_disk_detail_comment_portrait);
        ImageView imgTop=helper.getView(R.id.img_top);
        TextView time=helper.getView(R.id.on_disk_detail_comment_time);
        TextView user=helper.getView(R.id.on_disk_detail_comment_user);

        TextView content=helper.getView(R.id.on_disk_detail_comment_content);

        TextView reply =helper.getView(R.id.on_disk_detail_comment_reply);
        TextView dzcount=helper.getView(R.id.dz_num);
        ImageView imgdz=helper.getView(R.id.img_dz);

        // The listener is bound on every convert, so recycled rows always forward the id of the
        // item they show.
        helper.getView(R.id.on_disk_detail_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the reply id with off_id and wz_id, as ReplyAdapter does.
                Intent intent=new Intent(context, RepleyDetaileActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("off_id",off_id);
                intent.putExtra("wz_id",wz_id);
                context.startActivity(intent);
            }
        });
        // The avatar opens ApplyAcyivity with no extras, whichever reply was tapped.
        helper.getView(R.id.on_disk_detail_comment_portrait).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ApplyAcyivity.class);
                context.startActivity(intent);
            }
        });

        // As in ReplyAdapter, "0" hides the marker; so does a null or empty is_top.
        if(TextUtils.isEmpty(item.getIs_top()) || "0".equals(item.getIs_top())){
            imgTop.setVisibility(View.GONE);
        }else {
            imgTop.setVisibility(View.VISIBLE);
        }
        // The avatar loads with the newdefault placeholder and corners rounded with a radius of 20
        // pixels.
        Glide.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.newdefault).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imgPortraint);
        user.setText(item.getNickname());
        dzcount.setText(item.getZan_count());
        content.setText(item.getContent());
        time.setText(item.getAdd_time());

        // Unlike is_top, this flag is compared without a null guard, so it must be present. "1"
        // selects dzh, and anything else selects dzq.
        if(item.getSelf_discuss_zan().equals("1")){
            imgdz.setImageResource(R.mipmap.dzh);
        }else {
            imgdz.setImageResource(R.mipmap.dzq);
        }
    }
}
