/*
 * Binds each PhotoEntity to a cell of layout_photo_item, loading its URL into the img_src view
 * with Glide.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.PhotoEntity;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoEntity,BaseViewHolder> {
    private Context context;
    public PhotoAdapter(Context context, List<PhotoEntity> data) {
        super(R.layout.layout_photo_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoEntity item) {
        ImageView imageView=helper.getView(R.id.img_src);
        // A null or empty URL shows the bundled sc image instead of starting a load.
        if(TextUtils.isEmpty(item.getUrl())){
            imageView.setImageResource(R.mipmap.sc);
        }else {
            // Uses the base adapter's mContext, not the context field set in the constructor.
            Glide.with(mContext).load(item.getUrl()).into(imageView);
        }
    }
}
