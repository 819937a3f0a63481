/*
 * Opens the ShareSDK one-key share panel for a title, text and link, with a fixed network image.
 * Once the user picks a platform, it rewrites the share parameters for that platform. The factory
 * makes an instance bound to the caller's Context, which is used both to decode bundled bitmaps
 * and to show the panel. The four-argument showShare also adds a poster-sharing entry to the
 * panel.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.ui.activity.WebActivity;

/**
 * 分享弹窗工具类
 */

public class ShareUtils {

    /**
     * Read again inside callbacks that run after the user picks a platform, so it has to stay
     * usable until then.
     */
    private Context context;

    private ShareUtils(Context context){
        this.context = context;
    }

    // Each caller gets its own instance, so the share panel opens on that caller's Context.
    public static ShareUtils getInstance(Context context){
        return new ShareUtils(context);
    }

    /**
     * The defaults set here apply to any platform that the callback below does not override.
     */
    public void showShare(final String title , final String content , final String url) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(title);
        // 分享文本
        oks.setText(content);
        // 分享链接
        oks.setUrl(url);
        //分享网络图片
        oks.setImageUrl("http://static.example/uploads/Picture/2017-07-21/597158083ba97.png");

        // 进入平台分享时回调，可以根据不同平台进行自定义分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // Runs once the user picks a platform, and matches its exact name. The checks are
            // independent ifs, and names not listed keep the defaults set on oks.
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Wechat, the title and text are set again from the captured arguments.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                }

                // For QQ, only the title link is set to the URL; the title and text come from the
                // defaults.
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitleUrl(url);
                }

                // For QZone, the title, title link, site URL and comment are all set, and the
                // comment reuses the title.
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setSiteUrl(url);
                    paramsToShare.setComment(title);
                }

                // For SinaWeibo, the link and text are set on the share parameters.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(content);
                }

                // For WechatMoments, the image is replaced by a bundled bitmap, decoded afresh
                // each time this platform is picked.
                if ("WechatMoments".equals(platform.getName())) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon2);// 读取Bitmap
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                }

                // For ShortMessage, the text and title are set from the arguments.
                if ("ShortMessage".equals(platform.getName())) {
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                }
            }
        });
        // 启动分享GUI
        if (context != null) {
            // Nothing is shown when getInstance was passed a null Context.
            oks.show(context);
        }
    }


    /**
     * Builds the same panel as the three-argument overload, plus an extra entry in the panel.
     */
    public void showShare(final String title , final String content , final String url ,final String shareImg) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // setCustomerLogo adds a panel entry with a bundled icon, decoded right away, and a fixed
        // label. Its click listener runs in place of a platform share.
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_shar),
                "海报分享", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("----》自定义");
                        // The entry acts only when the caller is a WebActivity. Otherwise a click
                        // just prints a log line.
                        if (context instanceof WebActivity) {
                            ((WebActivity) context).showDialog();
                        }
                    }
                });

        // 标题
        oks.setTitle(title);
        // 分享文本
        oks.setText(content);
        // 分享链接
        oks.setUrl(url);
        //分享网络图片
        oks.setImageUrl("http://static.example/uploads/Picture/2017-07-21/597158083ba97.png");


        // 进入平台分享时回调，可以根据不同平台进行自定义分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // The per-platform rules below repeat the three-argument overload's rules line by
            // line; changing one copy leaves the other as it was.
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                }

                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitleUrl(url);
                }

                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setSiteUrl(url);
                    paramsToShare.setComment(title);
                }

                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(content);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon2);// 读取Bitmap
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                }

                if ("ShortMessage".equals(platform.getName())) {
                    paramsToShare.setText(content);
                    paramsToShare.setTitle(title);
                }
            }
        });
        // 启动分享GUI
        if (context != null) {
            // The panel opens on the Context that was given to getInstance.
            oks.show(context);
        }
    }


}
