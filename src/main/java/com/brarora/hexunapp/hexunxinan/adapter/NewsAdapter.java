/*
 * Binds a mixed news list whose rows use one of three layouts chosen per item. The delegate reads
 * NewsBean.getItemType, and the registry maps 1, 2 and 3 to a news row with a cover, an advert
 * banner row and a news row without an image. convert then switches on the same view type to fill
 * the matching views. News rows render title and source as HTML, format the add time, and show a
 * top marker when getToutiao is non-zero.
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

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    /**
     * Needed for the Glide requests and for converting the cover size from dp to pixels.
     */
    private Context context;

    public NewsAdapter(List<NewsBean> data, Context context) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<NewsBean>() {
            @Override
            protected int getItemType(NewsBean entity) {
                return entity.getItemType();
            }
        });

        // These type numbers must match the values getItemType returns and the case labels in
        // convert.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.layout_animation)
                .registerItemType(2, R.layout.layout_adlayout)
                .registerItemType(3, R.layout.layout_news_noimg);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        // Any view type other than 1, 2 or 3 reaches default and leaves the row as it is.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tweetName, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tweetText, Html.fromHtml(item.getSource()));
                // Visibility is set on both branches because rows are recycled. Without the GONE
                // branch, a row with no cover could keep showing an earlier item's image view.
                if (!TextUtils.isEmpty(item.getCover_img())){
                    helper.getView(R.id.img).setVisibility(View.VISIBLE);
                    // Requests a 220 by 160 dp image, center-cropped with 50-pixel rounded
                    // corners. The newdefault placeholder shows until the image arrives.
                    Glide.with(context).load(item.getCover_img())
                            .placeholder(R.mipmap.newdefault)
                            .override(DensityUtil.dp2px(context,220),DensityUtil.dp2px(context,160))
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                            .into((ImageView) helper.getView(R.id.img));
                }else {
                    helper.getView(R.id.img).setVisibility(View.GONE);
                }
                helper.setText(R.id.tweetDate, DateUtils.getTimeOfYMD(item.getAdd_time()));
                // A toutiao value of 0 hides the top marker, and any other value, such as 1, shows
                // it.
                if (item.getToutiao()==0){
                    helper.getView(R.id.tv_news_top).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_news_top).setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Collects getAdvert_img from each advert of the item. An empty advert list leaves
                // the banner with no images.
                List<String> paths = new ArrayList<>();
                // The banner shows the images in list order.
                for (int j = 0; j < item.getAdLists().size(); j++) {
                    paths.add(item.getAdLists().get(j).getAdvert_img());
                }
                Banner banner = helper.getView(R.id.banner_adlist);
                banner.setBannerStyle(0);
                banner.setImageLoader(new GlideImageLoader());
                //设置圆点指示器显示位置
                banner.setIndicatorGravity(7);
                //是否自动开始轮播
                banner.isAutoPlay(true);
                //自动轮播时长
                banner.setDelayTime(3000);
                // The banner is reconfigured and restarted on every bind, so a recycled banner row
                // switches to this item's images. Autoplay advances every 3000 ms.
                banner.setImages(paths);
                banner.start();

                break;
            case 3:
                helper.setText(R.id.tweetName_noimg, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tweetText_noimg, Html.fromHtml(item.getSource()));
                // Holds the same fields as type 1 under the _noimg view ids, with no image
                // loading.
                helper.setText(R.id.tweetDate_noimg, DateUtils.getTimeOfYMD(item.getAdd_time()));
                if (item.getToutiao()==0){
                    helper.getView(R.id.tv_news_top_noimg).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_news_top_noimg).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }


    }


}
