package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

/**
 * A brand's news of one type (/Api/brand/news_list/): data is a page of BrandNewsBean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandNewsBeanBody extends CommonResponse<BrandData<BrandNewsBean>> {
}
