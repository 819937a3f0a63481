/*
 * Builds one shared OkHttp client with a 100 MB (104,857,600 byte) disk cache in the external
 * cache directory. The client also has an interceptor that, while offline, serves each request
 * only from cache, up to seven days stale. getService wraps that client in a fresh Retrofit with
 * Jackson conversion and RxJava2 adapters and returns a NetService proxy. init must run on the
 * singleton before getService, because getService reads the static client that only init assigns.
 */
package com.brarora.hexunapp.hexunxinan.net;

import android.content.Context;

import com.brarora.hexunapp.common.utils.NetworkUtils;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The offline interceptor is an instance field set during construction. It therefore already
 * exists when init adds it to the client, even though it is written below init.
 */
public class NetWorkManager {

    /**
     * Holds the last proxy built by getService; each call overwrites it.
     */
    private static volatile NetService request;
    private static NetWorkManager mInstance;
    /**
     * Assigned only in init and shared by every Retrofit built afterwards. It is null until init
     * runs.
     */
    private static okhttp3.OkHttpClient client;
    private static Retrofit retrofit;

    /**
     * Application context kept for the cache directory and for the connectivity check that each
     * intercepted request makes.
     */
    private Context mContext;

    public static NetWorkManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     * @param applicationContext 上下文
     */
    public void init(Context applicationContext) {
        //赋值
        mContext = applicationContext;
        //申明Interceptor拦截器给log赋值,用以输出日志信息
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //日志显示级别：请求体含密码和token，不输出
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //缓存目录
        File cacheFile = new File(mContext.getExternalCacheDir(), "okhttpCache");
        //缓存的实现
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        //创建OKHttpClient对象
        client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .cache(cache)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(OfflineCacheInterceptor)
                .build();

    }

    /**
     * 离线缓存拦截器
     */
    private final Interceptor OfflineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // This local Request shadows the static NetService field of the same name.
            Request request = chain.request();
            // 如果网络可用，则不使用缓存，默认okhttp开启
            if (!NetworkUtils.isConnected(mContext)) {
                //设置最大过时时候
                int maxStale = 60 * 60 * 24 * 7;  //默认7天
                //仅仅读取缓存
                //Cache-Control:用于指定所有缓存机制在整个请求/响应链中必须服从的指令,它的默认值取决于缓存机制的，并且可能在响应期间改变。
                Request request1 = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
                // max-stale is 60*60*24*7 = 604800 seconds. only-if-cached keeps OkHttp off the
                // network, and with no usable cached entry OkHttp returns a 504 response instead.
                return chain.proceed(request1);
            }
            // When NetworkUtils reports a connection, the request passes through unchanged, so the
            // server's caching headers decide cache use.
            return chain.proceed(request);
        }
    };
    /**
     * Builds a new Retrofit and proxy on every call rather than reusing the stored ones.
     */
    public static NetService getService() {

        // Every branch builds an identical Retrofit on the same HOST, so the result does not
        // depend on the value of CITY_ID.
        if (GenesisApiConfig.CITY_ID == 33) {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(GenesisApiConfig.HOST)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else if (GenesisApiConfig.CITY_ID == 26) {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(GenesisApiConfig.HOST)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else if (GenesisApiConfig.CITY_ID == 30){
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(GenesisApiConfig.HOST)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else if(GenesisApiConfig.CITY_ID == 8){
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(GenesisApiConfig.HOST)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(GenesisApiConfig.HOST)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // The lock is on okhttp3's Request class object, not on the NetWorkManager.class lock that
        // getInstance uses.
        synchronized (Request.class) {
            request = retrofit.create(NetService.class);
        }
        return request;
    }
}
