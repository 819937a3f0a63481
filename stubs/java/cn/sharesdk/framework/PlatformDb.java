/*
 * Stand-in for ShareSDK's PlatformDb (plain stand-in, written from this app's callers): the signed-in
 * account of one platform, kept in the app's SharedPreferences ("sharesdk") so it outlives a restart.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("userId");
    }

    public String getUserName() {
        return get("userName");
    }

    /** "m" or "f". */
    public String getUserGender() {
        return get("gender");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getPlatformNname() {
        return platformName;
    }

    boolean isValid() {
        return getToken() != null && getUserId() != null;
    }

    void save(String token, String userId, String userName, String gender, String icon) {
        prefs().edit()
                .putString(key("token"), token)
                .putString(key("userId"), userId)
                .putString(key("userName"), userName)
                .putString(key("gender"), gender)
                .putString(key("icon"), icon)
                .apply();
    }

    private String get(String name) {
        return prefs().getString(key(name), null);
    }

    private String key(String name) {
        return platformName + "." + name;
    }

    private static SharedPreferences prefs() {
        return application().getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
    }

    /** The running application, found without an init call (the app makes none). */
    static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception ignored) {
        }
        throw new IllegalStateException("ShareSDK stand-in: no running application");
    }
}
