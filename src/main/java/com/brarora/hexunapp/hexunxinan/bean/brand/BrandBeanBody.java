package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

/**
 * The brand home (/Api/brand/home/): data is a page of brands.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandBeanBody extends CommonResponse<BrandData<BrandData.BrandBean>> {
}
