/*
 * Stand-in for ShareSDK's Wechat platform (plain stand-in, written from this app's callers): see
 * cn.sharesdk.framework.Platform for how sign-in and share behave.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
