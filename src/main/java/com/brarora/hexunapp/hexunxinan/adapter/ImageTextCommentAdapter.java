/*
 * Fills comment rows with the avatar, name, like count, text and time of each comment. A reply
 * flag set at construction chooses the row mode. With the flag set, the like count shows, the like
 * icon reflects whether the comment is praised, and the reply link shows except on the logged-in
 * user's own comments. Without the flag, both the reply link and the like count are hidden. Clicks
 * on the like and reply views are registered on every bind, so the adapter's child-click listener
 * receives them.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.CommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageTextCommentAdapter extends BaseQuickAdapter<CommentListBody.CommentListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Fixed per adapter; in convert it chooses between the interactive row and the plain one.
     */
    private boolean mIsReply;

    public ImageTextCommentAdapter(Context context, boolean isReply) {
        super(R.layout.layout_image_text_comment);
        this.mContext = context;
        this.mIsReply = isReply;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBody.CommentListBean item) {
        RoundedImageView img = helper.getView(R.id.iv_header);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty photo loads the default portrait directly. A photo URL uses that same portrait
        // as both placeholder and error fallback.
        if (!StringUtils.isEmpty(item.getPhoto())) {
            Glide.with(mContext).load(item.getPhoto())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_user_normal_potrait).error(R.mipmap.ic_user_normal_potrait))
                    .into(img);
        } else {
            Glide.with(mContext).load(R.mipmap.ic_user_normal_potrait).into(img);
        }


        helper.setText(R.id.tvName, item.getUsername())
                .setText(R.id.tvLikes, item.getZan())
                .setText(R.id.tvText, item.getContent())
                .setText(R.id.tvTime, DateUtils.getTimeOfYMDHM(item.getAdd_time()));

        TextView tvReply = helper.getView(R.id.tvReply);
        TextView tvLikes = helper.getView(R.id.tvLikes);
        if (mIsReply) {
            // The reply link is hidden only when a user id is present and matches the comment's
            // member id. With no login, every comment shows the reply link.
            if (!TextUtils.isEmpty(UserLogin.get().getUserID()) &&
                    UserLogin.get().getUserID().equals(item.getMember_id())) {
                tvReply.setVisibility(View.GONE);
            } else {
                tvReply.setVisibility(View.VISIBLE);
                // The reply count is parsed as an int. For example, "3" gives "回复3", while "0"
                // leaves plain "回复". A non-numeric value throws NumberFormatException.
                if (Integer.parseInt(item.getReply()) > 0) {
                    tvReply.setText("回复" + item.getReply());
                } else {
                    tvReply.setText("回复");
                }
            }
            tvLikes.setVisibility(View.VISIBLE);
            // "0" means not praised and picks the plain icon; any other value picks the clicked
            // icon.
            if (item.getIs_praise().equals("0")) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_comment_likes);
                // setCompoundDrawables draws only within bounds that are already set. Using the
                // minimum width and height shows the icon at its natural size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLikes.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_comment_likes_click);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLikes.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            tvReply.setVisibility(View.GONE);
            tvLikes.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tvLikes); //添加每个item里组件的点击事件
        helper.addOnClickListener(R.id.tvReply); //添加每个item里组件的点击事件
    }
}
