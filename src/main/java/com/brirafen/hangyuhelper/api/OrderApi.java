/*
 * Declares the Retrofit calls for orders: create, edit, paged list, delete and detail; moving an
 * order to the next or previous step; and paged list, add and delete for stamp logs and print
 * logs. Each call sends the token in the AUTH-TOKEN header. Write calls post a form or an
 * OrderEntity as the body and return ApiResponse<Void>, so success is read from the wrapper alone.
 * Paths come from AppConfig.ApiConfig and resolve against the base URL of the Retrofit instance
 * that creates the proxy.
 */
package com.brirafen.hangyuhelper.api;

import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.request.AddOrderForm;
import com.brirafen.hangyuhelper.entity.request.AddStampForm;
import com.brirafen.hangyuhelper.entity.request.DeleteOrderForm;
import com.brirafen.hangyuhelper.entity.request.DeletePrintRegForm;
import com.brirafen.hangyuhelper.entity.request.DeleteStampLogForm;
import com.brirafen.hangyuhelper.entity.request.NextPrintWorkingForm;
import com.brirafen.hangyuhelper.entity.request.PrePrintCompletedForm;
import com.brirafen.hangyuhelper.entity.request.PrintAddForm;
import com.brirafen.hangyuhelper.entity.response.ResponseOrderList;
import com.brirafen.hangyuhelper.entity.response.ResponsePrintReg;
import com.brirafen.hangyuhelper.entity.response.ResponseStampLog;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {
    /**
     * 排单登记
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_ADD)
    Call<ApiResponse<Void>> add(
            @Header("AUTH-TOKEN") String token,
            @Body AddOrderForm form
    );

    /**
     * 排单编辑
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_UPDATE)
    Call<ApiResponse<Void>> update(
            @Header("AUTH-TOKEN") String token,
            @Body OrderEntity form
    );

    /**
     * 排单列表
     **/
    @GET(AppConfig.ApiConfig.URL_ORDER_LIST)
    Call<ApiResponse<ResponseOrderList>> list(
            @Header("AUTH-TOKEN") String token,
            @Query("orderStatus") String orderStatus,
            @Query("printingStatus") String printingStatus,
            @Query("orderCompleteStatus") Integer orderCompleteStatus,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("name") String keyword,
            @Query("orderId") Integer orderId,
            @Query("urgent") Integer urgent
    );

    /**
     * 排单删除
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_DELETE)
    Call<ApiResponse<Void>> delete(
            @Header("AUTH-TOKEN") String token,
            @Body DeleteOrderForm body
    );

    /**
     * 下一流程-待制图
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_NEXT_DRAW_AWAIT)
    Call<ApiResponse<Void>> next_draw_await(
            @Header("AUTH-TOKEN") String token,
            @Body OrderEntity body
    );

    /**
     * 下一流程-待排单
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_NEXT_ORDER_AWAIT)
    Call<ApiResponse<Void>> next_order_await(
            @Header("AUTH-TOKEN") String token,
            @Body OrderEntity body
    );

    /**
     * 下一流程-已完成
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_NEXT_ORDER_COMPLETED)
    Call<ApiResponse<Void>> next_order_completed(
            @Header("AUTH-TOKEN") String token,
            @Body NextPrintWorkingForm body
    );

    /**
     * 下一流程-打印中
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_NEXT_PRINT)
    Call<ApiResponse<Void>> next_print(
            @Header("AUTH-TOKEN") String token,
            @Body NextPrintWorkingForm body
    );

    /**
     * 订单详情
     **/
    @GET(AppConfig.ApiConfig.URL_ORDER_DETAIL)
    Call<ApiResponse<OrderEntity>> detail(
            @Header("AUTH-TOKEN") String token,
            @Path("orderId") Integer orderId
    );

    /**
     * 上一流程-打印完成
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_PRE_PRINT_COMPLETED)
    Call<ApiResponse<Void>> pre_print_completed(
            @Header("AUTH-TOKEN") String token,
            @Body PrePrintCompletedForm form
    );

    /**
     * 上一流程-印花完成
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_PRE_ORDER_COMPLETED)
    Call<ApiResponse<Void>> pre_order_completed(
            @Header("AUTH-TOKEN") String token,
            @Body PrePrintCompletedForm form
    );


    /**
     * 印花登记-列表
     **/
    @GET(AppConfig.ApiConfig.URL_ORDER_STAMP_LOG_LIST)
    Call<ApiResponse<ResponseStampLog>> stamp_log_list(
            @Header("AUTH-TOKEN") String token,
            @Query("orderId") Integer orderId,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize
    );

    /**
     * 印花登记-记录
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_STAMP_LOG_ADD)
    Call<ApiResponse<Void>> stamp_log_add(
            @Header("AUTH-TOKEN") String token,
            @Body AddStampForm body
    );

    /**
     * 印花登记-删除
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_STAMP_LOG_DELETE)
    Call<ApiResponse<Void>> stamp_log_delete(
            @Header("AUTH-TOKEN") String token,
            @Body DeleteStampLogForm body
    );

    /**
     * 打印登记-列表
     **/
    @GET(AppConfig.ApiConfig.URL_ORDER_PRINT_LOG_LIST)
    Call<ApiResponse<ResponsePrintReg>> print_reg_list(
            @Header("AUTH-TOKEN") String token,
            @Query("orderId") Integer orderId,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize
    );

    /**
     * 打印登记-登记
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_PRINT_LOG_ADD)
    Call<ApiResponse<Void>> print_reg_add(
            @Header("AUTH-TOKEN") String token,
            @Body PrintAddForm body
    );

    /**
     * 打印登记-删除
     **/
    @POST(AppConfig.ApiConfig.URL_ORDER_PRINT_LOG_DELETE)
    Call<ApiResponse<Void>> print_reg_delete(
            @Header("AUTH-TOKEN") String token,
            @Body DeletePrintRegForm body
    );
}
