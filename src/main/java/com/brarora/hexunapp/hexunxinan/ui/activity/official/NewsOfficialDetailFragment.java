/*
 * Shows a ready-made list of OfferEntity posts passed in through its arguments, and makes no
 * request of its own. newInstance stores a numeric type as a string under "type" and the list as a
 * Serializable under "data". onCreateView inflates and binds the layout, reads both values back,
 * and then calls init. init puts an OfficialAdapter over that list, and a tap on a row opens
 * OfficialNewsDetailActivity with that row's id and type.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.OfficialAdapter;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

/**
 * 功能:新闻详情
 */
public class NewsOfficialDetailFragment extends JZBaseFragment {

    @BindView(R.id.news_item_recycler_view)
    RecyclerView mNewsRecyclerView;

    private String mNewsType;
    private int page = 1;


    private boolean isFirstOpen = true;
    private boolean isLoading = false;
    private View view;
    private OfficialAdapter officialAdapter;

    private ArrayList<OfferEntity> mNewsBeans;

    private String off_id;


    /**
     * The int is stored as text, so 2 becomes "2" and is read back with getString. The list
     * travels as a Serializable, so its OfferEntity elements must be serializable too.
     */
    public static NewsOfficialDetailFragment newInstance(int type, ArrayList<OfferEntity> list) {
        NewsOfficialDetailFragment fragment = new NewsOfficialDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type + "");
        bundle.putSerializable("data", list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_news_detail_item);
        // Binding must come after setContentView because it finds the RecyclerView in the content
        // view, and init uses that view straight away.
        ButterKnife.bind(this, getContentView());
        mNewsBeans = new ArrayList<>();
        if (getArguments() != null) {
            mNewsType = getArguments().getString("type");
            // From here on, the adapter and the click handler both read this same list object, so
            // an adapter position indexes straight into mNewsBeans.
            mNewsBeans = (ArrayList<OfferEntity>) getArguments().getSerializable("data");
        }
        init();

    }

    public void init() {
        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        officialAdapter = new OfficialAdapter(getActivity(), mNewsBeans);
        mNewsRecyclerView.setAdapter(officialAdapter);
        officialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the post as NewsOfficialFragment does, with its id and type.
                Intent intent = new Intent(getActivity(), OfficialNewsDetailActivity.class);
                // The position is valid for mNewsBeans because the adapter was built over this
                // very list.
                intent.putExtra("id", mNewsBeans.get(position).getId());
                intent.putExtra("type", mNewsBeans.get(position).getType());
                startActivity(intent);
            }
        });
        officialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Fetches nothing; it only redraws whatever mNewsBeans holds now.
     */
    public void getData(TwinklingRefreshLayout layout) {
        officialAdapter.notifyDataSetChanged();
    }

}
