/*
 * Shows guest viewpoints for an image-text article. Each row loads the guest's picture at a square
 * size derived from the screen width. It also shows "name:title", the explanation and the
 * formatted add time.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.ImageTextDetailsBody;

import java.util.List;

public class ImageTextViewpointAdapter extends BaseQuickAdapter<ImageTextDetailsBody.ImageTextDetailsBean.GuestBean, BaseViewHolder> {

    private Context mContext;

    public ImageTextViewpointAdapter(Context context, List<ImageTextDetailsBody.ImageTextDetailsBean.GuestBean> data) {
        super(R.layout.layout_image_text_viewpoint, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageTextDetailsBody.ImageTextDetailsBean.GuestBean item) {
        // The screen width in pixels is converted to dp and then divided by five. For example,
        // 1080 px at density 3 gives 360, and photoSize becomes 72, which override receives as the
        // target size.
        int width = SizeUtils.px2dp(ScreenUtils.getScreenWidth());
        int photoSize = width / 5;
        ImageView img = helper.getView(R.id.iv_icon);
       // The same default image serves as placeholder and as error fallback, so a failed load
       // never leaves the icon blank.
       Glide.with(mContext).load(item.getPicture())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.newdefault)
                        .error(R.mipmap.newdefault))
                .override(photoSize,photoSize)
                .into(img);
        helper.setText(R.id.txt_title, item.getName() + ":" + item.getView_title())
                .setText(R.id.txt_text, item.getView_explain())
                .setText(R.id.txt_time, DateUtils.getTimeOfYMDHM(item.getAdd_time()));
    }
}
