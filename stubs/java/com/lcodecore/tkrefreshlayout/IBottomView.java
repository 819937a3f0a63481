/*
 * Stand-in for TwinklingRefreshLayout's IBottomView (com.lcodecore.tkrefreshlayout): the view shown at
 * the bottom of a TwinklingRefreshLayout while more items load.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    View getView();

    void onLoading();

    void onReset();
}
