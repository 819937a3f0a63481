/*
 * Feeds a marquee-style guest list that looks endless. The item count is reported as
 * Integer.MAX_VALUE, and each position maps back into the data as position % size. Each row shows
 * the guest's picture, name and position, with the picture resized to a square computed from the
 * screen width.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.ImageTextDetailsBody;

import java.util.List;

public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.MarqueHolder> {
    private List<ImageTextDetailsBody.ImageTextDetailsBean.GuestBean> mData;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int size;
    public InnerAdapter(List<ImageTextDetailsBody.ImageTextDetailsBean.GuestBean> data,Context context) {
        this.mData = data;
        // The size is captured once, so later changes to the list's length are not reflected. An
        // empty list gives size 0, and position % size then throws ArithmeticException.
        this.size=mData.size();
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext=context;
    }

    @Override
    public MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.marque_item, parent, false);
        return new MarqueHolder(view);
    }

    @Override
    public void onBindViewHolder(MarqueHolder holder, int position) {
        // Division binds before subtraction, so only the 20 px term is divided by three. At 1080
        // px and density 3 this is 360 - 7/3 = 360 - 2 = 358.
        int photoSize = SizeUtils.px2dp(ScreenUtils.getScreenWidth())-SizeUtils.px2dp(20f)/3;
       // Positions wrap around the data; with 4 guests, position 9 shows guest 1.
       Glide.with(mContext).load(mData.get(position%size).getPicture()).apply(new RequestOptions().override(photoSize,photoSize)).into(holder.ivIcon);

        holder.tvName.setText(mData.get(position%size).getName());
        holder.tvDescribe.setText(mData.get(position%size).getPosition());
    }

    // Endless list: positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Static, so it holds no reference to the adapter; it finds its three views once when it is
     * created.
     */
    static class MarqueHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvDescribe;
        ImageView ivIcon;

        public MarqueHolder(View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_name);
            tvDescribe=itemView.findViewById(R.id.tv_describe);
            ivIcon=itemView.findViewById(R.id.iv_icon);
        }
    }
}
