/*
 * Stand-in for youth Banner 1.x's listener.OnBannerListener (com.youth.banner): told the index of the
 * banner image the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
