/*
 * Shows a swipeable pager of picture entries passed in by the launching Intent, opening at a
 * requested page and keeping a "current/total" counter in step with the pager. onCreate binds the
 * views, reads the "data" list and the "page" index, and builds the adapter from the list. It then
 * installs the toolbar as the action bar with an up arrow and sets the starting page. Page
 * selection rewrites the counter, and the toolbar's navigation click finishes the activity.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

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
import com.brarora.hexunapp.hexunxinan.adapter.PagerImageAdapter;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBean;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class FloorPlanLookActivity extends JZBaseActivity {
    @BindView(R.id.door_chart_look_floor_plan_count)
    TextView mFloorPlanCount;
    @BindView(R.id.door_chart_look_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.door_chart_look_viewpager)
    ViewPager mViewPager;

    private PagerImageAdapter mAdapter;
    private List<HousePicBean.DataBean> mList;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_chart_look);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.BLACK);

        // The "data" extra is required: the list's size is read for the counter below, so an
        // absent extra stops onCreate.
        mList = (List<HousePicBean.DataBean>) getIntent().getSerializableExtra("data");
        page = getIntent().getIntExtra("page", 0);
        mAdapter = new PagerImageAdapter(mList, this, true);
        setSupportActionBar(mToolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(page);
        // The counter is 1-based while pager positions are 0-based: page 0 of a 5-item list shows
        // "1/5".
        mFloorPlanCount.setText((page + 1) + "/" + mList.size());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same formula as the initial counter: selecting position 2 of 7 shows "3/7".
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
