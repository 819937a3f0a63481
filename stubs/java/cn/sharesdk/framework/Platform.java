/*
 * Stand-in for ShareSDK's Platform (plain stand-in, written from this app's callers; no QQ or WeChat
 * is reached). Sign-in completes with the account the System properties name, per platform key
 * (the platform name in lower case, e.g. "qq", "wechat"):
 *   sharesdk.<key>.openid, .name, .portrait, .gender ("m"/"f"), .token
 *   (defaults: a fixed demo account per platform), and
 *   sharesdk.<key>.result = complete (default) | cancel | error, the outcome of sign-in and share.
 * The account is kept in PlatformDb; a completed share is recorded in ShareSDK.lastShared.
 * Listener calls are posted to the main thread, as a platform app answering later would.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

public class Platform {
    public static final int SHARE_IMAGE = 2;

    private static final int ACTION_AUTHORIZE = 1;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return new PlatformDb(name);
    }

    public boolean isAuthValid() {
        return getDb().isValid();
    }

    /** Whether the platform's own app would be used for sign-in; the stand-in signs in the same way either way. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in with the configured account; reports action 1. */
    public void authorize() {
        post(new Runnable() {
            @Override
            public void run() {
                if (outcome(ACTION_AUTHORIZE)) {
                    signIn();
                    if (listener != null) {
                        listener.onComplete(Platform.this, ACTION_AUTHORIZE, new HashMap<String, Object>());
                    }
                }
            }
        });
    }

    /** Reads the signed-in user's profile (signing in first if needed); reports action 8 with it. */
    public void showUser(String account) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!outcome(ACTION_USER_INFO)) {
                    return;
                }
                if (!isAuthValid()) {
                    signIn();
                }
                PlatformDb db = getDb();
                HashMap<String, Object> res = new HashMap<>();
                res.put("nickname", db.getUserName());
                res.put("gender", "f".equals(db.getUserGender()) ? "女" : "男");
                res.put("figureurl_qq_2", db.getUserIcon());
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFO, res);
                }
            }
        });
    }

    /** Shares the content: records it in ShareSDK.lastShared and reports action 9. */
    public void share(final ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                if (outcome(ACTION_SHARE)) {
                    ShareSDK.lastSharedPlatform = name;
                    ShareSDK.lastShared = params;
                    if (listener != null) {
                        listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                    }
                }
            }
        });
    }

    private void signIn() {
        getDb().save(setting("token", "demo-" + key() + "-token"),
                setting("openid", "demo-" + key() + "-openid"),
                setting("name", name + "演示用户"),
                setting("gender", "m"),
                setting("portrait", "http://static.example/avatar/" + key() + ".png"));
    }

    /** True when the configured outcome is "complete"; otherwise reports cancel or error. */
    private boolean outcome(int action) {
        String result = setting("result", "complete");
        if ("cancel".equals(result)) {
            if (listener != null) {
                listener.onCancel(this, action);
            }
            return false;
        } else if ("error".equals(result)) {
            if (listener != null) {
                listener.onError(this, action, new Exception(name + " 操作失败"));
            }
            return false;
        }
        return true;
    }

    private String key() {
        return name.toLowerCase(Locale.ROOT);
    }

    private String setting(String field, String def) {
        return System.getProperty("sharesdk." + key() + "." + field, def);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** What is shared to a platform. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String titleUrl;
        private String siteUrl;
        private String comment;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getComment() {
            return comment;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
