/*
 * Caches one Retrofit service proxy per interface, keyed by class name. Each proxy is built on its
 * first request against AppConfig.ApiConfig.HOST, using the app's shared OkHttp client and a Gson
 * converter. Later calls for the same class return the stored proxy.
 */
package com.brirafen.hangyuhelper.api;

import android.content.Context;

import com.google.gson.Gson;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static HashMap<String, Object> mServiceMap = new HashMap<>();

    /** 缓存两天 **/
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;

    private static final String CACHE_CONTROL_NETWORK = "max-age=0";
    /**
     * Evaluates to "only-if-cached, max-stale=172800", since 60 * 60 * 24 * 2 = 172800 seconds.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;


    public static <T> T createService(Context context, Class<T> clazz) {

        Object o = mServiceMap.get(clazz.getName());
        Gson gson = GsonBuilderUtils.create();

        if (o == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.ApiConfig.HOST)
                    .addConverterFactory(GsonConverterFactory.create(gson))//GSON解析工厂
                    .client(App.getHttpClient())
                    .build();
            o = retrofit.create(clazz);
            mServiceMap.put(clazz.getName(), o);
        }
        // The unchecked cast holds because the stored value came from retrofit.create(clazz) for
        // the same class name.
        return (T) o;
    }
}
