/*
 * Supplies fragments for a tab pager in which each tab entity carries its own fragment, which the
 * base class asks for by tab. Returning POSITION_NONE from getItemPosition makes the pager treat
 * every page as changed on notifyDataSetChanged, so its fragments are rebuilt.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.brarora.hexunapp.common.adapter.BaseFragmentStatePagerAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.GiveLikeCommentTabEntity;

import java.util.List;

public class MainPagerAdapter extends BaseFragmentStatePagerAdapter<CustomTabEntity> {

    public MainPagerAdapter(FragmentManager fm, Context context, List<CustomTabEntity> tab) {
        super(fm, context, tab);
    }

    @Override
    public Fragment getItemFragment(CustomTabEntity tabEntity, int position) {
        // The cast assumes every tab is a GiveLikeCommentTabEntity; any other CustomTabEntity type
        // throws ClassCastException.
        return ((GiveLikeCommentTabEntity) tabEntity).getFragment();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
