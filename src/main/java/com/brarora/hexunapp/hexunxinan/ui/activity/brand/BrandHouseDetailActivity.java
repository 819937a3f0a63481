/*
 * Shows the full detail page for one housing project whose summary arrives in the launching Intent
 * under "house_info". onCreate binds views, sets up the map and six horizontal picture galleries
 * over empty lists, then calls getDetail, which fetches the project's detail from the server by
 * the summary's id. The answer fills the text rows, tags, map marker and collapsing title, and
 * appends pictures to the galleries' lists; the adapters already hold those lists, so views and
 * data must be set up before the request. Tapping the phone number asks for the CALL_PHONE
 * permission; a denial starts a loop through the system settings screen until it is granted or the
 * user cancels, which closes the page.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.brand;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.BrandHouseTypeAdapter;
import com.brarora.hexunapp.hexunxinan.bean.brand.BrandDetailHouseData;
import com.brarora.hexunapp.hexunxinan.bean.house.HouseDetailInfoBody;
import com.brarora.hexunapp.hexunxinan.bean.house.HouseImgcatEntity;
import com.brarora.hexunapp.hexunxinan.bean.house.HouseInfoEntity;
import com.brarora.hexunapp.hexunxinan.bean.house.HousePicEntity;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.SurroundingFacilityActivity;
import com.brarora.hexunapp.hexunxinan.utils.AppBarStateChangeListener;
import com.brarora.hexunapp.hexunxinan.utils.PlusUtils;
import com.brarora.hexunapp.hexunxinan.utils.RuntimeRationale;
import com.brarora.hexunapp.hexunxinan.view.BrandHouseDetailItemView;
import com.brarora.hexunapp.hexunxinan.view.DataLoadingDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Besides the views, this activity holds the loaded detail in mHouseInfoEntity so the call action
 * can read the sales phone after the request has finished.
 */
public class BrandHouseDetailActivity extends JZBaseActivity {

    /**
     * Request code handed to the permission settings screen; onActivityResult matches on it to
     * know that the user came back from there.
     */
    private static final int REQ_CODE_PERMISSION = 0x02;

