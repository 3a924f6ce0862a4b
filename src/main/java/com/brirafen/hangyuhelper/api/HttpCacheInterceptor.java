package com.brirafen.hangyuhelper.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that lets OkHttp's cache store replies. It only runs for requests that
 * reach the server, so it sets the online value: "max-age=0", stored but checked with the server
 * each time.
 */
public class HttpCacheInterceptor implements Interceptor {

    private static final String CACHE_CONTROL_NETWORK = "max-age=0";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // 覆盖服务端的缓存头
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", CACHE_CONTROL_NETWORK)
                .build();
    }
}
