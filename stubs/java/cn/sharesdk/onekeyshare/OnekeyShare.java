/*
 * Stand-in for ShareSDK's OnekeyShare share panel (plain stand-in, written from this app's callers):
 * show(Context) lists the platforms (and the app's own entries) in a dialog; picking a platform builds
 * the share content, lets the customize callback adjust it and shares it through the Platform (which
 * records it in ShareSDK.lastShared). The last shown panel is kept in OnekeyShare.lastShown, so a test
 * can read its content or pick a platform with share(name).
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "ShortMessage"};
    private static final String[] LABELS = {"微信", "微信朋友圈", "QQ", "QQ空间", "新浪微博", "短信"};

    /** The panel most recently shown, or null. */
    public static volatile OnekeyShare lastShown;

    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;
    private final List<String> logoLabels = new ArrayList<>();
    private final List<View.OnClickListener> logoListeners = new ArrayList<>();

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Adds an entry of the app's own to the panel; the logo is not drawn by this stand-in. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        logoLabels.add(label);
        logoListeners.add(listener);
    }

    public void show(Context context) {
        lastShown = this;
        final List<String> items = new ArrayList<>();
        for (String label : LABELS) {
            items.add(label);
        }
        items.addAll(logoLabels);
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < PLATFORMS.length) {
                            share(PLATFORMS[which]);
                        } else {
                            View.OnClickListener listener = logoListeners.get(which - PLATFORMS.length);
                            if (listener != null) {
                                listener.onClick(((AlertDialog) dialog).getListView());
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shares this panel's content to the named platform, as picking it in the panel does. */
    public void share(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            return;
        }
        platform.SSOSetting(ssoDisabled);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
