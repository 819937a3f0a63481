/*
 * Shows a paged gallery of HousePicBean.DataBean pictures, one page each, loaded with Glide. The
 * two constructors pick the source list: the two-argument one fills listStr and leaves cate false,
 * and the three-argument one fills listHt and stores cate. Every method reads cate to decide which
 * list to index. instantiateItem inflates a page, starts its image load, adds the page to the
 * container and returns the view itself as the page key, which isViewFromObject compares by
 * identity and destroyItem removes.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBean;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class PagerImageAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Source when cate is false; stays null under the three-argument constructor.
     */
    private List<HousePicBean.DataBean> listStr;
    /**
     * Source when cate is true; stays null under the two-argument constructor.
     */
    private List<HousePicBean.DataBean> listHt;
    private Context context;
    /**
     * Overwritten on every instantiateItem, so it holds the label of the page built most recently.
     */
    private TextView noPic;
    /**
     * Boxed, so a null passed to the three-argument constructor makes getCount throw on unboxing.
     */
    private Boolean cate = false;

    public PagerImageAdapter(List<HousePicBean.DataBean> listStr, Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }

    /**
     * Passing false here still reads listStr, which this constructor leaves null.
     */
    public PagerImageAdapter(List<HousePicBean.DataBean> listHt, Context context, Boolean cate) {
        layoutInflater = LayoutInflater.from(context);
        this.listHt = listHt;
        this.context = context;
        this.cate = cate;
    }

    @Override
    public int getCount() {
        // The count comes only from the list cate selects, which must not be null.
        if (cate)
            return listHt.size();
        return listStr.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem uses the inflated view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // attachToRoot is false because the page is added to the container explicitly before
        // returning.
        View view = layoutInflater.inflate(R.layout.layout_pager_image, container, false);
        final ImageView photoView = view.findViewById(R.id.pv_pagerimage_photoview);
        final TextView describeView = view.findViewById(R.id.tv_pagerimage_describle);
        // each page keeps its own "no picture" label for its load callbacks
        final TextView pageNoPic = view.findViewById(R.id.tv_pagerimage_nopic);
        noPic = pageNoPic;
        final AVLoadingIndicatorView avLoadingIndicatorView = view.findViewById(R.id.avl_pagerimage_loading);
        if (cate) {
            // Both callbacks hide the spinner once loading ends either way. They return false so
            // Glide still delivers the result or error to photoView.
            Glide.with(context)
                    .load(listHt.get(position).getPicture_img())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            avLoadingIndicatorView.setVisibility(View.GONE);
                            pageNoPic.setVisibility(View.VISIBLE);
                            // The failure text replaces whatever the label held in the layout.
                            pageNoPic.setText("加载失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            avLoadingIndicatorView.setVisibility(View.GONE);
                            pageNoPic.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(photoView);
            // The description is shown only in cate mode and only when it is non-empty; otherwise
            // its view is removed from the layout.
            if (!TextUtils.isEmpty(listHt.get(position).getDesc())) {
                describeView.setText(listHt.get(position).getDesc());
            } else {
                describeView.setVisibility(View.GONE);
            }
        } else {
            // Pages from listStr never show a description.
            describeView.setVisibility(View.GONE);
            Glide.with(context)
                    .load(listStr.get(position).getPicture_img())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            avLoadingIndicatorView.setVisibility(View.GONE);
                            pageNoPic.setVisibility(View.VISIBLE);
                            pageNoPic.setText("加载失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            avLoadingIndicatorView.setVisibility(View.GONE);
                            pageNoPic.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(photoView);
        }
        // The page must be in the container before it is returned, or the ViewPager has nothing to
        // display for this key.
        container.addView(view);
        return view;
    }
}
