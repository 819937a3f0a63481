package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A page of housing projects (/Api/Fang/index): data is the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HouseListBeanBody extends CommonResponse<ArrayList<HouseBean>> {
}
