/*
 * Shows a user's comments as a list. Each row pairs the comment text and time with the commented
 * article's cover, title, source and date, plus the commenting user's name and portrait. The
 * adapter keeps one User and passes it as the extra data to each holder's onHandle, which fills
 * the row. Edit mode and selection are read from flags on each CommentItemBean, so callers toggle
 * those flags and refresh the adapter to show or hide the tick boxes.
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
import com.brarora.hexunapp.hexunxinan.bean.user.CommentItemBean;
import com.brarora.hexunapp.hexunxinan.bean.user.User;

import java.util.List;

public class CommentItemAdapter extends BaseRecyclerAdapter<CommentItemBean, CommentItemAdapter.CommentItemViewHolder> {

    private Context mContext;
    private List<CommentItemBean> mList;
    private User mUser;

    /**
     * The user may be null here; rows then skip the name and portrait until setUser supplies one.
     */
    public CommentItemAdapter(Context context, List<CommentItemBean> list, User user) {
        super(context, list);
        mContext = context;
        mList = list;
        mUser = user;
    }

    @Override
    public CommentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_comment_item_list, parent, false);
        return new CommentItemViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(CommentItemViewHolder holder, CommentItemBean item, int position) {
        holder.onHandle(item, position, mUser);
    }

    /**
     * Every visible row shows the same user, so a change forces a full rebind through
     * notifyDataSetChanged.
     */
    public void setUser(User user) {
        mUser = user;
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, because onHandle reads the adapter's mContext for Glide and drawables.
     */
    class CommentItemViewHolder extends BaseRecyclerViewHolder<CommentItemBean> {

        @BindView(R.id.comment_item_selected)
        ImageView mIsSelected;
        @BindView(R.id.comment_item_image)
        ImageView mNewsImage;
        @BindView(R.id.comment_item_user_portrait)
        ImageView mUserPortrait;
        @BindView(R.id.comment_item_comment_content)
        TextView mCommentContent;
        @BindView(R.id.comment_item_user_name)
        TextView mUserName;
        @BindView(R.id.comment_item_user_comment_time)
        TextView mCommentTime;
        @BindView(R.id.comment_item_content_title)
        TextView mContentTitle;
        @BindView(R.id.comment_item_content_des)
        TextView mContentDes;
        @BindView(R.id.comment_item_content_time)
        TextView mContentTime;

        public CommentItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; they are null until this runs, so it must follow super
            // and come before any onHandle call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(CommentItemBean item, int position, Object data) {
            // instanceof is false for null, so a missing user leaves the name and portrait views
            // as they were last bound.
            if (data instanceof User) {
                User user = (User) data;
                mUserName.setText(user.getNickname());
                Glide.with(mContext)
                        .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + user.getPhoto())
                        .placeholder(R.mipmap.ic_user_default_portrait)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mUserPortrait);
            }
            // The tick box is visible only in edit state, while its drawable follows isSelected in
            // either state, so a selection set outside edit mode is already drawn when the box
            // reappears.
            if (item.isEditState()) {
                UIUtils.viewVisible(mIsSelected);
            } else {
                UIUtils.viewGone(mIsSelected);
            }
            if (item.isSelected()) {
                mIsSelected.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_selected_tick));
            } else {
                mIsSelected.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_unselected_tick));
            }
            // add_time feeds both formatters; the HH:mm part parses it as a long, so a non-numeric
            // value throws NumberFormatException during binding.
            mCommentTime.setText(DateUtils.getTimeOfYMD(item.getAdd_time()) + " "
                    + DateUtils.getTimeOfHHmm(Long.parseLong(item.getAdd_time())));
            mContentTime.setText(DateUtils.getTimeOfYMD(item.getDocument_add_time()));
            Glide.with(mContext).load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + item.getCover_img()).placeholder(R.mipmap.newdefault).into(mNewsImage);
            mCommentContent.setText(item.getContent());
            mContentDes.setText(item.getSource());
            mContentTitle.setText(item.getTitle());
        }
    }
}
