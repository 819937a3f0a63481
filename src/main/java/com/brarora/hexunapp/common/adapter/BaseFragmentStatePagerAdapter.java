package com.brarora.hexunapp.common.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager with one page per tab; subclasses give the fragment of a tab. Pages get user-visible
 * hints (the default behaviour), which lazy fragments rely on.
 */
public abstract class BaseFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    private List<T> mTabs;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, Context context, List<T> tabs) {
        super(fm);
        mTabs = tabs;
    }

    public abstract Fragment getItemFragment(T tab, int position);

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(mTabs.get(position), position);
    }

    @Override
    public int getCount() {
        return mTabs == null ? 0 : mTabs.size();
    }
}
