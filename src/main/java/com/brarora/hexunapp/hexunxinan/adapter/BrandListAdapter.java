/*
 * Shows the brand grid's cells: the base adapter inflates layout_brand_list_item for each new
 * holder and, on each bind, passes the brand to the holder, which sets the company name. Taps
 * reach the base adapter's item click listener when one is set.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarora.hexunapp.common.adapter.BaseRecyclerAdapter;
import com.brarora.hexunapp.common.holder.BaseRecyclerViewHolder;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandData;

import java.util.List;

/**
 * The brand grid: one cell per brand with its company name.
 */
public class BrandListAdapter extends BaseRecyclerAdapter<BrandData.BrandBean, BrandListAdapter.BrandViewHolder> {

    public BrandListAdapter(Context context, List<BrandData.BrandBean> list) {
        super(context, list);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(inflate(R.layout.layout_brand_list_item, parent, false));
    }

    @Override
    public void onBindViewHolderItem(BrandViewHolder holder, BrandData.BrandBean item, int position) {
        // All binding happens in the holder, so onHandle is the one place to change what a cell
        // shows.
        holder.onHandle(item, position);
    }

    /**
     * Static, so holders keep no reference to the adapter; the name view is looked up once per
     * holder rather than on every bind.
     */
    static class BrandViewHolder extends BaseRecyclerViewHolder<BrandData.BrandBean> {

        private TextView mName;

        BrandViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.brand_list_item_name);
            // The brand list sends no picture, so the cell shows the name only.
            UIUtils.viewGone(itemView.findViewById(R.id.brand_list_item_logo));
        }

        @Override
        public void onHandle(BrandData.BrandBean item, int position) {
            mName.setText(item.getCompany_name());
        }
    }
}
