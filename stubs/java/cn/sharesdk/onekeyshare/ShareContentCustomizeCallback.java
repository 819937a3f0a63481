/*
 * Stand-in for ShareSDK's onekeyshare ShareContentCustomizeCallback (plain stand-in, written from this
 * app's callers): lets the app adjust what is shared once the user has picked a platform.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
