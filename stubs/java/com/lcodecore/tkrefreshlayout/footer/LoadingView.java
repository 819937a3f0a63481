/*
 * Stand-in for TwinklingRefreshLayout's footer.LoadingView (com.lcodecore.tkrefreshlayout): the bottom
 * view shown while more items load, here a small spinning progress bar.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class LoadingView extends ProgressBar implements IBottomView {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
        int padding = DensityUtil.dp2px(context, 8);
        setPadding(0, padding, 0, padding);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onReset() {
    }
}
