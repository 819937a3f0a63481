/*
 * Sets the left and right spacing of every tab in a material TabLayout. It reaches the internal
 * tab strip through reflection and replaces each tab view's layout params. Because the indicator
 * is drawn under each tab view, narrowing the views also insets the indicator line.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 *
 *  设置 TabLayout 指示线条的左右间距
 *
 */

public class IndicatorLineUtil {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip){
        Class<?> tabLayout = TabLayout.class;
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the class it is asked, so TabLayout itself is asked:
            // a subclass does not expose the material library's tab strip field.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // setAccessible lets get read the field whatever its declared access is. get then returns
        // the LinearLayout that holds one child view per tab.
        tabStrip.setAccessible(true);
        LinearLayout ll_tab= null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The dip values become pixels through the system display metrics, and the cast truncates
        // them. For example, 10 dip at density 2.75 gives 27.5, stored as 27.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared so the margins alone set the gap around each tab.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip width left after
            // all margins. These fresh params replace the tab's own, so any earlier margins or
            // weights are dropped.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();

        }
    }



}
