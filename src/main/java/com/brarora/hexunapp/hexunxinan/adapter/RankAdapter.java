/*
 * Binds AuctionBean items to rows of a ranking list, showing the title, end price and end date as
 * formatted by DateUtils.getTimeOfYMD, plus a rank number taken from the row position.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;

import java.util.List;

public class RankAdapter  extends BaseQuickAdapter<AuctionBean,BaseViewHolder> {

    public RankAdapter(Context context, List<AuctionBean> data) {
        super(R.layout.layout_rank_tem, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AuctionBean item) {
       helper.setText(R.id.tv_rank_locate,item.getTitle());
       helper.setText(R.id.tv_rank_prince,item.getEnd_pice());
       helper.setText(R.id.tv_rank_dealtime, DateUtils.getTimeOfYMD(item.getEnd_time()));
       // Rank is 1-based, so position 0 shows "1". Only positions 3 and beyond, meaning rank 4
       // onward, get the grey background; the top three keep the layout's main colour.
       helper.setText(R.id.tv_rank_rank,(helper.getPosition()+1)+"");
       if(helper.getPosition()>2){
           // Both branches set a colour, so a recycled row that moves into or out of the top three
           // never keeps the other colour.
           helper.getView(R.id.tv_rank_rank).setBackgroundColor(Color.parseColor("#cccccc"));
       }else {
           helper.getView(R.id.tv_rank_rank).setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
       }
    }
}
