package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.brarora.hexunapp.hexunxinan.bean.user.PasswordSetResponseBody;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The bare answer of the /Api/Officer endpoints: {status, message}, status 200 is success, the same
 * envelope as the account endpoints'. T is the data type of the endpoint, which this form leaves unread.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommenNoBackEntity<T> extends PasswordSetResponseBody {
}
