package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Land auctions (/Api/Soil/index): data is a list of auctions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuctionBeanBody extends CommonResponse<ArrayList<AuctionBean>> {
}
