/*
 * Tests the brand side of the News tab in Robolectric: the brand list, a brand's page with its
 * banner, lists and share, recovery from a network failure, the news and recruitment lists, and a
 * brand project's details. Screens are reached the way a user gets there, by swiping the pager in
 * the main activity and tapping rows, and each tap gives back the intent it started, which is then
 * used to build the next activity. Where a test needs data the stub server does not start with, it
 * reaches into the server's static "lists" map by reflection and appends copied records. It takes
 * the server down with StubServer.stop() and brings it back with pointJvmAtMe() to make requests
 * fail and then succeed.
 */
package com.brarora.hexunapp.hexunxinan.houses;

import static com.brarora.hexunapp.hexunxinan.houses.HousesTest.mapCentre;
import static com.brarora.hexunapp.hexunxinan.houses.HousesTest.rows;
import static com.brarora.hexunapp.hexunxinan.houses.HousesTest.tap;
import static com.brarora.hexunapp.hexunxinan.houses.HousesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.brand.BrandDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.brand.BrandFloorPlanLookActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.brand.BrandHouseDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.brand.BrandNewsListActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.brand.BrandRecruitActivity;
import com.brarora.hexunapp.hexunxinan.ui.fragment.BrandFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsFragment;
import com.brarora.hexunapp.stubserver.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The News tab's brand page: brands, a brand's page, its lists and its projects. */
public class BrandsTest extends AppTestCase {

    /**
     * Set by brandPage(), and the brand row taps are started from it, so brandPage() has to run
     * before main is used.
     */
    private NewMainActivity main;

    /** The brand page of the News tab's pager, as a user swipes to it. */
    private View brandPage() {
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        NewsFragment news = HousesTest.fragment(main.getSupportFragmentManager(), NewsFragment.class);
        ((ViewPager) news.getView().findViewById(R.id.news_view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        return HousesTest.fragment(news.getChildFragmentManager(), BrandFragment.class).getView();
    }

    private Intent brandIntent() {
        RecyclerView rv = rows(brandPage(), R.id.brand_list_recycler_view, 3);
        // Tapping the first brand gives the intent for its brand detail screen.
        return tap(main, rv.getChildAt(0));
    }

    private static BrandDetailActivity loaded(Intent intent) {
        BrandDetailActivity a = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
        // The screen counts as loaded once both the invite list (3 rows) and the project list (2
        // rows) have filled, since they arrive separately.
        rows(a.getWindow().getDecorView(), R.id.brand_detail_invite_recycler, 3);
        rows(a.getWindow().getDecorView(), R.id.brand_detail_houses_recycler, 2);
        return a;
    }

    private static Intent bannerTap(Activity a, int page) {
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.brand_detail_banner)).getChildAt(0);
        // The pager is laid out 1920 wide first, so it has built its page views and the tapped
        // child exists.
        layOut(pager, 1920);
        return tap(a, pager.getChildAt(page));
    }

    private BrandHouseDetailActivity openBrandProject() {
        BrandDetailActivity brand = loaded(brandIntent());
        RecyclerView houses = rows(brand.getWindow().getDecorView(), R.id.brand_detail_houses_recycler, 2);
        Intent intent = tap(brand, houses.getChildAt(0));
        // The first project row of a brand opens the project detail screen.
        assertEquals(BrandHouseDetailActivity.class.getName(), intent.getComponent().getClassName());
        BrandHouseDetailActivity a = Robolectric.buildActivity(BrandHouseDetailActivity.class, intent).setup().get();
        // The project name shows only after the screen's own request returns.
        waitUntil(() -> "龙湖·江与城".equals(text(a.getWindow().getDecorView(), R.id.brand_house_detail_name)));
        return a;
    }

