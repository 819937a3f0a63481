/*
 * Keeps the current user's session and profile in one process-wide instance and mirrors them into
 * two preference files. The "user_info" file holds the name, avatar and id. The "user_login" file
 * holds the account, password, token and three login flags. readLoginInfo loads both files into
 * memory, and the chained setters change memory only. Nothing reaches storage until saveUserInfo
 * or saveLoginInfo runs, either directly or through saveInfo, which runs both on an IO thread and
 * reports on the main thread. clear wipes memory and both files.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.brarora.hexunapp.common.Common;
import com.brarora.hexunapp.common.listener.Callback3;
import com.brarora.hexunapp.common.utils.LogUtils;
import com.brarora.hexunapp.common.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.joda.time.DateTime;

public class UserLogin {
    /**
     * Created lazily by get() and then shared by every caller, so all setters act on one instance.
     */
    private static UserLogin   curUser;
    private static final String PREFERENCE_LOGIN_FILE_NAME = "user_login";
    private static final String PREFERENCE_LOGIN_ACCOUNT   = "account";
    private static final String PREFERENCE_LOGIN_PASSWORD  = "user_password";
    private static final String PREFERENCE_USER_NAME       = "user_name";
    private static final String PREFERENCE_USER_USER_ID    = "user_id";
    private static final String PREFERENCE_USER_AVATAR_URL = "user_avatar_url";
    private static final String PREFERENCE_TOKEN           = "token";
    private static final String PREFERENCE_IS_LOGIN        = "user_is_login";
    private static final String PREFERENCE_IS_WECHAT_LOGIN = "user_is_wechat_login";
    private static final String PREFERENCE_IS_QQ_LOGIN     = "user_is_qq_login";
    private static final String PREFERENCE_USER_FILE_NAME  = "user_info";
    private final        String TAG                        = UserLogin.class.getSimpleName();


    //是否登陆
    private boolean login;

    /**
     * This flag, the WeChat flag and login are independent; isLogin() reports a session if any one
     * of the three is set.
     */
    private boolean isQQLogin;

    private boolean isWeChatLogin;

    private String name;
    private String account;
    private String password;

    private String avatar;

    private String userID;

    private String token;


    /**
     * The first call constructs the instance. The null check runs under the class lock, so
     * concurrent first calls still end up with a single instance.
     */
    public static UserLogin get() {
        synchronized (UserLogin.class) {
            if (curUser == null) {
                synchronized (UserLogin.class) {
                    if (curUser == null) {
                        curUser = new UserLogin();
                    }
                }
            }
            return curUser;
        }
    }


    /**
     * 获取用户全部信息，初始化用户信息
     */
    public void readLoginInfo() {
        //read userinfo
        PreferenceUtils userFile = PreferenceUtils.from(PREFERENCE_USER_FILE_NAME);
        // These three keys come from the user file, while the fields below come from the login
        // file. Each pair of setters and save methods must use the same file.
        name = userFile.getString(PREFERENCE_USER_NAME);
        avatar = userFile.getString(PREFERENCE_USER_AVATAR_URL);
        userID = userFile.getString(PREFERENCE_USER_USER_ID);
        //read loginfo
        PreferenceUtils loginFile = PreferenceUtils.from(PREFERENCE_LOGIN_FILE_NAME);
        account = loginFile.getString(PREFERENCE_LOGIN_ACCOUNT);
        password = loginFile.getString(PREFERENCE_LOGIN_PASSWORD);
        token = loginFile.getString(PREFERENCE_TOKEN);

        login = loginFile.getBoolean(PREFERENCE_IS_LOGIN);

        isQQLogin = loginFile.getBoolean(PREFERENCE_IS_QQ_LOGIN);
        isWeChatLogin = loginFile.getBoolean(PREFERENCE_IS_WECHAT_LOGIN);
        // A log line is written only when all three flags are true together; every other
        // combination loads without logging.
        if (login && isQQLogin && isWeChatLogin) {
            LogUtils.d(TAG, "readLoginInfo : %s", this);
        }
    }

    /**
     * Treats expiredAt as seconds and compares it in milliseconds against the current time. A
     * value of zero or less is rejected at once. For example, expiredAt 100 becomes 100000 ms and
     * passes while now is at or before that instant, equality included.
     */
    public boolean checkLogin(long expiredAt) {
        if (expiredAt <= 0) {
            return false;
        }
        // The debug branch only formats the expiry for the log; it has no effect on the result.
        if (Common.isDebug()) {
            Date date = new Date();
            date.setTime(expiredAt * 1000);
            DateTime dateTime = new DateTime(date);
            LogUtils.d(TAG, "check login expired time:%s", dateTime.toString("yyyy-MM-dd HH:mm:ss"));
        }
        return DateTime.now().getMillis() <= (expiredAt * 1000);
    }

    /**
     * Emits a single item so the save work runs once on the IO scheduler, then hops to the main
     * thread for the callback. The callback must not be null. Any exception thrown by either save
     * goes to onError instead of onSuccess.
     */
    public void saveInfo(Callback3 callback) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) {
                        // 保存用户信息
                        saveLoginInfo();
                        // Login info is written first, so if it throws, the user file is left
                        // unwritten. Returning the non-null input keeps the RxJava map valid and
                        // lets exactly one item reach onSuccess.
                        saveUserInfo();
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) {
                                   LogUtils.d(TAG, "saveInfo : %s", UserLogin.this);
                                   callback.onSuccess();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   LogUtils.e(TAG, throwable);
                                   callback.onError(throwable);
                               }
                           }
                );
    }

    /**
     * 将用户信息保存至 SharedPreferences
     */
    public void saveUserInfo() {
        // Runs on the caller's thread. Only name, avatar and userID are written, so login state
        // must be saved separately.
        PreferenceUtils userFile = PreferenceUtils.from(PREFERENCE_USER_FILE_NAME);
        userFile.putString(PREFERENCE_USER_NAME, name)
                .putString(PREFERENCE_USER_AVATAR_URL, avatar)
                .putString(PREFERENCE_USER_USER_ID, userID)
                .apply();
        LogUtils.d(TAG, "saveUserInfo : %s", this);
    }

    public void saveLoginInfo() {
        PreferenceUtils loginFile = PreferenceUtils.from(PREFERENCE_LOGIN_FILE_NAME);
        // Writes all six login values together; a null string field is passed straight through to
        // PreferenceUtils.
        loginFile.putString(PREFERENCE_LOGIN_ACCOUNT, account)
                .putString(PREFERENCE_LOGIN_PASSWORD, password)
                .putString(PREFERENCE_TOKEN, token)
                .putBoolean(PREFERENCE_IS_LOGIN, login)
                .putBoolean(PREFERENCE_IS_WECHAT_LOGIN, isWeChatLogin)
                .putBoolean(PREFERENCE_IS_QQ_LOGIN, isQQLogin)
                .apply();
        LogUtils.d(TAG, "saveLoginInfo : %s", this);
    }

    /**
     * 设置用户名和头像
     *
     * @return UserLogin
     */
    public UserLogin setUserInfo(User userInfo) {
        // Copies only the nickname and photo, leaving the id, account and flags unchanged. Nothing
        // is persisted until a save method runs.
        this.name = userInfo.getNickname();
        this.avatar = userInfo.getPhoto();
        return this;
    }

    /**
     * 退出登录置空
     */
    public void logout() {
        clear();
    }

    /**
     * 清除全部用户信息
     */
    public void clear() {
        LogUtils.d(TAG, "clear : %s ", this);
        // The current state is logged before the reset, and memory is cleared before both files
        // are wiped. After this call, isLogin() returns false.
        setUserID(null)
                .setAvatar(null)
                .setName(null)
                .setAccount(null)
                .setPassword(null)
                .setToken(null)
                .setLogin(false)
                .setWeChatLogin(false)
                .setQQLogin(false);
        PreferenceUtils.from(PREFERENCE_LOGIN_FILE_NAME).clear();
        PreferenceUtils.from(PREFERENCE_USER_FILE_NAME).clear();
    }

    public boolean isLogin() {
        // For example, a QQ session with login false and isQQLogin true still counts as logged in.
        return login || isWeChatLogin || isQQLogin;
    }

    /**
     * Each setter returns this so calls can be chained, as clear() does.
     */
    public UserLogin setLogin(boolean login) {
        this.login = login;
        return this;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public UserLogin setQQLogin(boolean QQLogin) {
        isQQLogin = QQLogin;
        return this;
    }

    public boolean isWeChatLogin() {
        return isWeChatLogin;
    }

    public UserLogin setWeChatLogin(boolean weChatLogin) {
        isWeChatLogin = weChatLogin;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserLogin setName(String name) {
        this.name = name;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public UserLogin setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public UserLogin setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public UserLogin setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getToken() {
        return token;
    }

    public UserLogin setToken(String token) {
        this.token = token;
        return this;
    }

    public String getUserID() {
        return userID;
    }

    public UserLogin setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    // password and token are masked since this text is written to the log
    @Override
    public String toString() {
        // Only a null password or token prints as null; any other value, including an empty
        // string, prints as the mask.
        return "UserLogin{" +
                "login=" + login +
                ", isQQLogin=" + isQQLogin +
                ", isWeChatLogin=" + isWeChatLogin +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userID='" + userID + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                '}';
    }

}
