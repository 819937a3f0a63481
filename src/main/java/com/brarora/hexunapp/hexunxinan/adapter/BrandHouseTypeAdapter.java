/*
 * Draws one brand picture per row in layout_housetype: an optional caption above the image, which
 * Glide loads from the picture host followed by the item's path.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.house.HousePicEntity;

import java.util.List;

/**
 * HouseTypeAdapter's row for a brand project's pictures. These picture paths are relative, so
 * they are put after the picture host.
 */
public class BrandHouseTypeAdapter extends BaseQuickAdapter<HousePicEntity, BaseViewHolder> {
    private Context context;

    public BrandHouseTypeAdapter(Context context, List<HousePicEntity> data) {
        super(R.layout.layout_housetype, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HousePicEntity item) {
        // Both branches set visibility because BaseQuickAdapter recycles rows; otherwise a caption
        // hidden for one item would stay hidden, or an old caption stay shown, on the next item
        // bound there.
        if (!TextUtils.isEmpty(item.getDesc())) {
            helper.getView(R.id.tv_housetype_describle).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_housetype_describle, item.getDesc());
        } else {
            helper.getView(R.id.tv_housetype_describle).setVisibility(View.GONE);
        }
        // Glide.with(context) ties the load to that context's lifecycle; the placeholder shows
        // until the picture arrives, and a row reused mid-load gets the new request in place of
        // the old one.
        Glide.with(context)
                .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + item.getPicture_img())
                .placeholder(R.mipmap.ic_default_pic)
                .into((ImageView) helper.getView(R.id.iv_housetype_image));
    }
}
