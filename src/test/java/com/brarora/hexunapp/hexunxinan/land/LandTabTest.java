/*
 * Exercises the Land screens. From the Land page of the main tabs it covers the banner and four
 * shortcuts, the today and notice lists, auctions, transfers, the monthly ranking, speed news and
 * the transfer search. Most tests start with landTab, tap a shortcut, and pass to open, which
 * builds whatever activity the tap recorded, so each screen gets the extras the app itself put in.
 * rows waits for a list's row count, and settled waits for a refresh layout's header and footer to
 * hide, because loads finish asynchronously. Failure paths stop StubServer before a load and call
 * pointJvmAtMe before the retry. answer replaces one StubServer route by reflection and returns a
 * step that restores it.
 */
package com.brarora.hexunapp.hexunxinan.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.RankAdapter;
import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandAuctionActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandAuctionDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandMakeOverActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandMakeOverDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandRankActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandSpeedNewsActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.search.SearchLandMakeOverActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.search.SearchResultActivity;
import com.brarora.hexunapp.hexunxinan.view.DataLoadingDialog;
import com.brarora.hexunapp.stubserver.StubServer;
import com.flyco.tablayout.CommonTabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LandTabTest extends AppTestCase {

    /** The main tabs switched to 土地, as a user does. */
    private NewMainActivity landTab() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.main_tab_layout)).setCurrentTab(1);
        // Idling the activity's main looper runs the tab switch and its fragment work before
        // anything is tapped.
        shadowOf(main.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so looping until null empties the queue,
        // and later reads see only starts the test caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the permission request the main screen makes at start
        }
        return main;
    }

    /** Taps a shortcut of the Land tab and starts the screen it asked for, with the intent it built. */
    private Activity openFromLandTab(int shortcut) {
        NewMainActivity main = landTab();
        main.findViewById(shortcut).performClick();
        return open(main);
    }

    /** Starts the activity the given one asked for, with that intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from) {
        // This is the oldest start not yet taken; if the tap started nothing, next is null and
        // this line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component name, so the caller's T must match it,
            // or the implicit cast at the call site throws ClassCastException.
            Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the list's rows and lays them out. */
    private static RecyclerView rows(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // The null check lets the wait begin before the screen has set an adapter; with a count of
        // 0 it still waits until an adapter exists.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        layOut(rv, 1920);
        return rv;
    }

    /** Waits until the refresh header and load-more footer are gone: the last page asked for has been handled. */
    private static void settled(Activity a, int refreshId) {
        ViewGroup refresh = a.findViewById(refreshId);
        // Children 1 and 2 are taken as the header and footer by their position in the refresh
        // layout. Both must be GONE in the same check before a test starts the next load.
        waitUntil(() -> refresh.getChildAt(1).getVisibility() == View.GONE && refresh.getChildAt(2).getVisibility() == View.GONE);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String right(Activity a, int id) {
        // Each detail field is a view holding its own view_land_auction_item_right_text, so the
        // outer id picks the field and the inner id picks its value, e.g. 70年 under
        // auction_detail_use_time_tv.
        return text(a.findViewById(id), R.id.view_land_auction_item_right_text);
    }

    @Test
    public void bannerAndShortcutsOpenTheirScreens() {
        NewMainActivity main = landTab();
        ViewGroup banner = main.findViewById(R.id.land_banner);
        // The banner's first child is used as its ViewPager; it is laid out at 400 so that page 0
        // has a child view that can be clicked.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner has two pages; clicking page 0 is expected to open WebActivity for ad 6 with
        // from=app.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        layOut(pages, 400);
        pages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/Ad/show/id/6?from=app", web.getStringExtra("url"));

        int[] shortcuts = {R.id.land_speed_news, R.id.land_auction, R.id.land_make_over, R.id.land_rank_list};
        Class<?>[] screens = {LandSpeedNewsActivity.class, LandAuctionActivity.class, LandMakeOverActivity.class,
                LandRankActivity.class};
        // The two arrays are paired by index: clicking shortcuts[i] must start screens[i]. Idling
        // before each click lets the previous click's work finish, and each read takes only that
        // click's start.
        for (int i = 0; i < shortcuts.length; i++) {
            shadowOf(main.getMainLooper()).idle();
            main.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void todayAndNoticePagesOpenAuctionDetail() {
        NewMainActivity main = landTab();
        ViewPager pager = main.findViewById(R.id.land_bottom_viewpager);
        // Pages of the bottom pager are read by child index, so page 0's view must already exist;
        // its first row hides the time view.
        RecyclerView today = rows(pager.getChildAt(0), R.id.land_content_recycler, 3);
        assertEquals("两江新区悦来组团C12-1地块", text(today.getChildAt(0), R.id.tv_landmessageitem_title));
        assertEquals(View.GONE, today.getChildAt(0).findViewById(R.id.tv_landmessageitem_time).getVisibility());

        // Switching to page 1 and idling lets that page build and load; unlike the today row, its
        // first row shows the time, and tapping it opens auction 3002.
        pager.setCurrentItem(1);
        shadowOf(main.getMainLooper()).idle();
        RecyclerView notice = rows(pager.getChildAt(1), R.id.land_content_recycler, 2);
        assertEquals("渝北区空港新城B07地块", text(notice.getChildAt(0), R.id.tv_landmessageitem_title));
        assertEquals(View.VISIBLE, notice.getChildAt(0).findViewById(R.id.tv_landmessageitem_time).getVisibility());
        notice.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LandAuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3002", detail.getStringExtra("id"));
    }

    @Test
    public void auctionsPageAndOpenDetailWithRecommendations() {
        LandAuctionActivity list = (LandAuctionActivity) openFromLandTab(R.id.land_auction);
        // settled comes before each startLoadMore and startRefresh so that every trigger begins
        // from an idle layout.
        settled(list, R.id.auction_refresh_layout);
        rows(list.getWindow().getDecorView(), R.id.auction_recycler_view, 2);
        TwinklingRefreshLayout refresh = list.findViewById(R.id.auction_refresh_layout);
        refresh.startLoadMore();
        settled(list, R.id.auction_refresh_layout);
        // Load-more appends the second page, making 4 rows; the following refresh reloads only the
        // first page, bringing the list back to 2.
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.auction_recycler_view, 4);
        refresh.startRefresh();
        settled(list, R.id.auction_refresh_layout);
        rv = rows(list.getWindow().getDecorView(), R.id.auction_recycler_view, 2);
        rv.getChildAt(0).performClick();

        LandAuctionDetailActivity detail = open(list);
        // The detail shows a DataLoadingDialog while it loads; the fields are read only after the
        // dialog has hidden.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DataLoadingDialog);
        waitUntil(() -> !loading.isShowing());
        assertEquals("两江新区悦来组团C12-1地块", ((TextView) detail.findViewById(R.id.auction_detail_title)).getText().toString());
        assertEquals("成交", ((TextView) detail.findViewById(R.id.auction_detail_status)).getText().toString());
        assertEquals("70年", right(detail, R.id.auction_detail_use_time_tv));
        assertEquals("59800元", right(detail, R.id.auction_detail_sale_deal_price_tv));
        // The detail has one recommendation, and tapping it opens auction 3002.
        RecyclerView best = rows(detail.getWindow().getDecorView(), R.id.auction_detail_recommend_rv, 1);
        best.getChildAt(0).performClick();
        assertEquals("3002", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void transfersOpenDetailAndCallContact() {
        Activity list = openFromLandTab(R.id.land_make_over);
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.land_make_over_recycler_view, 2);
        assertEquals("渝北区商住用地整体转让", text(rv.getChildAt(0), R.id.tv_makeover_name));
        rv.getChildAt(0).performClick();

        LandMakeOverDetailActivity detail = open(list);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DataLoadingDialog);
        waitUntil(() -> !loading.isShowing());
        assertEquals("50年", ((TextView) detail.findViewById(R.id.land_make_over_detail_use_year)).getText().toString());
        RecyclerView best = rows(detail.getWindow().getDecorView(), R.id.land_make_over_detail_recommend, 1);
        assertEquals("江津区工业用地合作开发", text(best.getChildAt(0), R.id.tv_makeover_name));

        detail.findViewById(R.id.land_make_over_detail_call).performClick();
        // The call intent must be the very next start after the tap, with the contact's number as
        // its tel: data.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001111", call.getDataString());
    }

    @Test
    public void monthlyRankingOpensAuctionDetail() {
        Activity rank = openFromLandTab(R.id.land_rank_list);
        RecyclerView rv = rows(rank.getWindow().getDecorView(), R.id.land_rank_recycler_view, 2);
        // Only the prefix is compared, so any text after the date on the statistics line is not
        // checked.
        assertTrue(((TextView) rank.findViewById(R.id.land_rank_time)).getText().toString().startsWith("统计时间：2023-12-01"));
        assertEquals("59800", text(rv.getChildAt(0), R.id.tv_rank_prince));
        // Row 0 holds rank 1 with price 59800; tapping row 1 opens auction 3003.
        assertEquals("1", text(rv.getChildAt(0), R.id.tv_rank_rank));
        rv.getChildAt(1).performClick();
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(LandAuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3003", detail.getStringExtra("id"));
    }

    /** Makes the API replacement answer the path with the body until the returned restore runs. */
    @SuppressWarnings("unchecked")
    private static Runnable answer(String path, Object body) throws Exception {
        // ROUTES is StubServer's private static map; passing null to get reads a static field, and
        // paths are lower-cased as keys here.
        Field f = StubServer.class.getDeclaredField("ROUTES");
        f.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) f.get(null);
        Class<?> route = Class.forName(StubServer.class.getName() + "$Route");
        // A dynamic proxy implements the nested Route interface and returns body from every
        // method, whatever the arguments. put returns the route it replaced, or null if the path
        // had none.
        Object old = routes.put(path.toLowerCase(), Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route}, (p, m, args) -> body));
        return () -> routes.put(path.toLowerCase(), old);
    }

    @Test
    public void rankingWithoutRowsAndAfterScrolling() throws Exception {
        // This answer for the ranking path has no rows, so the screen opens with 0 rows and shows
        // layout_nodata. The finally block puts the normal route back even if an assert fails, so
        // later tests get the usual answer.
        Runnable restore = answer("/Api/Soil/LastMoth", Map.of("code", 2, "message", "请求成功"));
        try {
            Activity rank = openFromLandTab(R.id.land_rank_list);
            rows(rank.getWindow().getDecorView(), R.id.land_rank_recycler_view, 0);
            assertEquals(View.VISIBLE, rank.findViewById(R.id.layout_nodata).getVisibility());
        } finally {
            restore.run();
        }
        // rows reused for the top three after scrolling past rank four keep the top badge colour
        List<AuctionBean> deals = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            AuctionBean deal = new AuctionBean();
            // All 20 deals share one end_time string, so every row binds from the same value.
            deal.setEnd_time("1701853200");
            deals.add(deal);
        }
        // In a 300-high list only the first rows are laid out. Scrolling to the end and back binds
        // row 0 into a holder that last showed a rank below the top three.
        RecyclerView rv = laidOut(new RankAdapter(RuntimeEnvironment.getApplication(), deals), 300);
        rv.scrollBy(0, 100000);
        rv.scrollBy(0, -100000);
        View badge = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_rank_rank);
        // Both sides are ARGB ints: the badge background has to be a ColorDrawable whose colour
        // equals main_color.
        assertEquals(rv.getResources().getColor(R.color.main_color), ((ColorDrawable) badge.getBackground()).getColor());
    }

    @Test
    public void auctionsLoadThePageThatFailed() {
        LandAuctionActivity list = (LandAuctionActivity) openFromLandTab(R.id.land_auction);
        settled(list, R.id.auction_refresh_layout);
        rows(list.getWindow().getDecorView(), R.id.auction_recycler_view, 2);
        TwinklingRefreshLayout refresh = list.findViewById(R.id.auction_refresh_layout);
        // Stopping StubServer makes this load-more fail; settled waits for it to end, and
        // pointJvmAtMe makes the server reachable again before the retry.
        StubServer.stop();
        refresh.startLoadMore();
        settled(list, R.id.auction_refresh_layout);
        StubServer.pointJvmAtMe();
        refresh.startLoadMore();
        // The list reaches 4 rows, with the second page's first item at index 2, only if the retry
        // asks again for the page that failed instead of moving past it.
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.auction_recycler_view, 4);
        assertEquals("沙坪坝区西永组团L22地块", text(rv.getChildAt(2), R.id.tv_landmessageitem_title));
    }

    @Test
    public void transfersAfterFailedLoads() {
        StubServer.stop();
        LandMakeOverDetailActivity detail = Robolectric.buildActivity(LandMakeOverDetailActivity.class,
                new Intent().putExtra("id", "4001")).setup().get();
        // The detail load failed, so there is no contact number and the tap starts nothing.
        detail.findViewById(R.id.land_make_over_detail_call).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());

        LandMakeOverActivity list = Robolectric.buildActivity(LandMakeOverActivity.class).setup().get();
        // The list's first load fails while the server is stopped. After pointJvmAtMe, a single
        // load-more fills the list with one transfer.
        settled(list, R.id.land_make_over_refresh_layout);
        StubServer.pointJvmAtMe();
        ((TwinklingRefreshLayout) list.findViewById(R.id.land_make_over_refresh_layout)).startLoadMore();
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.land_make_over_recycler_view, 1);
        assertEquals("璧山区物流用地股权转让", text(rv.getChildAt(0), R.id.tv_makeover_name));
    }

    @Test
    public void speedNewsLoadsThePageThatFailed() {
        Activity news = openFromLandTab(R.id.land_speed_news);
        settled(news, R.id.land_speed_news_refresh_layout);
        rows(news.getWindow().getDecorView(), R.id.land_speed_news_recycler, 2);
        TwinklingRefreshLayout refresh = news.findViewById(R.id.land_speed_news_refresh_layout);
        // This is the same failed-then-retried load-more as for auctions: the list grows from 2
        // rows to 3 only if the retry fetches the page that failed.
        StubServer.stop();
        refresh.startLoadMore();
        settled(news, R.id.land_speed_news_refresh_layout);
        StubServer.pointJvmAtMe();
        refresh.startLoadMore();
        rows(news.getWindow().getDecorView(), R.id.land_speed_news_recycler, 3);
    }

    @Test
    public void speedNewsOpensItemPage() {
        Activity news = openFromLandTab(R.id.land_speed_news);
        settled(news, R.id.land_speed_news_refresh_layout);
        RecyclerView rv = rows(news.getWindow().getDecorView(), R.id.land_speed_news_recycler, 2);
        rv.getChildAt(0).performClick();
        // The first row opens WebActivity with the detail URL for news 1013, and the same id is
        // also passed as news_id.
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.example/News/detail/id/1013/from/app", page.getStringExtra("url"));
        assertEquals("1013", page.getStringExtra("news_id"));
    }

    /** SearchResultActivity's change button is the screen's only way in. */
    private SearchLandMakeOverActivity searchTransfers(String keyword) {
        // SearchResultActivity receives the keyword and type 1; its change button starts the
        // transfer search, which open then builds from the recorded intent.
        Intent intent = new Intent().putExtra("extra_key_keyword", keyword).putExtra("type", 1);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        result.findViewById(R.id.search_result_change).performClick();
        return open(result);
    }

    @Test
    public void transferSearchOpensResult() {
        SearchLandMakeOverActivity search = searchTransfers("江津");
        RecyclerView rv = rows(search.getWindow().getDecorView(), R.id.search_land_make_over_recycler, 1);
        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(LandMakeOverDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4002", detail.getStringExtra("id"));
    }

    @Test
    public void transferSearchRefusesEmptyKeyword() {
        SearchLandMakeOverActivity search = searchTransfers("");
        View empty = search.findViewById(R.id.layout_nodata);
        // With an empty keyword the screen ends with layout_nodata shown and the toast text set.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无该数据", ShadowToast.getTextOfLatestToast());
        // The loading shade is GONE, so the screen does not stay in a loading state after refusing
        // the search.
        assertEquals(View.GONE, search.findViewById(R.id.layout_shade).getVisibility());
    }
}
