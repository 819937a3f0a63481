package com.brarora.hexunapp.common.listener;

/**
 * Result callback without a value.
 */
public interface Callback3 {

    void onSuccess();

    void onError(Throwable t);

    /**
     * Does nothing by default, so callers override only what they need.
     */
    class EmptyCallback implements Callback3 {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable t) {
        }
    }
}
