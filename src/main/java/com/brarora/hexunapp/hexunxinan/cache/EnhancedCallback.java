package com.brarora.hexunapp.hexunxinan.cache;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 作用:带数据缓存功能的接口回调
 */
public interface EnhancedCallback<T> {
    /**
     * 接口成功响应后的回调
     */
    void onResponse(Call<T> call, Response<T> response);

    /**
     * 接口失败后的回调
     */
    void onFailure(Call<T> call, Throwable t);

    /**
     * 获取到缓存数据后的回调
     */
    void onGetCache(T data);
}
