/*
 * Shows house floor-plan pictures with an optional description. Each row loads its picture with a
 * default placeholder. The description view is shown only when the text is non-empty and is hidden
 * without taking space otherwise, so a reused row never keeps an old item's text visible.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBean;

import java.util.List;

public class HouseTypeAdapter extends BaseQuickAdapter<HousePicBean.DataBean,BaseViewHolder> {
    private Context context;
    public HouseTypeAdapter(Context context, List<HousePicBean.DataBean> data) {
        super(R.layout.layout_housetype, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HousePicBean.DataBean item) {
        // TextUtils.isEmpty treats null and "" the same, so both hide the description.
        if(!TextUtils.isEmpty(item.getDesc())){
            helper.setText(R.id.tv_housetype_describle,item.getDesc());
            helper.getView(R.id.tv_housetype_describle).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_housetype_describle).setVisibility(View.GONE);
        }
        Glide.with(context).load(item.getPicture_img()).placeholder(R.mipmap.ic_default_pic).into((ImageView) helper.getView(R.id.iv_housetype_image));
    }
}
