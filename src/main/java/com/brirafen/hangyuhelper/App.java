/*
 * Application subclass that sets up process-wide services when the framework creates it and
 * exposes them through static getters. It initialises the toast and xUtils libraries, sends Logger
 * output to both a CSV disk log and a pretty-printed logcat adapter, creates the shared
 * PreferencesHelper, and builds one OkHttpClient with a disk cache. The static fields are filled
 * in onCreate, so until it runs the getters return null, or for getInstance a directly constructed
 * App.
 */
package com.brirafen.hangyuhelper;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.brirafen.hangyuhelper.api.RetrofitManager;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.helper.PreferencesHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.xutils.x;

public class App extends Application {

    /**
     * Replaced by the framework-created instance at the start of onCreate; the cache directory
     * used for the HTTP cache is read from this field, so that assignment has to come before
     * initOkhttpClient.
     */
    private static App mInstance = new App();
    private static Context mContext;
    private static PreferencesHelper mPreferencesHelper;
    private static OkHttpClient mHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mInstance = this;
        ToastUtils.init(this);
        x.Ext.init(this);
        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder()
                .tag("lxp.hangyu")
                .build();
        DiskLogAdapter diskLogAdapter = new DiskLogAdapter(csvFormatStrategy);
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("lxp_hangyu")
                .build();
        AndroidLogAdapter androidLogAdapter = new AndroidLogAdapter(formatStrategy);
        // Both adapters are registered, so every Logger call is written to the CSV disk log and to
        // logcat.
        Logger.addLogAdapter(diskLogAdapter);
        Logger.addLogAdapter(androidLogAdapter);
        mPreferencesHelper = new PreferencesHelper(this);
        initOkhttpClient();
    }

    /**
     * Builds the shared client at most once: the null check is repeated inside the lock so a
     * caller that waited on the lock does not build a second one. The lock is the RetrofitManager
     * class object, so it is shared with any other code synchronising on that class.
     */
    private void initOkhttpClient() {
        if (mHttpClient == null) {
            synchronized (RetrofitManager.class) {
                if (mHttpClient == null) {
                    // Responses are cached in an httpCache folder under this app's cache
                    // directory, capped at the configured maximum size.
                    File cacheFile = new File(mInstance.getCacheDir(), "httpCache");
                    Cache cache = new Cache(cacheFile, AppConfig.CommonConfig.HTTP_CACHE_MAX_SIZE);
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    // Level NONE makes the interceptor log nothing, although it stays in the
                    // chain.
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    // The connect timeout comes from configuration in milliseconds and the write
                    // timeout is fixed at 6000 ms; the read timeout is left at OkHttp's default.
                    mHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(httpLoggingInterceptor)
                            .connectTimeout(AppConfig.CommonConfig.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                            .writeTimeout(6000, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
    }

    public static PreferencesHelper getPreferencesHelper() {
        return mPreferencesHelper;
    }

    public static App getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mContext;
    }

    public static OkHttpClient getHttpClient() {
        return mHttpClient;
    }
}
