/*
 * Shows replies in the same row layout as the comment list, binding each item through the holder's
 * onHandle. Each row keeps only the avatar, content, nickname and time. The delete and reply views
 * are hidden on every bind, and no click listeners are attached.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.adapter.BaseRecyclerAdapter;
import com.brarora.hexunapp.common.holder.BaseRecyclerViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.disk.OnDiskCommentListBody;

import java.util.List;

public class OnDiskReplyAdapter extends BaseRecyclerAdapter<OnDiskCommentListBody.OnDiskCommentBean, OnDiskReplyAdapter.OnDiskReplyViewHolder> {

    private Context mContext;
    private List<OnDiskCommentListBody.OnDiskCommentBean> mList;

    public OnDiskReplyAdapter(Context context, List<OnDiskCommentListBody.OnDiskCommentBean> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public OnDiskReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout as OnDiskDetailCommentAdapter, whose view ids the bound fields
        // use.
        View view = inflate(R.layout.view_on_disk_detail_comment_list, parent, false);
        return new OnDiskReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(OnDiskReplyViewHolder holder, OnDiskCommentListBody.OnDiskCommentBean item, int position) {

        holder.onHandle(item, position);
    }

    /**
     * The class is inner, so onHandle can use the adapter's mContext for Glide.
     */
    class OnDiskReplyViewHolder extends BaseRecyclerViewHolder<OnDiskCommentListBody.OnDiskCommentBean> {

        @BindView(R.id.on_disk_detail_comment_content)
        TextView mContent;
        @BindView(R.id.on_disk_detail_comment_portrait)
        ImageView mPortrait;
        @BindView(R.id.on_disk_detail_comment_time)
        TextView mTime;
        @BindView(R.id.on_disk_detail_comment_user)
        TextView mCommentUser;
        @BindView(R.id.on_disk_detail_comment_reply)
        TextView mCommentReply;
        @BindView(R.id.on_disk_detail_comment_delete)
        TextView mDelete;

        public OnDiskReplyViewHolder(View itemView) {
            super(itemView);

            // Assigns the @BindView fields before any bind, since onHandle relies on them being
            // set.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads the avatar from HTTP_PICTURE_SERVICE_ADDRESS plus getPhoto with a circle crop,
         * showing the default portrait as the placeholder.
         */
        @Override
        public void onHandle(OnDiskCommentListBody.OnDiskCommentBean model, int position) {

            // 头像加载
            Glide.with(mContext).load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + model.getPhoto())
                    .placeholder(R.mipmap.ic_user_default_portrait)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mPortrait);
            mContent.setText(model.getContent());
            mCommentUser.setText(model.getNickname());
            // Both views are hidden on every bind because the shared layout includes them.
            UIUtils.viewGone(mDelete);
            UIUtils.viewGone(mCommentReply);
            // add_time must be a decimal long, or Long.parseLong throws NumberFormatException. The
            // gap text gets a trailing period, so text T is shown as "T.".
            mTime.setText(DateUtils.getGapValueOfTime(Long.parseLong(model.getAdd_time())) + ".");
        }
    }
}
