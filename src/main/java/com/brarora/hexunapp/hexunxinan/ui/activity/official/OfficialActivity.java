/*
 * Shows one official account's profile and splits its posts into an articles tab and a videos tab.
 * onCreate reads the account id from the intent and calls getData, which fetches the account
 * detail on an IO thread and handles the reply on the main thread. The reply fills the header
 * views and sorts each post into infoBeans or videoBeans. Only then does init build two
 * NewsOfficialDetailFragment pages over those lists. A reply without data or account info shows
 * its message and builds no tabs.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.TabAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenNoListEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferDetailEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferEntity;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OfficialActivity extends JZBaseActivity {
    @BindView(R.id.news_tob_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.news_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_header)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_profile)
    TextView tv_profile;
    @BindView(R.id.img_back)
    TextView img_back;

    /**
     * Tab titles, matched by position with fragments: index 0 is the article page and index 1 is
     * the video page.
     */
    private String[] mTabs;
    private TabAdapter mAdapter;
    List<Fragment> fragments;
    /**
     * Posts of type "1", filled in by getData before init hands the list to the first page.
     */
    ArrayList<OfferEntity> infoBeans;
    /**
     * Every post whose type is not "1", with its type rewritten to "2".
     */
    ArrayList<OfferEntity> videoBeans;

    private String off_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_detail);
        ButterKnife.bind(this);
        // The account id, later sent as "" + off_id, so a missing extra is sent as the text
        // "null".
        off_id = getIntent().getStringExtra("id");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        // Both lists are created before the request is made, so they already exist when the reply
        // fills them.
        infoBeans = new ArrayList<>();
        videoBeans = new ArrayList<>();
        // Passes the logged-in user's token and "APP". subscribeOn runs the call off the main
        // thread, and observeOn brings the callbacks back to the main thread, where onNext can
        // touch the views.
        NetWorkManager.getService().officerDetail(UserLogin.get().getToken(), "APP", "" + off_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenNoListEntity<OfferDetailEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommenNoListEntity<OfferDetailEntity> offerDetailEntityCommenNoListEntity) {
                        OfferDetailEntity offerDetailEntity = offerDetailEntityCommenNoListEntity.getData();
                        // An unknown account comes back without data or without official_info.
                        if (offerDetailEntity == null || offerDetailEntity.getOfficial_info() == null) {
                            ToastUtils.showShort(offerDetailEntityCommenNoListEntity.getMessage());
                            return;
                        }
                        Glide.with(OfficialActivity.this)
                                .load(offerDetailEntity.getOfficial_info().getOfficial_avatar())
                                .placeholder(R.mipmap.newdefault)
                                .into(img_head);
                        tv_name.setText(offerDetailEntity.getOfficial_info().getOfficial_name());
                        tv_profile.setText(offerDetailEntity.getOfficial_info().getProfile());
                        // Sorts each official_article entry by its type: "1" goes to infoBeans and
                        // any other value goes to videoBeans. For example, types "1","2","1" give
                        // two articles and one video. The account's avatar and name and off_id are
                        // copied onto each entry so the rows can show them.
                        for (int i = 0; i < offerDetailEntityCommenNoListEntity.getData().getOfficial_article().size(); i++) {
                            if (offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getType().equals("1")) {
                                OfferEntity offerEntity = new OfferEntity();
                                offerEntity.setId(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getId());
                                offerEntity.setOfficial_avatar(offerDetailEntity.getOfficial_info().getOfficial_avatar());
                                offerEntity.setOfficial_id(off_id);
                                offerEntity.setType("1");
                                offerEntity.setOfficial_name(offerDetailEntity.getOfficial_info().getOfficial_name());
                                offerEntity.setCover(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getCover());
                                offerEntity.setTitle(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getTitle());
                                offerEntity.setPublish_time(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getPublish_time());
                                infoBeans.add(offerEntity);
                            } else {
                                OfferEntity offerEntity = new OfferEntity();
                                offerEntity.setId(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getId());
                                offerEntity.setOfficial_avatar(offerDetailEntity.getOfficial_info().getOfficial_avatar());
                                offerEntity.setOfficial_id(off_id);
                                // The type is forced to "2", so OfficialNewsDetailActivity, which
                                // hides its player only for "1", shows the player for every entry
                                // in this list.
                                offerEntity.setType("2");
                                offerEntity.setOfficial_name(offerDetailEntity.getOfficial_info().getOfficial_name());
                                offerEntity.setCover(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getCover());
                                offerEntity.setTitle(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getTitle());
                                offerEntity.setPublish_time(offerDetailEntityCommenNoListEntity.getData().getOfficial_article().get(i).getPublish_time());
                                videoBeans.add(offerEntity);
                            }
                        }
                        // The pages are built only after the lists are filled, because each
                        // fragment receives its list as an argument when it is created.
                        init();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the error text, and the tabs are never set
                        // up.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void init() {
        mTabs = new String[]{"文章", "视频"};
        fragments = new ArrayList<>();
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The ints 2 and 3 reach the fragments as their "type" argument. The order of this list
        // must match the order of mTabs.
        fragments.add(NewsOfficialDetailFragment.newInstance(2, infoBeans));
        fragments.add(NewsOfficialDetailFragment.newInstance(3, videoBeans));
        mAdapter = new TabAdapter(getSupportFragmentManager(), fragments, mTabs);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 is more than the two pages, so the page not on screen is kept rather than
        // destroyed.
        mViewPager.setOffscreenPageLimit(3);

    }


}
