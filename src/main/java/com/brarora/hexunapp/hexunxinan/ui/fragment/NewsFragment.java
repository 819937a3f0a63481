/*
 * Hosts the news screen: a title bar with a district picker and a user-center button above a
 * TabLayout paired with a ViewPager of child pages. init builds the page list from the tab-title
 * string array and hands it to TabAdapter. Picking a district rewrites the shared GenesisApiConfig
 * city id and host, then broadcasts DISTRICTACTION so item pages that have a receiver registered
 * reload with the new values. A NewsEvent posted on EventBus moves the pager to page index 5.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.TabAdapter;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.event.NewsEvent;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.UserCenterActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends JZBaseFragment {

    @BindView(R.id.news_title_district)
    TextView mDistrict;
    @BindView(R.id.news_title_select_district)
    RelativeLayout mSelectDistrict;
    @BindView(R.id.news_tob_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.news_view_pager)
    ViewPager mViewPager;

    private TabAdapter mAdapter;
    /**
     * Tab titles from R.array.tabtitle. With n titles (n at least 3), init creates exactly n
     * pages, one for each tab.
     */
    private String[] mTabs;
    List<Fragment> fragments;

    /**
     * Broadcast action sent by selectDistrict. NewsItemFragment filters on this same constant, so
     * both sides must keep using it.
     */
    public final static String DISTRICTACTION = "com.brarora.hexunapp.hexunxinan.fragment.district";
    /**
     * Display names of the five districts offered by selectDistrict. Their order must match the
     * which-index branches there.
     */
    private ArrayList<String> locate;

    /**
     * Factory that passes arg1 through the arguments bundle under the key "args1", so it is kept
     * when the fragment is re-created.
     */
    public static NewsFragment newInstance(String arg1) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args1", arg1);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_news);
        // Registering here is what lets onIntentViewPager receive NewsEvent posts. onDestroyView
        // unregisters, so a recreated view registers again.
        EventBus.getDefault().register(this);
        // Binding must come after setContentView, because the annotated views are looked up inside
        // the content view. init then relies on those fields being set.
        ButterKnife.bind(this, getContentView());
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. EventBus throws if an object that is still
        // registered registers again, so a recreated view depends on this unregister.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.news_title_go_user_center)
    void goUserCenter() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The delay runs on a new thread, so the click handler returns at
                            // once. If the thread is interrupted, or the fragment has left its
                            // activity meanwhile, the user center is not opened.
                            Thread.sleep(300);
                            Activity activity = getActivity();
                            if (activity != null) {
                                UIUtils.startActivity(activity, UserCenterActivity.class);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

        ).start();
    }

    private void init() {
        mTabs = getResources().getStringArray(R.array.tabtitle);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        fragments = new ArrayList<Fragment>();
        fragments.add(NewsRecommendFragment.newInstance(1));
        fragments.add(BrandFragment.newInstance());
        // One NewsItemFragment for each middle title. With 8 titles the loop adds positions 0 to
        // 4, so the pages are recommend, brand, five item pages and official: 8 in all, matching
        // the 8 tabs.
        for (int i = 0; i < mTabs.length - 3; i++) {
            fragments.add(NewsItemFragment.newInstance(i));
        }
        fragments.add(NewsOfficialFragment.newInstance(1));
        // TabAdapter gets the same page list and titles. setupWithViewPager then creates the tabs
        // from the adapter's pages.
        mAdapter = new TabAdapter(getChildFragmentManager(), fragments, mTabs);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        locate = new ArrayList<>();
        locate.add("重庆");
        locate.add("云南");
        locate.add("四川");
        locate.add("贵州");
        locate.add("广西");

        // Keeps up to three pages on each side of the current one alive, so neighbouring pages are
        // not re-created on every swipe.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onIntentViewPager(NewsEvent event) {
       mViewPager.setCurrentItem(5);
    }

    @OnClick(R.id.news_title_select_district)
    void selectDistrict() {
        // Shows a list dialog built from locate. On selection, the tapped name appears in the
        // title bar, the shared config switches to that district, and the broadcast goes out.
        new MaterialDialog.Builder(getActivity())
                .items(locate)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mDistrict.setText(text);
                        Intent intent = new Intent();
                        intent.setAction(DISTRICTACTION);
                        // which is the tapped item's index in locate. Index 0 maps to city id 32,
                        // 1 to 30, 2 to 26, 3 to 8 and 4 to 33. Each branch also sets the matching
                        // host, and the same id is sent as the "district" extra.
                        if (which == 0) {
                            intent.putExtra("district", 32);
                            // GenesisApiConfig fields are static, so the new id and host apply to
                            // every later request built from them, not just to this screen.
                            GenesisApiConfig.CITY_ID = 32;
                            GenesisApiConfig.HOST = "http://cq.portal.example";
                        } else if (which == 1) {
                            intent.putExtra("district", 30);
                            GenesisApiConfig.CITY_ID = 30;
                            GenesisApiConfig.HOST = "http://yn.portal.example";
                        } else if (which == 2) {
                            intent.putExtra("district", 26);
                            GenesisApiConfig.CITY_ID = 26;
                            GenesisApiConfig.HOST = "http://sc.portal.example";
                        } else if (which == 3) {
                            intent.putExtra("district", 8);
                            GenesisApiConfig.CITY_ID = 8;
                            GenesisApiConfig.HOST = "http://gz.portal.example";
                        } else if (which == 4) {
                            intent.putExtra("district", 33);
                            GenesisApiConfig.CITY_ID = 33;
                            GenesisApiConfig.HOST = "http://gx.portal.example";
                        }
                        // Sent after the config is updated, so receivers that reload on it already
                        // see the new city id and host.
                        getActivity().sendBroadcast(intent);
                    }
                })
                .show();
    }
}
