/*
 * Runs the account screens (phone and password login, registration, password reset, QQ and WeChat
 * sign-in, user centre, profile edit, and the comment and like lists) against the stub server.
 * Each test checks what UserLogin stores and asks the server again through NetWorkManager's
 * service. start builds each screen and records its controller, newest first, so destroyAll tears
 * the screens down in reverse order after each test, while loggedOut clears UserLogin before each.
 * next follows the Intent a screen has just started; tokenValid and logIn call the service
 * synchronously with blockingFirst, to check or set up a login without going through screens.
 * Tests that set system properties for picking a picture or for QQ and WeChat sign-in clear them
 * afterwards.
 */
package com.brarora.hexunapp.hexunxinan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarora.hexunapp.hexunxinan.AppTestCase;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.user.LoginResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.bean.user.UserResponseBody;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.NewMainActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskDetailActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.AccountLoginActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.GiveLikeAndCommentActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PasswordSetActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.PhoneLoginActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.UserCenterActivity;
import com.brarora.hexunapp.hexunxinan.ui.activity.user.UserInfoActivity;
import com.brarora.hexunapp.hexunxinan.ui.fragment.NewsOfficialFragment;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
import com.brarora.hexunapp.stubserver.StubServer;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, from the user centre and the login screens, against the API replacement. */
public class AccountTest extends AppTestCase {

    /**
     * Controllers of every screen started in the test, newest first, so teardown follows the
     * reverse order of starting.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loggedOut() {
        UserLogin.get().clear();
    }

    @After
    public void destroyAll() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // This property is set without a finally in the profile test, so it is cleared here even
        // when that test fails.
        System.clearProperty("rxpaparazzo.file");
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(0, c);
        return c.get();
    }

    /** Starts the screen the given activity has just asked for. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the Intent from the given screen's queue and fails if it starts anything other
        // than cls.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static void click(Activity a, int id) {
        // Idles before the click, so answers already posted are applied and the view is in its
        // current state when clicked.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * True while any of the app's ProgressDialogs is showing, that is while a request is still in
     * progress.
     */
    private static boolean busy() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** True when the stored token is one the server knows (getinfo answers 200) for this mobile. */
    private static boolean tokenValid(String mobile) {
        // Reloads the stored values first, so the check uses what was persisted and not only what
        // is held in memory.
        UserLogin.get().readLoginInfo();
        UserResponseBody info = NetWorkManager.getService().getUserInfo(UserLogin.get().getToken()).blockingFirst();
        return info.getStatus() == 200 && mobile.equals(info.getResult().getInfo().getMobile());
    }

    private static void logIn(String mobile, String password) {
        // Logs in through the service and writes the result into UserLogin, so tests can start
        // already logged in without the login screens.
        LoginResponseBody.LoginResponseResult r = NetWorkManager.getService().login(mobile, password).blockingFirst().getResult();
        UserLogin.get().setLogin(true).setAccount(mobile).setToken(r.get__apptoken__())
                .setUserID(r.get__member_id__()).setName(r.get__nickname__());
    }

