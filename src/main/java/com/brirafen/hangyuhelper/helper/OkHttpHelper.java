/*
 * Builds an OkHttpClient that logs full request and response bodies, caches responses on disk
 * under the app cache directory, and runs HttpCacheInterceptor at the network layer.
 */
package com.brirafen.hangyuhelper.helper;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.api.HttpCacheInterceptor;
import com.brirafen.hangyuhelper.config.AppConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpHelper {
    public static OkHttpClient create() {
        // 日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of every call.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 本地缓存
        File cacheFile = new File(App.getInstance().getCacheDir(), "OkHttpCache");
        Cache cache = new Cache(cacheFile, AppConfig.CommonConfig.HTTP_CACHE_MAX_SIZE);

        // Each call builds a new client and Cache over the same directory. The read timeout is
        // fixed at 8 s, while the connect timeout and the cache size come from AppConfig; network
        // interceptors run only when a request reaches the network, not on cache hits.
        return new OkHttpClient.Builder()
                .readTimeout(8000, TimeUnit.MILLISECONDS)
                .connectTimeout(AppConfig.CommonConfig.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();
    }
}
