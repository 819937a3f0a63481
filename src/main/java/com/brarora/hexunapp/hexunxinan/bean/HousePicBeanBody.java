package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The pictures of a housing project (/Api/Fang/album): data is a list of picture categories.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HousePicBeanBody extends CommonResponse<ArrayList<HousePicBean>> {
}
