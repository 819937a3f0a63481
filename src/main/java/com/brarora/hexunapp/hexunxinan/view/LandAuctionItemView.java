/*
 * Row view with a left and a right label that inflates its own layout and sets both texts from XML
 * attributes at construction. Attributes are read before the layout is inflated, so the stored
 * texts are ready when initView applies them. The setters change only the inflated TextViews.
 */
package com.brarora.hexunapp.hexunxinan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarora.hexunapp.hexunxinan.R;

public class LandAuctionItemView extends LinearLayout {
    private TextView mLeftView;
    private TextView mRightView;
    private String mLeftText;
    private int mLeftColor;
    private float mLeftTextSize;
    private String mRightText;
    private int mRightColor;
    private float mRightTextSize;

    public LandAuctionItemView(Context context) {
        this(context, null);
    }

    public LandAuctionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The attributes must be read before initView runs, because
     * initView applies the texts they set.
     */
    public LandAuctionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * 初始化TypedArray
     *
     * @param context
     * @param attrs
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        // Missing values fall back to a null text, color 0 and size 15.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LandAuctionItemView);
        mLeftText = a.getString(R.styleable.LandAuctionItemView_lai_left_text);
        mLeftColor = a.getColor(R.styleable.LandAuctionItemView_lai_left_text_color, 0);
        // Sizes are read with getFloat as plain numbers; no dimension unit conversion happens.
        mLeftTextSize = a.getFloat(R.styleable.LandAuctionItemView_lai_left_text_size, 15);
        mRightText = a.getString(R.styleable.LandAuctionItemView_lai_right_text);
        mRightColor = a.getColor(R.styleable.LandAuctionItemView_lai_right_text_color, 0);
        mRightTextSize = a.getFloat(R.styleable.LandAuctionItemView_lai_right_text_size, 15);
        // The array must be recycled after the last read and not used again.
        a.recycle();
    }

    /**
     * 加载控件
     *
     * @param context
     */
    public void initView(Context context) {
        // Inflating with this view as the attached root makes both TextViews its direct
        // descendants.
        LayoutInflater.from(context).inflate(R.layout.view_land_auction_item_view, this, true);
        mLeftView = findViewById(R.id.view_land_auction_item_left_text);
        mRightView = findViewById(R.id.view_land_auction_item_right_text);

        // A text attribute left out of the XML gives null, and the TextView then shows nothing.
        mLeftView.setText(mLeftText);
        mRightView.setText(mRightText);
    }

    public void setLeftText(CharSequence leftText) {
        mLeftView.setText(leftText);
    }

    public void setLeftTextColor(int color) {
        mLeftView.setTextColor(color);
    }

    /**
     * The float is read as sp by TextView, so 15 here matches the XML fallback size.
     */
    public void setLeftTextSize(float size) {
        mLeftView.setTextSize(size);
    }

    public void setRightText(CharSequence rightText) {
        mRightView.setText(rightText);
    }

    public void setRightTextColor(int color) {
        mRightView.setTextColor(color);
    }

    public void setRightTextSize(float size) {
        mRightView.setTextSize(size);
    }
}
