/*
 * Stand-in for TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout): the view shown at
 * the top of a TwinklingRefreshLayout while it is pulled down or refreshing.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    /** fraction is the pulled distance over the distance that starts a refresh (1 and above: release starts it). */
    void onPull(float fraction);

    void onRefreshing();

    void onReset();
}
