/*
 * Holds one Retrofit built with a Gson converter and the OkHttp client from OkHttpHelper, and
 * creates service proxies from it. getInstance builds the single instance lazily with
 * double-checked locking. The baseUrl of the first call wins, and later calls return that instance
 * whatever baseUrl they pass.
 */
package com.brirafen.hangyuhelper.api;

import com.google.gson.Gson;
import com.brirafen.hangyuhelper.helper.OkHttpHelper;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类
 */
public class HttpClient {
    /**
     * volatile makes other threads see a fully constructed instance once the unsynchronized null
     * check passes.
     */
    private static volatile HttpClient instance;
    private Retrofit singleton;


    /**
     * 获取单例
     */
    public static HttpClient getInstance(String baseUrl) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(baseUrl);
                }
            }
        }
        return instance;
    }

    public HttpClient(String baseUrl) {

        //创建一个Gson对象
        Gson gson = GsonBuilderUtils.create();

        singleton = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(OkHttpHelper.create())
                .build();
    }

    /**
     * 创建请求的实例
     */
    public <T> T createService(Class<T> clazz) {
        return singleton.create(clazz);
    }
}
