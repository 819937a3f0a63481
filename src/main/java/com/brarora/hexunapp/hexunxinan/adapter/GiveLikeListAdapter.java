/*
 * Shows a list of liked items. Each row has a cover image, title, date, source, comment and like
 * counts, and a tick that appears only in edit mode. onCreateViewHolder inflates the row layout
 * and wraps it in the inner holder, which binds its views when it is built. onBindViewHolderItem
 * passes each bean and its position to the holder's onHandle, which fills the row. The holder uses
 * the adapter's context for drawables and image loading, so it is an inner, non-static class.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarora.hexunapp.common.adapter.BaseRecyclerAdapter;
import com.brarora.hexunapp.common.holder.BaseRecyclerViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.GiveLikeItemBean;

import java.util.List;

public class GiveLikeListAdapter extends BaseRecyclerAdapter<GiveLikeItemBean, GiveLikeListAdapter.GiveLikeListViewHolder> {

    private Context mContext;
    private List<GiveLikeItemBean> mList;

    public GiveLikeListAdapter(Context context, List<GiveLikeItemBean> data) {
        super(context, data);
        // Kept for the holder, which reads drawables and starts Glide requests with it.
        this.mContext = context;
        this.mList = data;
    }

    @Override
    public GiveLikeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_give_like_item, parent, false);
        return new GiveLikeListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(GiveLikeListViewHolder holder, GiveLikeItemBean itemBean, int position) {
        holder.onHandle(itemBean, position);
    }

    class GiveLikeListViewHolder extends BaseRecyclerViewHolder<GiveLikeItemBean> {

        @BindView(R.id.give_like_item_image)
        ImageView mContentImage;

        @BindView(R.id.give_like_item_comment)
        TextView mComment;

        @BindView(R.id.give_like_item_content_des)
        TextView mContentDes;

        @BindView(R.id.give_like_item_content_time)
        TextView mContentTime;

        @BindView(R.id.give_like_item_content_title)
        TextView mContentTitle;

        @BindView(R.id.give_like_item_give_like)
        TextView mGiveLike;

        @BindView(R.id.give_like_item_selected)
        ImageView mIsSelected;

        public GiveLikeListViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder, at construction, lets onHandle assume every annotated view
            // field is set.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(GiveLikeItemBean bean, int position) {
            // Edit state decides only whether the tick is shown. The selected image below is
            // applied in both cases, so a hidden tick already has the right image when edit mode
            // turns on.
            if (bean.isEditState()) {
                UIUtils.viewVisible(mIsSelected);
            } else {
                UIUtils.viewGone(mIsSelected);
            }

            if (bean.isSelected()) {
                // Both branches set a background, so a reused row never keeps the previous item's
                // tick image.
                mIsSelected.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_selected_tick));
            } else {
                mIsSelected.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_unselected_tick));
            }

            mGiveLike.setText(bean.getLikes());
            mComment.setText(bean.getComment_count());
            mContentDes.setText(bean.getSource());
            mContentTitle.setText(bean.getTitle());
            mContentTime.setText(DateUtils.getTimeOfYMD(bean.getDocument_add_time()));
            // The cover path is appended to the picture server's base address, and the default
            // image shows until the load finishes.
            Glide.with(mContext)
                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + bean.getCover_img())
                    .placeholder(R.mipmap.newdefault)
                    .into(mContentImage);
        }
    }

}