    @Test
    public void brandPageListsBrandsAndOpensThem() {
        View page = brandPage();
        RecyclerView rv = rows(page, R.id.brand_list_recycler_view, 3);
        assertEquals("龙湖地产", text(rv.getChildAt(0), R.id.brand_list_item_name));
        // a pull up past the last page keeps the brands
        TwinklingRefreshLayout refresh = page.findViewById(R.id.brand_list_refresh_layout);
        refresh.startLoadMore();
        // The footer is the layout's last child, and it hides again once the load-more attempt
        // ends.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(3, rv.getAdapter().getItemCount());

        Intent detail = tap(main, rv.getChildAt(0));
        assertEquals(BrandDetailActivity.class.getName(), detail.getComponent().getClassName());
        // a brand with its own page opens that page
        Intent web = tap(main, rv.getChildAt(2));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/brand/info-details-3.html?from=app", web.getStringExtra("url"));

        BrandDetailActivity a = loaded(detail);
        View root = a.getWindow().getDecorView();
        assertEquals("龙湖地产", text(root, R.id.brand_detail_title));
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.brand_detail_hot_recycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.brand_detail_news_recycler)).getAdapter().getItemCount());
        // The second banner page leads to the special with id 6007.
        assertEquals("http://api.example/brand/show-1-6007.html?from=app", bannerTap(a, 1).getStringExtra("url"));
        tap(a, root.findViewById(R.id.brand_detail_share));
        assertEquals("龙湖：善待你一生", OnekeyShare.lastShown.getTitle());
        assertEquals("http://api.example/brand/1.html", OnekeyShare.lastShown.getUrl());
        // a pull up past the last project only says so: the brand and its share stay
        ((TwinklingRefreshLayout) a.findViewById(R.id.brand_detail_houses_refresh_layout)).startLoadMore();
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, root.findViewById(R.id.brand_detail_empty_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.brand_detail_share).getVisibility());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void bannerFollowsTheSpecialsAfterRefresh() throws Exception {
        BrandDetailActivity a = loaded(brandIntent());
        // a new special is published
        Field f = StubServer.class.getDeclaredField("lists");
        f.setAccessible(true);
        List<ObjectNode> news = ((Map<String, List<ObjectNode>>) f.get(null)).get("brand_news");
        // A copy of record 5 gets a new id, 6099, and a later add_time, which makes it the newest
        // special.
        ObjectNode special = news.get(5).deepCopy().put("id", "6099").put("add_time", "1709999999");
        // The record is appended under the StubServer class lock, the same lock that moreOpenings
        // takes.
        synchronized (StubServer.class) {
            news.add(special);
        }
        ((TwinklingRefreshLayout) a.findViewById(R.id.brand_detail_houses_refresh_layout)).startRefresh();
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.brand_detail_banner)).getChildAt(0);
        // After the refresh the banner holds three pages, so it follows the server's current
        // specials.
        waitUntil(() -> pager.getAdapter().getCount() == 3);
        rows(a.getWindow().getDecorView(), R.id.brand_detail_hot_recycler, 2);
        // The newest special, 6099, is expected on the first banner page.
        assertEquals("http://api.example/brand/show-1-6099.html?from=app", bannerTap(a, 0).getStringExtra("url"));
    }

    @Test
    public void brandPageRetriesAfterNetworkError() {
        // The brand intent is taken while the server is up, because the brand list needs it.
        Intent intent = brandIntent();
        StubServer.stop();
        BrandDetailActivity a = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
        View error = a.findViewById(R.id.brand_detail_error_layout);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // While the page is in its error state, the share button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.brand_detail_share).getVisibility());

        StubServer.pointJvmAtMe();
        a.findViewById(R.id.brand_detail_retry).performClick();
        // After a retry with the server back, the invite rows load, and the error layout then has
        // to be gone and share shown.
        rows(a.getWindow().getDecorView(), R.id.brand_detail_invite_recycler, 3);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.brand_detail_share).getVisibility());
    }

    @Test
    public void moreListsShowBrandNewsAndRecruitment() throws Exception {
        BrandDetailActivity a = loaded(brandIntent());
        Intent hot = tap(a, a.findViewById(R.id.brand_detail_hot_more));
        assertEquals(BrandNewsListActivity.class.getName(), hot.getComponent().getClassName());
        BrandNewsListActivity list = Robolectric.buildActivity(BrandNewsListActivity.class, hot).setup().get();
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.brand_news_list_recycler, 3);
        // The third row of the brand news list leads to the special with id 6003.
        assertEquals("http://api.example/brand/show-1-6003.html?from=app", tap(list, rv.getChildAt(2)).getStringExtra("url"));

        ShadowLooper.idleMainLooper();
        Intent invite = tap(a, a.findViewById(R.id.brand_detail_invite_more));
        // The invite "more" link marks its list with type "recruit", which the recruitment screen
        // is built from.
        assertEquals("recruit", invite.getStringExtra("type"));
        BrandRecruitActivity recruit = Robolectric.buildActivity(BrandRecruitActivity.class, invite).setup().get();
        RecyclerView jobs = recruit.findViewById(R.id.brand_recruit_list_recycler);
        waitUntil(() -> jobs.getAdapter().getItemCount() >= 3);
        // the first page is asked twice (load and automatic refresh): it must show once
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Exactly three, so the second answer for the first page must not add its rows a second
        // time.
        assertEquals(3, jobs.getAdapter().getItemCount());
    }

    /** Ten more openings of the first brand: thirteen, ten on the first page and three on the second. */
    @SuppressWarnings("unchecked")
    private static void moreOpenings() throws Exception {
        Field f = StubServer.class.getDeclaredField("lists");
        f.setAccessible(true);
        synchronized (StubServer.class) {
            // Record 7 is copied ten times with ids "610" to "619", which gives the thirteen
            // openings the Javadoc counts.
            List<ObjectNode> news = ((Map<String, List<ObjectNode>>) f.get(null)).get("brand_news");
            for (int i = 0; i < 10; i++) {
                news.add(news.get(7).deepCopy().put("id", "61" + i));
            }
        }
    }

    @Test
    public void recruitmentLoadsThePageThatFailed() throws Exception {
        moreOpenings();
        BrandRecruitActivity recruit = Robolectric.buildActivity(BrandRecruitActivity.class,
                new Intent().putExtra("type", "recruit").putExtra("business_id", 1)).setup().get();
        // The first page holds ten of the thirteen openings.
        rows(recruit.getWindow().getDecorView(), R.id.brand_recruit_list_recycler, 10);
        TwinklingRefreshLayout refresh = recruit.findViewById(R.id.brand_recruit_refresh_layout);
        View header = refresh.getChildAt(1);
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        // The header is child 1 of the refresh layout, and it hides once the automatic refresh
        // ends.
        waitUntil(() -> header.getVisibility() == View.GONE);
        // the first page is asked twice (load and automatic refresh): both answers are in
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        StubServer.stop();
        // With the server down this load-more fails, and the footer hides once the attempt ends.
        refresh.startLoadMore();
        waitUntil(() -> footer.getVisibility() == View.GONE);
        StubServer.pointJvmAtMe();
        moreOpenings(); // the restarted server starts from the data file
        // The second load-more must ask for page 2 again, the page that failed, which brings the
        // list to thirteen rows.
        refresh.startLoadMore();
        rows(recruit.getWindow().getDecorView(), R.id.brand_recruit_list_recycler, 13);
    }

    @Test
    public void brandProjectShowsFactsMapCallAndFloorPlans() {
        BrandHouseDetailActivity a = openBrandProject();
        View root = a.getWindow().getDecorView();
        assertEquals("400-800-7001", text(root, R.id.brand_house_detail_contact_phone));
        assertEquals("16800元/㎡", text(root, R.id.brand_house_detail_price));
        // The map is centred on the project at 29.56 / 106.55, and the surroundings screen gets
        // the same point as its lat and lng extras.
        assertEquals(29.56, mapCentre(a, R.id.brand_houses_detail_map_view).latitude, 1e-5);
        assertEquals(106.55, mapCentre(a, R.id.brand_houses_detail_map_view).longitude, 1e-5);
        Intent around = tap(a, root.findViewById(R.id.brand_houses_detail_more_trans_map));
        assertEquals(29.56, around.getDoubleExtra("lat", 0), 1e-5);
        assertEquals(106.55, around.getDoubleExtra("lng", 0), 1e-5);

        RecyclerView plans = rows(root, R.id.brand_houses_detail_floor_plan_recycler, 2);
        Intent look = tap(a, plans.getChildAt(1));
        BrandFloorPlanLookActivity viewer = Robolectric.buildActivity(BrandFloorPlanLookActivity.class, look).setup().get();
        // Tapping the second of the two floor plans opens the viewer at position "2/2".
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.door_chart_look_floor_plan_count));

        // back from the settings screen without the call permission the dialog asks again; with it, not
        shadowOf(a).callOnActivityResult(2, Activity.RESULT_OK, null);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.dismiss();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(a).callOnActivityResult(2, Activity.RESULT_OK, null);
        // With the permission granted, no new dialog is created, so the latest dialog is still the
        // one dismissed above.
        assertSame(asked, ShadowDialog.getLatestDialog());

        // Tapping the contact number is expected to start a call to tel:400-800-7001.
        HousesTest.callStarts(a, root.findViewById(R.id.brand_house_detail_contact_phone), "tel:400-800-7001");
    }
}
