/*
 * Shows a map centred on a point passed in the intent, with a scrollable row of eight category
 * tabs above it. Each search is an asynchronous keyword query for places within 5000 metres of
 * that point, and each result becomes a marker. Choosing a tab removes the markers held in
 * `markers` from the map and searches with that tab's label as the keyword. `onCreate` must read
 * `poiName` and the coordinates before `initTab` and `searchPoi`, because tab views read `poiName`
 * and searches read `lat` and `lng`. The activity's lifecycle callbacks are passed on to the
 * `MapView`.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.house;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 周边设施
 */
public class SurroundingFacilityActivity extends JZBaseActivity {
    @BindView(R.id.surrounding_facility_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.surrounding_facility_map_view)
    MapView mMapView;
    @BindView(R.id.surrounding_facility_tab_layout)
    TabLayout mTabLayout;
    
    /**
     * Holds a marker for each search result, so that the next tab selection can take them off the
     * map.
     */
    private List<Marker> markers = new ArrayList<>();
    //纬度
    private double lat;
    //经度
    private double lng;
    /**
     * Loaded from a string array; the tab at position i shows entry i and searches with it, so the
     * array needs at least eight entries in the same order as `tabBacks`.
     */
    private String[] poiName;
    
    private AMap mAmap;
    
    /**
     * Tab icons indexed in step with `poiName`, so entry i pairs icon i with label i.
     */
    private int[] tabBacks = new int[]{
        R.drawable.school,
        R.drawable.hospital,
        R.drawable.bank,
        R.drawable.metro,
        R.drawable.transit,
        R.drawable.shopping,
        R.drawable.restaurant,
        R.drawable.park
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surround_facility);
        ButterKnife.bind(this);
        
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        poiName = getResources().getStringArray(R.array.poi_name);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        
        // The tabs are built before the map is set up; building them only needs `poiName`, which
        // is already loaded.
        initTab();
        
        // The map view receives the saved state before its map is fetched and used.
        mMapView.onCreate(savedInstanceState);
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
        // Starts the first search directly with a fixed keyword, because the tab listener is
        // attached after the tabs are added and no callback fires for the first tab.
        searchPoi("学校");
        LatLng latLng = new LatLng(lat, lng);
        mAmap.addMarker(new MarkerOptions().position(latLng).draggable(false));
        // Zoom level 18 keeps the view close around the passed point, which gets its own plain
        // marker.
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }
    
    
    /**
     * Only page 1 with up to 10 places is requested, so a category never shows more than ten
     * result markers.
     */
    public void searchPoi(String type) {//搜索POI的查询入口
        PoiSearch.Query query = new PoiSearch.Query(type, "", "");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，可以为空
        //第三个参数表示POI搜索区域，空字符串代表全国
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        // Limits results to a circle of 5000 metres around the same `lat` and `lng` that centre
        // the map.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 5000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                
            }
            
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // 1000 is the search's success code; a failed search brings no result.
                if (i != 1000) {
                    return;
                }
                // For each result, its coordinates and title become a non-draggable marker with
                // the `spot` icon, decoded from resources for every result.
                for (int j = 0; j < poiResult.getPois().size(); j++) {
                    Marker marker = mAmap.addMarker(new MarkerOptions().position(new LatLng(poiResult.getPois().get(j).getLatLonPoint().getLatitude(),
                        poiResult.getPois().get(j).getLatLonPoint().getLongitude())).draggable(false)
                        .title(poiResult.getPois().get(j).getTitle())
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.spot))));
                    // Keeping the marker lets `onTabSelected` remove it later.
                    markers.add(marker);
                }
            }
        });
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The map view is destroyed before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
    
    public void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The count of 8 matches the length of `tabBacks`; a larger count would index past it.
        for (int i = 0; i < 8; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(getTabView(i));
            mTabLayout.addTab(tab);
        }
        // Only a change of selection triggers a search, because `onTabReselected` is empty and
        // tapping the current tab does nothing.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (markers != null) {
                    for (Marker marker : markers) {
                        marker.remove();
                    }
                }
                // The tab's position is used as an index into `poiName`, so the label the user
                // sees is also the search keyword.
                searchPoi(poiName[tab.getPosition()]);
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        });
    }
    
    public View getTabView(int position) {
        // Inflated with no parent, because the view is handed to the tab as its custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_tab, null);
        TextView tv = view.findViewById(R.id.tv_tabitem_text);
        tv.setText(poiName[position]);
        ImageView iv = view.findViewById(R.id.iv_tabitem_icon);
        iv.setBackgroundResource(tabBacks[position]);
        return view;
    }
}
