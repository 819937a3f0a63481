/*
 * Robolectric tests drive the app's official-account screens against a stub server: the official
 * feed inside the News tab, an account's page, an article with its comments, a reply thread, and
 * the two-step application form. Most tests first log in through the real login screen, build
 * activities with Robolectric, and then wait on adapter data, view visibility, toasts or stored
 * tokens. The helpers collect started intents, find nested views and read list data straight from
 * the adapters. failLoadMore stops the stub server and then brings it back with a new login, so
 * any request made after it runs in a fresh session. The @After hook removes the system property
 * that the photo test sets.
 */
package com.brarora.hexunapp.hexunxinan.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.ApplyAcyivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.ApplyDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.NewsOfficialDetailFragment;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.OfficialActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.OfficialNewsDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.RepleyDetaileActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfferEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfficialType;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.AccountLoginActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PhoneLoginActivity;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsOfficialFragment;
import com.brarora.hexunapp.stubserver.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import cn.jzvd.JzvdStd;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * waitUntil and layOut are called unqualified and are not imported, so they come from AppTestCase.
 */
public class OfficialTest extends AppTestCase {

    @After
    public void clearPicker() {
        // Runs after every test, so a file path set by one test is not seen by a later one.
        System.clearProperty("rxpaparazzo.file");
    }

    /** Logs in through the app's account login screen (wechat: its WeChat button). */
    private static void login(boolean wechat) {
        AccountLoginActivity a = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The WeChat branch only clicks the button and types no credentials.
        if (wechat) {
            a.findViewById(R.id.account_login_wechat_login).performClick();
        } else {
            ((EditText) a.findViewById(R.id.account_login_phone_number)).setText("13800000001");
            ((EditText) a.findViewById(R.id.account_login_password)).setText("123456");
            a.findViewById(R.id.account_login_go_login).performClick();
        }
        // The wait ends only when the in-memory token is non-null and equals the copy saved in
        // preferences, so both the session and its stored token are set before the test goes on.
        waitUntil(() -> UserLogin.get().getToken() != null && UserLogin.get().getToken().equals(savedToken()));
    }

    private static String savedToken() {
        // Mode 0 is private mode; the result is null while no token has been stored under "token".
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_login", 0).getString("token", null);
    }

