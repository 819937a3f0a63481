/*
 * Drives the Houses screens through Robolectric: the project list inside the main tabs, one
 * project's detail with its map, phone call and floor plans, the picture album, and the
 * surroundings map. Small static helpers do the common steps. rows waits for a list to reach a row
 * count and lays it out so that getChildAt returns rows. tap clicks a view and hands back the
 * intent it started. openProject builds the detail for house 5001 and waits for its name. Each
 * test chains these helpers, asserts on texts and intent extras, and sometimes builds the next
 * activity from the intent it captured.
 */
package com.brarora.hexunapp.hexunxinan.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.HouseTypeAdapter;
import com.brarora.hexunapp.hexunxinan.bean.HousePicBean;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.FloorPlanLookActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.HouseDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.HousePictureActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.SurroundingFacilityActivity;
import com.brarora.hexunapp.hexunxinan.ui.fragment.HousesFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.HousesPicturePagerFragment;
import com.brarora.hexunapp.stubserver.StubServer;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Houses tab: project list, project detail, its pictures and its surroundings. */
public class HousesTest extends AppTestCase {

    /** Waits for the list to hold count rows, then lays it out so its rows can be tapped. */
    static RecyclerView rows(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // The count has to match exactly, so waiting for 2 rows keeps waiting if a third row is
        // already there; the refresh step below relies on this to see the list shrink back.
        waitUntil(() -> rv.getAdapter().getItemCount() == count);
        // A RecyclerView creates no child views until it has been laid out, so without this step
        // getChildAt(i) in the tests would return null; 1920 is the height handed to layOut.
        layOut(rv, 1920);
        return rv;
    }

    static Intent tap(Activity a, View v) {
        v.performClick();
        // Idling the main looper lets any work the click posted run before the recorded starts are
        // read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call sees only starts not
        // taken before, and it returns null if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps and waits for the screen it opens (the call goes through the permission check first). */
    /** Taps and waits for the call to the number, passing over the permission screens AndPermission starts. */
    static void callStarts(Activity a, View v, String tel) {
        v.performClick();
        waitUntil(() -> {
            // Every poll takes one started intent, so permission screens started ahead of the call
            // are consumed and passed over until an ACTION_CALL with the expected data string
            // turns up.
            Intent i = shadowOf(a).getNextStartedActivity();
            return i != null && Intent.ACTION_CALL.equals(i.getAction()) && tel.equals(i.getDataString());
        });
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T> T fragment(FragmentManager fm, Class<T> type) {
        // This returns the first fragment of the class, or null if none matches; the callers use
        // the result at once without checking for null.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static LatLng mapCentre(Activity a, int mapId) {
        // The camera target is the point the map is centred on, which the tests compare with the
        // project's latitude and longitude.
        return ((MapView) a.findViewById(mapId)).getMap().getCameraPosition().target;
    }

    /** The project detail as the Houses tab opens it for its first row. */
    static HouseDetailActivity openProject() {
        // The detail is built straight from the houseid extra the list would send, so the detail
        // can be tested without the list; the name appearing shows that the detail load has
        // answered.
        HouseDetailActivity a = Robolectric.buildActivity(HouseDetailActivity.class,
                new Intent().putExtra("houseid", "5001")).setup().get();
        waitUntil(() -> "龙湖·江与城".equals(text(a.getWindow().getDecorView(), R.id.houses_detail_houses_name)));
        return a;
    }

    @Test
    public void housesTabPagesAndOpensProject() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.main_tab_layout)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        View root = fragment(main.getSupportFragmentManager(), HousesFragment.class).getView();
        RecyclerView rv = rows(root, R.id.houses_recycler_view, 2);
        assertEquals("龙湖·江与城", text(rv.getChildAt(0), R.id.tv_houseitem_name));
        assertEquals("16800元/㎡", text(rv.getChildAt(0), R.id.tv_houseitem_price));
        // The shade is GONE once the first page has loaded.
        assertEquals(View.GONE, root.findViewById(R.id.layout_shade).getVisibility());

        TwinklingRefreshLayout refresh = root.findViewById(R.id.houses_news_refresh_layout);
        // One load-more takes the list from 2 rows to 3. A second load-more adds no rows and only
        // the toast appears. startRefresh then reloads the first page, so the list drops back to 2
        // rows.
        refresh.startLoadMore();
        rows(root, R.id.houses_recycler_view, 3);
        refresh.startLoadMore();
        waitUntil(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));
        refresh.startRefresh();
        rv = rows(root, R.id.houses_recycler_view, 2);

