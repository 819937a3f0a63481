/*
 * Base OkHttp callback that reads each response body as a JSONObject. Before returning the object,
 * it calls one of three subclass hooks chosen by the body's integer code field.
 */
package com.brarora.hexunapp.hexunxinan.utils;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/***
 *
 *  网络请求的回调，处理一些公共数据
 *
 **/

public abstract class NetWorkCallBack extends Callback<JSONObject> {



    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // OkHttp's string() reads and consumes the body, so it can be read only once in this
        // method.
        String body = response.body().string();
        JSONObject jsonObject = new JSONObject(body);
        // Code 2 calls getSuccess, 1 calls noMoreData and 4 calls noData. A missing code (optInt
        // gives 0) or any other value calls no hook, but the parsed object is still returned.
        if (jsonObject.optInt("code") == 2) {
            getSuccess();
        }else if (jsonObject.optInt("code") == 1){
            noMoreData();
        }else if (jsonObject.optInt("code") == 4){
            noData();
        }

        return jsonObject;
    }

    protected abstract void getSuccess();

    protected abstract void noMoreData();

    protected abstract void noData();

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
