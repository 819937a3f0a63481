/*
 * Stand-in for ShareSDK's WechatMoments platform (plain stand-in, written from this app's callers): see
 * cn.sharesdk.framework.Platform for how sign-in and share behave.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