        // Row 1 is the second project, so its intent carries houseid 5002 instead of the first
        // row's 5001.
        Intent detail = tap(main, rv.getChildAt(1));
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("houseid"));
    }

    @Test
    public void projectDetailShowsFactsMapCallAndFloorPlans() {
        HouseDetailActivity a = openProject();
        View root = a.getWindow().getDecorView();
        assertEquals("16800元/㎡", text(root, R.id.houses_detail_houses_price));
        assertEquals("开发商：某地产集团", text(root, R.id.houses_detail_developers));
        assertEquals("023-67890000转123", text(root, R.id.houses_detail_phone_number));
        // the marker sits on the project: latitude 29.6, longitude 106.5
        LatLng centre = mapCentre(a, R.id.houses_detail_map_view);
        assertEquals(29.6, centre.latitude, 1e-5);
        assertEquals(106.5, centre.longitude, 1e-5);

        Intent around = tap(a, root.findViewById(R.id.houses_detail_more_trans_map_info));
        assertEquals(SurroundingFacilityActivity.class.getName(), around.getComponent().getClassName());
        // Without a lat or lng extra getDoubleExtra returns the default 0, which fails the 1e-5
        // delta, so both extras must be present.
        assertEquals(29.6, around.getDoubleExtra("lat", 0), 1e-5);
        assertEquals(106.5, around.getDoubleExtra("lng", 0), 1e-5);

        // CALL_PHONE is granted up front. The number shown as 023-67890000转123 is expected to be
        // dialled as tel:023-67890000,123, with the extension after a comma.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callStarts(a, root.findViewById(R.id.houses_detail_phone_number_ll), "tel:023-67890000,123");

        RecyclerView plans = rows(root, R.id.houses_detail_floor_plan_recycler, 2);
        Intent look = tap(a, plans.getChildAt(1));
        // The second plan sends page 1, a zero-based index, which the viewer shows as 2/2.
        assertEquals(1, look.getIntExtra("page", 0));
        FloorPlanLookActivity viewer = Robolectric.buildActivity(FloorPlanLookActivity.class, look).setup().get();
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.door_chart_look_floor_plan_count));
    }

    @Test
    public void projectPicturesOpenByKind() {
        HouseDetailActivity a = openProject();
        // The album is opened only after the effect-picture list has its two rows.
        rows(a.getWindow().getDecorView(), R.id.houses_detail_effect_pic_recycler, 2);
        Intent album = tap(a, a.findViewById(R.id.houses_detail_top_image));
        assertEquals(HousePictureActivity.class.getName(), album.getComponent().getClassName());

        HousePictureActivity pictures = Robolectric.buildActivity(HousePictureActivity.class, album).setup().get();
        View root = pictures.getWindow().getDecorView();
        // this project has no plan pictures, the first kind
        assertEquals(View.VISIBLE, root.findViewById(R.id.houses_picture_pager_empty).getVisibility());
        pictures.findViewById(R.id.houses_picture_radio_effect).performClick();
        ShadowLooper.idleMainLooper();
        // The effect fragment is taken as index 1 of the manager's fragments, so this depends on
        // the order the fragments were added; 1/2 is the first of its two pictures.
        View effect = pictures.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("1/2", text(effect, R.id.houses_picture_pager_count));
    }

    @Test
    public void picturesShowOnePageAfterRecreation() {
        HouseDetailActivity a = openProject();
        rows(a.getWindow().getDecorView(), R.id.houses_detail_effect_pic_recycler, 2);
        Intent album = tap(a, a.findViewById(R.id.houses_detail_top_image));
        ActivityController<HousePictureActivity> c = Robolectric.buildActivity(HousePictureActivity.class, album).setup();
        c.get().findViewById(R.id.houses_picture_radio_effect).performClick();
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and builds it again from saved state, where restored
        // fragments can sit next to new ones. The loop below counts the pager fragments that are
        // not hidden and expects exactly one, still on the first effect picture.
        c.recreate();
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HousesPicturePagerFragment && !f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertEquals("1/2", text(shown.get(0).getView(), R.id.houses_picture_pager_count));
    }

    @Test
    public void floorPlanRowsReusedForDescribedPlansShowTheDescription() {
        List<HousePicBean.DataBean> plans = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            HousePicBean.DataBean plan = new HousePicBean.DataBean();
            // Rows 0 to 9 have a null description and rows 10 to 19 have one, so the first holders
            // are bound without text.
            plan.setDesc(i < 10 ? null : "户型" + i);
            plans.add(plan);
        }
        RecyclerView rv = laidOut(new HouseTypeAdapter(RuntimeEnvironment.getApplication(), plans), 600);
        // Scrolling to the end rebinds recycled holders, so row 19 has to show its own text and be
        // VISIBLE again, whatever an earlier bind of that holder set.
        rv.scrollBy(0, 100000);
        View last = rv.getLayoutManager().findViewByPosition(19);
        assertEquals("户型19", text(last, R.id.tv_housetype_describle));
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_housetype_describle).getVisibility());
    }

    @Test
    public void phoneTapWithoutANumberCallsNothing() throws Exception {
        // With StubServer stopped the detail request gets no answer, so no phone number is loaded.
        StubServer.stop();
        HouseDetailActivity a = Robolectric.buildActivity(HouseDetailActivity.class,
                new Intent().putExtra("houseid", "5001")).setup().get();
        // This keeps the loading dialog shown at start; once it is no longer showing, the failed
        // load is over.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.houses_detail_phone_number_ll).performClick();
        // When nothing is supposed to happen there is no event to wait for, so the test idles the
        // looper 50 times, 20 ms apart (about one second), and then checks.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // no failed call and no settings dialog asking for the permission it already has
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void surroundingsSearchEachKindWithinFiveKilometres() throws Exception {
        HouseDetailActivity a = openProject();
        Intent around = tap(a, a.findViewById(R.id.houses_detail_more_trans_map_info));
        SurroundingFacilityActivity s = Robolectric.buildActivity(SurroundingFacilityActivity.class, around).setup().get();
        assertEquals(29.6, mapCentre(s, R.id.surrounding_facility_map_view).latitude, 1e-5);
        // markers is a private field read by reflection; the test keeps this list and waits on its
        // size, so it relies on the activity adding to the same list object.
        Field f = SurroundingFacilityActivity.class.getDeclaredField("markers");
        f.setAccessible(true);
        List<Marker> markers = (List<Marker>) f.get(s);
        // schools: the two within 5 km, nearest first; the one 11 km away is left out
        waitUntil(() -> markers.size() == 2);
        assertEquals("渝北实验小学", markers.get(0).getTitle());
        assertEquals("金开中学", markers.get(1).getTitle());

        TabLayout tabs = s.findViewById(R.id.surrounding_facility_tab_layout);
        // Selecting tab 1 adds that kind's marker after the two school markers: the list grows to
        // 3, and the new marker is at index 2, latitude 29.61.
        tabs.getTabAt(1).select();
        waitUntil(() -> markers.size() == 3);
        assertEquals("渝北区人民医院", markers.get(2).getTitle());
        assertEquals(29.61, markers.get(2).getPosition().latitude, 1e-5);
    }
}
