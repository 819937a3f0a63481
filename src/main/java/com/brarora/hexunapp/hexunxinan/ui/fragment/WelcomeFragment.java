/*
 * Shows the welcome layout as a fragment, and after setting it looks up an experience button and
 * an image view. The lookups go through the hosting activity's view hierarchy rather than the
 * fragment's own content view, so they find these ids only where the activity holds them.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.hexunxinan.R;

/**
 * 进入初始化欢迎界面
 */
public class WelcomeFragment extends JZBaseFragment {

    private int mIndex;
    private View view;
    private Button experience;
    private ImageView imageView;
    private String welImageUrl1 = "http://p2.image.hiapk.com/uploads/allimg/151003/7730-1510031I622.jpg";
    private String welImageUrl2 = "http://img4.duitang.com/uploads/item/201601/15/20160115024853_53sUt.jpeg";
    private String welImageUrl3 = "http://bbsimg.res.flyme.cn/forum/201511/02/233530bt699lrf2yzb9lw6.jpg";
    private String welImageUrl4 = "http://p19.qhimg.com/t01f095b68fdec8a91d.jpg";


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        setContentView(R.layout.fragment_welcome);

        // findViewById returns null when the id is not among the activity's views, which would
        // leave the field null.
        experience = getActivity().findViewById(R.id.bt_welcomefm_experience);
        imageView = getActivity().findViewById(R.id.iv_welcomefm_image);
    }
}
