package com.brarora.hexunapp.hexunxinan.bean;

/**
 * The headline request reads the same endpoint (/Api/news/index) as NewsResponseBody, so the
 * answer is the same.
 */
public class NewsResponseBodyBean extends NewsResponseBody {
}