    private PhoneLoginActivity phoneLoginFromUserCentre() {
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.user_center_go_register_login);
        return next(centre, PhoneLoginActivity.class);
    }

    private void sendCode(PhoneLoginActivity login, String mobile, String answer) {
        type(login, R.id.phone_login_phone_number, mobile);
        click(login, R.id.phone_login_get_verification);
        waitToast(answer);
    }

    @Test
    public void smsCodeLogsInAndUserCentreShowsIt() {
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.user_center_go_register_login);
        PhoneLoginActivity login = next(centre, PhoneLoginActivity.class);
        sendCode(login, "13800000001", "验证码已发送");
        // The stub server hands back the code it last sent to this number.
        type(login, R.id.phone_login_verification, StubServer.lastSmsCode("13800000001"));
        click(login, R.id.phone_login_go_login);
        waitUntil(login::isFinishing);
        assertTrue(tokenValid("13800000001"));
        assertEquals("1", UserLogin.get().getUserID());
        // LoginEvent brings the open user centre to its logged-in state
        waitUntil(() -> "山城观察员".equals(text(centre, R.id.user_center_user_name)));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.user_center_logout).getVisibility());

        // the code login (no password kept) survives the silent auto-login at the next start and on 官方号
        UserLogin.get().readLoginInfo();
        // Starting the main tabs and hosting NewsOfficialFragment in a bare FragmentActivity runs
        // the silent auto-login; the abnormal-login toast must not appear.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsOfficialFragment.newInstance(1)).commitNow();
        assertNotEquals("登录状态异常，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(tokenValid("13800000001"));
    }

    @Test
    public void loginScreensRejectBadInput() {
        PhoneLoginActivity login = phoneLoginFromUserCentre();
        // A 7-digit number is rejected before any code is sent, and login without a code is
        // refused.
        sendCode(login, "1380000", "手机号格式不正确");
        click(login, R.id.phone_login_go_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // a wrong code for a member (fast login) and for a new number (register check)
        for (String mobile : new String[]{"13800000001", "13700000003"}) {
            sendCode(login, mobile, "验证码已发送");
            // Picks a code that differs from the one sent: "111111" when the sent code was
            // "000000", otherwise "000000".
            type(login, R.id.phone_login_verification, "000000".equals(StubServer.lastSmsCode(mobile)) ? "111111" : "000000");
            click(login, R.id.phone_login_go_login);
            waitToast("验证码错误");
            // After a wrong code no progress dialog is left, the screen stays open and nothing is
            // started.
            assertFalse(busy());
            assertFalse(login.isFinishing());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        assertFalse(UserLogin.get().isLogin());
        // PasswordSetActivity is opened directly with the register extras, to check its input
        // rules without a real registration.
        Intent intent = new Intent().putExtra("user_account", "13700000003").putExtra("register_token", "t")
                .putExtra("action_type", "register").putExtra("sms_code", "123456");
        PasswordSetActivity set = start(PasswordSetActivity.class, intent);
        type(set, R.id.password_set_pwd, "abc");
        type(set, R.id.password_set_config_pwd, "abc");
        click(set, R.id.password_set_submit);
        // "abc" has 3 characters, too short; the next pair is long enough but the two entries
        // differ.
        assertEquals("密码必须超过6位", ShadowToast.getTextOfLatestToast());
        type(set, R.id.password_set_pwd, "abcdef12");
        type(set, R.id.password_set_config_pwd, "abcdef13");
        click(set, R.id.password_set_submit);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(busy());
    }

    @Test
    public void newNumberRegistersAndIsLoggedIn() {
        PhoneLoginActivity login = phoneLoginFromUserCentre();
        sendCode(login, "13700000003", "验证码已发送");
        type(login, R.id.phone_login_verification, StubServer.lastSmsCode("13700000003"));
        click(login, R.id.phone_login_go_login);
        waitUntil(login::isFinishing);
        // A new number is not logged in by the code alone: the phone login finishes and asks for a
        // password to be set.
        PasswordSetActivity set = next(login, PasswordSetActivity.class);
        type(set, R.id.password_set_pwd, "abcdef12");
        type(set, R.id.password_set_config_pwd, "abcdef12");
        click(set, R.id.password_set_submit);
        waitUntil(set::isFinishing);
        assertTrue(tokenValid("13700000003"));
        assertEquals("abcdef12", UserLogin.get().getPassword());
    }

    @Test
    public void passwordLoginIsStoredAndPrivacyOpens() {
        AccountLoginActivity login = start(AccountLoginActivity.class, new Intent());
        click(login, R.id.account_login_privacy);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url is read as a Serializable extra; it is the privacy agreement address with
        // "?from=app" added.
        assertEquals(GlobalConstant.PRIVACY_AGREEMENT + "?from=app", web.getSerializableExtra("url"));
        type(login, R.id.account_login_phone_number, "13900000002");
        type(login, R.id.account_login_password, "000000");
        click(login, R.id.account_login_go_login);
        waitToast("账号或密码错误");
        type(login, R.id.account_login_password, "654321");
        click(login, R.id.account_login_go_login);
        waitUntil(login::isFinishing);
        // Clears the token and the flag in memory, so tokenValid's readLoginInfo must bring them
        // back from storage to pass.
        UserLogin.get().setToken(null).setLogin(false);
        assertTrue(tokenValid("13900000002"));
        assertTrue(UserLogin.get().isLogin());
        assertEquals("春城看房人", UserLogin.get().getName());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        AccountLoginActivity account = start(AccountLoginActivity.class, new Intent());
        type(account, R.id.account_login_phone_number, "13800000001");
        // The number typed on the password screen is carried into the phone login, which the next
        // assert checks.
        click(account, R.id.account_login_forget_pwd);
        PhoneLoginActivity login = next(account, PhoneLoginActivity.class);
        assertEquals("13800000001", text(login, R.id.phone_login_phone_number));
        click(login, R.id.phone_login_get_verification);
        waitToast("验证码已发送");
        type(login, R.id.phone_login_verification, StubServer.lastSmsCode("13800000001"));
        click(login, R.id.phone_login_go_login);
        waitUntil(login::isFinishing);
        PasswordSetActivity set = next(login, PasswordSetActivity.class);
        type(set, R.id.password_set_pwd, "newpass1");
        type(set, R.id.password_set_config_pwd, "newpass1");
        click(set, R.id.password_set_submit);
        waitUntil(set::isFinishing);
        assertTrue(tokenValid("13800000001"));
        assertEquals("1", UserLogin.get().getUserID());
        // The server now accepts the new password.
        assertEquals(200, NetWorkManager.getService().login("13800000001", "newpass1").blockingFirst().getStatus());
    }

    @Test
    public void qqAndWeChatSignInAreStored() {
        PhoneLoginActivity phone = phoneLoginFromUserCentre();
        click(phone, R.id.phone_login_qq_login);
        waitUntil(phone::isFinishing);
        assertEquals("QQ登录成功", ShadowToast.getTextOfLatestToast());
        UserLogin.get().readLoginInfo();
        assertTrue(UserLogin.get().isQQLogin());
        String qqMember = UserLogin.get().getUserID();
        UserLogin.get().clear();
        // The WeChat openid and name properties are cleared in finally, even when the wait for the
        // screen to finish fails.
        System.setProperty("sharesdk.wechat.openid", "wx-openid-1");
        System.setProperty("sharesdk.wechat.name", "微信用户甲");
        try {
            AccountLoginActivity account = start(AccountLoginActivity.class, new Intent());
            click(account, R.id.account_login_wechat_login);
            waitUntil(account::isFinishing);
        } finally {
            System.clearProperty("sharesdk.wechat.openid");
            System.clearProperty("sharesdk.wechat.name");
        }
        UserLogin.get().readLoginInfo();
        assertTrue(UserLogin.get().isWeChatLogin());
        // The WeChat sign-in gives a different member from the QQ one.
        assertNotEquals(qqMember, UserLogin.get().getUserID());
        assertEquals("微信用户甲", NetWorkManager.getService().getUserInfo(UserLogin.get().getToken())
                .blockingFirst().getResult().getInfo().getNickname());
    }

    @Test
    public void refusedQqAndWeChatSignInSayWhy() {
        // An empty openid makes each sign-in button answer with the incomplete-authorization
        // toast.
        System.setProperty("sharesdk.qq.openid", "");
        System.setProperty("sharesdk.wechat.openid", "");
        try {
            // Both screens are built first; screens[s] lines up with buttons[s].
            Activity[] screens = {phoneLoginFromUserCentre(), start(AccountLoginActivity.class, new Intent())};
            int[][] buttons = {{R.id.phone_login_qq_login, R.id.phone_login_wechat_login},
                    {R.id.account_login_qq_login, R.id.account_login_wechat_login}};
            for (int s = 0; s < 2; s++) {
                for (int id : buttons[s]) {
                    // The reset makes sure the toast waited for comes from this click and not from
                    // the one before.
                    ShadowToast.reset();
                    click(screens[s], id);
                    waitToast("授权信息不完整");
                    assertFalse(screens[s].isFinishing());
                }
            }
            assertTrue(TextUtils.isEmpty(UserLogin.get().getToken()));
        } finally {
            System.clearProperty("sharesdk.qq.openid");
            System.clearProperty("sharesdk.wechat.openid");
        }
    }

    @Test
    public void userCentreShowsProfileAndLogsOut() {
        logIn("13800000001", "123456");
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        waitUntil(() -> "山城观察员".equals(text(centre, R.id.user_center_user_name)) && !busy());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.user_center_logout).getVisibility());
        // The token is kept, so the test can check that the server stops accepting it after
        // logout.
        String token = UserLogin.get().getToken();
        click(centre, R.id.user_center_logout);
        // The negative answer keeps the login, and no progress dialog stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(busy());
        assertTrue(UserLogin.get().isLogin());
        click(centre, R.id.user_center_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !UserLogin.get().isLogin() && !busy());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.user_center_go_register_login).getVisibility());
        // The server answers 401 for the token that was logged out.
        assertEquals(401, NetWorkManager.getService().getUserInfo(token).blockingFirst().getStatus());
        UserLogin.get().readLoginInfo();
        assertTrue(TextUtils.isEmpty(UserLogin.get().getToken()));
    }

    @Test
    public void profileEditSavesPortraitThenName() throws Exception {
        logIn("13800000001", "123456");
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        waitUntil(() -> "山城观察员".equals(text(centre, R.id.user_center_user_name)));
        File picture = File.createTempFile("portrait", ".png");
        // A short file that starts with the PNG signature bytes; its path is handed to the picker
        // through a system property.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        System.setProperty("rxpaparazzo.file", picture.getAbsolutePath());
        click(centre, R.id.user_center_user_login_status);
        UserInfoActivity info = next(centre, UserInfoActivity.class);
        assertEquals("138 xxxx 0001", text(info, R.id.user_info_phone_number));
        click(info, R.id.user_info_user_portrait);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitToast("上传成功");
        click(info, R.id.user_info_save);
        waitUntil(info::isFinishing);
        String portrait = NetWorkManager.getService().getUserInfo(UserLogin.get().getToken()).blockingFirst().getResult().getInfo().getPhoto();
        assertTrue(portrait.startsWith("/uploads/portrait/1-"));
        UserLogin.get().readLoginInfo();
        // The stored avatar is the path the server now reports.
        assertEquals(portrait, UserLogin.get().getAvatar());
        // then only the name: the stored portrait stays
        waitUntil(() -> !busy());
        click(centre, R.id.user_center_user_login_status);
        UserInfoActivity rename = next(centre, UserInfoActivity.class);
        click(rename, R.id.user_info_name);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_user_name)).setText("新名字");
        input.findViewById(R.id.dialog_input_config).performClick();
        click(rename, R.id.user_info_save);
        waitUntil(rename::isFinishing);
        UserLogin.get().readLoginInfo();
        assertEquals("新名字", UserLogin.get().getName());
        // Saving only a new name leaves the stored portrait as it was.
        assertEquals(portrait, UserLogin.get().getAvatar());
        waitUntil(() -> "新名字".equals(text(centre, R.id.user_center_user_name)));
    }

    private static View row(RecyclerView list, int i) {
        // Lays the list out before taking child i, so the row exists as a view.
        layOut(list, 1920);
        return list.getChildAt(i);
    }

    /**
     * Logs in, opens the user centre and follows the given entry to the comment or like list.
     */
    private GiveLikeAndCommentActivity myLists(int entry) {
        logIn("13800000001", "123456");
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, entry);
        return next(centre, GiveLikeAndCommentActivity.class);
    }

    @Test
    public void myCommentsOpenDeleteSelectedAndClear() {
        GiveLikeAndCommentActivity screen = myLists(R.id.user_center_user_comment);
        RecyclerView list = screen.findViewById(R.id.comment_recycler_view);
        // The first page holds 2 comments; row 0 opens its detail page.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && !busy());
        row(list, 0).performClick();
        assertEquals(OnDiskDetailActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // a second (empty) page, then delete one row in edit mode
        ((TwinklingRefreshLayout) screen.findViewById(R.id.comment_refresh_layout)).startLoadMore();
        waitToast("没有更多数据了！");
        // This button turns on edit mode, in which a row click selects the row instead of opening
        // it.
        click(screen, R.id.give_like_comment_cancel);
        row(list, 1).performClick();
        Button delete = screen.findViewById(R.id.comment_edit_delete_selected);
        // The button text counts the selected rows: 1 after one click, 0 once they are deleted.
        assertEquals("删除（1）", delete.getText().toString());
        click(screen, delete.getId());
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && !busy());
        assertEquals("删除（0）", delete.getText().toString());
        String token = UserLogin.get().getToken();
        // The server keeps 1 comment after the delete.
        assertEquals(1, NetWorkManager.getService().getCommentList(10, 1, token).blockingFirst().getResult().getList().size());
        click(screen, R.id.comment_edit_delete_clear);
        waitToast("已清除所有评论");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, NetWorkManager.getService().getCommentList(10, 1, token).blockingFirst().getResult().getList().size());
        // Clearing comments leaves the like list on the server untouched.
        assertEquals(1, NetWorkManager.getService().getGiveLikeList(token, 10, 1).blockingFirst().getResult().getList().size());
    }

    @Test
    public void myLikesDeleteSelectedAndClearOnlyLikes() {
        GiveLikeAndCommentActivity screen = myLists(R.id.user_center_user_give_like);
        RecyclerView list = screen.findViewById(R.id.give_like_recycler_view);
        // The like list starts with 1 row, which edit mode selects and deletes.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && !busy());
        click(screen, R.id.give_like_comment_cancel);
        row(list, 0).performClick();
        Button delete = screen.findViewById(R.id.give_like_edit_delete_selected);
        assertEquals("删除（1）", delete.getText().toString());
        click(screen, delete.getId());
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && !busy());
        String token = UserLogin.get().getToken();
        assertEquals(0, NetWorkManager.getService().getGiveLikeList(token, 10, 1).blockingFirst().getResult().getList().size());
        click(screen, R.id.give_like_edit_delete_clear);
        waitToast("已清除所有点赞");
        // Clearing likes leaves both comments on the server.
        assertEquals(2, NetWorkManager.getService().getCommentList(10, 1, token).blockingFirst().getResult().getList().size());
    }
}
