/*
 * Declares a paged message list filtered by read status, plus read and delete actions that each
 * post a MessageActionForm. Every call carries the AUTH-TOKEN header and returns ApiResponse, with
 * Void where no data comes back.
 */
package com.brirafen.hangyuhelper.api;

import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.entity.request.MessageActionForm;
import com.brirafen.hangyuhelper.entity.response.ResponseMessage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {
    /**
     * 消息列表
     */
    @GET(AppConfig.ApiConfig.URL_MESSAGE_LIST)
    Call<ApiResponse<ResponseMessage>> list(
            @Header("AUTH-TOKEN") String token,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("readStatus") Integer readStatus
    );

    /**
     * 消息阅读
     */
    @POST(AppConfig.ApiConfig.URL_MESSAGE_READ)
    Call<ApiResponse<Void>> read(@Header("AUTH-TOKEN") String token, @Body MessageActionForm form);

    /**
     * 消息删除
     */
    @POST(AppConfig.ApiConfig.URL_MESSAGE_DELETE)
    Call<ApiResponse<Void>> delete(@Header("AUTH-TOKEN") String token, @Body MessageActionForm form);

}
