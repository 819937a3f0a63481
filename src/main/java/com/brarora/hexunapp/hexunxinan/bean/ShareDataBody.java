package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Share text of an article (/Api/News/content): data carries its title and description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareDataBody extends CommonResponse<ShareData> {
}