    @BindView(R.id.brand_houses_detail_top_image)
    ImageView mTopImage;
    @BindView(R.id.brand_houses_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.brand_houses_detail_title)
    TextView mTitle;
    @BindView(R.id.brand_houses_detail_collapsing_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.brand_houses_detail_appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.brand_house_detail_name)
    TextView mHouseName;
    @BindView(R.id.brand_house_detail_contact_phone)
    TextView mContactPhone;
    @BindView(R.id.brand_house_detail_price)
    TextView mHousePrice;
    /**
     * The BrandHouseDetailItemView rows below are filled through PlusUtils.setNotNullText in
     * getDetail, while the plain TextViews use UIUtils.setNotNullText.
     */
    @BindView(R.id.brand_house_detail_open_time)
    BrandHouseDetailItemView mHouseOpenTime;
    @BindView(R.id.brand_house_detail_hand_time)
    BrandHouseDetailItemView mHouseHandTime;
    @BindView(R.id.brand_house_detail_address)
    BrandHouseDetailItemView mHouseAddress;
    @BindView(R.id.brand_house_detail_developer)
    BrandHouseDetailItemView mHouseDeveloper;
    @BindView(R.id.brand_house_detail_floor_space)
    BrandHouseDetailItemView mFloorSpace;
    @BindView(R.id.brand_house_detail_build_space)
    BrandHouseDetailItemView mBuildSpace;
    @BindView(R.id.brand_house_detail_plan_households)
    BrandHouseDetailItemView mHouseholds;
    @BindView(R.id.brand_house_detail_period_int)
    BrandHouseDetailItemView mPeriodInt;
    @BindView(R.id.brand_house_detail_plot_ratio)
    BrandHouseDetailItemView mPlotRatio;
    @BindView(R.id.brand_house_detail_green_tate)
    BrandHouseDetailItemView mGreenTate;
    @BindView(R.id.brand_house_detail_decorate_situation)
    BrandHouseDetailItemView mDecorateSituation;
    @BindView(R.id.brand_house_detail_manager_company)
    BrandHouseDetailItemView mManagerCompany;
    @BindView(R.id.brand_house_detail_manager_cost)
    BrandHouseDetailItemView mManagerCost;
    @BindView(R.id.brand_house_detail_parking_number)
    BrandHouseDetailItemView mParkingNumber;
    @BindView(R.id.brand_house_detail_open_number)
    BrandHouseDetailItemView mOpenNumber;
    @BindView(R.id.brand_house_detail_update_time)
    BrandHouseDetailItemView mUpdateTime;
    @BindView(R.id.brand_houses_detail_intro)
    TextView mHouseIntro;
    /**
     * The map view must receive the activity lifecycle calls; onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy each forward the matching call to it.
     */
    @BindView(R.id.brand_houses_detail_map_view)
    MapView mMapView;
    @BindView(R.id.brand_houses_detail_scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.brand_house_detail_tags)
    TagFlowLayout mHouseTags;
    @BindView(R.id.brand_houses_detail_intro_expandable)
    ExpandableTextView mExpandableInfo;
    @BindView(R.id.brand_house_detail_info)
    LinearLayout mDetailInfo;
    @BindView(R.id.brand_house_detail_more_info)
    TextView mMoreInfo;
    @BindView(R.id.brand_houses_detail_more_trans_map)
    LinearLayout mMoreTransMap;
    @BindView(R.id.brand_houses_detail_effect_pic)
    LinearLayout mEffectPic;
    @BindView(R.id.brand_houses_detail_effect_pic_recycler)
    RecyclerView mEffectPicRecycler;
    @BindView(R.id.brand_houses_detail_floor_plan)
    LinearLayout mFloorPlan;
    @BindView(R.id.brand_houses_detail_floor_plan_recycler)
    RecyclerView mFloorPlanRecycler;
    @BindView(R.id.brand_houses_detail_real_pic)
    LinearLayout mRealPic;
    @BindView(R.id.brand_houses_detail_real_pic_recycler)
    RecyclerView mRealPicRecycler;
    @BindView(R.id.brand_houses_detail_sample_pic)
    LinearLayout mSamplePic;
    @BindView(R.id.brand_houses_detail_sample_pic_recycler)
    RecyclerView mSampleRecycler;
    @BindView(R.id.brand_houses_detail_plan_pic)
    LinearLayout mPlanPic;
    @BindView(R.id.brand_houses_detail_plan_pic_recycler)
    RecyclerView mPlanRecycler;
    @BindView(R.id.brand_houses_detail_trans_pic)
    LinearLayout mTransPic;
    @BindView(R.id.brand_houses_detail_trans_pic_recycler)
    RecyclerView mTransRecycler;

