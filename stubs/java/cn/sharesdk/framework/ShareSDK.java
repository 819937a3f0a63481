/*
 * Stand-in for ShareSDK's ShareSDK entry class (plain stand-in, written from this app's callers):
 * hands out the platform objects by name and keeps a record of the last share, which a test can read.
 */
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** Name of the platform of the last completed share, or null. */
    public static volatile String lastSharedPlatform;
    /** Content of the last completed share, or null. */
    public static volatile Platform.ShareParams lastShared;

    /** A fresh platform object for the name, or null for a platform this stand-in does not know. */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if ("QZone".equals(name) || "SinaWeibo".equals(name) || "ShortMessage".equals(name)) {
            return new Platform(name);
        }
        return null;
    }
}
