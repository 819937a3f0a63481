/*
 * Shows four groups of picture entries, each in its own pager fragment, and uses a radio group to
 * switch between them. onCreate reads four lists from the Intent and calls initFragment. That
 * method builds one fragment per list and puts only the first in the frame. From then on, each
 * radio change calls setIndexSelected, which hides the visible fragment and shows or adds the
 * chosen one. mIndex and mFragments are the shared state that records which fragment is on screen.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBean;
import com.brarora.hexunapp.hexunxinan.ui.fragment.HousesPicturePagerFragment;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class HousePictureActivity extends JZBaseActivity {
    @BindView(R.id.houses_picture_frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.houses_picture_radio_plot)
    RadioButton mPlot;
    @BindView(R.id.houses_picture_radio_model)
    RadioButton mModel;
    @BindView(R.id.houses_picture_radio_live)
    RadioButton mLive;
    @BindView(R.id.houses_picture_radio_effect)
    RadioButton mEffect;
    @BindView(R.id.houses_picture_radio_group)
    RadioGroup mRadioGroup;

    private HousesPicturePagerFragment mImageFragment1;
    private HousesPicturePagerFragment mImageFragment2;
    private HousesPicturePagerFragment mImageFragment3;
    private HousesPicturePagerFragment mImageFragment4;
    private Fragment[] mFragments;
    /**
     * Starts at 0, matching the first fragment that initFragment adds as visible.
     */
    private int mIndex;
    private List<HousePicBean.DataBean> list1;
    private List<HousePicBean.DataBean> list2;
    private List<HousePicBean.DataBean> list3;
    private List<HousePicBean.DataBean> list4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_picture);
        ButterKnife.bind(this);
        // The four extras fill slots 0 to 3 in order, and the radio ids map to these slots in the
        // listener below.
        list1 = (List<HousePicBean.DataBean>) getIntent().getSerializableExtra("guihua");
        list2 = (List<HousePicBean.DataBean>) getIntent().getSerializableExtra("yangban");
        list3 = (List<HousePicBean.DataBean>) getIntent().getSerializableExtra("xiaoguo");
        list4 = (List<HousePicBean.DataBean>) getIntent().getSerializableExtra("shijing");

        StatusBarUtil.setColor(this, Color.BLACK);

        initFragment();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Plot maps to slot 0, model to 1, effect to 2 and live to 3, so the effect and
                // live buttons use the third and fourth lists.
                switch (checkedId) {
                    case R.id.houses_picture_radio_plot:
                        setIndexSelected(0);
                        break;
                    case R.id.houses_picture_radio_model:
                        setIndexSelected(1);
                        break;
                    case R.id.houses_picture_radio_effect:
                        setIndexSelected(2);
                        break;
                    case R.id.houses_picture_radio_live:
                        setIndexSelected(3);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Only the first fragment is added here. The rest are added the first time they are selected.
     * Fragments the manager brought back from a saved state are removed first, so mIndex and
     * mFragments describe what is on screen.
     */
    private void initFragment() {
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HousesPicturePagerFragment) {
                restored.remove(fragment);
            }
        }
        // commitNow applies the removals at once, so they are done before the new first fragment
        // is added below.
        restored.commitNow();
        mImageFragment1 = HousesPicturePagerFragment.newInstance(list1);
        mImageFragment2 = HousesPicturePagerFragment.newInstance(list2);
        mImageFragment3 = HousesPicturePagerFragment.newInstance(list3);
        mImageFragment4 = HousesPicturePagerFragment.newInstance(list4);
        mFragments = new Fragment[]{mImageFragment1, mImageFragment2, mImageFragment3, mImageFragment4};
        // This add is committed asynchronously, like the later hide and show transactions, so
        // these queue in the order they are called.
        getSupportFragmentManager().beginTransaction().add(R.id.houses_picture_frame_layout, mImageFragment1).commit();

        // mIndex is still 0 here, so this call returns at once; it only makes the starting state
        // match slot 0.
        setIndexSelected(0);
    }

    private void setIndexSelected(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reselecting the current slot returns before commit, so the empty transaction is
        // discarded.
        if (mIndex == index) {
            return;
        } else {
            transaction.hide(mFragments[mIndex]);
            // A fragment is added to the frame the first time its slot is chosen; after that it is
            // only shown and hidden, so each list's fragment is created in the container at most
            // once.
            if (!mFragments[index].isAdded()) {
                transaction.add(R.id.houses_picture_frame_layout, mFragments[index]).show(mFragments[index]);
            } else {
                transaction.show(mFragments[index]);
            }
        }
        transaction.commit();
        // mIndex must be updated after the transaction so the next call hides the fragment that is
        // now visible.
        mIndex = index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the fragment array and the four fragments when the activity is
        // destroyed.
        mFragments = null;
        mImageFragment1 = null;
        mImageFragment2 = null;
        mImageFragment3 = null;
        mImageFragment4 = null;
        System.gc();
    }
}
