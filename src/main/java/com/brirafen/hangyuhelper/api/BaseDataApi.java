/*
 * Declares the Retrofit calls for reference data: the latest app update info, a file upload, paged
 * customer and pattern lists, adding a pattern, and the drawer list. Every method except update
 * sends the login token in the AUTH-TOKEN header. Paths come from the AppConfig.ApiConfig
 * constants and resolve against the base URL of whichever Retrofit instance creates the proxy.
 * Each method returns a Call wrapping ApiResponse, which the caller runs with execute or enqueue.
 */
package com.brirafen.hangyuhelper.api;

import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.entity.Drawer;
import com.brirafen.hangyuhelper.entity.Pattern;
import com.brirafen.hangyuhelper.entity.response.ResponseCustomer;
import com.brirafen.hangyuhelper.entity.response.ResponsePattern;
import com.brirafen.hangyuhelper.entity.response.ResponseUpdateApp;
import com.brirafen.hangyuhelper.entity.response.ResponseUpload;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface BaseDataApi {
    /**
     * 获取最新apk版本信息
     **/
    @GET(AppConfig.ApiConfig.URL_UPDATE_APP)
    Call<ApiResponse<ResponseUpdateApp>> update();

    /**
     * 上传文件
     **/
    @Multipart
    @POST(AppConfig.ApiConfig.URL_UPLOAD)
    Call<ApiResponse<ResponseUpload>> upload(
            @Header("AUTH-TOKEN") String token,
            @Part MultipartBody.Part file
    );

    /**
     * 客户列表
     **/
    @GET(AppConfig.ApiConfig.URL_CUSTOMER_LIST)
    Call<ApiResponse<ResponseCustomer>> customers(
            @Header("AUTH-TOKEN") String token,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("name") String customerName
    );

    /**
     * 花型列表
     **/
    @GET(AppConfig.ApiConfig.URL_PATTERN_LIST)
    Call<ApiResponse<ResponsePattern>> patterns(
            @Header("AUTH-TOKEN") String token,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("name") String flowerName
    );

    /**
     * 添加花型
     **/
    @POST(AppConfig.ApiConfig.URL_PATTERN_ADD)
    Call<ApiResponse<Pattern>> addPattern(
            @Header("AUTH-TOKEN") String token,
            @Body Pattern pattern
    );

    /**
     * 制图员列表
     **/
    @GET(AppConfig.ApiConfig.URL_DRAWER_LIST)
    Call<ApiResponse<List<Drawer>>> drawers(@Header("AUTH-TOKEN") String token);
}
