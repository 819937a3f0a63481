/*
 * Binds each BrandNewsBean to a row of layout_brand_news_list_view. The title and source are
 * rendered as HTML, the add time is formatted as a year-month-day date, and an optional cover
 * image is shown. The image view is shown and loaded through Glide only when the bean has a cover
 * path; otherwise it is hidden so the row collapses.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandNewsBean;

import java.util.List;

public class BrandNewsAdapter extends BaseQuickAdapter<BrandNewsBean, BaseViewHolder> {

    private Context mContext;

    public BrandNewsAdapter(Context mContext, List<BrandNewsBean> data) {
        super(R.layout.layout_brand_news_list_view, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandNewsBean item) {
        helper.setText(R.id.brand_news_item_name, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.brand_news_item_tweet, Html.fromHtml(item.getSource()));
        helper.setText(R.id.brand_news_item_tweet_date, DateUtils.getTimeOfYMD(item.getAdd_time()));
        // Rows are recycled, so both branches set visibility explicitly: a row that last showed an
        // image must be hidden again when the next bean has none.
        if (!TextUtils.isEmpty(item.getCover_img())) {
            helper.getView(R.id.brand_news_item_image).setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + item.getCover_img())
                    .placeholder(R.mipmap.newdefault)
                    .into((ImageView) helper.getView(R.id.brand_news_item_image));
        } else {
            helper.getView(R.id.brand_news_item_image).setVisibility(View.GONE);
        }
    }

}
