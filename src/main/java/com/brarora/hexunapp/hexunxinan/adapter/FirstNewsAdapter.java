/*
 * Feeds a mixed news list in which each NewsBean declares its own item type. The constructor maps
 * type 1 to an image news row, type 2 to an advertisement banner and type 3 to a text-only news
 * row. convert switches on the holder's view type to fill the matching layout's views. A type
 * outside 1 to 3 matches no case in convert, so nothing is bound for it.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.NewsBean;
import com.brarora.hexunapp.hexunxinan.utils.GlideImageLoader;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class FirstNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private Context context;

    public FirstNewsAdapter(Context mContext, List<NewsBean> data) {
        super(data);
        this.context = mContext;
        // The delegate reads the type from the bean itself, so a bean's getItemType must return
        // one of the values registered below to map to a layout.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsBean>() {
            @Override
            protected int getItemType(NewsBean entity) {
                return entity.getItemType();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(1, R.layout.layout_animation)
                .registerItemType(2, R.layout.layout_adlayout)
                .registerItemType(3, R.layout.layout_news_noimg);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tweetName, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tweetText, Html.fromHtml(item.getSource()));
                // The image view is shown only for a non-empty cover; because rows are recycled,
                // the else branch must hide it again.
                if (!TextUtils.isEmpty(item.getCover_img())) {
                    helper.getView(R.id.img).setVisibility(View.VISIBLE);
                    // cover_img is loaded as given, with no picture address prefix. The target is
                    // 220 by 160 dp, turned into pixels by DensityUtil, center-cropped and then
                    // rounded with a 50-pixel corner radius.
                    Glide.with(context).load(item.getCover_img())
                            .placeholder(R.mipmap.newdefault)
                            .override(DensityUtil.dp2px(context, 220), DensityUtil.dp2px(context, 160))
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                            .into((ImageView) helper.getView(R.id.img));
                } else {
                    helper.getView(R.id.img).setVisibility(View.GONE);
                }
                helper.setText(R.id.tweetDate, DateUtils.getTimeOfYMD(item.getAdd_time()));
                // A toutiao value of 0 hides the top badge; any other value shows it.
                if (item.getToutiao() == 0) {
                    helper.getView(R.id.tv_news_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_news_top).setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                List<String> list = new ArrayList<>();
                // Collects the advertisement image paths in list order; an empty ad list gives the
                // banner no images.
                for (int i = 0; i < item.getAdLists().size(); i++) {
                    list.add(item.getAdLists().get(i).getAdvert_img());
                }
                Banner banner = helper.getView(R.id.banner_adlist);
                banner.setBannerStyle(0);   //设置banner样式
                banner.setImageLoader(new GlideImageLoader());  //设置图片加载器
                banner.setIndicatorGravity(7);//设置指示器位置
                banner.isAutoPlay(true);//是否自动轮播
                banner.setDelayTime(3000);//设置轮播时间
                banner.setImages(list);//设置图片资源
                // The banner is reconfigured and restarted on every bind of this row.
                banner.start(); //banner设置方法全部调用完毕时最后调用
                break;
            case 3:
                helper.setText(R.id.tweetName_noimg, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tweetText_noimg, Html.fromHtml(item.getSource()));
                helper.setText(R.id.tweetDate_noimg, DateUtils.getTimeOfYMD(item.getAdd_time()));
                // Same badge rule as type 1, applied to the text-only row's own view ids.
                if (item.getToutiao() == 0) {
                    helper.getView(R.id.tv_news_top_noimg).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_news_top_noimg).setVisibility(View.VISIBLE);
                }
                break;
        }
    }


}
