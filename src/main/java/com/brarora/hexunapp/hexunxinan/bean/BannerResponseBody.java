package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Banner of the news list (/Api/Index/adver, name app_banner): data is a list of banners.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerResponseBody extends CommonResponse<ArrayList<BannerBean>> {
}
