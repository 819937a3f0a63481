package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

/**
 * A brand's housing projects (/Api/brand/house_list/): data is a page of them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandDetailHousesBody extends CommonResponse<BrandDetailHouseData> {
}
