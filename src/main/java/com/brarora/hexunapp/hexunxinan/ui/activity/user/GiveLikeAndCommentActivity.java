/*
 * Two-tab screen listing the user's comments and likes, with a shared edit toggle. The tab strip
 * and the ViewPager are both driven from one entity list and kept in step by listeners on each
 * side. The intent extra give_like_comment selects the starting page. Every tab or page change,
 * and each press of the edit button, posts an EditStateEvent through EventBus carrying the current
 * edit flag.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.MainPagerAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.GiveLikeCommentTabEntity;
import com.brarora.hexunapp.hexunxinan.event.EditStateEvent;
import com.brarora.hexunapp.hexunxinan.ui.fragment.CommentFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.GiveLikeFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的评论与点赞
 */
public class GiveLikeAndCommentActivity extends JZBaseActivity {
    /**
     * List order sets the page positions: 0 is comments and 1 is likes, which the start-page
     * choice in onCreate relies on.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.give_like_comment_tab_layout) CommonTabLayout mTabLayout;
    @BindView(R.id.give_like_comment_view_pager) ViewPager mViewPager;
    @BindView(R.id.give_like_comment_cancel) TextView mRightButton;

    private MainPagerAdapter mPagerAdapter;
    private String mType;
    /**
     * Starts false, and any tab or page change returns it to false.
     */
    public boolean isEditState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_like_comment);
        ButterKnife.bind(this);

        // A null or unmatched value leaves both views on their default first page.
        mType = getIntent().getStringExtra("give_like_comment");

        mTabEntities.add(new GiveLikeCommentTabEntity("我的评论", 0, 0, CommentFragment.newInstance()));
        mTabEntities.add(new GiveLikeCommentTabEntity("我的点赞", 0, 0, GiveLikeFragment.newInstance()));
        mTabLayout.setTabData(mTabEntities);
        // The same list feeds the tab strip and the adapter, so tab indices and page indices line
        // up.
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getActivity(), mTabEntities);
        mViewPager.setAdapter(mPagerAdapter);

        // Set before the listeners are attached, so this initial choice posts no event.
        if (UserCenterActivity.COMMENT.equals(mType)) {
            mViewPager.setCurrentItem(0);
            mTabLayout.setCurrentTab(0);
        } else if (UserCenterActivity.GIVE_LIKE.equals(mType)){
            mViewPager.setCurrentItem(1);
            mTabLayout.setCurrentTab(1);
        }

        // Selecting a tab turns edit mode off and moves the pager. If that changes the page,
        // onPageSelected runs too and a second event with the same false flag is posted.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                isEditState = false;
                mRightButton.setText(getString(R.string.common_edit));
                mViewPager.setCurrentItem(position);
                EventBus.getDefault().post(new EditStateEvent(isEditState));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swiping turns edit mode off the same way and moves the tab highlight, so the button
            // label and the visible list stay in agreement.
            @Override
            public void onPageSelected(int position) {
                isEditState = false;
                mRightButton.setText(getString(R.string.common_edit));
                mTabLayout.setCurrentTab(position);
                EventBus.getDefault().post(new EditStateEvent(isEditState));
            }
        });
    }

    /**
     * Flips the flag, swaps the label between edit and cancel, then broadcasts the new flag. E.g.
     * the first press shows cancel and posts true; the second press shows edit and posts false.
     */
    @OnClick(R.id.give_like_comment_cancel)
    void edit() {
        if (isEditState) {
            isEditState = false;
            mRightButton.setText(getString(R.string.common_edit));
        } else {
            mRightButton.setText(getString(R.string.cancel));
            isEditState = true;
        }
        EventBus.getDefault().post(new EditStateEvent(isEditState));
    }

    @OnClick(R.id.give_like_comment_back)
    void back() {
        finish();
    }
}
