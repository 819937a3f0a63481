/*
 * Shows a swipeable full-screen set of house pictures with a "current/total" counter above them.
 * The caller passes the picture list in the "data" extra and a zero-based start index in "page".
 * The counter is set once for the start page and then updated on each page selection, and the
 * toolbar's back arrow closes the screen.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.BrandPagerImageAdapter;
import com.brarora.hexunapp.hexunxinan.bean.house.HousePicEntity;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class BrandFloorPlanLookActivity extends JZBaseActivity {
    @BindView(R.id.door_chart_look_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.door_chart_look_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.door_chart_look_floor_plan_count)
    TextView mFloorPlanCount;
    private BrandPagerImageAdapter mAdapter;
    private List<HousePicEntity> mList;
    /**
     * Zero-based index of the first page shown; 0 when the intent has no "page" extra.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_chart_look);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.BLACK);
        // Unchecked cast: "data" must hold a serializable List of HousePicEntity; if the extra is
        // missing, mList is null and the counter line below throws.
        mList = (List<HousePicEntity>) getIntent().getSerializableExtra("data");
        page = getIntent().getIntExtra("page", 0);
        mAdapter = new BrandPagerImageAdapter(mList, this, true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mViewPager.setAdapter(mAdapter);
        // The page listener is attached only after this call, so the counter for the start page is
        // written by hand on the next line; for example, page 2 of 5 pictures shows "3/5".
        mViewPager.setCurrentItem(page);
        mFloorPlanCount.setText((page + 1) + "/" + mList.size());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so it is shifted by one for display.
                mFloorPlanCount.setText((position + 1) + "/" + mList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
