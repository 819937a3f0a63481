/*
 * Fills the right-hand text of two detail item views, or of a plain TextView, from content that
 * may be empty. Each overload makes the same choice. Non-empty content is rendered through
 * Html.fromHtml; otherwise the view is hidden with GONE when autoRemove is true, or shows a fixed
 * placeholder string when it is false.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarora.hexunapp.hexunxinan.view.BrandHouseDetailItemView;
import com.brarora.hexunapp.hexunxinan.view.LandAuctionItemView;

/***
 *
 *
 *  为详情条目设置文本，内容为空时显示占位文字或隐藏条目
 *
 */

public class PlusUtils {


    public static void setNotNullText(LandAuctionItemView landAuctionItemView, String content, Boolean autoRemove) {
        // TextUtils.isEmpty is true for both null and "", so either reaches the
        // hide-or-placeholder branch. Whitespace-only content is not empty and is rendered.
        if (TextUtils.isEmpty(content) || content == null || content.equals(null)) {
            if (autoRemove) {
                // GONE removes the item from layout entirely, so the rows around it close up.
                landAuctionItemView.setVisibility(View.GONE);
            } else {
                landAuctionItemView.setRightText("暂无资料");
            }
        } else {
            // HTML tags in the content are interpreted, so "<b>x</b>" shows a bold x rather than
            // the raw tags.
            landAuctionItemView.setRightText(Html.fromHtml(content));
        }
    }


    public static void setNotNullText(BrandHouseDetailItemView brandHouseDetailItemView, String content, Boolean autoRemove) {
        if (TextUtils.isEmpty(content) || content == null || content.equals(null)) {
            if (autoRemove) {
                brandHouseDetailItemView.setVisibility(View.GONE);
            } else {
                brandHouseDetailItemView.setRightText("暂无资料");
            }
        } else {
            brandHouseDetailItemView.setRightText(Html.fromHtml(content));
        }

    }

    /**
     * Follows the same rule for a plain TextView (UIUtils.setNotNullText delegates here).
     */
    public static void setNotNullText(TextView textView, String content, Boolean autoRemove) {
        // The test is the same as in the item-view overloads, since isEmpty alone already catches
        // null.
        if (TextUtils.isEmpty(content)) {
            if (autoRemove) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText("暂无资料");
            }
        } else {
            textView.setText(Html.fromHtml(content));
        }
    }
}
