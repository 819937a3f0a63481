/*
 * Fills layout_houseitem for each project: the brand image through Glide, the title, address and
 * price, and the feature tags in a TagFlowLayout whose labels get rotating coloured backgrounds.
 * The inflater built in the constructor is reused for every tag label of every row.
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
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailHouseData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand's projects on sale, drawn in HouseAdapter's row (image, title, address, price, tags).
 * The brand image path is relative, so it is put after the picture host.
 */
public class BrandHousesAdapter extends BaseQuickAdapter<BrandDetailHouseData.BrandDetailHouses, BaseViewHolder> {
    /**
     * Eight tag backgrounds, chosen in convert by tag position modulo 8; that 8 must change
     * together with this array's length.
     */
    private int[] backs = {R.drawable.tag1, R.drawable.tag2, R.drawable.tag3, R.drawable.tag4, R.drawable.tag5, R.drawable.tag6,
            R.drawable.tag7, R.drawable.tag8};
    private Context context;
    private LayoutInflater mInflater;

    public BrandHousesAdapter(Context context, List<BrandDetailHouseData.BrandDetailHouses> data) {
        super(R.layout.layout_houseitem, data);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandDetailHouseData.BrandDetailHouses item) {
        Glide.with(context)
                .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + item.getHouse_img())
                .placeholder(R.mipmap.lplb)
                .into((ImageView) helper.getView(R.id.iv_houseitem_image));
        helper.setText(R.id.tv_houseitem_name, item.getHouse_title())
                .setText(R.id.tv_houseitem_address, item.getHouse_addr())
                .setText(R.id.tv_houseitem_price, item.getSale_price() + item.getSale_unit());
        // A null tag list becomes an empty one, so the TagAdapter still gets a list and a recycled
        // row shows no tags left over from its previous project.
        final List<String> tags = item.getHouse_tese() == null ? new ArrayList<String>() : item.getHouse_tese();
        TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.id_houseitem_flowlayout);
        // A new TagAdapter on each bind replaces the previous row's tags in the reused flow
        // layout.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // Inflating with the parent but without attaching gives the label the flow
                // layout's layout params, while the flow layout adds the returned view itself.
                TextView text = (TextView) mInflater.inflate(R.layout.layout_textadapter, parent, false);
                text.setText(tag);
                // Example: the ninth tag, position 8, gets backs[0], tag1 again.
                text.setBackgroundResource(backs[position % 8]);
                return text;
            }
        });
    }
}
