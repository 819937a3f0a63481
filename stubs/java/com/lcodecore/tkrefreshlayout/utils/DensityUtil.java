/*
 * Stand-in for TwinklingRefreshLayout's utils.DensityUtil (com.lcodecore.tkrefreshlayout): dp to pixel
 * conversion with the display density, rounded.
 */
package com.lcodecore.tkrefreshlayout.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
