package com.brarora.hexunapp.common.exception;

/**
 * Checked exception whose message is meant to be shown to the user.
 */
public class SystemException extends Exception {

    public SystemException(String message) {
        super(message);
    }
}
