/*
 * Builds the land section screen: an ad banner loaded from the server, shortcut buttons that open
 * land activities, and two tabs that each hold a list fragment for one category. onCreateView
 * binds the views, then init creates the tab fragments, starts the banner request and connects the
 * pager to the tab strip. The banner request fills three parallel lists from the response and only
 * then configures and starts the banner. The banner's click handler reads those lists by position.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.TabAdapter;
import com.brarora.hexunapp.hexunxinan.bean.BannerBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandAuctionActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandMakeOverActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandRankActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandSpeedNewsActivity;
import com.brarora.hexunapp.hexunxinan.utils.GlideImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandFragment extends JZBaseFragment {

    @BindView(R.id.land_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.land_center_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.land_bottom_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.land_banner)
    Banner mBanner;
    @BindView(R.id.land_find_with_map)
    LinearLayout mMapButton;
    private TabAdapter mAdapter;
    private ArrayList<Fragment> fragments;

    /**
     * Listed in the same order as the fragments added in init: the first title goes with the "jr"
     * list, the second with "zxyg".
     */
    private String[] title = new String[]{"今日推出地块", "土拍最新预告"};

    public static LandFragment newInstance(String arg) {
        LandFragment fragment = new LandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These three lists are filled together in getBanner, one entry per ad. The same index refers
     * to the same ad in all three, which is what lets a banner click find its link.
     */
    List<String> bannerImages;
    List<String> bannerTitle;
    List<BannerBean> bannerList;
    private int SelectPosition;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_land);
        ButterKnife.bind(this, getContentView());
        init();
    }


    private void init() {
        fragments = new ArrayList<>();
        // The type string chooses which category each list fragment requests.
        fragments.add(LandContentFragment.newInstance("jr"));
        fragments.add(LandContentFragment.newInstance("zxyg"));
        //采用Banner控件显示Okhttp3返回的数据
        getBanner();

        UIUtils.viewInVisible(mMapButton);//暂不开通
        mTabLayout.setBackgroundColor(Color.WHITE);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        mAdapter = new TabAdapter(getChildFragmentManager(), fragments, title);
        mViewPager.setAdapter(mAdapter);
        // Builds the tab strip from the pager's adapter and keeps the selected tab and the current
        // page in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.land_speed_news)
    void openSpeedNews() {
        Intent intent = new Intent(getActivity(), LandSpeedNewsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.land_auction)
    void openAuction() {
        Intent intent = new Intent(getActivity(), LandAuctionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.land_make_over)
    void openMakeOver() {
        Intent intent = new Intent(getActivity(), LandMakeOverActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.land_rank_list)
    void openRankList() {
        Intent intent = new Intent(getActivity(), LandRankActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.land_find_with_map)
    void openMap() {
        Toast.makeText(getActivity(), "暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
    }


    /**
     * Each call starts with fresh lists, so a repeated call replaces the earlier banner data
     * instead of appending to it.
     */
    public void getBanner() {
        bannerImages = new ArrayList<>();
        bannerTitle = new ArrayList<>();
        bannerList = new ArrayList<>();

        // Posts the configured city id and the ad slot name to the ad endpoint under the
        // configured host.
        OkHttpUtils.post()
                .url(GenesisApiConfig.HOST + "/Api/Index/adver")
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("name", "app_tudi")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(response);
                            // Only code 2 counts as success. optInt returns 0 for a missing code,
                            // so a missing or different code leaves the banner unset.
                            if (object.optInt("code") == 2) {
                                JSONArray array = object.optJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {

                                    // Each array element is turned back into JSON text and parsed
                                    // by Gson into a BannerBean, then split into the three
                                    // parallel lists.
                                    BannerBean bannerBean = gson.fromJson(array.get(i).toString(), BannerBean.class);
                                    bannerList.add(bannerBean);
                                    bannerImages.add(bannerBean.getAdver_img());//Banner方便导航条的滚动
                                    bannerTitle.add(bannerBean.getAdver_title());//Banner方便导航条的滚动
                                }
                                mBanner.setBannerStyle(5);
                                //设置图片加载器
                                mBanner.setImageLoader(new GlideImageLoader());
                                //设置指示器位置
                                mBanner.setIndicatorGravity(7);
                                //设置是否自动轮播（不设置则默认自动）
                                mBanner.isAutoPlay(true);
                                //设置轮播时间
                                mBanner.setDelayTime(5000);
                                //设置图片集合
                                mBanner.setImages(bannerImages);
                                //设置标题集合
                                mBanner.setBannerTitles(bannerTitle);
                                //setOnBannerListener是点击option上banner的哪一页Banner的回调
                                mBanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                        // The position indexes bannerList in the same order as the
                                        // images, and "?from=app" is appended to the ad's link;
                                        // for example, a link ending in /news/1 becomes
                                        // /news/1?from=app.
                                        intent.putExtra("url", bannerList.get(position).getTarget_link() + "?from=app");
                                        startActivity(intent);
                                    }
                                });
                                //banner设置方法全部调用完毕时最后调用
                                mBanner.start();
                            }

                        } catch (JSONException e) {
                            // A malformed body is only logged, and the banner stays unconfigured.
                            e.printStackTrace();
                        }
                    }

                    // A failed request leaves the banner unconfigured, with no message to the
                    // user.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
