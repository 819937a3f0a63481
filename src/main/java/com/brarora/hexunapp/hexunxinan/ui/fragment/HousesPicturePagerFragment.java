/*
 * Shows house pictures as swipeable pages under a toolbar, with a "current/total" counter, or
 * shows an empty-state text when no list was passed. The list travels through the fragment
 * arguments: newInstance stores it in a Bundle, and onCreateView reads it back after binding the
 * views, then sets up the adapter and page listener. The toolbar's navigation button finishes the
 * hosting activity.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.PagerImageAdapter;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBean;

import java.io.Serializable;
import java.util.List;

public class HousesPicturePagerFragment extends JZBaseFragment {

    private List<HousePicBean.DataBean> list;

    @BindView(R.id.houses_picture_pager_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.houses_picture_pager_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.houses_picture_pager_count)
    TextView mPictureCount;

    @BindView(R.id.houses_picture_pager_empty)
    TextView mEmptyLayout;

    private PagerAdapter adapter;


    /**
     * The list must be Serializable at runtime, such as an ArrayList, or the cast throws
     * ClassCastException; a null list is stored as null and later shows the empty text.
     */
    public static HousesPicturePagerFragment newInstance(List<HousePicBean.DataBean> list) {
        HousesPicturePagerFragment fragment = new HousesPicturePagerFragment();
        Bundle b = new Bundle();
        b.putSerializable("list", (Serializable) list);
        fragment.setArguments(b);
        return fragment;

    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_houses_picture_pager);
        // Binding must follow setContentView, since the views are looked up inside the content
        // view.
        ButterKnife.bind(this, getContentView());
        Bundle b = getArguments();
        if (getArguments() != null) {
            list = (List<HousePicBean.DataBean>) b.getSerializable("list");
        }

        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Only null counts as empty here: a list with no items still hides the empty text and sets
        // the counter to "1/0".
        if (list != null) {
            mEmptyLayout.setVisibility(View.GONE);
            adapter = new PagerImageAdapter(list, getActivity());
            mViewPager.setAdapter(adapter);
            // Keeps every page alive off screen once created; with 12 pictures, up to 12 pages on
            // each side of the current one are retained.
            mViewPager.setOffscreenPageLimit(list.size());
            mPictureCount.setText("1/" + list.size());
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so the third page (position 2) of a 12-item list
                    // shows "3/12".
                    mPictureCount.setText((position + 1) + "/" + list.size());

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }


    }
}
