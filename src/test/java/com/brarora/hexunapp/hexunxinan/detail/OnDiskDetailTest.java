/*
 * Tests the news-listing detail screen in Robolectric: how its page links are routed, the listing
 * facts and map routes, what a logged-out user is sent to, and liking, replying, commenting,
 * deleting, sharing and saving the page. Every test starts from open(), which builds the activity
 * from the same intent, finishes the page load by hand and waits for both asynchronous parts, the
 * comment list and the address title. The row helpers all look inside the comment list, so they
 * only work once open() has returned. Login state and the last ShareSDK share are static, so the
 * @Before method clears both before each test.
 */
package com.brarora.hexunapp.hexunxinan.detail;

import static com.brarora.hexunapp.hexunxinan.detail.ImageTextDetailsTest.login;
import static com.brarora.hexunapp.hexunxinan.detail.ImageTextDetailsTest.row;
import static com.brarora.hexunapp.hexunxinan.detail.ImageTextDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskReplyActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PhoneLoginActivity;
import com.brarora.hexunapp.hexunxinan.utils.MapUtil;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class OnDiskDetailTest extends AppTestCase {
    /**
     * The id 1002 in this URL matches the news_id extra that open() sends, and the trailing
     * "/from/app" marks where the id ends.
     */
    static final String URL = GenesisApiConfig.HOST + "/News/detail/id/1002/from/app";

    @Before
    public void loggedOut() {
        // The login is process-wide, so a login left by an earlier test would change which buttons
        // are shown and where clicks lead.
        UserLogin.get().clear();
        // The share tests read lastShown, so clearing it makes sure they see only a share made in
        // the current test.
        OnekeyShare.lastShown = null;
    }

    /** Opens the listing as the news list does and lets its page finish loading. */
    static OnDiskDetailActivity open() {
        Intent intent = new Intent().putExtra("url", URL).putExtra("news_id", "1002");
        OnDiskDetailActivity a = Robolectric.buildActivity(OnDiskDetailActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.on_disk_detail_content);
        // The test fires the client's page-finished callback itself, because the shadow WebView
        // does not load pages and would never call it.
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        RecyclerView list = a.findViewById(R.id.on_disk_detail_comment_list);
        // The wait needs both conditions because the comment list and the address title arrive by
        // separate requests.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && text(a, R.id.on_disk_detail_address_title).length() > 0);
        return a;
    }

    /**
     * Returns the text of the view with this id inside the comment row at the given position.
     */
    static String rowText(Activity a, int position, int id) {
        return ((TextView) row(a.findViewById(R.id.on_disk_detail_comment_list), position, id)).getText().toString();
    }

    static void clickRow(Activity a, int position, int id) {
        row(a.findViewById(R.id.on_disk_detail_comment_list), position, id).performClick();
    }

    static EditText input(Activity a) {
        // The comment field is found by position, as the first child of the send button's parent,
        // so a change in that layout's child order breaks every helper that uses input().
        return (EditText) ((ViewGroup) a.findViewById(R.id.on_disk_detail_send_comment).getParent()).getChildAt(0);
    }

    static View deleteButton(Activity a, int position) {
        return row(a.findViewById(R.id.on_disk_detail_comment_list), position, R.id.on_disk_detail_comment_delete);
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.on_disk_detail_comment_list)).getAdapter().getItemCount();
    }

    @Test
    public void pageLinksOpenTheirNewsOrStayInThePage() {
        OnDiskDetailActivity a = open();
        WebView web = a.findViewById(R.id.on_disk_detail_content);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // "/from" only before "id/": no news link, the page follows it
        String other = GenesisApiConfig.HOST + "/from/share/News/detail/id/1003";
        // Returning true means the activity handles the link itself, here by loading it into the
        // same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        // the news id runs to the "/from" after it
        client.shouldOverrideUrlLoading(web, other + "/from/app");
        assertEquals("1003", shadowOf(a).getNextStartedActivity().getStringExtra("news_id"));
    }

    @Test
    public void listingShowsItsPartCommentsAndNavigates() {
        OnDiskDetailActivity a = open();
        assertEquals("踩盘记：渝北金开大道在售新盘实探", text(a, R.id.on_disk_detail_address_title));
        assertEquals("地址：重庆市渝北区金开大道68号", text(a, R.id.on_disk_detail_address_name));
        // The like and unlike counts, 13 and 2, are the starting numbers that the like test counts
        // from.
        assertEquals("13", text(a, R.id.on_disk_detail_like_click));
        assertEquals("2", text(a, R.id.on_disk_detail_unlike_click));
        assertEquals(1, rows(a));
        assertEquals("这个盘的户型不错", rowText(a, 0, R.id.on_disk_detail_comment_content));
        assertEquals("1 回复", rowText(a, 0, R.id.on_disk_detail_comment_reply));
        assertEquals(View.VISIBLE, a.findViewById(R.id.on_disk_detail_share).getVisibility());
        // no map app: the code's own message; with Gaode installed, its route to the listing
        a.findViewById(R.id.on_disk_detail_open_map).performClick();
        assertEquals("没有检测到地图应用！", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true); // lets ButterKnife take clicks again
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Installing a package with Gaode's package name in the shadow package manager is what
        // lets the app detect that map app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        a.findViewById(R.id.on_disk_detail_open_map).performClick();
        String route = shadowOf(a).getNextStartedActivity().getDataString();
        // 29.6502 / 106.5625 are the listing's own coordinates, which Gaode receives unchanged as
        // dlat and dlon.
        assertTrue(route, route.startsWith("amapuri://route/plan?") && route.contains("dlat=29.6502")
                && route.contains("dlon=106.5625"));
        // with Baidu's only, its route to the listing in Baidu's coordinates, which turn back into it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.autonavi.minimap");
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        assertTrue(MapUtil.isBaiduMapInstalled());
        waitUntil(() -> true);
        a.findViewById(R.id.on_disk_detail_open_map).performClick();
        route = shadowOf(a).getNextStartedActivity().getDataString();
        // Index + 19 skips "destination=latlng:", which is exactly 19 characters. The text up to
        // "|name:" is then split at the comma into latitude and longitude.
        String[] end = route.substring(route.indexOf("destination=latlng:") + 19, route.indexOf("|name:")).split(",");
        // The Baidu point lies about 0.0063 north and 0.0064 east of the listing's point
        // (29.656520 against 29.6502).
        assertEquals(29.656520, Double.parseDouble(end[0]), 1e-6);
        assertEquals(106.568922, Double.parseDouble(end[1]), 1e-6);
        // Turning the Baidu point back with bdToGaoDe has to give the listing's point again to
        // within 1e-5.
        double[] back = MapUtil.bdToGaoDe(Double.parseDouble(end[0]), Double.parseDouble(end[1]));
        assertEquals(29.6502, back[0], 1e-5);
        assertEquals(106.5625, back[1], 1e-5);
    }

    @Test
    public void loggedOutActionsOpenLoginAndLoginFlagsOwnComments() {
        OnDiskDetailActivity a = open();
        // The field is filled first so that sending is stopped by the login check and not by the
        // empty-comment check.
        input(a).setText("写点什么");
        for (int id : new int[]{R.id.on_disk_detail_like_click, R.id.on_disk_detail_unlike_click, R.id.on_disk_detail_send_comment}) {
            a.findViewById(id).performClick();
            waitUntil(() -> true); // lets ButterKnife take clicks again
            assertEquals(PhoneLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // Replying to a comment also leads to login when logged out.
        clickRow(a, 0, R.id.on_disk_detail_comment_reply);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logged out, no comment can be deleted, so its delete button is hidden.
        assertEquals(View.GONE, deleteButton(a, 0).getVisibility());
        // the commenter logs in: LoginEvent reloads the list with the own comment deletable
        login("13900000002", "654321");
        waitUntil(() -> deleteButton(a, 0).getVisibility() == View.VISIBLE);
        // logged out elsewhere while the screen stays open
        UserLogin.get().clear();
        // The button is still shown, but the click checks the current login and sends the user to
        // log in.
        deleteButton(a, 0).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeReplyCommentAndDeleteReachTheServer() {
        // Logging in before opening makes the list load with this user's own comment marked
        // deletable.
        login("13900000002", "654321");
        OnDiskDetailActivity a = open();
        a.findViewById(R.id.on_disk_detail_like_click).performClick();
        waitUntil(() -> "14".equals(text(a, R.id.on_disk_detail_like_click)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.on_disk_detail_unlike_click).performClick();
        // Unliking a listing that was just liked raises unlike from 2 to 3 and takes like back
        // from 14 to 13.
        waitUntil(() -> "3".equals(text(a, R.id.on_disk_detail_unlike_click)) && "13".equals(text(a, R.id.on_disk_detail_like_click)));
        // reply to the comment on its own screen; back here its count goes up
        clickRow(a, 0, R.id.on_disk_detail_comment_reply);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The reply screen is built from the intent that the detail screen started.
        OnDiskReplyActivity r = Robolectric.buildActivity(OnDiskReplyActivity.class, intent).setup().get();
        RecyclerView replies = r.findViewById(R.id.on_disk_reply_recycler);
        waitUntil(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("价格还可以再谈", ImageTextDetailsTest.rowText(replies, 0, R.id.on_disk_detail_comment_content));
        ((EditText) r.findViewById(R.id.on_disk_reply_child_content)).setText("同感");
        r.findViewById(R.id.on_disk_reply_child_submit_comment).performClick();
        waitUntil(r::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        // Activities built separately in Robolectric pass no results to each other, so the reply's
        // result is handed to the detail screen by hand with request code 1.
        shadowOf(a).callOnActivityResult(1, shadowOf(r).getResultCode(), null);
        assertEquals("2 回复", rowText(a, 0, R.id.on_disk_detail_comment_reply));
        // comment, then delete both own comments one after the other
        a.findViewById(R.id.on_disk_detail_send_comment).performClick();
        // An empty field is rejected in the app with a toast before any request is made.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        input(a).setText("新评论");
        a.findViewById(R.id.on_disk_detail_send_comment).performClick();
        // The new comment is expected at position 0, above the comment loaded earlier.
        waitUntil(() -> rows(a) == 2);
        assertEquals("新评论", rowText(a, 0, R.id.on_disk_detail_comment_content));
        deleteButton(a, 0).performClick();
        waitUntil(() -> rows(a) == 1);
        // After the new comment is gone, the remaining comment at row 0 also belongs to this user,
        // so it too has a delete button.
        deleteButton(a, 0).performClick();
        waitUntil(() -> rows(a) == 0);
        // Asking the server directly shows that both deletions reached it, not just the screen.
        assertEquals(0, NetWorkManager.getService().getOnDiskCommentList("1002", 1).blockingFirst().getData().size());
    }

    @Test
    public void shareHandsTitleAndUrlToShareSdkOnTheSharingScreen() {
        // Two rounds on two freshly opened activities check that sharing still works the second
        // time.
        for (int i = 0; i < 2; i++) {
            OnDiskDetailActivity a = open();
            a.findViewById(R.id.on_disk_detail_share).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("踩盘记：渝北金开大道在售新盘实探", OnekeyShare.lastShown.getTitle());
            assertEquals(URL, OnekeyShare.lastShown.getUrl());
            // The dialog's context wraps the activity, so its base context is the screen the share
            // started from.
            assertSame(a, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
            // Dismissing makes the second round's isShowing wait depend on a new dialog, not this
            // one.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** The page as the browser engine would render it (Robolectric's WebView renders nothing). */
    @Implements(WebView.class)
    public static class RenderedPage extends ShadowWebView {
        @Implementation
        protected Picture capturePicture() {
            // A 320×480 white picture stands in for the rendered page, so there are real pixels to
            // encode.
            Picture page = new Picture();
            page.beginRecording(320, 480).drawColor(Color.WHITE);
            page.endRecording();
            return page;
        }
    }

    @Test
    @Config(shadows = RenderedPage.class)
    public void saveWritesThePageIntoTheGallery() {
        // @Config puts the RenderedPage shadow in place for this test only.
        OnDiskDetailActivity a = open();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The gallery folder is created first so that listFiles() below returns an array to count.
        dcim.mkdirs();
        a.findViewById(R.id.on_disk_detail_download_pic).performClick();
        assertEquals("保存成功,请在相册查看！", ShadowToast.getTextOfLatestToast());
        File[] saved = dcim.listFiles();
        // Exactly one image is expected, written as a non-empty JPEG.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // The saved path must also be passed to the media scanner, which is how the image shows up
        // in the gallery.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
    }
}
