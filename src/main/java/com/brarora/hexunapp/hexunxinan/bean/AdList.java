package com.brarora.hexunapp.hexunxinan.bean;

/**
 * An advert of the news list. Same keys as BannerBean (advert_img, target_link); this reads the
 * image under its own key name.
 */
public class AdList extends BannerBean {

    public String getAdvert_img() {
        return advert_img;
    }
}
