/*
 * Checks how the app starts and what it does at once: splash to start advert to main tabs, the tab
 * bar, leaving with two backs, the update dialog and its download, opened push notifications, and
 * the permission request at start. next waits for the next Intent an activity has started, and
 * settle idles the main looper for about a second when the answer to wait for changes nothing on
 * screen. resetCity restores the static CITY_ID and HOST after every test, because several tests
 * change them and the app reads them globally.
 */
package com.brarora.hexunapp.hexunxinan.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.AdStartActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.SplashActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.fragment.HousesFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.LandFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsFragment;
import com.brarora.hexunapp.hexunxinan.ui.fragment.SearchFragment;
import com.flyco.tablayout.CommonTabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestCase {

    @After
    public void resetCity() {
        // Restores the city and host after each test, so every test starts with city 32 on the
        // stub host.
        GenesisApiConfig.CITY_ID = 32;
        GenesisApiConfig.HOST = "http://api.example";
    }

    private static Intent next(Activity activity) {
        // A one-element array lets the lambda store the Intent it found, which a plain local
        // variable would not allow.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the loop keeps taking until one
        // is there and returns exactly that one.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Idles the main looper for a while: answers that change nothing on screen have arrived. */
    private static void settle() throws InterruptedException {
        // 50 rounds of idling with 20 ms pauses, about one second in all.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void launchShowsStartAdvertThenMainTabs() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent advert = next(splash);
        assertEquals(AdStartActivity.class.getName(), advert.getComponent().getClassName());
        // Only the end of the image path is checked, not the host part in front of it.
        assertTrue(advert.getStringExtra("advert_img").endsWith("/uploads/Picture/advert/1.jpg"));
        assertEquals("http://api.example/Ad/show/id/1", advert.getStringExtra("target_link"));
        // The splash finishes itself once it has started the advert.
        assertTrue(splash.isFinishing());

        Activity adStart = Robolectric.buildActivity(AdStartActivity.class, advert).setup().get();
        assertEquals(NewMainActivity.class.getName(), next(adStart).getComponent().getClassName());
    }

    @Test
    public void launchWithoutStartAdvertOpensMainTabs() {
        // City 30 has no start advert, so the splash opens the main tabs straight away.
        GenesisApiConfig.CITY_ID = 30;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NewMainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceLeaves() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        Class<?>[] fragments = {NewsFragment.class, LandFragment.class, HousesFragment.class, SearchFragment.class};
        String[] titles = {"新闻", "土地", "楼盘", "搜索"};
        // Goes from the last tab to the first, so each click moves to another tab than the one
        // clicked before.
        for (int i = fragments.length - 1; i >= 0; i--) {
            // Child 0 of the CommonTabLayout holds the tab views, in the same order as titles and
            // fragments.
            ViewGroup tab = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.findViewById(com.flyco.tablayout.R.id.tv_tab_title)).getText());
            tab.performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Exactly one fragment may be visible; a second visible one fails assertNull.
                if (!f.isHidden()) {
                    assertNull(shown);
                    shown = f;
                }
            }
            assertEquals(fragments[i], shown.getClass());
        }

        // The city and host are changed before leaving, so the test can check that exit puts them
        // back to 32 and the stub host.
        GenesisApiConfig.CITY_ID = 30;
        GenesisApiConfig.HOST = "http://yn.portal.example";
        main.onBackPressed();
        // The first back only shows the toast; the second one finishes the activity.
        assertEquals("再次点击返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(32, GenesisApiConfig.CITY_ID);
        assertEquals("http://api.example", GenesisApiConfig.HOST);
    }

    @Test
    public void updateDialogOnlyForNewerVersionAndDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With an installed versionCode of 2 the server's version is not newer, so no dialog may
        // appear; settle waits, because there is nothing to wait for.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        Robolectric.buildActivity(NewMainActivity.class).setup();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With versionCode 1 the server's 1.1.0 is newer, so the dialog shows with its title and
        // change notes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.1.0版本？", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增公众号频道"));
        // Accepting downloads the package to external storage and then starts an ACTION_VIEW
        // Intent on the saved file.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = next(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(Environment.getExternalStorageDirectory(), "app-1.1.0.apk");
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The saved file holds the body the download returned, read back as UTF-8.
        assertEquals("stand-in package 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void pushOpensPageWithMainTabsUnderItWhenAppIsNotInFront() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With the launcher on top of the only task, the app counts as not being in front.
        task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // A JPush notification-opened broadcast whose extra JSON carries the target link.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"target_link\":\"http://api.example/Ad/show/id/1\"}");
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(app).getNextStartedActivity(); // the most recent first: the top one
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.example/Ad/show/id/1?from=app", page.getStringExtra("url"));
        // The main tabs are started under the page, so back from the page leads into the app.
        assertEquals(NewMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the app's own activity on top, only the page is started and nothing under it.
        task.topActivity = new ComponentName(app, NewMainActivity.class);
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.example/Ad/show/id/1?from=app", page.getStringExtra("url"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // started just for the push, the app has no task: as when it is not in front
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        assertEquals(WebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NewMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startAsksRealPermissionsAndToastsOnDenial() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Takes the request made during setup, which must ask for exactly these four permissions
        // in this order.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(asked, request.requestedPermissions);
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Denying all four answers with the denial toast.
        main.onRequestPermissionsResult(request.requestCode, asked, denied);
        assertEquals("您已拒绝了应用权限，某些功能的使用可能会受到影响！", ShadowToast.getTextOfLatestToast());
    }
}
