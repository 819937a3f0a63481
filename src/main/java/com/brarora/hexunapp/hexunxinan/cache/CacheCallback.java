/*
 * Callback that receives cached data as a raw string, not a typed object.
 */
package com.brarora.hexunapp.hexunxinan.cache;

public interface CacheCallback {
    void onGetCache(String data);
}
