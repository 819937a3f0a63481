/*
 * Shows auction or land-message titles. The add date is hidden when the adapter's type is "jr" and
 * shown, formatted, for any other type.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;

import java.util.List;

public class LandMessageAdapter extends BaseQuickAdapter<AuctionBean,BaseViewHolder> {
    private String type;
    public LandMessageAdapter(List<AuctionBean> data,String type) {
        super(R.layout.layout_landmessage, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionBean item) {
        helper.setText(R.id.tv_landmessageitem_title,item.getTitle());
        // type must not be null, or this call throws. The other branch sets the view back to
        // visible because row views are reused.
        if(type.equals("jr")){
            helper.getView(R.id.tv_landmessageitem_time).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_landmessageitem_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_landmessageitem_time,DateUtils.getTimeOfYMD(item.getAdd_time()));
        }
    }
}
