package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The paging object ("pages") sent beside a list. The client reads none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pages implements Serializable {
}
