/*
 * Bottom sheet with an image preview that shares a picture to WeChat friends or Moments through
 * ShareSDK. It inflates its layout into BottomCustomDialog with outside-touch dismissal and
 * wrap-content height, sizes the preview from the screen height, and keeps the URL given to
 * setImage. Each share button builds image share params from that URL, or from the bundled default
 * picture when none was set. Every platform callback then dismisses the dialog, and the close
 * button dismisses it directly.
 */
package com.brarora.hexunapp.hexunxinan.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;

import java.util.HashMap;

public class ShareDialog extends BottomCustomDialog implements View.OnClickListener{
    private Context mContext;
    private ImageView mIvIcon;
    private String mUrl = "";

    public ShareDialog(Context context) {
        // Passing 0 as the height makes the base class wrap the content. The layout is inflated
        // with no parent, so its root takes its size from the dialog window.
        super(context, View.inflate(context, R.layout.dialog_share,null),true,0);
        mContext = context;
        TextView tv_wx = findViewById(R.id.tv_wx);
        TextView tv_circle = findViewById(R.id.tv_circle);
        mIvIcon = findViewById(R.id.iv_icon);
        // The preview is two thirds of the screen height. On a 1920-pixel screen that is 1920 -
        // 640 = 1280.
        int height = ScreenUtils.getScreenHeight() - ScreenUtils.getScreenHeight()/3;
        // Width follows from the fixed ratio and is truncated by the cast. For a height of 1280,
        // 1280 / 1.8216217 is about 702.7, so the width is 702.
        int width = (int) (height/1.8216217f);
        mIvIcon.setLayoutParams(new LinearLayout.LayoutParams(width,height));

        tv_wx.setOnClickListener(this);
        tv_circle.setOnClickListener(this);
        findViewById(R.id.tvClose).setOnClickListener(this);
    }

    public void setImage(Context context,String url){
        // The URL is stored before loading, so sharing uses the same address the preview shows.
        // The default image appears while loading and when loading fails.
        this.mUrl = url;
        Glide.with(context).load(url).apply(new RequestOptions()
                .placeholder(R.mipmap.newdefault)
                .error(R.mipmap.newdefault)).into(mIvIcon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_wx:
                Platform.ShareParams sp_weChat = new Platform.ShareParams();
                sp_weChat.setShareType(Platform.SHARE_IMAGE);
                // Until setImage runs, mUrl keeps its initial value. The share then sends the
                // decoded default bitmap as raw image data instead of a URL.
                if(mUrl.equals("")){
                    sp_weChat.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.newdefault));
                }else{
                    sp_weChat.setImageUrl(mUrl);
                }
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                // All three outcomes dismiss the dialog, so it closes whether the share succeeds,
                // fails or is cancelled. Only a cancel also shows a toast.
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // The error message is written to standard output before the dialog
                        // closes.
                        System.out.println(throwable.getMessage());
                        dismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        UIUtils.showToast(mContext, "取消分享");
                        dismiss();
                    }
                });
                weChat.share(sp_weChat);
                break;

            case R.id.tv_circle:
                // The Moments path builds the same image params as the friends path and differs
                // only in the target platform.
                Platform.ShareParams sp_pyq = new Platform.ShareParams();
                sp_pyq.setShareType(Platform.SHARE_IMAGE);
                if(mUrl.equals("")){
                    sp_pyq.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.newdefault));
                }else{
                    sp_pyq.setImageUrl(mUrl);
                }
                Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);//朋友圈
                pyq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Unlike the friends path, a Moments error closes the dialog without
                        // printing the message.
                        dismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        UIUtils.showToast(mContext, "取消分享");
                        dismiss();
                    }
                });
                pyq.share(sp_pyq);
                break;
            // The close button dismisses the dialog without any share call.
            case R.id.tvClose:
                dismiss();
                break;
        }
    }
}
