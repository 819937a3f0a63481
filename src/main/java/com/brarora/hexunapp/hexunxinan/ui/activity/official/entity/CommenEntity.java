package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * An /Api/Officer answer with a list as data: {status, message, data: [...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommenEntity<T> extends CommenNoListEntity<List<T>> {
}
