package com.brarora.hexunapp.hexunxinan.bean.user;

import androidx.fragment.app.Fragment;

import com.brarora.hexunapp.hexunxinan.utils.TabEntity;

/**
 * A tab of the "my comments / my likes" screen: a TabEntity with the fragment it shows.
 */
public class GiveLikeCommentTabEntity extends TabEntity {

    private Fragment fragment;

    public GiveLikeCommentTabEntity(String title, int selectedIcon, int unSelectedIcon, Fragment fragment) {
        super(title, selectedIcon, unSelectedIcon);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
