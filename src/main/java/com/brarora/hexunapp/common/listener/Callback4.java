package com.brarora.hexunapp.common.listener;

/**
 * Yes/no callback, for example the two buttons of a dialog.
 */
public interface Callback4<T> {

    void onYes(T data);

    void onNo(T data);

    /**
     * Does nothing by default, so callers override only what they need.
     */
    class EmptyCallback<T> implements Callback4<T> {

        @Override
        public void onYes(T data) {
        }

        @Override
        public void onNo(T data) {
        }
    }
}
