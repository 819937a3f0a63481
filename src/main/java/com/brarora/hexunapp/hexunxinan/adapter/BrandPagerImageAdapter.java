/*
 * Pages a ViewPager through house pictures, with one inflated layout_pager_image view per entry.
 * The cate flag is fixed by which constructor ran, and it picks the backing list for both getCount
 * and instantiateItem; the list that the other constructor would fill stays null and is never
 * read. Each page starts with a loading indicator and loads its picture through Glide from the
 * picture service address. A request listener hides the indicator on either outcome and shows a
 * failure text when loading fails. The page view itself is the key returned to the pager, which is
 * why isViewFromObject compares by identity and destroyItem removes that object.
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

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.house.HousePicEntity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class BrandPagerImageAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private List<HousePicEntity> listStr;
    private Context context;
    /**
     * Defaults to false, so the two-argument constructor reads listStr; only the three-argument
     * constructor can switch to listHt.
     */
    private Boolean cate = false;
    private List<HousePicEntity> listHt;

    public BrandPagerImageAdapter(List<HousePicEntity> listStr, Context context) {
        super();
        layoutInflater = LayoutInflater.from(context);
        this.listStr = listStr;
        this.context = context;
    }

    public BrandPagerImageAdapter(List<HousePicEntity> listHt, Context context, Boolean cate) {
        super();
        layoutInflater = LayoutInflater.from(context);
        this.listHt = listHt;
        this.context = context;
        this.cate = cate;
    }

    @Override
    public int getCount() {
        // The list chosen by cate is the one its constructor filled; the other is null here.
        return cate ? listHt.size() : listStr.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added explicitly below and returned
        // as the page key.
        View view = layoutInflater.inflate(R.layout.layout_pager_image, container, false);
        ImageView mImageView = view.findViewById(R.id.pv_pagerimage_photoview);
        TextView mTextView = view.findViewById(R.id.tv_pagerimage_describle);
        // Kept per page so each load callback updates its own page
        TextView noPic = view.findViewById(R.id.tv_pagerimage_nopic);
        AVLoadingIndicatorView mAVLoadingIndicatorView = view.findViewById(R.id.avl_pagerimage_loading);
        if (cate) {
            Glide.with(context)
                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + listHt.get(position).getPicture_img())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            mAVLoadingIndicatorView.setVisibility(View.GONE);
                            noPic.setVisibility(View.VISIBLE);
                            noPic.setText("加载失败");
                            // Returning false lets Glide go on with its own handling of the failed
                            // request on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            mAVLoadingIndicatorView.setVisibility(View.GONE);
                            noPic.setVisibility(View.GONE);
                            // Returning false lets Glide set the drawable on mImageView as usual;
                            // the listener only adjusts the overlay views.
                            return false;
                        }
                    }).into(mImageView);
            // A page whose entry has an empty or null description hides the caption instead of
            // showing blank text.
            if (!TextUtils.isEmpty(listHt.get(position).getDesc())) {
                mTextView.setText(listHt.get(position).getDesc());
            } else {
                mTextView.setVisibility(View.GONE);
            }

        } else {
            // In the plain-list mode there is no caption at all.
            mTextView.setVisibility(View.GONE);
            Glide.with(context)
                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + listStr.get(position).getPicture_img())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            mAVLoadingIndicatorView.setVisibility(View.GONE);
                            noPic.setVisibility(View.VISIBLE);
                            noPic.setText("加载失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            mAVLoadingIndicatorView.setVisibility(View.GONE);
                            noPic.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(mImageView);
        }
        // The pager expects instantiateItem to attach the page itself; without this the view would
        // never appear.
        container.addView(view);
        return view;
    }
}
