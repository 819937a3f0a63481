package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A page of news (/Api/news/index, /Api/Index/search): data is the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsResponseBody extends CommonResponse<ArrayList<NewsBean>> {
}
