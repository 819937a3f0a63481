/*
 * Builds each banner page view for the image-text detail screen. An item that is not an image
 * bean, or whose URL equals "", gets the default picture. Any other item loads its URL through
 * Glide.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.bean.imagetext.ImageTextDetailsBody;
import com.to.aboomy.banner.HolderCreator;

public class ImageHolderCreator implements HolderCreator {
    @Override
    public View createView(Context context, int position, Object item) {
        ImageTextDetailsBody.ImageTextDetailsBean.ImageBean image = null;
        if (item instanceof ImageTextDetailsBody.ImageTextDetailsBean.ImageBean) {
            image = (ImageTextDetailsBody.ImageTextDetailsBean.ImageBean) item;
        }

        // With a null parent, the layout's root layout parameters are not applied when inflating.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner,null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        // The null check comes first, so getUrl is never called on an item that was not an image
        // bean.
        if (image==null||image.getUrl().equals("")){
            ivIcon.setImageResource(R.mipmap.newdefault);
        }else {
            Glide.with(context).load(image.getUrl()).into(ivIcon);
        }
        return view;
    }
}
