/*
 * Fills each row from an OfferEntity: a type icon, the title, publish time and official name as
 * text, and a circle-cropped avatar and rounded cover loaded through Glide. A click on the avatar
 * opens OfficialActivity for that official. The context given to the constructor serves both the
 * image loads and the activity start.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.OfficialActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferEntity;

import java.util.List;

public class OfficialAdapter extends BaseQuickAdapter<OfferEntity, BaseViewHolder> {


    private Context context;

    public OfficialAdapter( Context context, List<OfferEntity> data) {
        super(R.layout.layout_official_item,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferEntity item) {

        ImageView head=helper.getView(R.id.img_head);
        ImageView cover=helper.getView(R.id.img_cover);
        ImageView img_type=helper.getView(R.id.img_type);

        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_content=helper.getView(R.id.tv_content);

        // Only a type of exactly "1" shows the wzbq icon; every other value, such as "2", shows
        // spbq.
        if (item.getType().equals("1")){
            img_type.setImageResource(R.mipmap.wzbq);
        }else {
            img_type.setImageResource(R.mipmap.spbq);
        }
        tv_content.setText(item.getTitle());
        tv_time.setText(item.getPublish_time());
        tv_name.setText(item.getOfficial_name());

        Glide.with(context)
                .load(item.getOfficial_avatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(head);
        // The cover gets 20-pixel rounded corners, while the avatar above gets a circle crop.
        Glide.with(context)
                .load(item.getCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(cover);

        // The listener is replaced on each bind, so a recycled row opens the official of the item
        // it now shows.
        helper.getView(R.id.img_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OfficialActivity.class);
                // OfficialActivity receives the official's id under the extra key "id".
                intent.putExtra("id",item.getOfficial_id());
                context.startActivity(intent);
            }
        });

    }
}
