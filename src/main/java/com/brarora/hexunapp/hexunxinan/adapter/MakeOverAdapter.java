/*
 * Fills one row of layout_makeover_item per MakeOverBean. It copies getTitle, getCoop_mode,
 * getFloor_area and getFina_sum into their text views as they are, and formats the add time with
 * DateUtils.getTimeOfYMD.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.MakeOverBean;

import java.util.List;

public class MakeOverAdapter extends BaseQuickAdapter<MakeOverBean,BaseViewHolder> {

    public MakeOverAdapter(Context context,List<MakeOverBean> list) {
        super(R.layout.layout_makeover_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeOverBean item) {
        helper.setText(R.id.tv_makeover_name,item.getTitle());
        // A null or empty plan_use shows the placeholder 暂无. Both branches set the text, so a
        // recycled row never keeps the previous item's value.
        if (TextUtils.isEmpty(item.getPlan_use())){
            helper.setText(R.id.tv_makeover_livetype,"暂无");
        }else {
            helper.setText(R.id.tv_makeover_livetype,item.getPlan_use());
        }
        helper.setText(R.id.tv_makeover_overtype,item.getCoop_mode());
        helper.setText(R.id.tv_makeover_area,item.getFloor_area());
        helper.setText(R.id.tv_makeover_time, DateUtils.getTimeOfYMD(item.getAdd_time()));
        helper.setText(R.id.tv_makeover_facetalk,item.getFina_sum());
    }
}
