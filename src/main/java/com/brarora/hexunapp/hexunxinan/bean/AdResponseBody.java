package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Adverts of the news list (/Api/Index/adver, name app_adlist): data is a list of adverts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdResponseBody extends CommonResponse<ArrayList<AdList>> {
}