    /**
     * Extras are read as key/value pairs, so start(cls, "id", "1") puts "id" -> "1"; they must
     * come in pairs. setup() runs the activity through create, start and resume before it is
     * returned.
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The official feed: the last page of the News tab's pager. */
    private static NewsOfficialFragment feed(NewMainActivity main) {
        // get() throws if the main activity holds no NewsFragment.
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsFragment).findFirst().get();
        ViewPager pager = news.getView().findViewById(R.id.news_view_pager);
        // The count minus one selects the last page; false switches without animation, so the
        // change happens at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // The child fragment may not be attached right after the page switch, so the lookup waits
        // for it before calling get().
        waitUntil(() -> news.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsOfficialFragment));
        return (NewsOfficialFragment) news.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsOfficialFragment).findFirst().get();
    }

    /**
     * Callers use getChildAt on the result, which needs laid-out rows, so the list is laid out
     * with a size of 8000 before it is returned.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        layOut(rv, 8000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Reads the adapter's data, not the views, so it works without layout. It returns an empty
        // list while no adapter is set, which lets wait conditions run before a screen has bound
        // its list. It assumes a BaseQuickAdapter.
        return rv.getAdapter() == null ? Collections.<T>emptyList() : ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static Intent next(Activity a) {
        Intent i;
        Intent last = null;
        // Drains every queued start and keeps only the last one, or null if there was none.
        // Calling it once with the result ignored clears intents queued earlier.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            last = i;
        }
        return last;
    }

    private static View find(ViewGroup parent, Class<?> type) {
        // Only direct children are checked. The first match wins, and no match fails the test with
        // the type's name.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The EditText with the id (list rows may use the same id for other views). */
    private static EditText input(View v, int id) {
        // Searches depth first in child order and returns the first match. A view that is neither
        // a match nor a ViewGroup yields null.
        if (v instanceof EditText && v.getId() == id) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = input(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast (blankj ToastUtils shows its text in a view of its own). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Falls back to ShadowToast's recorded text when there is no toast or it has no view of
        // its own. The result can be null when no toast has been shown.
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void send(TextView input, String text) {
        input.setText(text);
        // onEditorAction runs the field's editor-action listener, just as the keyboard's send key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Fails the next load-more (server down), then brings the server back with a fresh login. */
    private static void failLoadMore(TwinklingRefreshLayout refresh) {
        // The footer is looked up before the server stops; its turning GONE is the sign that the
        // failed load-more has ended.
        View bottom = find(refresh, LoadingView.class);
        StubServer.stop();
        refresh.startLoadMore();
        waitUntil(() -> bottom.getVisibility() == View.GONE);
        // The old session is cleared and a new password login follows, so later requests carry a
        // new token.
        StubServer.pointJvmAtMe();
        UserLogin.get().clear();
        login(false);
    }

    @Test
    public void feedPagesAndOpensPostAccountAndApply() {
        login(false);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        NewsOfficialFragment feed = feed(main);
        View root = feed.getView();
        // The first page holds 2 rows and one load-more brings the list to 4.
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 2);
        ((TwinklingRefreshLayout) root.findViewById(R.id.news_item_refresh_layout)).startLoadMore();
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 4);
        OfferEntity first = (OfferEntity) rows(root, R.id.news_item_recycler_view).get(0);
        // Clears intents queued during setup, so the next call returns only the row click's
        // intent.
        next(main);

        RecyclerView rv = list(root, R.id.news_item_recycler_view);
        rv.getChildAt(0).performClick();
        Intent post = next(main);
        assertEquals(OfficialNewsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(first.getId(), post.getStringExtra("id"));
        assertEquals(first.getType(), post.getStringExtra("type"));
        // The head image in the same row opens the account, and carries the post's official_id
        // rather than its id.
        rv.getChildAt(0).findViewById(R.id.img_head).performClick();
        Intent account = next(main);
        assertEquals(OfficialActivity.class.getName(), account.getComponent().getClassName());
        assertEquals(first.getOfficial_id(), account.getStringExtra("id"));
        // The apply button sits on the feed's root view, not on a row.
        root.findViewById(R.id.img_apply).performClick();
        assertEquals(ApplyAcyivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void feedAsksAgainForPageThatFailed() {
        login(false);
        View root = feed(Robolectric.buildActivity(NewMainActivity.class).setup().get()).getView();
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 2);
        TwinklingRefreshLayout refresh = root.findViewById(R.id.news_item_refresh_layout);
        failLoadMore(refresh);
        refresh.startLoadMore();
        // The retry must bring the list from 2 to 4 rows after the failed load-more.
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 4);
    }

    @Test
    public void feedWithoutLoginOpensLogin() {
        // No login comes first here, so the feed has no token.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        NewsOfficialFragment feed = feed(main);
        // Each check takes one started intent off the queue, so starts queued before the
        // PhoneLoginActivity intent are passed over.
        waitUntil(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && i.getComponent() != null && PhoneLoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // the refresh ends, so a pull after the login asks again
        View header = find(feed.getView().findViewById(R.id.news_item_refresh_layout), SinaRefreshView.class);
        // The header is found among the refresh layout's direct children.
        waitUntil(() -> header.getVisibility() == View.GONE);
    }

    /** The feed's silent auto-login renews the token and keeps the renewed one, for password and WeChat logins. */
    @Test
    public void autoLoginRenewsAndStoresToken() {
        // Both login kinds run in one test. The token is cleared at the start of each pass, so
        // every pass begins without a session.
        for (boolean wechat : new boolean[]{false, true}) {
            UserLogin.get().clear();
            login(wechat);
            String before = UserLogin.get().getToken();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            NewsOfficialFragment feed = NewsOfficialFragment.newInstance(1);
            // commitNow attaches the fragment at once, so feed.getView() is ready when the wait
            // condition reads it.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
            // the feed's own first page is waited for too, so no answer reaches the next test
            waitUntil(() -> !before.equals(UserLogin.get().getToken()) && UserLogin.get().getToken().equals(savedToken())
                    && rows(feed.getView(), R.id.news_item_recycler_view).size() == 2);
        }
    }

    @Test
    public void accountPageListsPostsAndOpensOne() {
        login(false);
        OfficialActivity a = start(OfficialActivity.class, "id", "1");
        // The account name comes from the stub server's reply for id "1".
        waitUntil(() -> "重庆楼市观察".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()));
        // Runs pending main-thread work, so the article fragment has been added before the
        // fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment articles = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsOfficialDetailFragment).findFirst().get();
        List<OfferEntity> posts = rows(articles.getView(), R.id.news_item_recycler_view);
        assertEquals(2, posts.size());
        // The first post's values, id "8001" and type "1", are the ones the article tests below
        // open.
        list(articles.getView(), R.id.news_item_recycler_view).getChildAt(0).performClick();
        Intent open = next(a);
        assertEquals(OfficialNewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8001", open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("type"));
    }

    @Test
    public void articleWithDiscussionPagesPostsAndRefreshes() {
        login(false);
        OfficialNewsDetailActivity a = start(OfficialNewsDetailActivity.class, "id", "8001", "type", "1");
        // The article's first page of comments holds 2 rows.
        waitUntil(() -> rows(a.getWindow().getDecorView(), R.id.news_item_recycler_view).size() == 2);
        assertEquals("重庆主城区房价地图（12月版）", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("重庆主城区房价地图（12月版）\n更多内容请关注本公众号。", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.jz_video).getVisibility());
        TwinklingRefreshLayout refresh = a.findViewById(R.id.news_item_refresh_layout);
        refresh.startLoadMore();
        View bottom = find(refresh, LoadingView.class);
        waitUntil(() -> bottom.getVisibility() == View.GONE);
        // The load-more ends with the count still at 2, so this article has no second page at
        // first.
        assertEquals(2, rows(a.getWindow().getDecorView(), R.id.news_item_recycler_view).size());

        // input() is used because list rows may reuse this id for other views.
        send(input(a.getWindow().getDecorView(), R.id.on_disk_detail_comment_content), "写得好");
        // The wait needs both results: the list grows from 2 to 3 and the reply count shows "4".
        waitUntil(() -> rows(a.getWindow().getDecorView(), R.id.news_item_recycler_view).size() == 3
                && "4".contentEquals(((TextView) a.findViewById(R.id.reply_num)).getText()));
        assertEquals("评论成功", toast());

        refresh.startRefresh();
        View header = find(refresh, SinaRefreshView.class);
        // The header is visible straight after startRefresh and turns GONE once the refresh ends.
        assertEquals(View.VISIBLE, header.getVisibility());
        waitUntil(() -> header.getVisibility() == View.GONE);

        // Type "2" with id 8002 shows the player, while the type "1" article above left it GONE.
        OfficialNewsDetailActivity video = start(OfficialNewsDetailActivity.class, "id", "8002", "type", "2");
        JzvdStd player = video.findViewById(R.id.jz_video);
        // The player's data source is set only after the details arrive, so its URL is checked
        // only then.
        waitUntil(() -> player.jzDataSource != null);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://api.example/uploads/video/8002.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void articleCommentsAfterFailures() {
        login(false);
        OfficialNewsDetailActivity a = start(OfficialNewsDetailActivity.class, "id", "8001", "type", "1");
        View root = a.getWindow().getDecorView();
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 2);
        // The load-more that fails here would have asked for page 2.
        failLoadMore(a.findViewById(R.id.news_item_refresh_layout));
        for (int i = 0; i < 9; i++) {
            // The comments are posted straight through the service, not the screen, so the
            // article's list does not change. blockingFirst makes each post finish before the
            // next.
            NetWorkManager.getService().postDiscuss(UserLogin.get().getToken(), "APP", "1", "8001", "0", "评论" + i).blockingFirst();
        }
        // the failed page 2 is asked again: 11 comments, 10 a page
        ((TwinklingRefreshLayout) a.findViewById(R.id.news_item_refresh_layout)).startLoadMore();
        // With 10 comments a page, page 2 holds only the 11th, so the list goes from 2 to 3 rows
        // only if page 2 is asked for again.
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 3);

        // an article whose details never came: a send keeps the text, a refresh ends
        OfficialNewsDetailActivity missing = start(OfficialNewsDetailActivity.class, "id", "9999", "type", "1");
        // Id 9999 gets no details, so the send below has nothing to post to.
        TextView box = input(missing.getWindow().getDecorView(), R.id.on_disk_detail_comment_content);
        send(box, "写得好");
        assertEquals("写得好", box.getText().toString());
        TwinklingRefreshLayout refresh = missing.findViewById(R.id.news_item_refresh_layout);
        refresh.startRefresh();
        View header = find(refresh, SinaRefreshView.class);
        waitUntil(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void replyThreadListsAndPostsReplies() {
        login(false);
        // The thread is opened with the comment id and with the account and article ids that
        // replies belong to.
        RepleyDetaileActivity a = start(RepleyDetaileActivity.class, "id", "9001", "off_id", "1", "wz_id", "8001");
        View root = a.getWindow().getDecorView();
        // The thread starts with one reply.
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 1);
        // Here this id marks the view that shows the parent comment's text, not an input.
        assertEquals("很实用，收藏了", ((TextView) a.findViewById(R.id.on_disk_detail_comment_content)).getText().toString());
        // the reply's is_top "0": no top mark
        assertEquals(View.GONE, list(root, R.id.news_item_recycler_view).getChildAt(0).findViewById(R.id.img_top).getVisibility());
        // Replies are typed into ed_content; a sent reply brings the list from 1 to 2 rows.
        send(a.findViewById(R.id.ed_content), "顶");
        waitUntil(() -> rows(root, R.id.news_item_recycler_view).size() == 2);

        // The reply button on a row opens a nested thread that keeps the same off_id and wz_id.
        list(root, R.id.news_item_recycler_view).getChildAt(0).findViewById(R.id.on_disk_detail_comment_reply).performClick();
        Intent nested = next(a);
        assertEquals(RepleyDetaileActivity.class.getName(), nested.getComponent().getClassName());
        assertEquals("1", nested.getStringExtra("off_id"));
        assertEquals("8001", nested.getStringExtra("wz_id"));
    }

    @Test
    public void unreachableReplyThreadSaysWhy() {
        // The server is stopped before the screen starts and no login happens; any toast passes,
        // and its text is not checked.
        StubServer.stop();
        start(RepleyDetaileActivity.class, "id", "9001", "off_id", "1", "wz_id", "8001");
        waitUntil(() -> toast() != null);
    }

    @Test
    public void applyWithPhotoSubmitsOnce() throws Exception {
        login(false);
        ApplyAcyivity apply = start(ApplyAcyivity.class);
        apply.findViewById(R.id.tv_apply).performClick();
        // Robolectric only records the intent and does not launch it, so the form is started on
        // its own below.
        assertEquals(ApplyDetailActivity.class.getName(), next(apply).getComponent().getClassName());

        ApplyDetailActivity form = start(ApplyDetailActivity.class);
        View root = form.getWindow().getDecorView();
        // Waits until the point options have loaded, so the taps below find their rows.
        waitUntil(() -> rows(root, R.id.ry_point).size() == 4);
        ((EditText) form.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13800000001");
        // The taps pick type row 1, advantage row 0 and point row 2; fan row 3 follows below.
        list(root, R.id.ry_type).getChildAt(1).performClick();
        list(root, R.id.ry_advantage).getChildAt(0).performClick();
        list(root, R.id.ry_point).getChildAt(2).performClick();
        // the last fan option's extra, typed after its tap, is sent
        list(root, R.id.ry_fans).getChildAt(3).performClick();
        // The text is typed into the tapped row's own ed_more, which the server later reports as
        // official_fans_ext.
        input(list(root, R.id.ry_fans).getChildAt(3), R.id.ed_more).setText("50万以上");

        // The temp file's path goes into the rxpaparazzo.file property, which the After hook
        // removes.
        File photo = File.createTempFile("apply", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        System.setProperty("rxpaparazzo.file", photo.getAbsolutePath());
        // Tapping the first photo cell opens a dialog, and its item at position 1 is chosen.
        list(root, R.id.rl_photo).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The upload has finished once the photo list holds 2 entries.
        waitUntil(() -> rows(root, R.id.rl_photo).size() == 2);

        // a refused form says why and stays open
        ((EditText) form.findViewById(R.id.ed_phone)).setText("1380000");
        form.findViewById(R.id.tv_sumbit).performClick();
        waitUntil(() -> "请填写姓名和正确的手机号".equals(toast()));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13800000001");
        form.findViewById(R.id.tv_sumbit).performClick();
        waitUntil(form::isFinishing);
        // Fan row 3 was tapped, and the server received "4" for official_fans.
        assertEquals("4", StubServer.lastApplication("official_fans"));
        assertEquals("50万以上", StubServer.lastApplication("official_fans_ext"));

        ApplyAcyivity again = start(ApplyAcyivity.class);
        // After a submission, a new apply screen disables its button and shows a toast.
        waitUntil(() -> !again.findViewById(R.id.tv_apply).isEnabled() && "您的申请已提交，正在审核中".equals(toast()));
    }

    @Test
    public void applyFormChecksAndErrors() {
        // With no login, the apply screen disables its button and shows a toast at once.
        ApplyAcyivity anonymous = start(ApplyAcyivity.class);
        waitUntil(() -> !anonymous.findViewById(R.id.tv_apply).isEnabled() && "请先登录".equals(toast()));

        login(false);
        ApplyDetailActivity form = start(ApplyDetailActivity.class);
        View root = form.getWindow().getDecorView();
        // Waits until all 4 fan options have loaded.
        waitUntil(() -> rows(root, R.id.ry_fans).size() == 4);
        form.findViewById(R.id.tv_sumbit).performClick();
        // An empty form shows this toast at once, without any wait.
        assertEquals("请填写完整资料", toast());
        // advantage and point chosen, but no photo uploaded
        list(root, R.id.ry_advantage).getChildAt(0).performClick();
        list(root, R.id.ry_point).getChildAt(0).performClick();
        // Clears the earlier toast, so the check below sees a new one with the same text.
        ShadowToast.reset();
        form.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请填写完整资料", toast());
        assertFalse(form.isFinishing());

        // a recycled row types into the option it now shows, not the one it showed before
        RecyclerView fans = list(root, R.id.ry_fans);
        // The holder that showed option 3 is bound to option 0 by a direct call, as a recycled row
        // would be.
        RecyclerView.ViewHolder other = fans.findViewHolderForAdapterPosition(3);
        ((RecyclerView.Adapter) fans.getAdapter()).bindViewHolder(other, 0);
        ((EditText) other.itemView.findViewById(R.id.ed_more)).setText("5万");
        List<OfficialType> options = rows(root, R.id.ry_fans);
        // Option 3 keeps no text, so the typing reached only option 0.
        assertNull(options.get(3).getMore());
        assertEquals("5万", options.get(0).getMore());
    }
}
