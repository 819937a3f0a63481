/*
 * Covers the News tab inside NewMainActivity: the feed and category pages of the news pager, the
 * region picker that rewrites GenesisApiConfig.CITY_ID and HOST, teardown of the tab, the
 * WebActivity item page with sharing, and auto-login at start. start builds the main activity and
 * stores it and its NewsFragment in fields that page, tap and pickRegion read, so each test calls
 * start before using them. A ProxySelector installed once for the class records the hosts that
 * requests on RxCachedThreadScheduler threads reach, which lets the region test check that the new
 * host is used. resetRegion puts the static city and host back after every test.
 */
package com.brarora.hexunapp.hexunxinan.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.NewsBean;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.imagetext.ImageTextDetailsActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PhoneLoginActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.UserCenterActivity;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsFragment;
import com.brarora.hexunapp.hexunxinan.view.ShareDialog;
import com.brarora.hexunapp.stubserver.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The News tab inside the main tabs: feed, category tabs, region switch, web page, auto-login. */
public class NewsTabTest extends AppTestCase {

    private NewMainActivity main;
    private NewsFragment news;

    /** Hosts that the app's Retrofit calls (run on RxJava's io threads) connect to. */
    private static final List<String> retrofitHosts = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void recordRetrofitHosts() {
        // The JVM's own selector is kept and every call is passed on to it, so connections go
        // where they would have gone anyway; only the host is noted.
        ProxySelector jvm = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // RxJava names its io scheduler threads RxCachedThreadScheduler-n, so this prefix
                // keeps requests made on io threads and ignores calls from other threads.
                if (Thread.currentThread().getName().startsWith("RxCachedThreadScheduler")) {
                    // The list is a CopyOnWriteArrayList because io threads add to it while the
                    // test thread reads and clears it.
                    retrofitHosts.add(uri.getHost());
                }
                return jvm.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                jvm.connectFailed(uri, address, e);
            }
        });
    }

    @After
    public void resetRegion() {
        // CITY_ID and HOST are static, so a region picked in one test would carry into the next;
        // 32 and the example host are the values the other tests' URLs expect.
        GenesisApiConfig.CITY_ID = 32;
        GenesisApiConfig.HOST = "http://api.example";
    }

    private void start() {
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // news keeps the last NewsFragment found; if the manager holds none, the field keeps
        // whatever it held before.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                news = (NewsFragment) f;
            }
        }
    }

    /** Shows page i of the news pager and returns its fragment. */
    private Fragment page(int i) {
        ViewPager pager = news.getView().findViewById(R.id.news_view_pager);
        pager.setCurrentItem(i);
        waitUntil(() -> true);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.news_item_recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Fragment f) {
        List<String> ids = new ArrayList<>();
        for (NewsBean b : ((BaseQuickAdapter<NewsBean, ?>) list(f).getAdapter()).getData()) {
            // Type 2 items are written as ad and all others as their id, so a list reads like
            // [1001, 1002, ad]; the adapter's header is not part of getData.
            ids.add(b.getItemType() == 2 ? "ad" : b.getId());
        }
        return ids;
    }

    private static void loadMore(Fragment f) {
        ((TwinklingRefreshLayout) f.getView().findViewById(R.id.news_item_refresh_layout)).startLoadMore();
    }

    private static RecyclerView laidOut(Fragment f) {
        RecyclerView rv = list(f);
        // A height of 9000 is enough for every row of these short lists to be laid out and have a
        // view holder.
        layOut(rv, 9000);
        return rv;
    }

    /** Taps the row at the adapter position (headers included) and returns what it started. */
    private Intent tap(Fragment f, int position) {
        RecyclerView rv = laidOut(f);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops earlier starts (the permission request)
        }
        // Adapter positions include headers, so with the feed's single banner header, position 1
        // is the first news item.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private void pickRegion(int which) {
        news.getView().findViewById(R.id.news_title_select_district).performClick();
        // The district button opens an androidx AlertDialog list; performItemClick at index which
        // picks that region as a tap would. The tests use indexes 0, 1 and 2.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, which, which);
        waitUntil(() -> true);
    }

    @Test
    public void feedShowsItemsAndOpensOne() {
        start();
        Fragment feed = page(0);
        // The wait covers the banner header as well as the three items, because the tap positions
        // used below count that header.
        waitUntil(() -> ids(feed).size() == 3
                && ((BaseQuickAdapter<?, ?>) list(feed).getAdapter()).getHeaderLayoutCount() == 1);
        assertEquals("[1001, 1002, ad]", ids(feed).toString());
        Intent web = tap(feed, 1);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/News/detail/id/1001/from/app", web.getStringExtra("url"));
        assertEquals("1001", web.getStringExtra("news_id"));
        ViewGroup banner = list(feed).findViewById(R.id.banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("http://api.example/Ad/show/id/2?from=app", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // an on-disk item (type 9) opens its own screen
        Intent disk = tap(feed, 2);
        assertEquals(OnDiskDetailActivity.class.getName(), disk.getComponent().getClassName());
        assertEquals("1002", disk.getStringExtra("news_id"));

        loadMore(feed);
        TwinklingRefreshLayout refresh = feed.getView().findViewById(R.id.news_item_refresh_layout);
        // the load ends (header and footer hidden) before the pull down
        waitUntil(() -> ids(feed).size() == 5 && refresh.getChildAt(1).getVisibility() == View.GONE
                && refresh.getChildAt(2).getVisibility() == View.GONE);
        // Load-more adds one item and one ad after the first three; the pull-down then replaces
        // everything with the first page again.
        assertEquals("[1001, 1002, ad, 1003, ad]", ids(feed).toString());
        refresh.startRefresh();
        waitUntil(() -> ids(feed).size() == 3);
        assertEquals("[1001, 1002, ad]", ids(feed).toString());
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof SinaRefreshView) {
                // the pull-down header's text is opaque
                assertEquals(0xff, ((TextView) refresh.getChildAt(i)).getCurrentTextColor() >>> 24);
            }
        }

        news.getView().findViewById(R.id.news_title_go_user_center).performClick();
        // A one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes it and could not return it twice.
        Intent[] user = new Intent[1];
        waitUntil(() -> (user[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(UserCenterActivity.class.getName(), user[0].getComponent().getClassName());
    }

    @Test
    public void categoryTabListsAndLoadsMore() {
        start();
        // Page 2's rows have no header, so position 0 is its first item; the second load-more is
        // past the last page and leaves 3 rows.
        Fragment headlines = page(2);
        waitUntil(() -> ids(headlines).size() == 2);
        loadMore(headlines);
        waitUntil(() -> ids(headlines).size() == 3);
        assertEquals("[1007, 1008, 1009]", ids(headlines).toString());
        // past the last page the server's message shows and the rows stay
        loadMore(headlines);
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, ids(headlines).size());
        Intent web = tap(headlines, 0);
        assertEquals("http://api.example/News/detail/id/1007/from/app", web.getStringExtra("url"));

        // Items on page 5 open ImageTextDetailsActivity instead of a web page, and carry their id
        // as news_id.
        Fragment interviews = page(5);
        waitUntil(() -> ids(interviews).size() == 2);
        assertEquals("[1024, 1025]", ids(interviews).toString());
        Intent detail = tap(interviews, 1);
        assertEquals(ImageTextDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1025", detail.getStringExtra("news_id"));
    }

    @Test
    public void regionSwitchReloadsWithNewCity() {
        start();
        Fragment feed = page(0);
        waitUntil(() -> ids(feed).contains("1001"));
        Fragment headlines = page(2);
        waitUntil(() -> ids(headlines).size() == 2);
        // The banner is captured before any switch so the later waits can see the same view hidden
        // and then shown again.
        View banner = laidOut(feed).findViewById(R.id.banner);

        // Clearing first means every host recorded afterwards comes from requests sent after the
        // switch.
        retrofitHosts.clear();
        // Region 1 sets CITY_ID to 30 and the yn host. Both the feed and the headline page reload,
        // and item URLs are then built on the new host.
        pickRegion(1);
        assertEquals("云南", ((TextView) news.getView().findViewById(R.id.news_title_district)).getText().toString());
        assertEquals(30, GenesisApiConfig.CITY_ID);
        assertEquals("http://yn.portal.example", GenesisApiConfig.HOST);
        waitUntil(() -> ids(feed).toString().equals("[1004, 1005, ad]") && ids(headlines).contains("1010"));
        assertEquals("[1004, 1005, ad]", ids(feed).toString());
        assertEquals("[1010, 1011]", ids(headlines).toString());
        assertTrue(retrofitHosts.contains("yn.portal.example"));
        assertEquals("http://yn.portal.example/News/detail/id/1010/from/app", tap(headlines, 0).getStringExtra("url"));

        // a region without news: the tab shows the server's message with its loading shade down
        pickRegion(2);
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()) && banner.getVisibility() == View.GONE);
        assertEquals(0, ids(headlines).size());
        assertEquals(View.INVISIBLE, headlines.getView().findViewById(R.id.layout_shade).getVisibility());
        // back in a region with banners, the banner shows again
        pickRegion(0);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE && ids(feed).toString().equals("[1001, 1002, ad]"));
        // a switch that can't reach the server takes the feed's loading shade down again
        StubServer.stop();
        pickRegion(1);
        View shade = feed.getView().findViewById(R.id.layout_shade);
        waitUntil(() -> shade.getVisibility() == View.GONE);
    }

    @Test
    public void newsTabLeftOrRebuiltEndsItsTies() throws Exception {
        start();
        FragmentManager fm = main.getSupportFragmentManager();
        // a rebuilt view registers for the pager's events again
        fm.beginTransaction().detach(news).commitNow();
        fm.beginTransaction().attach(news).commitNow();
        // the user centre tapped and the tab gone within the delay: nothing crashes
        Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            news.getView().findViewById(R.id.news_title_go_user_center).performClick();
            fm.beginTransaction().remove(news).commitNow();
            // 600 ms gives the work started by the tap time to run while the fragment is already
            // removed; crashes must stay empty.
            Thread.sleep(600);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(jvm);
        }
        assertEquals("[]", crashes.toString());
        // After removal the fragment must no longer be registered with the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(news));
    }

    @Test
    public void webPageLoadsGoesBackAndShares() {
        // lastShown and lastShared are static, so they are reset here to stop an earlier test's
        // share from satisfying the waits below.
        OnekeyShare.lastShown = null;
        ShareSDK.lastShared = null;
        String url = "http://api.example/News/detail/id/1001/from/app";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url).putExtra("news_id", "1001")).setup().get();
        WebView page = web.findViewById(R.id.web_news_detail_webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // With canGoBack true, back steps the WebView back once and the activity stays open; with
        // false at the end of the test, back finishes the activity.
        shadowOf(page).setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // an item page offers sharing once it has loaded
        page.getWebViewClient().onPageFinished(page, url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_news_detail_share).getVisibility());
        web.findViewById(R.id.web_news_detail_share).performClick();
        waitUntil(() -> OnekeyShare.lastShown != null);
        assertEquals("重庆主城九区二手房成交量连续三月回升", OnekeyShare.lastShown.getTitle());
        assertEquals(url, OnekeyShare.lastShown.getUrl());
        // the panel's poster entry (after the six platforms) shows the poster to share to WeChat
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx).performClick();
        waitUntil(() -> ShareSDK.lastShared != null);
        // Only the ending of the image URL is asserted, so the host it starts with is not fixed by
        // this test.
        assertTrue(ShareSDK.lastShared.getImageUrl().endsWith("/uploads/poster/1001.png"));

        shadowOf(page).setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void autoLoginStoresRefreshedToken() {
        // WeChat sign-in kept by the platform, with a stale app token
        ShareSDK.getPlatform(Wechat.NAME).authorize();
        waitUntil(() -> true);
        // commit writes synchronously, so readLoginInfo on the next line sees these values.
        prefs("user_login").edit().putBoolean("user_is_wechat_login", true).putString("token", "old").commit();
        // readLoginInfo reloads the UserLogin singleton from the preferences before start, and the
        // auto-login at start works from what it read.
        UserLogin.get().readLoginInfo();
        start();
        // The auto-login succeeds once the platform user's name is stored in user_info and the
        // stale token has been replaced.
        waitUntil(() -> "Wechat演示用户".equals(prefs("user_info").getString("user_name", null)));
        assertNotEquals("old", prefs("user_login").getString("token", null));

        // password login
        prefs("user_login").edit().clear().putString("account", "13800000001").putString("user_password", "123456")
                .putBoolean("user_is_login", true).putString("token", "old").commit();
        UserLogin.get().readLoginInfo();
        start();
        waitUntil(() -> "1".equals(prefs("user_info").getString("user_id", null)));
        assertNotEquals("old", prefs("user_login").getString("token", null));

        // a login flag without credentials is cleared and the user sent to sign in again
        prefs("user_login").edit().clear().putBoolean("user_is_login", true).commit();
        UserLogin.get().readLoginInfo();
        start();
        assertEquals("登录状态异常，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("user_login").getBoolean("user_is_login", false));
        Intent next;
        // Starts are drained until PhoneLoginActivity appears; if it never does, next becomes null
        // and next.getComponent() throws, which fails the test.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(PhoneLoginActivity.class.getName()));
    }
}
