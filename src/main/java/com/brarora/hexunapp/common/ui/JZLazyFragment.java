package com.brarora.hexunapp.common.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose real view is built only when it is first shown to the user: resumed, with a
 * true user-visible hint (ViewPager pages) and not hidden (FragmentTransaction show/hide).
 * Until then the content view is an empty FrameLayout that the lazy layout is later inflated
 * into. onResumeLazy and onPauseLazy run in pairs, from onResume and onPause, once the lazy
 * view exists.
 */
public class JZLazyFragment extends JZBaseFragment {

    private FrameLayout mLazyLayout;
    private Bundle mSavedInstanceState;
    private boolean mInit;
    private boolean mLazyResumed;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mInit = false;
        mLazyLayout = new FrameLayout(getContext());
        mLazyLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(mLazyLayout);
    }

    /**
     * Inflates the layout into the placeholder, so getContentView() (the placeholder) holds it.
     */
    @Override
    public void setContentView(int layoutResId) {
        mLazyLayout.removeAllViews();
        getInflater().inflate(layoutResId, mLazyLayout, true);
    }

    /**
     * Called once per view, when the fragment is first shown. Set the content view here.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    private void initLazyIfShown() {
        if (!mInit && mLazyLayout != null && isResumed() && getUserVisibleHint() && !isHidden()) {
            mInit = true;
            onCreateViewLazy(mSavedInstanceState);
            resumeLazy();
        }
    }

    private void resumeLazy() {
        if (mInit && !mLazyResumed) {
            mLazyResumed = true;
            onResumeLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLazyIfShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initLazyIfShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeLazy();
        initLazyIfShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLazyResumed) {
            mLazyResumed = false;
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInit = false;
        mLazyLayout = null;
    }
}
