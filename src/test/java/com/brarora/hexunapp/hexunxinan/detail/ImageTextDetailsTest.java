/*
 * Robolectric tests of the article detail screen and its replies screen, run against the
 * in-process test server. Each test opens ImageTextDetailsActivity for an article id, waits until
 * the server's answers show up in views, then taps rows and buttons and checks toasts, started
 * intents, EventBus posts or the list the server sends back. They rely on the server's data:
 * article 1024 with two comments and the texts asserted below, article 1025 with none. The row
 * helpers lay a list out before reading it, because a RecyclerView has view holders only for
 * laid-out rows.
 */
package com.brarora.hexunapp.hexunxinan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.CommentListBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.event.NewsEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.imagetext.CommentListActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.imagetext.ImageTextDetailsActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.AccountLoginActivity;
import com.brarora.hexunapp.hexunxinan.view.MarqueeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImageTextDetailsTest extends AppTestCase {

    @Before
    public void loggedOut() {
        UserLogin.get().clear();
        OnekeyShare.lastShown = null;
    }

    /** Logs in through the app's own password login screen. */
    static void login(String mobile, String password) {
        AccountLoginActivity a = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.account_login_phone_number)).setText(mobile);
        ((EditText) a.findViewById(R.id.account_login_password)).setText(password);
        a.findViewById(R.id.account_login_go_login).performClick();
        // The login screen closing is taken as the login having finished.
        waitUntil(a::isFinishing);
    }

    /** The laid-out row at position. */
    static View row(RecyclerView rv, int position) {
        // Laid out again on every call so rows added since the last layout get view holders; a
        // position outside the 1920 px height has none, and reading itemView then throws
        // NullPointerException.
        layOut(rv, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(RecyclerView rv, int position, int id) {
        return row(rv, position).findViewById(id);
    }

    static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position, id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(RecyclerView rv) {
        // -1 before an adapter is set, so waiting for 0 rows cannot pass before the list exists.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static ImageTextDetailsActivity open(String newsId) {
        Intent intent = new Intent().putExtra("news_id", newsId);
        return Robolectric.buildActivity(ImageTextDetailsActivity.class, intent).setup().get();
    }

    static void send(String comment) {
        // The latest dialog is the comment box opened by the click just before, so send must
        // follow that click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etComment)).setText(comment);
        dialog.findViewById(R.id.tvSend).performClick();
    }

    /**
     * EventBus finds the subscriber method by reflection, so the class and method are public.
     */
    public static class NewsEvents {
        int count;

        @Subscribe
        public void on(NewsEvent event) {
            count++;
        }
    }

    @Test
    public void articleShowsContentCommentsAndViewpoints() {
        ImageTextDetailsActivity a = open("1024");
        RecyclerView comments = a.findViewById(R.id.rvComment);
        // Two rows means the comment list answer has been shown.
        waitUntil(() -> rows(comments) == 2);
        assertEquals("2024重庆楼市趋势高峰论坛", text(a, R.id.txtTitle));
        assertEquals("主办单位：和讯西南", text(a, R.id.txtSponsor));
        assertEquals("主持人：李明", text(a, R.id.txtHost));
        assertEquals("2", text(a, R.id.txtCommentCount));
        assertEquals("期待下一期", rowText(comments, 0, R.id.tvText));
        // pull-to-refresh shows everything again while the guest marquee runs
        TextView live = a.findViewById(R.id.txtLiveRecording);
        // Cleared so the wait below passes only once the refresh has filled it again.
        live.setText("");
        ((TwinklingRefreshLayout) a.findViewById(R.id.on_disk_detail_refresh_layout)).startRefresh();
        waitUntil(() -> live.getText().toString().startsWith("14:00 论坛开始"));
        // logged out, liking and commenting only ask to log in
        row(comments, 0, R.id.tvLikes).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The stored like count stays "0", so the tap sent nothing.
        assertEquals("0", ((BaseQuickAdapter<CommentListBody.CommentListBean, ?>) comments.getAdapter()).getData().get(0).getZan());
        // a viewpoint opens the guest's page
        RecyclerView viewpoints = a.findViewById(R.id.rvViewpoint);
        row(viewpoints, 0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(GenesisApiConfig.IMAGE_TEXT_DETAILS + "10241", web.getStringExtra("url"));
        assertEquals("102401", web.getStringExtra("news_id"));
        // more viewpoints leaves and tells the news tab
        NewsEvents events = new NewsEvents();
        // Registered only around the click; EventBus delivers on the posting thread by default, so
        // the count is final before unregister.
        EventBus.getDefault().register(events);
        a.findViewById(R.id.tvMoreViewpoint).performClick();
        EventBus.getDefault().unregister(events);
        assertTrue(a.isFinishing());
        assertEquals(1, events.count);
    }

    @Test
    public void marqueeRestartedAtOnceKeepsOneThreadRunning() throws Exception {
        ImageTextDetailsActivity a = open("1024");
        waitUntil(() -> text(a, R.id.txtTitle).length() > 0);
        MarqueeView mv = a.findViewById(R.id.mv);
        Field thread = MarqueeView.class.getDeclaredField("thread");
        thread.setAccessible(true);
        // Reads the private thread field before and after a stop followed at once by a start.
        Thread old = (Thread) thread.get(mv);
        mv.stopMarquee();
        mv.startMarquee();
        Thread running = (Thread) thread.get(mv);
        // After the old thread ends and 300 ms more pass, the new one must still be running, so
        // stopping the old one did not also stop its successor.
        waitUntil(() -> !old.isAlive());
        Thread.sleep(300);
        assertTrue(running.isAlive());
        // Stopped so the marquee thread does not run on into later tests.
        mv.stopMarquee();
    }

    @Test
    public void shareHandsTitleAndUrlToShareSdk() {
        ImageTextDetailsActivity a = open("1024");
        waitUntil(() -> rows(a.findViewById(R.id.rvComment)) == 2);
        a.findViewById(R.id.on_disk_detail_share).performClick();
        waitUntil(() -> OnekeyShare.lastShown != null);
        assertEquals("2024重庆楼市趋势高峰论坛", OnekeyShare.lastShown.getTitle());
        // The shared link is HOST plus a path with the article id.
        assertEquals(GenesisApiConfig.HOST + "/News/detail/id/1024/from/app", OnekeyShare.lastShown.getUrl());
    }

    @Test
    public void likeAndCommentReachTheServer() {
        login("13800000001", "123456");
        ImageTextDetailsActivity a = open("1024");
        RecyclerView comments = a.findViewById(R.id.rvComment);
        waitUntil(() -> rows(comments) == 2);
        row(comments, 0, R.id.tvLikes).performClick();
        // The like answer arrives asynchronously, so the test waits for its toast before reading
        // the count.
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", rowText(comments, 0, R.id.tvLikes));
        a.findViewById(R.id.on_disk_detail_comment_content).performClick();
        // A blank comment is rejected before any request, which is why the toast is checked
        // without waiting.
        send("   ");
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        send("好文章");
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && "3".equals(text(a, R.id.txtCommentCount)));
        // page 1 reloaded from the server: the new comment first, then the liked one
        assertEquals("好文章", rowText(comments, 0, R.id.tvText));
        assertEquals("1", rowText(comments, 1, R.id.tvLikes));
        // pulling up brings the next page
        ((TwinklingRefreshLayout) a.findViewById(R.id.on_disk_detail_refresh_layout)).startLoadMore();
        // Load-more appends: the list grows to 3 rows with the older comment last.
        waitUntil(() -> rows(comments) == 3);
        assertEquals("嘉宾观点很有启发", rowText(comments, 2, R.id.tvText));
    }

    @Test
    public void reloadWithNoCommentsLeftClearsTheList() {
        login("13800000001", "123456");
        ImageTextDetailsActivity a = open("1025");
        RecyclerView comments = a.findViewById(R.id.rvComment);
        waitUntil(() -> rows(comments) == 0);
        a.findViewById(R.id.on_disk_detail_comment_content).performClick();
        send("第一条");
        waitUntil(() -> rows(comments) == 1);
        String id = ((BaseQuickAdapter<CommentListBody.CommentListBean, ?>) comments.getAdapter()).getData().get(0).getId();
        // The comment is deleted straight through the API, not the screen, and blockingFirst waits
        // until the server has done it before the reload.
        NetWorkManager.getService().deleteComment(UserLogin.get().getToken(), id, "1025").blockingFirst();
        // back from the replies screen reloads page 1
        shadowOf(a).callOnActivityResult(ImageTextDetailsActivity.REQUESTCODE, ImageTextDetailsActivity.RESULTCODE, new Intent());
        // With no comments the count view is hidden, and 0 rows shows the old row was cleared
        // rather than kept.
        waitUntil(() -> a.findViewById(R.id.txtCommentCount).getVisibility() == View.GONE);
        assertEquals(0, rows(comments));
    }

    @Test
    public void repliesScreenListsLikesAndReplies() {
        login("13900000002", "654321");
        ImageTextDetailsActivity a = open("1024");
        RecyclerView comments = a.findViewById(R.id.rvComment);
        waitUntil(() -> rows(comments) == 2);
        row(comments, 1, R.id.tvReply).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Row 1's reply button starts CommentListActivity with comment id "3".
        assertEquals("3", intent.getStringExtra("id"));
        // Robolectric only records started activities, so the replies screen is built from the
        // captured intent.
        CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        RecyclerView replies = c.findViewById(R.id.rvCommentMoreList);
        waitUntil(() -> rows(replies) == 1);
        assertEquals("嘉宾观点很有启发", text(c, R.id.tvText));
        assertEquals("全部回复", text(c, R.id.tvTitle));
        assertEquals("说得对", rowText(replies, 0, R.id.tvText));
        // this account already liked the comment: a tap takes the like back
        c.findViewById(R.id.tvLikes).performClick();
        waitUntil(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like count goes from 1 to 0.
        assertEquals("0", text(c, R.id.tvLikes));
        c.findViewById(R.id.on_disk_detail_comment_content).performClick();
        send("同意");
        // The new reply joins the one already there.
        waitUntil(() -> rows(replies) == 2);
        // a reply's own replies open with its id and the article's id
        row(replies, 0, R.id.tvReply).performClick();
        Intent nested = shadowOf(c).getNextStartedActivity();
        assertNotNull(nested.getStringExtra("id"));
        assertEquals("1024", nested.getStringExtra("documentId"));
        c.onBackPressed();
        // The replies screen's result is handed to the detail screen by hand, which reloads and
        // shows two replies on row 1.
        shadowOf(a).callOnActivityResult(ImageTextDetailsActivity.REQUESTCODE, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        waitUntil(() -> "回复2".equals(rowText(comments, 1, R.id.tvReply)));
    }
}
