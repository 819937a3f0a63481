/*
 * Lets the banner widget load each slide with Glide, showing a bundled placeholder image until
 * that image's load finishes.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarora.hexunapp.hexunxinan.R;
import com.youth.banner.loader.ImageLoader;

/****
 *
 *  为广告显示的类
 *
 *****/
public class GlideImageLoader  extends ImageLoader {

    public GlideImageLoader() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is cast to String, so every banner item must be a String; any other type throws
        // ClassCastException here.
        Glide.with(context).load((String) path).placeholder(R.mipmap.lplb).into(imageView);

    }

}
