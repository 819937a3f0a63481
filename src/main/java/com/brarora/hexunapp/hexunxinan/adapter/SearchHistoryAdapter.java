/*
 * Shows each search-history string, unchanged, in the tv_hotword_item text of a layout_hotword
 * cell.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SearchHistoryAdapter( List<String> data) {
        super(R.layout.layout_hotword, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is bound as given, with no trimming or empty check.
        helper.setText(R.id.tv_hotword_item,item);
    }
}
