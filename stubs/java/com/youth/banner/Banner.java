/*
 * Stand-in for youth Banner 1.x's Banner (com.youth.banner): a ViewPager carousel of images. After the
 * setters, start() makes one ImageView per image (filled by the ImageLoader), shows them, and turns the
 * page every delay ms while attached and auto play is on. A tap on a page calls
 * OnBannerListener.OnBannerClick with that image's index.
 * Banner styles as the callers use them: 0 = no indicator, 1 = dots, 5 = dots with the page title on a
 * dark strip (other values: dots, plus the title when titles are set). Indicator gravity: 5 = left,
 * 6 = centre, 7 = right.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() call builds one CENTER_CROP ImageView per image, hands them to the ViewPager
 * through a new adapter and rebuilds the dots and title bar from the current style. mTurn then
 * reposts itself on the main Handler until the view is detached or start() runs again.
 */
public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mBar;
    private final TextView mTitle;
    private final LinearLayout mDots;
    private final List<Object> mImages = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private List<View> mPages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mStyle = 1;
    private int mGravity = 6;
    private int mDelay = 2000;
    private boolean mAutoPlay = true;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // Past the last page this jumps back to page 0 with the pager's normal animation.
                // The library's banner pads its pages so that it loops without a visible jump
                // back.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
                mHandler.postDelayed(this, mDelay);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setPadding(pad, pad / 2, pad, pad / 2);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mBar.addView(mDots, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        mGravity = type;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelay = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner start() {
        mHandler.removeCallbacks(mTurn);
        // A fresh list each time, so the pager's previous adapter keeps the pages it knew.
        final List<View> pages = new ArrayList<>();
        mPages = pages;
        for (int i = 0; i < mImages.size(); i++) {
            final int index = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(index);
                    }
                }
            });
            pages.add(page);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        showSelected(0);
        if (isAttachedToWindow()) {
            startTurning();
        }
        return this;
    }

    private void buildIndicator() {
        mDots.removeAllViews();
        // Styles 2 and 3 get dots here, while the library shows a numeric page counter for them.
        boolean dots = mStyle != 0 && mPages.size() > 0;
        boolean title = mStyle != 0 && mStyle != 1 && !mTitles.isEmpty();
        for (int i = 0; dots && i < mPages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        mTitle.setVisibility(title ? VISIBLE : GONE);
        mBar.setBackgroundColor(title ? 0x44000000 : Color.TRANSPARENT);
        mBar.setVisibility(dots || title ? VISIBLE : GONE);
        int gravity = mGravity == 5 ? Gravity.START : mGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        mBar.setGravity(Gravity.CENTER_VERTICAL | (title ? Gravity.END : gravity));
    }

    private void showSelected(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(circle);
        }
        mTitle.setText(position < mTitles.size() ? mTitles.get(position) : "");
    }

    /**
     * Nothing here pauses turning while a finger is on the pager, unlike the library's banner,
     * which stops auto play on touch down and restarts it on release.
     */
    private void startTurning() {
        mHandler.removeCallbacks(mTurn);
        if (mAutoPlay && mPages.size() > 1) {
            mHandler.postDelayed(mTurn, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
