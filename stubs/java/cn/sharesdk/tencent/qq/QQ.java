/*
 * Stand-in for ShareSDK's QQ platform (plain stand-in, written from this app's callers): see
 * cn.sharesdk.framework.Platform for how sign-in and share behave.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
