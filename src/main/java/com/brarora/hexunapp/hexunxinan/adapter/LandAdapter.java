/*
 * Shows land listings. Each row has the location (falling back to the title when the location is
 * empty), the area, the formatted add date, the price and the land type.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.LandBean;

import java.util.List;

public class LandAdapter extends BaseQuickAdapter<LandBean, BaseViewHolder> {
    public LandAdapter(List<LandBean> data) {
        super(R.layout.layout_landitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LandBean item) {
        // Null and "" both count as empty here, so either one shows the title instead.
        if(TextUtils.isEmpty(item.getWeizhi())){
            helper.setText(R.id.tv_landitem_address,item.getTitle());
        }else {
            helper.setText(R.id.tv_landitem_address,item.getWeizhi());
        }
        helper.setText(R.id.tv_landitem_landarea,item.getMianji());
        helper.setText(R.id.tv_landitem_landdate, DateUtils.getTimeOfYMD(item.getAdd_time()));
        helper.setText(R.id.tv_landitem_landprice,item.getPrice());
        helper.setText(R.id.tv_landitem_landtype,item.getXingzhi());
    }
}
