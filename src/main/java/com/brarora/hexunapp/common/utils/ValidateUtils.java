package com.brarora.hexunapp.common.utils;

import com.brarora.hexunapp.common.exception.SystemException;

/**
 * Input checks that throw a SystemException carrying the message to show.
 */
public class ValidateUtils {

    /**
     * Fails when s is shorter than min characters (null counts as empty).
     */
    public static void lessLength(String s, int min, String message) throws SystemException {
        if (s == null || s.length() < min) {
            throw new SystemException(message);
        }
    }

    /**
     * Fails when s is longer than max characters.
     */
    public static void greaterLength(String s, int max, String message) throws SystemException {
        if (s != null && s.length() > max) {
            throw new SystemException(message);
        }
    }
}
