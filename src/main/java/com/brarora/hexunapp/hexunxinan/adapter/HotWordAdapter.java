package com.brarora.hexunapp.hexunxinan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.HotWordBean;

import java.util.List;

/**
 * Binds only the title of each HotWordBean into tv_hotword_item; no other fields are shown.
 */
public class HotWordAdapter extends BaseQuickAdapter<HotWordBean,BaseViewHolder> {
    public HotWordAdapter(List<HotWordBean> data) {
        super(R.layout.layout_hotword, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HotWordBean item) {
        helper.setText(R.id.tv_hotword_item,item.getTitle());
    }
}
