/*
 * Stand-in for the aboomy banner library's IndicatorView (com.to.aboomy.banner): a row of dots, one per
 * banner page, the current page's dot in the selector colour and the others in the indicator colour.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws plain filled circles with a fixed 3 dp radius, 6 dp apart, and only the two colours can be
 * set; the library's indicator also offers other styles and settable sizes, which this stub leaves
 * out.
 */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mColor = 0x88FFFFFF;
    private int mSelectorColor = Color.WHITE;
    private int mCount;
    private int mSelected;

    public IndicatorView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    public IndicatorView setIndicatorColor(int color) {
        mColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        mSelectorColor = color;
        invalidate();
        return this;
    }

    void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    void setSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectorColor : mColor);
            canvas.drawCircle(getPaddingLeft() + mRadius + i * (2 * mRadius + mSpacing), cy, mRadius, mPaint);
        }
    }
}