    /**
     * Map controller taken from mMapView in onCreate; setupmap adds the marker and touch handling
     * to it once the detail has loaded.
     */
    private AMap mAmap;
    /**
     * Arrow icons for the "more info" toggle, loaded and sized on every click in openDetailMore;
     * up is shown while the extra rows are visible, dw while they are hidden.
     */
    private Drawable up;
    private Drawable dw;
    /**
     * One adapter per picture gallery; each is built over the matching list field below and keeps
     * that same list object, so the lists are filled in place with addAll and never replaced.
     */
    private BrandHouseTypeAdapter mFloorPlanAdapter;
    private BrandHouseTypeAdapter mEffectPicAdapter;
    private BrandHouseTypeAdapter mRealPicAdapter;
    private BrandHouseTypeAdapter mPlanPicAdapter;
    private BrandHouseTypeAdapter mSamplePicAdapter;
    private BrandHouseTypeAdapter mTransPicAdapter;
    /**
     * Picture lists for the six galleries, created empty in onCreate and appended to by getDetail
     * according to the picture category id; each one is also sent whole to the viewer when an item
     * of its gallery is tapped.
     */
    private ArrayList<HousePicEntity> mSamplePicList;
    private ArrayList<HousePicEntity> mTransPicsList;
    private ArrayList<HousePicEntity> mFloorPlans;
    private ArrayList<HousePicEntity> mEffectPics;
    private ArrayList<HousePicEntity> mRealPicsList;
    private ArrayList<HousePicEntity> mPlanPicsList;
    /**
     * Summary passed in by the caller; only its id is used, to request the full detail.
     */
    private BrandDetailHouseData.BrandDetailHouses mHouseBean;
    /**
     * Starts as a new empty entity in onCreate and is replaced by the server's info in getDetail;
     * requestSomePermission reads the sales phone from it when placing a call.
     */
    private HouseInfoEntity mHouseInfoEntity;
    /**
     * Feature tags from the detail answer, read by the tag adapter's getView by position.
     */
    private ArrayList<String> mTeseTags;
    private LayoutInflater mInflater;
    /**
     * Eight tag backgrounds used in turn; the tag adapter picks one by position modulo 8.
     */
    private int[] backs = new int[]{R.drawable.tag1, R.drawable.tag2, R.drawable.tag3, R.drawable.tag4, R.drawable.tag5, R.drawable.tag6, R.drawable.tag7, R.drawable.tag8};
    /**
     * Loading dialog shown in onCreate before the request and dismissed when the request completes
     * or fails.
     */
    private DataLoadingDialog mDialog;
    /**
     * Holds the detail request's subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife can only find the annotated views after the layout has been set, so binding
        // must follow setContentView.
        setContentView(R.layout.activity_brand_house_detail);
        ButterKnife.bind(this);
        // The caller must put a BrandDetailHouses under "house_info"; getDetail dereferences it
        // and parses its id with Integer.valueOf, so the id must be a decimal integer string.
        mHouseBean = (BrandDetailHouseData.BrandDetailHouses) getIntent().getSerializableExtra("house_info");
        // Touching outside does not dismiss the dialog, so it stays up until onComplete or onError
        // dismisses it.
        mDialog = new DataLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        setSupportActionBar(mToolbar);
        // setSupportActionBar must come first, otherwise getSupportActionBar has no bar to return;
        // the title is hidden here because mTitle shows it instead, only when the app bar is
        // collapsed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the top image draw under the status bar.
        UIUtils.setStatusBarTranlucent(getWindow());
        // Placeholder so requestSomePermission has an entity to read if the call is tapped before
        // the detail arrives.
        mHouseInfoEntity = new HouseInfoEntity();

        //初始化mapview
        mMapView.onCreate(savedInstanceState);
        // On a fresh activity mAmap is always null here; mMapView.onCreate above must run before
        // getMap so the map is ready.
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }

        // Kept for the tag adapter, which inflates one TextView per tag.
        mInflater = LayoutInflater.from(this);//tag 初始化

        //户型图
        mFloorPlans = new ArrayList<>();
        // Every gallery below is set up the same way: a horizontal LinearLayoutManager, a 30 px
        // transparent divider used as spacing, nested scrolling off, and a click handler that
        // opens BrandFloorPlanLookActivity with the whole list and the tapped position.
        mFloorPlanAdapter = new BrandHouseTypeAdapter(getActivity(), mFloorPlans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mFloorPlanRecycler.setLayoutManager(linearLayoutManager);
        mFloorPlanRecycler.setAdapter(mFloorPlanAdapter);
        // The divider is transparent, so it only adds a 30 px gap between pictures.
        mFloorPlanRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .size(30).color(Color.TRANSPARENT)
                .build());
        // With nested scrolling off, a drag on the gallery is not passed up as nested scrolling to
        // the NestedScrollView and its app bar.
        mFloorPlanRecycler.setNestedScrollingEnabled(false);
        mFloorPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // "data" carries the full list and "page" the index, so the viewer opens at the
                // tapped picture; for the third picture, position is 2.
                Intent floorIntent = new Intent(getActivity(), BrandFloorPlanLookActivity.class);
                floorIntent.putExtra("data", mFloorPlans);
                floorIntent.putExtra("page", position);
                startActivity(floorIntent);
            }
        });


        //效果图
        mEffectPics = new ArrayList<>();
        // Same setup as the floor-plan gallery, over mEffectPics.
        mEffectPicAdapter = new BrandHouseTypeAdapter(getActivity(), mEffectPics);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(OrientationHelper.HORIZONTAL);
        mEffectPicRecycler.setLayoutManager(linearLayoutManager3);
        mEffectPicRecycler.setAdapter(mEffectPicAdapter);
        mEffectPicRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .size(30).color(Color.TRANSPARENT)
                .build());
        mEffectPicRecycler.setNestedScrollingEnabled(false);
        mEffectPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent effectIntent = new Intent(getActivity(), BrandFloorPlanLookActivity.class);
                effectIntent.putExtra("data", mEffectPics);
                effectIntent.putExtra("page", position);
                startActivity(effectIntent);
            }
        });

        //实景图
        mRealPicsList = new ArrayList<>();
        // Same setup, over mRealPicsList.
        mRealPicAdapter = new BrandHouseTypeAdapter(getActivity(), mRealPicsList);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity());
        linearLayoutManager5.setOrientation(OrientationHelper.HORIZONTAL);
        mRealPicRecycler.setLayoutManager(linearLayoutManager5);
        mRealPicRecycler.setAdapter(mRealPicAdapter);
        mRealPicRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .size(30).color(Color.TRANSPARENT)
                .build());
        mRealPicRecycler.setNestedScrollingEnabled(false);
        mRealPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent realIntent = new Intent(getActivity(), BrandFloorPlanLookActivity.class);
                realIntent.putExtra("data", mRealPicsList);
                realIntent.putExtra("page", position);
                startActivity(realIntent);
            }
        });

        //交通图
        mTransPicsList = new ArrayList<>();
        // Same setup, over mTransPicsList.
        mTransPicAdapter = new BrandHouseTypeAdapter(getActivity(), mTransPicsList);
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(getActivity());
        linearLayoutManager7.setOrientation(OrientationHelper.HORIZONTAL);
        mTransRecycler.setLayoutManager(linearLayoutManager7);
        mTransRecycler.setAdapter(mTransPicAdapter);
        mTransRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .size(30).color(Color.TRANSPARENT)
                .build());
        mTransRecycler.setNestedScrollingEnabled(false);
        mTransPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent transIntent = new Intent(getActivity(), BrandFloorPlanLookActivity.class);
                transIntent.putExtra("data", mTransPicsList);
                transIntent.putExtra("page", position);
                startActivity(transIntent);
            }
        });

        //平面图
        mPlanPicsList = new ArrayList<>();
        // Same setup, over mPlanPicsList.
        mPlanPicAdapter = new BrandHouseTypeAdapter(getActivity(), mPlanPicsList);
        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(getActivity());
        linearLayoutManager8.setOrientation(OrientationHelper.HORIZONTAL);
        mPlanRecycler.setLayoutManager(linearLayoutManager8);
        mPlanRecycler.setAdapter(mPlanPicAdapter);
        mPlanRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .size(30).color(Color.TRANSPARENT)
                .build());
        mPlanRecycler.setNestedScrollingEnabled(false);
        mPlanPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent planIntent = new Intent(getActivity(), BrandFloorPlanLookActivity.class);
                planIntent.putExtra("data", mPlanPicsList);
                planIntent.putExtra("page", position);
                startActivity(planIntent);
            }
        });

        //样板间
        mSamplePicList = new ArrayList<>();
        // Same setup, over mSamplePicList.
        mSamplePicAdapter = new BrandHouseTypeAdapter(getActivity(), mSamplePicList);
        LinearLayoutManager linearLayoutManager9 = new LinearLayoutManager(getActivity());
        linearLayoutManager9.setOrientation(OrientationHelper.HORIZONTAL);
        mSampleRecycler.setLayoutManager(linearLayoutManager9);
        mSampleRecycler.setAdapter(mSamplePicAdapter);
        mSampleRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .size(30).color(Color.TRANSPARENT)
                .build());
        mSampleRecycler.setNestedScrollingEnabled(false);
        mSamplePicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent sampleIntent = new Intent(getActivity(), BrandFloorPlanLookActivity.class);
                sampleIntent.putExtra("data", mSamplePicList);
                sampleIntent.putExtra("page", position);
                startActivity(sampleIntent);
            }
        });

        // Runs last because its answer appends to the lists that the adapters above were built on.
        getDetail();
    }

    @OnClick(R.id.brand_house_detail_more_info)
    void openDetailMore() {
        // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set to the
        // icon's size first; without this the arrow would have no size and would not show.
        up = getResources().getDrawable(R.mipmap.up);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        dw = getResources().getDrawable(R.mipmap.dw);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        // Toggles the extra detail rows: GONE becomes VISIBLE with the up arrow, anything else
        // becomes GONE with the down arrow.
        if (mDetailInfo.getVisibility() == View.GONE) {
            mDetailInfo.setVisibility(View.VISIBLE);
            mMoreInfo.setCompoundDrawables(null, null, up, null);
        } else {
            mDetailInfo.setVisibility(View.GONE);
            mMoreInfo.setCompoundDrawables(null, null, dw, null);
        }
    }

    @OnClick(R.id.brand_house_detail_contact_phone)
    void callPhone(){
        // The call itself is only placed inside the permission flow's granted callback.
        requestSomePermission();
    }

    /**
     * Loads the project detail by the passed-in id and fills the whole page from it. A code of 2
     * in the body is taken as success; any other code only shows the body's message. The loading
     * dialog is dismissed in onComplete or onError.
     */
    public void getDetail() {
        // The request runs on the IO scheduler and its callbacks run on the main thread, since
        // they touch views.
        NetWorkManager.getService()
                .getBrandHouseDetail(Integer.valueOf(mHouseBean.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HouseDetailInfoBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy cut it off.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(HouseDetailInfoBody houseDetailInfoBody) {
                        // Only code 2 fills the page; other codes leave the views as the layout
                        // set them.
                        if (houseDetailInfoBody.getCode() == 2) {
                            HouseDetailInfoBody.HouseDetailInfoData infoData = houseDetailInfoBody.getData();
                            final HouseInfoEntity data = infoData.getInfo();
                            // Stored so the phone-call action uses the loaded sales number.
                            mHouseInfoEntity = data;
                            // Image paths in the answer are relative, so the picture server's base
                            // address is prefixed; the placeholder shows while loading or when no
                            // image comes back.
                            Glide.with(getActivity())
                                    .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS + data.getHouse_img())
                                    .placeholder(R.mipmap.newdefault)
                                    .into(mTopImage);
                            UIUtils.setNotNullText(mTitle, data.getHouse_title(), false);
                            UIUtils.setNotNullText(mHouseName, data.getHouse_title(), false);
                            UIUtils.setNotNullText(mContactPhone, data.getSale_phone(), false);
                            // Price and unit are joined with no separator before being set.
                            UIUtils.setNotNullText(mHousePrice, data.getSale_price() + data.getSale_unit(), false);
                            // Timestamps are formatted with DateUtils.getTimeOfYMD3; the hand-over
                            // row and the update-time row are both given update_time.
                            PlusUtils.setNotNullText(mHouseOpenTime, DateUtils.getTimeOfYMD3(data.getAdd_time()), false);
                            PlusUtils.setNotNullText(mHouseHandTime, DateUtils.getTimeOfYMD3(data.getUpdate_time()), false);
                            PlusUtils.setNotNullText(mHouseAddress, data.getHouse_addr(), false);
                            PlusUtils.setNotNullText(mHouseDeveloper, data.getCompany_name(), false);
                            PlusUtils.setNotNullText(mFloorSpace, data.getAreacov(), false);
                            PlusUtils.setNotNullText(mBuildSpace, data.getBuild(), false);
                            PlusUtils.setNotNullText(mHouseholds, data.getPlanum(), false);
                            PlusUtils.setNotNullText(mPeriodInt, data.getPropr(), false);
                            PlusUtils.setNotNullText(mDecorateSituation, data.getDecorate(), false);
                            PlusUtils.setNotNullText(mPlotRatio, data.getPlotrat(), false);
                            PlusUtils.setNotNullText(mGreenTate, data.getGreenrate(), false);
                            PlusUtils.setNotNullText(mManagerCompany, data.getProcom(), false);
                            PlusUtils.setNotNullText(mManagerCost, data.getProfee(), false);
                            PlusUtils.setNotNullText(mOpenNumber, data.getSale_presel(), false);
                            PlusUtils.setNotNullText(mUpdateTime, DateUtils.getTimeOfYMD3(data.getUpdate_time()), false);
                            // The description arrives as HTML and is turned into styled text for
                            // the expandable view.
                            mExpandableInfo.setText(Html.fromHtml(data.getContent()));

                            // setupmap takes longitude first and latitude second, the reverse of
                            // LatLng.
                            setupmap(data.getLng(), data.getLat());
                            // The listener captures this answer's data, so the surroundings screen
                            // gets this project's "lat" and "lng".
                            mMoreTransMap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), SurroundingFacilityActivity.class);
                                    intent.putExtra("lat", data.getLat());
                                    intent.putExtra("lng", data.getLng());
                                    startActivity(intent);
                                }
                            });
                            //设置标签(tag)
                            mTeseTags = data.getHouse_tese();
                            // Each tag is a freshly inflated TextView from layout_textadapter,
                            // filled with the tag text and given one of the eight backgrounds.
                            mHouseTags.setAdapter(new TagAdapter<String>(mTeseTags) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView textView = (TextView) mInflater.inflate(R.layout.layout_textadapter, parent, false);
                                    textView.setText(mTeseTags.get(position));
                                    // Backgrounds cycle by position: position 9 gives 9 % 8 = 1,
                                    // which is tag2, and position 8 wraps back to tag1.
                                    textView.setBackgroundResource(backs[position % 8]);
                                    return textView;
                                }
                            });
                            //滑动的toolbar
                            mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                                @Override
                                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                                    if (state == State.EXPANDED) {
                                        //展开状态
                                        mTitle.setVisibility(View.GONE);
                                    } else if (state == State.COLLAPSED) {
                                        //折叠状态
                                        mTitle.setVisibility(View.VISIBLE);
                                        // The title text is set again on each collapse from the
                                        // captured data.
                                        mTitle.setText(data.getHouse_title());
                                    } else {
                                        //中间状态
                                        mTitle.setVisibility(View.GONE);
                                    }
                                }
                            });

                            //按图片分类填充各列表
                            ArrayList<HouseImgcatEntity> imgcats = infoData.getImgcat();
                            // Each picture category is routed by its id string to one gallery:
                            // "88" effect, "91" floor plan, "92" real, "89" plan, "87" sample,
                            // "90" traffic. Other ids are ignored, and a gallery whose id is
                            // absent keeps the visibility its layout gives it. For example,
                            // categories [{"91", 3 pictures}, {"92", empty}] show the floor-plan
                            // gallery with 3 items and hide the real-picture gallery. The lists
                            // are only appended to, never cleared here, so each run adds to what
                            // is already there.
                            for (int i = 0; i < imgcats.size(); i++) {
                                String id = imgcats.get(i).getId();
                                ArrayList<HousePicEntity> data1 = imgcats.get(i).getData();
                                //效果图
                                if ("88".equals(id)) {
                                    // A null or empty picture list hides the whole section,
                                    // heading included; otherwise the section is shown and the
                                    // pictures are appended.
                                    if (data1 == null || data1.size() == 0) {
                                        UIUtils.viewGone(mEffectPic);
                                    } else {
                                        UIUtils.viewVisible(mEffectPic);
                                        mEffectPics.addAll(data1);
                                    }
                                }
                                //户型图
                                if ("91".equals(id)) {
                                    if (data1 == null || data1.size() == 0) {
                                        UIUtils.viewGone(mFloorPlan);
                                    } else {
                                        UIUtils.viewVisible(mFloorPlan);
                                        mFloorPlans.addAll(data1);
                                    }
                                }
                                //实景图
                                if ("92".equals(id)) {
                                    if (data1 == null || data1.size() == 0) {
                                        UIUtils.viewGone(mRealPic);
                                    } else {
                                        UIUtils.viewVisible(mRealPic);
                                        mRealPicsList.addAll(data1);
                                    }
                                }
                                //平面图
                                if ("89".equals(id)) {
                                    if (data1 == null || data1.size() == 0) {
                                        UIUtils.viewGone(mPlanPic);
                                    } else {
                                        UIUtils.viewVisible(mPlanPic);
                                        mPlanPicsList.addAll(data1);
                                    }
                                }
                                //样板间
                                if ("87".equals(id)) {
                                    if (data1 == null || data1.size() == 0) {
                                        UIUtils.viewGone(mSamplePic);
                                    } else {
                                        UIUtils.viewVisible(mSamplePic);
                                        mSamplePicList.addAll(data1);
                                    }
                                }
                                //交通图
                                if ("90".equals(id)) {
                                    if (data1 == null || data1.size() == 0) {
                                        UIUtils.viewGone(mTransPic);
                                    } else {
                                        UIUtils.viewVisible(mTransPic);
                                        mTransPicsList.addAll(data1);
                                    }
                                }
                                // All six adapters are refreshed on each pass of the loop, so any
                                // list that changed in this pass is redrawn.
                                mFloorPlanAdapter.notifyDataSetChanged();
                                mEffectPicAdapter.notifyDataSetChanged();
                                mRealPicAdapter.notifyDataSetChanged();
                                mPlanPicAdapter.notifyDataSetChanged();
                                mSamplePicAdapter.notifyDataSetChanged();
                                mTransPicAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Failure reported by the server, as opposed to a network error, which
                            // goes to onError.
                            UIUtils.showToast(getActivity(), houseDetailInfoBody.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the error message and closes the dialog; the
                        // page keeps its empty views.
                        UIUtils.showToast(getActivity(), e.getMessage());
                        mDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the dialog closes whether the code was 2 or not.
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes drawing with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its state across recreation; the saved bundle comes back to
        // mMapView.onCreate in onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The detail's answer would reach a screen that is gone.
        mDisposables.dispose();
        // The map is destroyed before super.onDestroy, while the activity is still intact.
        mMapView.onDestroy();
        super.onDestroy();
    }


    /*渲染地图*/
    public void setupmap(Double lng, Double lat) {
        //初始化地图
        LatLng latLng = new com.amap.api.maps2d.model.LatLng(lat, lng);
        // Both coordinates are Double and unbox into LatLng, which takes latitude first; the
        // marker cannot be dragged.
        mAmap.addMarker(new MarkerOptions().position(latLng).draggable(false));
        // Centres the camera on the project at zoom level 18 with no animation.
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        // Keeps the map and the surrounding NestedScrollView from fighting over drags on the map.
        mAmap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // While a finger is down or moving on the map, the scroll view is told not
                        // to intercept, so the drag pans the map instead of scrolling the page.
                        mScrollview.requestDisallowInterceptTouchEvent(true);//请求父类不要拦截touch事件
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the scroll view may intercept again, so later drags outside
                        // the map scroll the page.
                        mScrollview.requestDisallowInterceptTouchEvent(false);//父亲View可以拦截touch事件
                        break;
                }
            }

        });
    }

    /**
     * Request to some permissions.
     */

    private void requestSomePermission() {
        // Asks for CALL_PHONE, showing RuntimeRationale when the system calls for a rationale. On
        // grant the number is dialled at once; on denial the settings dialog is shown.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.CALL_PHONE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        try {
                            Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                            // The number comes from mHouseInfoEntity, which holds the server's
                            // sales phone once getDetail has succeeded.
                            intent.setData(Uri.parse("tel:" + mHouseInfoEntity.getSale_phone()));
                            startActivity(intent);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .onDenied(new Action<List<String>>() {
                    // Denial is not final: the dialog offers the settings screen or closing the
                    // page.
                    @Override
                    public void onAction(List<String> permissions) {
                        // Go to the setting interface. The user can open the permission in the setting.
                        showSettingDialog(BrandHouseDetailActivity.this, permissions);
                    }
                })
                .start();
    }

    /**
     * Display setting dialog.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        // Turns the permission names into readable text and joins them, one per line, into the
        // rationale message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));

        // Not cancelable, so the user must choose: settings, or cancel, which finishes this
        // activity.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the settings screen; the result comes back to onActivityResult
                        // under REQ_CODE_PERMISSION.
                        setPermission();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the whole detail page, not just the dialog.
                        getActivity().finish();
                    }
                })
                .show();
    }

    /**
     * Open the permission settings screen.
     */
    private void setPermission() {
        // Starts the app's permission settings screen for a result with REQ_CODE_PERMISSION.
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQ_CODE_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from settings, CALL_PHONE is checked again. While it is still missing, the
        // dialog is shown again, so the user loops until it is granted or cancels, which
        // finishes the activity.
        if (requestCode == REQ_CODE_PERMISSION) {
            // The list holds CALL_PHONE only while the permission is still missing after the
            // return from settings.
            List<String> permission = new ArrayList<>();
            if (!AndPermission.hasPermissions(this, Permission.CALL_PHONE))
                permission.add(Permission.CALL_PHONE);

            // An empty list means the permission is now granted and nothing more happens; the call
            // is not placed automatically, so the user taps the number again.
            if (permission.size() != 0)
                showSettingDialog(this, permission);
        }
    }
}
