/*
 * Shows one housing project's detail screen from an id passed in the launching intent. Two
 * requests, the project detail and its grouped pictures, are merged and handled on the main
 * thread: the detail fills the text fields, map marker, tags, header image and collapsing title,
 * and the pictures fill six horizontal strips. The strips' lists are shared state. They are
 * created empty in onCreate, appended to by the picture response, and handed to the picture
 * viewers when tapped. A loading dialog stays up from onCreate until the merged stream completes
 * or fails. Tapping the phone row asks for the call permission and dials, and a refusal leads to a
 * loop through the system settings screen.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brarora.hexunapp.hexunxinan.adapter.HouseTypeAdapter;
import com.brarora.hexunapp.hexunxinan.bean.HouseBean;
import com.brarora.hexunapp.hexunxinan.bean.HouseBeanBody;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBean;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBeanBody;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.utils.AppBarStateChangeListener;
import com.brarora.hexunapp.hexunxinan.utils.RuntimeRationale;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Screen for one project. Views are bound by ButterKnife in onCreate, so none of the annotated
 * fields may be touched before that call.
 */
public class HouseDetailActivity extends JZBaseActivity {
    @BindView(R.id.houses_detail_top_image)
    ImageView mTopImage;
    @BindView(R.id.houses_detail_houses_name)
    TextView mName;
    @BindView(R.id.houses_detail_collapsing_layout)
    CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.houses_detail_appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.houses_detail_houses_open_time)
    TextView mOpenTime;
    @BindView(R.id.houses_detail_houses_give_time)
    TextView mGiveTime;
    @BindView(R.id.houses_detail_houses_address_detail)
    TextView mAddressDetail;
    @BindView(R.id.houses_detail_map_view)
    MapView mMapView;
    @BindView(R.id.houses_detail_intro)
    TextView mIntro;
    @BindView(R.id.houses_detail_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.houses_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.houses_detail_scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.houses_detail_houses_price)
    TextView mPrice;
    @BindView(R.id.houses_detail_floor_plan_recycler)
    RecyclerView mFloorPlanRecycler;
    @BindView(R.id.houses_detail_phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.houses_detail_land_area)
    TextView mLandArea;
    @BindView(R.id.houses_detail_build_area)
    TextView mBuildArea;
    @BindView(R.id.houses_detail_houses_holds)
    TextView mHousesHolds;
    @BindView(R.id.houses_detail_car_holds)
    TextView mCarHolds;
    @BindView(R.id.houses_detail_plot_ratio)
    TextView mPlot_ratio;
    @BindView(R.id.houses_detail_green_ratio)
    TextView mGreenRatio;
    @BindView(R.id.houses_detail_property)
    TextView mProperty;
    @BindView(R.id.houses_detail_property_price)
    TextView mPropertyPrice;
    @BindView(R.id.houses_detail_authentic_action)
    TextView mAuthenticAction;
    @BindView(R.id.houses_detail_more_info)
    RelativeLayout mMoreInfo;
    @BindView(R.id.houses_detail_more_trans_map_info)
    TextView mMapInfo;
    @BindView(R.id.houses_detail_real_pic)
    LinearLayout mRealPicLayout;
    @BindView(R.id.houses_detail_real_pic_recycler)
    RecyclerView mRealPicRecycler;
    @BindView(R.id.houses_detail_trans_pic)
    LinearLayout mTransPicLayout;
    @BindView(R.id.houses_detail_trans_pic_recycler)
    RecyclerView mTransPicRecycler;
    @BindView(R.id.houses_detail_sample_pic)
    LinearLayout mSamplePicLayout;
    @BindView(R.id.houses_detail_sample_pic_recycler)
    RecyclerView mSamplePicRecycler;
    @BindView(R.id.houses_detail_plan_pic)
    LinearLayout mPlanPicLayout;
    @BindView(R.id.houses_detail_plan_pic_recycler)
    RecyclerView mPlanPicRecycler;
    @BindView(R.id.houses_detail_effect_pic)
    LinearLayout mEffectPicLayout;
    @BindView(R.id.houses_detail_effect_pic_recycler)
    RecyclerView mEffectPicRecycler;
    @BindView(R.id.houses_detail_update_time)
    TextView mUpdateTime;
    @BindView(R.id.houses_detail_prop)
    TextView mProp;
    @BindView(R.id.houses_detail_deco_rate)
    TextView mDecoRate;
    @BindView(R.id.houses_detail_name_and_price)
    RelativeLayout mNameAndPrice;
    @BindView(R.id.houses_detail_developers)
    TextView mDevelopers;
    @BindView(R.id.houses_detail_more)
    TextView mDetailMore;
    @BindView(R.id.houses_detail_houses_address)
    LinearLayout mAddress;
    @BindView(R.id.houses_detail_houses_open)
    LinearLayout mOpen;
    @BindView(R.id.houses_detail_houses_give)
    LinearLayout mGive;
    @BindView(R.id.houses_detail_intro_expandable)
    ExpandableTextView mIntroExpandable;
    @BindView(R.id.houses_detail_parameter)
    LinearLayout mParameter;
    @BindView(R.id.houses_detail_floor_plan)
    LinearLayout mFloorPlan;
    @BindView(R.id.houses_detail_title)
    TextView mTitle;
    /**
     * Map taken from mMapView once in onCreate; setupmap draws on it when the detail arrives.
     */
    private AMap mAmap;
    /**
     * Arrow icons for the "more" toggle. Their bounds are set in onCreate because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable up, dw;

    /**
     * Floor plan strip: the picture response appends to this list, then notifies the adapter, and
     * a tap passes the same list to the viewer.
     */
    private HouseTypeAdapter mHouseTypeAdapter;
    private List<HousePicBean.DataBean> mFloorPlanlist;

    /**
     * The other five strips follow the same pattern as the floor plan strip, each with its own
     * list and adapter.
     */
    private HouseTypeAdapter mRealAdapter, mTransAdapter;
    private List<HousePicBean.DataBean> mRealPicList, mTransPicList;

    private HouseTypeAdapter mSampleAdapter, mPlanPicAdapter;
    private List<HousePicBean.DataBean> mSamplePicList, mPlanPicList;

    private HouseTypeAdapter mEffectAdapter;
    private List<HousePicBean.DataBean> mEffectPicList;

    /**
     * Eight tag backgrounds, picked by tag position modulo 8, so the ninth tag reuses the first
     * colour.
     */
    private int backs[];

    /**
     * Tags of the current project, set by the detail response and read by the tag adapter's
     * getView.
     */
    private List<String> tags;
    private LayoutInflater mInflater;

    /**
     * Sales number from the detail response. It stays null until then, and callNumber relies on
     * that to do nothing early.
     */
    private String sale_phone;
    private String id;
    /**
     * Loading dialog, shown in onCreate and dismissed by the request's onComplete or onError.
     */
    private DataLoadingDialog dialog;
    /**
     * Holds the merged request's subscription so onDestroy can cut it off.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_details);
        ButterKnife.bind(this);
        // A touch outside the dialog does not close it, so it only goes away when the request
        // ends.
        dialog = new DataLoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);

        // Project id sent to both requests; getDetail and getHousePic read this field.
        id = getIntent().getStringExtra("houseid");
        Log.e("id", "" + id);

        // Shown before the request starts so it covers the whole load.
        dialog.show();

        mInflater = LayoutInflater.from(this);
        // The toolbar becomes the action bar with a back arrow and no built-in title. The
        // collapsed title is drawn by mTitle instead, from the app bar listener.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UIUtils.setStatusBarTranlucent(getWindow());
        // MapView has to receive its host's lifecycle calls. This onCreate, and the matching
        // resume, pause, save and destroy calls below, must stay paired with the activity's own.
        mMapView.onCreate(savedInstanceState);
        // The map is fetched only once. setupmap later reads mAmap without checking it.
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
        // Must run before any tags are drawn, because the tag adapter indexes backs.
        initTagBackground();

        // Same bounds setup as dw below, using each icon's minimum size so the text toggle can
        // show it.
        up = getResources().getDrawable(R.mipmap.up);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        dw = getResources().getDrawable(R.mipmap.dw);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());

        //户型,一般为户型大图
        mFloorPlanlist = new ArrayList<>();
        // Floor plan strip: a horizontal list with a transparent 30-wide gap between items.
        mHouseTypeAdapter = new HouseTypeAdapter(getActivity(), mFloorPlanlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFloorPlanRecycler.setLayoutManager(linearLayoutManager);
        //添加数据各式的分割线
        mFloorPlanRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(30).color(0x00000000).build());
        // Nested scrolling is turned off so this strip's scrolling is not passed on to the
        // enclosing NestedScrollView.
        mFloorPlanRecycler.setNestedScrollingEnabled(false);
        mFloorPlanRecycler.setAdapter(mHouseTypeAdapter);
        // A tap opens the viewer with the whole list and the tapped index. Tapping the third
        // picture, for example, sends page 2.
        mHouseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FloorPlanLookActivity.class);
                intent.putExtra("data", (Serializable) mFloorPlanlist);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });

        //实景图
        mRealPicList = new ArrayList<>();
        // Real-scene strip, set up like the floor plan strip but on mRealPicList.
        mRealAdapter = new HouseTypeAdapter(getActivity(), mRealPicList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRealPicRecycler.setLayoutManager(linearLayoutManager1);
        //添加数据各式的分割线
        mRealPicRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(30).color(0x00000000).build());
        mRealPicRecycler.setNestedScrollingEnabled(false);
        mRealPicRecycler.setAdapter(mRealAdapter);
        // A tap opens the viewer on this strip's own list at the tapped position.
        mRealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FloorPlanLookActivity.class);
                intent.putExtra("data", (Serializable) mRealPicList);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });

        //平面图
        mPlanPicList = new ArrayList<>();
        // Plan picture strip, the same setup on mPlanPicList.
        mPlanPicAdapter = new HouseTypeAdapter(getActivity(), mPlanPicList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPlanPicRecycler.setLayoutManager(linearLayoutManager2);
        //添加数据各式的分割线
        mPlanPicRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(30).color(0x00000000).build());
        mPlanPicRecycler.setNestedScrollingEnabled(false);
        mPlanPicRecycler.setAdapter(mPlanPicAdapter);
        // A tap opens the viewer on the plan list at the tapped position.
        mPlanPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FloorPlanLookActivity.class);
                intent.putExtra("data", (Serializable) mPlanPicList);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });

        //效果图
        mEffectPicList = new ArrayList<>();
        // Effect picture strip, the same setup on mEffectPicList.
        mEffectAdapter = new HouseTypeAdapter(getActivity(), mEffectPicList);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEffectPicRecycler.setLayoutManager(linearLayoutManager3);
        //添加数据各式的分割线
        mEffectPicRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(30).color(0x00000000).build());
        mEffectPicRecycler.setNestedScrollingEnabled(false);
        mEffectPicRecycler.setAdapter(mEffectAdapter);
        // A tap opens the viewer on the effect list at the tapped position.
        mEffectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FloorPlanLookActivity.class);
                intent.putExtra("data", (Serializable) mEffectPicList);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });

        //交通位置图
        mTransPicList = new ArrayList<>();
        // Transport and location strip, the same setup on mTransPicList.
        mTransAdapter = new HouseTypeAdapter(getActivity(), mTransPicList);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity());
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTransPicRecycler.setLayoutManager(linearLayoutManager4);
        //添加数据各式的分割线
        mTransPicRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(30).color(0x00000000).build());
        mTransPicRecycler.setNestedScrollingEnabled(false);
        mTransPicRecycler.setAdapter(mTransAdapter);
        // A tap opens the viewer on the transport list at the tapped position.
        mTransAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FloorPlanLookActivity.class);
                intent.putExtra("data", (Serializable) mTransPicList);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });

        //样板间图
        mSamplePicList = new ArrayList<>();
        // Sample room strip, the same setup on mSamplePicList.
        mSampleAdapter = new HouseTypeAdapter(getActivity(), mSamplePicList);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity());
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSamplePicRecycler.setLayoutManager(linearLayoutManager5);
        //添加数据各式的分割线
        mSamplePicRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(30).color(0x00000000).build());
        mSamplePicRecycler.setNestedScrollingEnabled(false);
        mSamplePicRecycler.setAdapter(mSampleAdapter);
        // A tap opens the viewer on the sample list at the tapped position.
        mSampleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FloorPlanLookActivity.class);
                intent.putExtra("data", (Serializable) mSamplePicList);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });

        // The top picture opens the album by kind; a kind without pictures goes as null, which
        // its page shows as empty.
        mTopImage.setOnClickListener(v -> startActivity(new Intent(getActivity(), HousePictureActivity.class)
                .putExtra("guihua", mPlanPicList.isEmpty() ? null : (Serializable) mPlanPicList)
                .putExtra("yangban", mSamplePicList.isEmpty() ? null : (Serializable) mSamplePicList)
                .putExtra("xiaoguo", mEffectPicList.isEmpty() ? null : (Serializable) mEffectPicList)
                .putExtra("shijing", mRealPicList.isEmpty() ? null : (Serializable) mRealPicList)));

        // Started last, after all six lists and adapters exist, because the picture response
        // writes into those lists and notifies those adapters.
        getHouseDetail();
    }

    @OnClick(R.id.houses_detail_more)
    void openDetailMore() {
        if (mMoreInfo.getVisibility() == View.GONE) {
            mMoreInfo.setVisibility(View.VISIBLE);
            mDetailMore.setCompoundDrawables(null, null, up, null);//设置图片在文字的上下左右
        } else {
            mMoreInfo.setVisibility(View.GONE);
            mDetailMore.setCompoundDrawables(null, null, dw, null);//设置图片在文字的上下左右
        }
    }

    @OnClick(R.id.houses_detail_phone_number_ll)
    void callNumber() {
        // No number until the detail has brought one.
        if (sale_phone == null) {
            return;
        }
        //拨打电话
        requestSomePermission();
    }

    //添加查看周边设施地图
    public void setupmap(Double lat, Double lng) {
        LatLng latLng = new LatLng(lat, lng);
        mAmap.addMarker(new MarkerOptions().position(latLng).draggable(false));
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        // While a finger is down or moving on the map, the scroll view is told not to intercept
        // touches, so a drag pans the map instead of scrolling the page. Lifting the finger hands
        // touches back to the scroll view.
        mAmap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        });
    }

    /**
     * 设置接口tag的背景色
     */
    public void initTagBackground() {
        backs = new int[]{R.drawable.tag1, R.drawable.tag2, R.drawable.tag3, R.drawable.tag4, R.drawable.tag5, R.drawable.tag6, R.drawable.tag7, R.drawable.tag8};
    }

    /**
     * Request for the project detail. getHouseDetail subscribes to it through merge.
     */
    public Observable<HouseBeanBody> getDetail() {
        return NetWorkManager.getService().getHouseDetail("" + id);
    }

    /**
     * Request for the project's picture groups, merged with getDetail in getHouseDetail.
     */
    public Observable<HousePicBeanBody> getHousePic() {
        return NetWorkManager.getService().getHousePic("" + id);
    }

    /**
     * 获取楼盘详情内容
     */
    public void getHouseDetail() {
        // Work runs on the io scheduler and results come back on the main thread, where views may
        // be changed. merge completes only after both requests complete, and an error from either
        // ends the merged stream.
        Observable.merge(getDetail(), getHousePic()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the subscription.
                mDisposables.add(d);
            }

            @Override
            public void onNext(Object value) {
                if (value instanceof HouseBeanBody) {
                    HouseBeanBody houseBeanBody = (HouseBeanBody) value;
                    // Code 2 is the only value treated as success; any other code shows the
                    // server's message instead.
                    if (houseBeanBody.getCode()==2) {
                        HouseBean data = houseBeanBody.getData();

                        UIUtils.setNotNullText(mName,data.getHouse_title(),false);
                        // Price and unit are joined with nothing between them. A price of "8000"
                        // and a unit of "/m²", for example, become "8000/m²".
                        UIUtils.setNotNullText(mPrice,data.getSale_price()+data.getSale_unit(),false);
                        UIUtils.setNotNullText(mOpenTime,data.getSale_time(),false);
                        UIUtils.setNotNullText(mGiveTime,data.getOpen(),false);
                        UIUtils.setNotNullText(mAddressDetail, data.getHouse_addr(), false);
                        UIUtils.setNotNullText(mDevelopers, "开发商：" + data.getCompany_id(), false);
                        UIUtils.setNotNullText(mLandArea,"占地面积：" + data.getAreacov(), false);
                        UIUtils.setNotNullText(mBuildArea,"建筑面积：" + data.getBuild(), false);
                        UIUtils.setNotNullText(mHousesHolds,"规划户数：" + data.getPlanum(), false);
                        UIUtils.setNotNullText(mCarHolds,"车位数：" + data.getCarholds(), false);
                        UIUtils.setNotNullText(mPlot_ratio,"容积率：" + data.getPlotrat(), false);
                        UIUtils.setNotNullText(mGreenRatio,"绿化率：" + data.getGreenrate(), false);
                        UIUtils.setNotNullText(mProperty,"物业公司：" + data.getProcom(), false);
                        UIUtils.setNotNullText(mPropertyPrice,"物业费：" + data.getProfee(), false);
                        UIUtils.setNotNullText(mAuthenticAction,"预售证号：" + data.getSale_presel(), false);
                        UIUtils.setNotNullText(mUpdateTime,"更新时间：" + DateUtils.getTimeOfYMD3(data.getUpdateTime()), false);
                        UIUtils.setNotNullText(mProp,"产权年限：" + data.getPropr(), false);
                        UIUtils.setNotNullText(mDecoRate,"装修情况：" + data.getDecorate(),false);
                        UIUtils.setNotNullText(mPhoneNumber,data.getSale_phone(),false);

                        // Stored here so the phone row can dial. Until this line runs, callNumber
                        // returns without doing anything.
                        sale_phone = data.getSale_phone();

                        // The description comes as HTML and is rendered into styled text for the
                        // expandable view.
                        mIntroExpandable.setText(Html.fromHtml(data.getContent()));
                        //直接使用glide加载图片
                        Glide.with(getActivity())
                                .load(GlobalConstant.HTTP_PICTURE_SERVICE_ADDRESS+data.getHouse_img())
                                .placeholder(R.mipmap.lpdetail)
                                .into(mTopImage);

                        //设置mapview
                        setupmap(data.getLat(), data.getLng());
                        // Opens the surrounding-facilities screen at the same coordinates as the
                        // marker.
                        mMapInfo.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), SurroundingFacilityActivity.class);
                                intent.putExtra("lat", data.getLat());
                                intent.putExtra("lng", data.getLng());
                                startActivity(intent);
                            }
                        });

                        tags = data.getHouse_tese();
                        //设置tag
                        mTagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.layout_textadapter, parent, false);
                                tv.setText(tags.get(position));
                                //tags相互隔开
                                tv.setBackgroundResource(backs[position % 8]);
                                return tv;
                            }
                        });

                        // The collapsed title appears only when the app bar is fully collapsed. It
                        // is hidden both when the bar is expanded and in between.
                        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                            @Override
                            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                                if (state==State.EXPANDED){
                                    mTitle.setVisibility(View.GONE);
                                }else if (state==State.COLLAPSED){
                                    mTitle.setVisibility(View.VISIBLE);
                                    mTitle.setText(data.getHouse_title());
                                }else {
                                    mTitle.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        UIUtils.showToast(getActivity(), houseBeanBody.getMessage());
                    }
                }else if (value instanceof HousePicBeanBody){
                    // Picture response: each group in the data carries a type id and its pictures.
                    HousePicBeanBody housePicBeanBody = (HousePicBeanBody) value;
                    List<HousePicBean> list = new ArrayList<>();
                    // As with the detail, code 2 means success and any other code toasts the
                    // server's message.
                    if (housePicBeanBody.getCode()==2) {

                        if (housePicBeanBody.getData() != null) {
                            list.addAll(housePicBeanBody.getData());
                        }
                        ArrayList<HousePicBean> arr = housePicBeanBody.getData();
                        if (arr != null) {

                            // Each group's type id selects one strip. A non-empty group is
                            // appended to that strip's list and its section is shown; a null or
                            // empty group hides the section. Ids other than the six checked here
                            // are skipped.
                            for (int i = 0; i < arr.size(); i++) {
                                HousePicBean housePicBean = arr.get(i);
                                int imgType = housePicBean.getId();
                                List<HousePicBean.DataBean> dataBeans = housePicBean.getData();


                                // Id 88 fills the effect strip.
                                if (88 == imgType){
                                    if (dataBeans!=null&&dataBeans.size()!=0){
                                        UIUtils.viewVisible(mEffectPicLayout);
                                        mEffectPicList.addAll(dataBeans);
                                    }else {
                                        UIUtils.viewGone(mEffectPicLayout);
                                    }

                                }

                                // Id 91 fills the floor plan strip.
                                if (91 == imgType){
                                    if (dataBeans!=null&&dataBeans.size()!=0){
                                        UIUtils.viewVisible(mFloorPlan);
                                        mFloorPlanlist.addAll(dataBeans);
                                    }else {
                                        UIUtils.viewGone(mFloorPlan);
                                    }
                                }

                                // Id 89 fills the plan strip.
                                if (89 == imgType){
                                    if (dataBeans!=null&&dataBeans.size()!=0){
                                        UIUtils.viewVisible(mPlanPicLayout);
                                        mPlanPicList.addAll(dataBeans);
                                    }else {
                                        UIUtils.viewGone(mPlanPicLayout);
                                    }
                                }

                                // Id 92 fills the real-scene strip.
                                if (92 == imgType){
                                    if (dataBeans!=null&&dataBeans.size()!=0){
                                        UIUtils.viewVisible(mRealPicLayout);
                                        mRealPicList.addAll(dataBeans);
                                    }else {
                                        UIUtils.viewGone(mRealPicLayout);
                                    }
                                }

                                // Id 90 fills the transport strip.
                                if (90 == imgType){
                                    if (dataBeans!=null&&dataBeans.size()!=0){
                                        UIUtils.viewVisible(mTransPicLayout);
                                        mTransPicList.addAll(dataBeans);
                                    }else {
                                        UIUtils.viewGone(mTransPicLayout);
                                    }
                                }

                                // Id 87 fills the sample room strip.
                                if (87 == imgType){
                                    if (dataBeans!=null&&dataBeans.size()!=0){
                                        UIUtils.viewVisible(mSamplePicLayout);
                                        mSamplePicList.addAll(dataBeans);
                                    }else {
                                        UIUtils.viewGone(mSamplePicLayout);
                                    }
                                }

                                // All six adapters are refreshed after each group, so every strip
                                // shows its list as it stands at that point.
                                mHouseTypeAdapter.notifyDataSetChanged();
                                mRealAdapter.notifyDataSetChanged();
                                mSampleAdapter.notifyDataSetChanged();
                                mTransAdapter.notifyDataSetChanged();
                                mEffectAdapter.notifyDataSetChanged();
                                mPlanPicAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A success code without any data is reported as a failed request.
                            UIUtils.showToast(getActivity(), "数据请求失败，请检查网络！");
                        }
                    } else {
                        UIUtils.showToast(getActivity(), housePicBeanBody.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the error's message and closes the loading dialog; onComplete will not
                // follow an error.
                UIUtils.showToast(getActivity(),e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onComplete() {
                // Reached only after both requests have finished.
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map, as its lifecycle requires.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the map.
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The requests' answers would reach a screen that is gone.
        mDisposables.dispose();
        // Map teardown runs before the activity's own destroy.
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Asks at run time for the call permission, showing RuntimeRationale when a rationale is due.
     * If granted, it dials the sales number; if denied, it explains and offers the settings
     * screen.
     */
    private void requestSomePermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.CALL_PHONE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 号码中含"转"时，拨号后追加分机号
                        if (sale_phone.split("转").length>1){
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + sale_phone.split("转")[0].trim()+","+sale_phone.split("转")[1].trim());
                                intent.setData(data);
                                HouseDetailActivity.this.startActivity(intent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }else {

                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Without "转", the whole trimmed number is dialled.
                                Uri data = Uri.parse("tel:" + sale_phone.split("转")[0].trim());
                                intent.setData(data);
                                HouseDetailActivity.this.startActivity(intent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A refusal goes to the settings dialog, listing the permissions that were
                        // refused.
                        showSettingDialog(HouseDetailActivity.this, permissions);
                    }
                }).start();
    }

    /**
     * Builds a dialog naming the missing permissions in readable form, one per line, inside the
     * rationale string. It cannot be dismissed by back or an outside touch. "Settings" opens the
     * app's system permission page; "cancel" closes this detail screen.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                setPermission();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        }).show();

    }

    /**
     * Request code that marks the return from the permission settings page in onActivityResult.
     */
    private static final int REQ_CODE_PERMISSION = 0x00002;

    /**
     * Opens the system settings page for this app's permissions; the result comes back with
     * REQ_CODE_PERMISSION.
     */
    private void setPermission() {
        AndPermission.with(this).runtime().setting().start(REQ_CODE_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_CODE_PERMISSION: {
                List<String> list = new ArrayList<>();
                if (!AndPermission.hasPermissions(HouseDetailActivity.this, Permission.CALL_PHONE)) {
                    list.add(Permission.CALL_PHONE);
                }

                if (list.size() != 0) {
                    showSettingDialog(HouseDetailActivity.this, list);
                }

            }
            break;
            default:
                // Results for other request codes are ignored here.
                break;
        }
    }

}
