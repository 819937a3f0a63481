package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The poster of an article (/api/poster/imgpath?id=): data is the poster image URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PosterBody extends CommonResponse<String> {
}
