/*
 * Stand-in for youth Banner 1.x's loader.ImageLoader (com.youth.banner): fills the ImageView of one
 * banner page from the image path given to Banner.setImages.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
