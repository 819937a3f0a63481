package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One housing project (/Api/Fang/details): data is the project.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HouseBeanBody extends CommonResponse<HouseBean> {
}
