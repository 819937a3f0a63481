/*
 * Drives the Search tab of NewMainActivity and the result screens it opens, under Robolectric,
 * against the server that GenesisApiConfig.HOST points at. searchTab builds the main activity and
 * switches to the Search tab. Most helpers then work on the returned fragment view: chips and
 * tapRow lay a RecyclerView out before reading or clicking its rows, and assertSearch checks the
 * Intent the tab started. results chains these steps to open a SearchResultActivity from that same
 * Intent, so the result tests see exactly the extras the app sends. The static CITY_ID and HOST
 * are reset around every test because some tests change the city through the district dialog or by
 * assignment.
 */
package com.brarora.hexunapp.hexunxinan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarora.hexunapp.common.utils.PreferenceUtils;
import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.house.HouseDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.land.LandAuctionDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.search.SearchLandMakeOverActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.search.SearchResultActivity;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.SearchFragment;
import com.brarora.hexunapp.stubserver.StubServer;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

    /**
     * Set by searchTab and read by fragment and every getNextStartedActivity check, so searchTab
     * (or results) must run before those helpers.
     */
    private NewMainActivity main;

    /**
     * Runs both before and after each test, so a test that changes the city or host never leaks it
     * into the next one.
     */
    @Before
    @After
    public void defaultCity() {
        GenesisApiConfig.CITY_ID = 32;
        GenesisApiConfig.HOST = "http://api.example";
    }

    /** NewMainActivity as the app starts it, on its Search tab. */
    private View searchTab() {
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the tab is switched.
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.main_tab_layout)).setCurrentTab(3);
        // Switching to the Search tab puts the SearchFragment among the manager's fragments, which
        // is why the lookup can only follow the switch.
        return fragment(SearchFragment.class).getView();
    }

    /**
     * Returns the first fragment of the given type that the activity's manager holds; when there
     * is none it fails the test with an AssertionError naming the type.
     */
    private Fragment fragment(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    private static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Lays the list out so that its rows exist as child views; without a layout pass there
        // would be no children to read or tap.
        layOut(rv, 1920);
        return rv;
    }

    /** The words shown as chips in the list. */
    private static List<String> chips(View root, int id) {
        RecyclerView rv = laidOut(root, id);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            words.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_hotword_item)).getText().toString());
        }
        return words;
    }

    private static void tapRow(View root, int id, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out row,
        // so a tap past the shown rows ends in a NullPointerException.
        laidOut(root, id).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void waitForChips(View root, int id, String... words) {
        // Compares the whole ordered list, so the wait only ends when the chips match in number,
        // order and text.
        waitUntil(() -> chips(root, id).equals(Arrays.asList(words)));
    }

    /** A ButterKnife click, then the looper runs so the next click is let through. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the given button (for example BUTTON_POSITIVE) of the dialog shown last, then idles
     * the looper so the effects of its listener are applied before the caller asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a district on the News tab, as the app's district dialog does. */
    private void pickDistrict(int which) {
        // which is the row of the district list that is clicked; the tests use 1 for a city with
        // its own hot words and 2 for one without any.
        click(fragment(NewsFragment.class).getView(), R.id.news_title_select_district);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private static Intent opens(Intent next, Class<?> screen) {
        // Checks only the class name of the started component and hands the Intent back, so
        // callers can go on to read its extras.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertSearch(Intent search, String keyword, int type) {
        opens(search, SearchResultActivity.class);
        assertEquals(keyword, search.getStringExtra("extra_key_keyword"));
        // The -1 default can never equal a tab index from 0 to 2, so a missing type extra fails
        // the check.
        assertEquals(type, search.getIntExtra("type", -1));
    }

    private static void assertHistory(View root, String... words) {
        assertEquals(Arrays.asList(words), chips(root, R.id.search_history_recycler));
        // The stored history is the words joined with commas plus a trailing comma; for "江" and
        // "江景" that gives "江,江景,", and for no words an empty string.
        assertEquals(words.length == 0 ? "" : String.join(",", words) + ",",
                PreferenceUtils.from(GlobalConstant.PREFERENCE_COMMAND_TAG).getString(GlobalConstant.SEARCH_HISTORY_KEY));
    }

    /** Types the keyword on the chosen search tab, presses the search button and opens the results it asks for. */
    private SearchResultActivity results(String keyword, int tab) {
        // Builds a fresh main activity each time, so main is replaced and earlier started Intents
        // are left behind.
        View root = searchTab();
        ((TabLayout) root.findViewById(R.id.search_search_tab_layout)).getTabAt(tab).select();
        ((EditText) root.findViewById(R.id.search_toolbar_search_input)).setText(keyword);
        click(root, R.id.search_toolbar_search_button);
        // The Intent the search button started is passed to buildActivity, so the keyword and type
        // extras reach the result screen unchanged.
        return Robolectric.buildActivity(SearchResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void resultList(SearchResultActivity activity, int rows) {
        RecyclerView rv = activity.findViewById(R.id.search_result_recycler_view);
        // The adapter is null until the first answer arrives, hence the null check before the
        // count.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
    }

    private static Intent tapResult(SearchResultActivity activity, int position) {
        tapRow(activity.getWindow().getDecorView(), R.id.search_result_recycler_view, position);
        // Reads the result activity's own queue of started Intents, not the queue of main.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hotWordsFollowTabAndDistrict() {
        View root = searchTab();
        // Tab 0 and tab 1 each have their own list of hot words.
        waitForChips(root, R.id.search_hot_recycler, "两江新区", "限购", "学区房");
        ((TabLayout) root.findViewById(R.id.search_search_tab_layout)).getTabAt(1).select();
        waitForChips(root, R.id.search_hot_recycler, "两江新区", "渝北", "商住");
        // the district picked on the News tab reloads this tab's words for the new city
        pickDistrict(1);
        waitForChips(root, R.id.search_hot_recycler, "呈贡", "官渡", "住宅");
        // a tapped word is searched with the chosen type and saved
        tapRow(root, R.id.search_hot_recycler, 1);
        // Row 1 of the list "呈贡", "官渡", "住宅" is "官渡", and the type is 1 because tab 1 is still
        // selected.
        assertSearch(shadowOf(main).getNextStartedActivity(), "官渡", 1);
        assertHistory(root, "官渡");
        // a city without hot words hides the list
        pickDistrict(2);
        // A hidden list, rather than an empty one, is what marks a city without hot words.
        waitUntil(() -> root.findViewById(R.id.search_hot_recycler).getVisibility() == View.GONE);
    }

    @Test
    public void hotWordTappedWhileTheTabLoadsIsTheShownWord() {
        View root = searchTab();
        waitForChips(root, R.id.search_hot_recycler, "两江新区", "限购", "学区房");
        ((TabLayout) root.findViewById(R.id.search_search_tab_layout)).getTabAt(1).select();
        // The tap comes before the tab-1 list has arrived, so it hits the tab-0 row "限购", yet it
        // is sent with the new type 1.
        tapRow(root, R.id.search_hot_recycler, 1);
        assertSearch(shadowOf(main).getNextStartedActivity(), "限购", 1);
        waitForChips(root, R.id.search_hot_recycler, "两江新区", "渝北", "商住");
    }

    @Test
    public void typedKeywordSearchesChosenType() {
        View root = searchTab();
        ((TabLayout) root.findViewById(R.id.search_search_tab_layout)).getTabAt(2).select();
        EditText input = root.findViewById(R.id.search_toolbar_search_input);
        // The keyword is searched once through the button and once through the keyboard's search
        // action, and both use the selected type 2.
        input.setText("龙湖");
        click(root, R.id.search_toolbar_search_button);
        assertSearch(shadowOf(main).getNextStartedActivity(), "龙湖", 2);
        input.setText("江景");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSearch(shadowOf(main).getNextStartedActivity(), "江景", 2);
    }

    @Test
    public void historyNewestFirstShownAgainAndCleared() {
        View root = searchTab();
        EditText input = root.findViewById(R.id.search_toolbar_search_input);
        // Four searches: "江景", "江", an empty one and "江景" again.
        for (String word : new String[] {"江景", "江", "", "江景"}) {
            input.setText(word);
            click(root, R.id.search_toolbar_search_button);
        }
        // the empty keyword and the repeated word are not saved; a word inside a saved one is
        assertHistory(root, "江", "江景");
        // A rebuilt main activity shows the history again, read back from preferences.
        root = searchTab();
        assertHistory(root, "江", "江景");
        tapRow(root, R.id.search_history_recycler, 1);
        // Row 1 holds "江景"; no tab was chosen in this test, so the type is 0.
        assertSearch(shadowOf(main).getNextStartedActivity(), "江景", 0);

        click(root, R.id.search_clear_history);
        // The negative answer keeps the history in the list and in preferences; only the positive
        // answer clears both.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertHistory(root, "江", "江景");
        click(root, R.id.search_clear_history);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertHistory(root);
        assertEquals("清除搜索历史记录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsResultsPageAndOpenTheirPages() {
        SearchResultActivity activity = results("两江新区", 0);
        TwinklingRefreshLayout refresh = activity.findViewById(R.id.search_result_refresh_layout);
        // The first page has 2 rows; load-more adds 1 row, making 3, and a refresh goes back to
        // the 2 rows of page one.
        resultList(activity, 2);
        // The loading shade is hidden once the first page is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_shade).getVisibility());
        refresh.startLoadMore();
        resultList(activity, 3);
        refresh.startRefresh();
        resultList(activity, 2);

        // Row 0 opens WebActivity with "?from=app" added to its url, while row 1 opens
        // OnDiskDetailActivity with the url left bare.
        Intent web = opens(tapResult(activity, 0), WebActivity.class);
        assertEquals("1013", web.getStringExtra("news_id"));
        assertEquals("http://api.example/News/detail/id/1013/from/app?from=app", web.getStringExtra("url"));
        Intent onDisk = opens(tapResult(activity, 1), OnDiskDetailActivity.class);
        assertEquals("1019", onDisk.getStringExtra("news_id"));
        assertEquals("http://api.example/News/detail/id/1019/from/app", onDisk.getStringExtra("url"));
    }

    @Test
    public void landResultsOpenAuctionOrTransfers() {
        SearchResultActivity activity = results("两江新区", 1);
        // The land search (type 1) gives a single row, which opens the auction detail with its id.
        resultList(activity, 1);
        Intent detail = opens(tapResult(activity, 0), LandAuctionDetailActivity.class);
        assertEquals("3001", detail.getStringExtra("id"));
        // The change button opens the transfer search for the same keyword.
        activity.findViewById(R.id.search_result_change).performClick();
        Intent transfers = opens(shadowOf(activity).getNextStartedActivity(), SearchLandMakeOverActivity.class);
        assertEquals("两江新区", transfers.getStringExtra("extra_key_keyword"));

        // A keyword without matches shows the no-data layout together with a toast.
        SearchResultActivity none = results("无此地块", 1);
        waitUntil(() -> none.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂无该数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void houseResultsPageToTheEndAndOpenDetail() {
        SearchResultActivity activity = results("江景", 2);
        resultList(activity, 2);
        // The house results have only one page, so load-more ends with the toast and the row count
        // stays at 2.
        activity.<TwinklingRefreshLayout>findViewById(R.id.search_result_refresh_layout).startLoadMore();
        waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = opens(tapResult(activity, 1), HouseDetailActivity.class);
        assertEquals("5002", detail.getStringExtra("houseid"));
        assertEquals(2, activity.<RecyclerView>findViewById(R.id.search_result_recycler_view).getAdapter().getItemCount());
    }

    /** A results screen opened as the Search tab opens it. */
    private static <T extends Activity> T opened(Class<T> screen, String keyword, int type) {
        // Builds the Intent by hand with the same extra names the Search tab uses, so a screen can
        // be started without going through the tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("extra_key_keyword", keyword).putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the loading shade, the pull-down header and the pull-up footer are all down. */
    private static void settled(Activity a, TwinklingRefreshLayout refresh) {
        waitUntil(() -> a.findViewById(R.id.layout_shade).getVisibility() == View.GONE
                && refresh.getChildAt(1).getVisibility() == View.GONE && refresh.getChildAt(2).getVisibility() == View.GONE);
    }

    @Test
    public void resultsEndTheirLoadsOnNetworkErrors() {
        // Per type 0, 1 and 2: the keyword searched and the number of rows its second page shows
        // on its own, which is 1, 2 and 1.
        String[] keywords = {"两江新区", "重庆", "重庆"};
        int[] secondPage = {1, 2, 1};
        for (int type = 0; type < 3; type++) {
            // the first page fails: the load ends with a word why, and a later page shows on its own
            StubServer.stop();
            ShadowToast.reset();
            SearchResultActivity a = opened(SearchResultActivity.class, keywords[type], type);
            TwinklingRefreshLayout refresh = a.findViewById(R.id.search_result_refresh_layout);
            settled(a, refresh);
            // Only checks that some toast was shown, whatever its text.
            assertNotNull(ShadowToast.getTextOfLatestToast());
            StubServer.pointJvmAtMe();
            // After the failed first page, load-more asks for a later page, whose rows are then
            // the only ones in the list.
            refresh.startLoadMore();
            resultList(a, secondPage[type]);
            // a refresh empties the shown list at once; when it fails, its header goes and a scroll finds no rows
            refresh.startRefresh();
            resultList(a, 2);
            RecyclerView rv = a.findViewById(R.id.search_result_recycler_view);
            // The list is laid out before the failing refresh, so the scroll afterwards acts on
            // what that refresh left in the adapter.
            layOut(rv, 1);
            StubServer.stop();
            refresh.startRefresh();
            settled(a, refresh);
            rv.scrollBy(0, 5000);
            // No child after a long scroll means the failed refresh left the list with no rows at
            // all.
            assertEquals(0, rv.getChildCount());
            StubServer.pointJvmAtMe();
        }
    }

    /**
     * Waits until the transfer list's adapter exists and holds the given number of rows.
     */
    private static void transfers(SearchLandMakeOverActivity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.search_land_make_over_recycler);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
    }

    @Test
    public void transferResultsOutlastFailuresAndEmptyPages() {
        StubServer.stop();
        // The server is stopped before the screen opens, so its first load fails.
        SearchLandMakeOverActivity a = opened(SearchLandMakeOverActivity.class, "重庆", 0);
        TwinklingRefreshLayout refresh = a.findViewById(R.id.search_land_make_over_refresh_layout);
        settled(a, refresh);
        // a city without matches shows the empty layout; back in one with them, page 2 shows and the layout goes
        StubServer.pointJvmAtMe();
        // With city 30 this keyword has no matches, so the refresh shows the empty layout.
        GenesisApiConfig.CITY_ID = 30;
        refresh.startRefresh();
        View empty = a.findViewById(R.id.layout_nodata);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        GenesisApiConfig.CITY_ID = 32;
        // Back in city 32, load-more asks for page 2, which holds 1 row, and the empty layout goes
        // away.
        refresh.startLoadMore();
        transfers(a, 1);
        assertEquals(View.GONE, empty.getVisibility());
        refresh.startRefresh();
        // A refresh asks for page 1 again and shows its 2 rows.
        transfers(a, 2);
        // a failed load-more ends, and the next pull asks for the same page
        StubServer.stop();
        refresh.startLoadMore();
        settled(a, refresh);
        StubServer.pointJvmAtMe();
        refresh.startLoadMore();
        // The load-more that failed did not move the page on: the retry gets page 2 and the list
        // grows from 2 to 3 rows.
        transfers(a, 3);
        // a failed refresh ends and leaves the rows to the next page
        refresh.startRefresh();
        transfers(a, 2);
        StubServer.stop();
        refresh.startRefresh();
        settled(a, refresh);
        StubServer.pointJvmAtMe();
        refresh.startLoadMore();
        // The failed refresh kept the 2 rows of page one, so the next load-more adds page 2 and
        // gives 3.
        transfers(a, 3);
    }
}
