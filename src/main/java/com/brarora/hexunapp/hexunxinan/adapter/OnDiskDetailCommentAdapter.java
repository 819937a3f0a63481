/*
 * Shows a list of comments in rows of view_on_disk_detail_comment_list. Each bind hands the item
 * to the holder's onHandle, which loads the avatar and fills the content, nickname, relative time
 * and reply button. The delete button shows only for the current user's comments. Delete and reply
 * clicks go, with the row's adapter position, to the listeners set through setOnDeleteComment and
 * setOnReplyComment.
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

public class OnDiskDetailCommentAdapter extends BaseRecyclerAdapter<OnDiskCommentListBody.OnDiskCommentBean, OnDiskDetailCommentAdapter.OnDiskDetailCommentViewHolder> {

    /**
     * Used by the holder for Glide and resource lookups. The holder is an inner class, so it reads
     * this field and both listener fields of its adapter.
     */
    private Context mContext;
    private List<OnDiskCommentListBody.OnDiskCommentBean> mList;
    private OnCommentDeleteListener mListener;
    private OnReplyCommentListener mReplyListener;

    public OnDiskDetailCommentAdapter(Context context, List<OnDiskCommentListBody.OnDiskCommentBean> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public OnDiskDetailCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_on_disk_detail_comment_list, parent, false);
        return new OnDiskDetailCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(OnDiskDetailCommentViewHolder holder, OnDiskCommentListBody.OnDiskCommentBean item, int position) {

        // All view work happens in the holder, whose click handlers use getAdapterPosition rather
        // than this position.
        holder.onHandle(item, position);
    }

    /**
     * The class is not static, so each holder reaches mContext, mListener and mReplyListener of
     * its adapter. The listener fields are read at click time, so a listener set after binding
     * still receives clicks.
     */
    class OnDiskDetailCommentViewHolder extends BaseRecyclerViewHolder<OnDiskCommentListBody.OnDiskCommentBean> {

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

        public OnDiskDetailCommentViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through the matching ViewBinding class. The fields stay
            // null until this call.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the avatar URL from HTTP_PICTURE_SERVICE_ADDRESS followed by getPhoto,
         * circle-cropped, with the default portrait shown until it loads.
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
            // The delete view is shown or hidden on every bind, so a recycled row never keeps the
            // delete button of another user's comment.
            if (model.isCurrentUser()) {
                UIUtils.viewVisible(mDelete);
            } else {
                UIUtils.viewGone(mDelete);
            }
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener set the click does nothing. The position passed is the
                    // row's adapter position at click time, so rows removed since this bind count.
                    if (mListener != null) {
                        mListener.deleteComment(v, getAdapterPosition());
                    }
                }
            });
            // add_time is parsed as a decimal long before DateUtils.getGapValueOfTime turns it
            // into gap text. A null or non-numeric value throws NumberFormatException.
            mTime.setText(DateUtils.getGapValueOfTime(Long.parseLong(model.getAdd_time())));
            // A reply count such as "3" gives the blue rounded background, white text and the
            // label 3 回复. A count of "0" gives a white background, blue text and just 回复. The
            // count must parse as an integer.
            if (Integer.valueOf(model.getReply()) != 0) {
                mCommentReply.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_radius_blue));
                mCommentReply.setTextColor(mContext.getResources().getColor(R.color.white));
                mCommentReply.setText(model.getReply() + " 回复");
            } else {
                mCommentReply.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                mCommentReply.setTextColor(mContext.getResources().getColor(R.color.blue_text));
                mCommentReply.setText("回复");
            }
            mCommentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mReplyListener != null) {
                        mReplyListener.replyComment(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delete clicks from reaching anyone.
     */
    public void setOnDeleteComment(OnCommentDeleteListener listener) {
        mListener = listener;
    }

    public interface OnCommentDeleteListener {

        void deleteComment(View v, int position);
    }

    public void setOnReplyComment(OnReplyCommentListener listener) {
        mReplyListener = listener;
    }

    public interface OnReplyCommentListener {

        void replyComment(View v, int position);
    }
}
