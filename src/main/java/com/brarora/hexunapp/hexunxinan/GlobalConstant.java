package com.brarora.hexunapp.hexunxinan;

import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;

/**
 * App-wide constants besides the API paths of GenesisApiConfig.
 */
public class GlobalConstant {

    /**
     * Base of the relative picture paths the server sends (for example "/uploads/Picture/a.png").
     * It is taken from HOST when this class is first used, like GenesisApiConfig.IMAGE_TEXT_DETAILS:
     * the paths come from Retrofit responses, whose base URL is fixed at the first request, so the
     * pictures must not follow a later district switch of HOST.
     */
    public static final String HTTP_PICTURE_SERVICE_ADDRESS = GenesisApiConfig.HOST;

    /**
     * Privacy policy page; callers append "?from=app".
     */
    public static final String PRIVACY_AGREEMENT = GenesisApiConfig.HOST + "/privacy.html";

    /**
     * Preference file for app-wide settings such as the search history.
     */
    public static final String PREFERENCE_COMMAND_TAG = "common";

    /**
     * Search history: one comma-joined string, newest first.
     */
    public static final String SEARCH_HISTORY_KEY = "search_history";
}
