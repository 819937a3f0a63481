/*
 * Stand-in for the aboomy banner library's Banner (com.to.aboomy.banner): a ViewPager carousel whose
 * pages the HolderCreator makes from the items given to setPages, with an IndicatorView at the bottom
 * centre. While attached and auto play is on, it turns the page every auto-turning time ms.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IndicatorView mIndicator;
    private HolderCreator mHolderCreator;
    private List<View> mPages = new ArrayList<>();
    private long mTurningTime = 3000;
    private boolean mAutoPlay = true;

    /**
     * Auto turning goes on in this stub while the user drags or holds a page. The library's Banner
     * stops turning on touch down and starts again on release or cancel.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // Past the last page this stub sets page 0 with ViewPager's animated jump back
                // across every page. The library loops on by default through extra pages added at
                // each end.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
                mHandler.postDelayed(this, mTurningTime);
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
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.setSelected(position);
                }
            }
        });
    }

    public Banner setIndicator(IndicatorView indicator) {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = indicator;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        indicator.setCount(mPages.size());
        indicator.setSelected(mPager.getCurrentItem());
        return this;
    }

    public Banner setAutoTurningTime(long turningTime) {
        mTurningTime = turningTime;
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public Banner setPages(List<?> items) {
        final List<View> pages = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            pages.add(mHolderCreator.createView(getContext(), i, items.get(i)));
        }
        mPages = pages;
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
        if (mIndicator != null) {
            mIndicator.setCount(pages.size());
            mIndicator.setSelected(0);
        }
        startTurning();
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        startTurning();
        return this;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    private void startTurning() {
        mHandler.removeCallbacks(mTurn);
        if (mAutoPlay && mPages.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mTurn, mTurningTime);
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
}
