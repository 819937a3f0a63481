/*
 * Renders house listings. Each row loads the house image and shows the name, the address and the
 * price, with the sale price joined directly to its unit. The house's feature tags are laid out in
 * a flowing tag layout. A new TagAdapter is set on every bind, so the tags match the current item
 * even when the row view is reused.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.HouseBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class HouseAdapter extends BaseQuickAdapter<HouseBean,BaseViewHolder> {
    /**
     * Eight tag backgrounds. Tags cycle through them by position, so the ninth tag (position 8)
     * uses the first one again.
     */
    private int[] backs={R.drawable.tag1,R.drawable.tag2,R.drawable.tag3,R.drawable.tag4,R.drawable.tag5,R.drawable.tag6
                              ,R.drawable.tag7,R.drawable.tag8};
    private Context context;
    /**
     * Created once from the constructor's context and reused to inflate every tag view.
     */
    private LayoutInflater mInflater;
    public HouseAdapter(Context context, ArrayList<HouseBean> data) {
        super(R.layout.layout_houseitem, data);
        this.context=context;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        Glide.with(context).load(item.getHouse_img()).placeholder(R.mipmap.lplb).into((ImageView) helper.getView(R.id.iv_houseitem_image));
        helper.setText(R.id.tv_houseitem_name,item.getHouse_title())
                .setText(R.id.tv_houseitem_address,item.getHouse_addr())
                .setText(R.id.tv_houseitem_price,item.getSale_price()+item.getSale_unit());
        TagFlowLayout  tagFlowLayout = helper.getView(R.id.id_houseitem_flowlayout);
        tagFlowLayout.setAdapter(new TagAdapter<String>(item.getHouse_tese()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView text = (TextView) mInflater.inflate(R.layout.layout_textadapter,parent,false);
                // The text is read from the item's list at this position, which is the same value
                // passed in as o.
                text.setText(item.getHouse_tese().get(position));
                // position % 8 keeps the index in range for any number of tags; for example,
                // position 10 gives index 2.
                text.setBackgroundResource(backs[position%8]);
                return text;
            }
        });
    }
}
