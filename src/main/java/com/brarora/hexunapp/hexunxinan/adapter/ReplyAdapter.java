/*
 * Binds ReplyEntity comments to layout_reply_item rows, showing avatar, nickname, like count,
 * content, time, a pinned marker and the user's like state. setId stores the official and article
 * ids that the reply link forwards to RepleyDetaileActivity. Until it is called, those extras are
 * null. Tapping the avatar opens ApplyAcyivity with no extras.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.content.Intent;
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

public class ReplyAdapter extends BaseQuickAdapter<ReplyEntity,BaseViewHolder> {
    private String off_id,wz_id;
    private Context context;
    public ReplyAdapter(Context context, List<ReplyEntity> data) {
        super(R.layout.layout_reply_item, data);
        this.context=context;
    }
    /**
     * The fields are read when a reply link is tapped, not when rows bind, so calling this later
     * also changes rows already on screen.
     */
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

        // The listener is set again on every bind, so a recycled row opens the item it currently
        // shows; item is captured through the final parameter.
        helper.getView(R.id.on_disk_detail_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, RepleyDetaileActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("off_id",off_id);
                intent.putExtra("wz_id",wz_id);
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.on_disk_detail_comment_portrait).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ApplyAcyivity.class);
                context.startActivity(intent);
            }
        });

        // Any value other than "0" shows the marker; is_top must be non-null here.
        if(item.getIs_top().equals("0")){
            imgTop.setVisibility(View.GONE);
        }else {
            imgTop.setVisibility(View.VISIBLE);
        }
        // The newdefault placeholder shows while loading, and the avatar's corners are rounded
        // with a radius of 20 pixels.
        Glide.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.newdefault).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imgPortraint);

        user.setText(item.getNickname());
        dzcount.setText(item.getZan_count());
        content.setText(item.getContent());
        time.setText(item.getAdd_time());

        // Only the value "1" selects the dzh icon, and every other value selects dzq; the field
        // must be non-null.
        if(item.getSelf_discuss_zan().equals("1")){
            imgdz.setImageResource(R.mipmap.dzh);
        }else {
            imgdz.setImageResource(R.mipmap.dzq);
        }

    }
}
