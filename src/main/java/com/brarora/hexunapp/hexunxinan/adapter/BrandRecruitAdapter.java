/*
 * Binds each BrandNewsBean to a recruitment row of layout_brand_recrut_list. It shows only the
 * title, rendered as HTML, and the add time formatted as a year-month-day date; it loads no image
 * and shows no source.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandNewsBean;

import java.util.List;

public class BrandRecruitAdapter extends BaseQuickAdapter<BrandNewsBean, BaseViewHolder> {

    private Context mContext;

    public BrandRecruitAdapter(Context mContext, List<BrandNewsBean> data) {
        super(R.layout.layout_brand_recrut_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandNewsBean item) {
        helper.setText(R.id.brand_recruit_item_title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.brand_recruit_item_time, DateUtils.getTimeOfYMD(item.getAdd_time()));
    }

}
