package com.brarora.hexunapp.common.listener;

/**
 * Result callback that hands over a value on success.
 */
public interface Callback2<T> {

    void onSuccess(T result);

    void onError(Throwable t);

    /**
     * Does nothing by default, so callers override only what they need.
     */
    class EmptyCallback<T> implements Callback2<T> {

        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onError(Throwable t) {
        }
    }
}
