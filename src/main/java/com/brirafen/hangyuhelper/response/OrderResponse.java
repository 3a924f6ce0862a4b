/*
 * Wraps the order endpoints of OrderApi in asynchronous, callback-style methods for order listing,
 * detail, create/update/delete, workflow step changes, print registrations and stamp logs. Each
 * request method reads the saved token, builds a request form if one is needed, enqueues the
 * Retrofit call and maps the result onto DataCallback. A missing body becomes onNoData. A body
 * whose success flag is false becomes onFailure with the server message. A transport error becomes
 * onFailure with a fixed message. Success passes the payload, or null for Void calls. One shared
 * instance holds the OrderApi proxy, built once from the first context supplied.
 */
package com.brirafen.hangyuhelper.response;

import android.content.Context;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.api.ApiResponse;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.api.OrderApi;
import com.brirafen.hangyuhelper.api.RetrofitManager;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.PrintEntity;
import com.brirafen.hangyuhelper.entity.StampEntity;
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
import com.brirafen.hangyuhelper.helper.OrderHelper;
import com.orhanobut.logger.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderResponse {
    /**
     * Lazily created shared instance. It is volatile so the double-checked lock in getInstance
     * publishes a fully constructed object to other threads.
     */
    private static volatile OrderResponse mInstance;
    /**
     * Service proxy created once in the constructor and used by every request method below; being
     * final, it is never swapped for another service.
     */
    private final OrderApi mOrderApi;

    public OrderResponse(Context context) {
        // Builds the OrderApi proxy through RetrofitManager using the supplied context; no request
        // is sent here.
        mOrderApi = RetrofitManager.createService(context, OrderApi.class);
    }

    /**
     * Returns the shared instance. Only the first call constructs it, so only that call's context
     * reaches RetrofitManager and the context passed on later calls is ignored.
     */
    public static OrderResponse getInstance(Context context) {
        // The unsynchronized check keeps the common path lock-free; the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (mInstance == null) {
            synchronized (OrderResponse.class) {
                if (mInstance == null) {
                    mInstance = new OrderResponse(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Lists orders, translating the single UI status code into the server's statusFlag, typeFlag
     * and expedite query values. For example, status 7 gives expedite 0, typeFlag "2" and the
     * statusFlag that OrderHelper maps for 7. Status 8 gives expedite 1 and no typeFlag. The
     * keyword, paging, orderId and urgent values are forwarded unchanged.
     */
    public void getOrderList(Integer status, Integer pageNum, Integer pageSize, String keyword, final Integer orderId, final Integer urgent, final DataCallback<List<OrderEntity>> callback) {
        // The token is read at call time rather than cached, so a token saved after login is used
        // by the next request.
        final String token = App.getPreferencesHelper().getToken();
        Integer expedite = 0;
        String statusFlag = null, typeFlag = null;
        // With no status the list spans the five status codes in this string, with no type filter
        // and expedite left at 0.
        if (status == null) {
            statusFlag = "1,2,3,4,5";
        } else {
            // Only code 8 switches expedite on; every other code sends 0.
            expedite = status == 8 ? 1 : 0;
            // The status flag for any non-null code, including 6, 7 and 8, comes from OrderHelper,
            // so changes to that mapping alter what this request filters on.
            statusFlag = OrderHelper.getStatusFlagByCode(status);
            // Codes 6 and 7 additionally set a type filter; any other code leaves typeFlag null.
            if (status == 6) {
                typeFlag = "1";
            } else if (status == 7) {
                typeFlag = "2";
            }
        }

        // enqueue returns immediately and the result arrives only through one of the two callback
        // methods, so callers must not expect data when this method returns.
        mOrderApi.list(token, statusFlag, typeFlag, expedite, pageNum, pageSize, keyword, orderId, urgent).enqueue(new Callback<ApiResponse<ResponseOrderList>>() {
            @Override
            public void onResponse(Call<ApiResponse<ResponseOrderList>> call, Response<ApiResponse<ResponseOrderList>> response) {
                // Retrofit leaves body() null for non-2xx HTTP responses, so HTTP error statuses
                // reach onNoData here rather than onFailure.
                ApiResponse<ResponseOrderList> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                // isSuccess is the server's own result flag inside the envelope, separate from the
                // HTTP status; on success only the content list of the paged envelope is handed
                // on.
                if (data.isSuccess()) {
                    callback.onSuccess(data.getData().getContent());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ResponseOrderList>> call, Throwable t) {
                // Covers transport and response-conversion errors: the caller gets a fixed
                // user-facing message, while the underlying cause is only logged.
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Fetches one order by id and hands the envelope's data object straight to the callback.
     */
    public void getOrderDetail(Integer orderId, final DataCallback<OrderEntity> callback) {
        String token = App.getPreferencesHelper().getToken();
        mOrderApi.detail(token, orderId).enqueue(new Callback<ApiResponse<OrderEntity>>() {
            @Override
            public void onResponse(Call<ApiResponse<OrderEntity>> call, Response<ApiResponse<OrderEntity>> response) {
                ApiResponse<OrderEntity> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<OrderEntity>> call, Throwable t) {
                Logger.d(t.getMessage());
                callback.onFailure("网络错误，请稍后重试");
            }
        });
    }

    /**
     * Sends the filled-in form as given; success carries no payload, so the callback receives
     * null.
     */
    public void addOrder(AddOrderForm addOrderForm, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        mOrderApi.add(token, addOrderForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Sends the whole entity, so any field the caller leaves unset is sent as it stands in the
     * object.
     */
    public void updateOrder(OrderEntity order, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        mOrderApi.update(token, order).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    public void deleteOrder(Integer id, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        // The id is wrapped in a form object because the delete endpoint takes a body rather than
        // a bare value.
        DeleteOrderForm deleteOrderForm = new DeleteOrderForm();
        deleteOrderForm.setId(id);
        mOrderApi.delete(token, deleteOrderForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    // With a Void payload this call only signals completion; callers get no data
                    // back.
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Moves an order to the next workflow step by sending the full entity; the reply is handled
     * exactly as in updateOrder.
     */
    public void nextStepOrderAwait(OrderEntity order, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        mOrderApi.next_order_await(token, order).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Same pattern as nextStepOrderAwait but against the next_draw_await endpoint.
     */
    public void nextStepDrawAwait(OrderEntity order, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        mOrderApi.next_draw_await(token, order).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Unlike the two entity-based step methods above, this step needs only the order id, carried
     * in NextPrintWorkingForm.
     */
    public void nextStepPrint(Integer orderId, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        NextPrintWorkingForm nextPrintWorkingForm = new NextPrintWorkingForm();
        nextPrintWorkingForm.setOrderId(orderId);
        mOrderApi.next_print(token, nextPrintWorkingForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Reuses NextPrintWorkingForm with only the order id set, but posts to the
     * next_order_completed endpoint.
     */
    public void nextStepCompleted(Integer orderId, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        NextPrintWorkingForm nextPrintWorkingForm = new NextPrintWorkingForm();
        nextPrintWorkingForm.setOrderId(orderId);
        mOrderApi.next_order_completed(token, nextPrintWorkingForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Sends the order to the pre_print_completed endpoint with a PrePrintCompletedForm holding its
     * id.
     */
    public void preStepPrintCompleted(Integer orderId, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        PrePrintCompletedForm prePrintCompletedForm = new PrePrintCompletedForm();
        prePrintCompletedForm.setOrderId(orderId);
        // The form has paging fields; this action fixes both at 0, so only orderId varies between
        // calls.
        prePrintCompletedForm.setPageNum(0);
        prePrintCompletedForm.setPageSize(0);
        mOrderApi.pre_print_completed(token, prePrintCompletedForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * Same form and zeroed paging as preStepPrintCompleted, sent to the pre_order_completed
     * endpoint.
     */
    public void preStepOrderCompleted(Integer orderId, final DataCallback<Void> callback) {
        String token = App.getPreferencesHelper().getToken();
        PrePrintCompletedForm prePrintCompletedForm = new PrePrintCompletedForm();
        prePrintCompletedForm.setOrderId(orderId);
        prePrintCompletedForm.setPageNum(0);
        prePrintCompletedForm.setPageSize(0);
        mOrderApi.pre_order_completed(token, prePrintCompletedForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                callback.onFailure("网络错误，请稍后重试");
                Logger.e(t.getMessage());
            }
        });
    }


    //*************************************************************************
    //*************************** 布版司
    //*************************************************************************

    //获取布版司记录
    public void getPrintRegList(Integer orderId, final DataCallback<List<PrintEntity>> callback) {
        // Loads the print registration records for one order; like the other request methods, the
        // token is taken from preferences at call time.
        String token = App.getPreferencesHelper().getToken();
        // Paging is fixed here: only page 1 with up to 100 records is requested, and no later page
        // is ever fetched. Callers see at most what the server returns for that first page.
        int pageNum = 1;
        int pageSize = 100;
        mOrderApi.print_reg_list(token, orderId, pageNum, pageSize).enqueue(new Callback<ApiResponse<ResponsePrintReg>>() {
            @Override
            public void onResponse(Call<ApiResponse<ResponsePrintReg>> call, Response<ApiResponse<ResponsePrintReg>> response) {
                ApiResponse<ResponsePrintReg> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    // Only the content list is passed on; any paging totals in the envelope are
                    // dropped.
                    callback.onSuccess(data.getData().getContent());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ResponsePrintReg>> call, Throwable t) {
                Logger.e(t.getMessage());
                callback.onFailure("网络错误，请稍后重试");
            }
        });
    }

    //添加布版数
    public void addPrintReg(Integer orderId, Double printNumber, String remark, final DataCallback<Void> callback) {
        // Builds the registration form from the arguments without checks; printNumber is a Double,
        // so fractional counts and null pass through as given.
        PrintAddForm addForm = new PrintAddForm();
        addForm.setOrderId(orderId);
        addForm.setPrintNumber(printNumber);
        addForm.setRemark(remark);

        String token = App.getPreferencesHelper().getToken();
        // Success carries no payload; callers that show the list refetch it with getPrintRegList
        // to see the new record.
        mOrderApi.print_reg_add(token, addForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                Logger.d(t.getMessage());
                callback.onFailure("网络错误，请稍后重试");
            }
        });
    }

    private static void addPrintRegSuccess(DataCallback callback) {
        callback.onSuccess(null);
    }

    //删除布版数登记
    public void deletePrintReg(Integer orderPrintLogId, final DataCallback<Void> callback) {
        // The record is identified by its print-log id, not the order id used by the list and add
        // calls.
        DeletePrintRegForm deletePrintRegForm = new DeletePrintRegForm();
        deletePrintRegForm.setOrderPrintLogId(orderPrintLogId);

        String token = App.getPreferencesHelper().getToken();
        mOrderApi.print_reg_delete(token, deletePrintRegForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                Logger.d(t.getMessage());
                callback.onFailure("网络错误，请稍后重试");
            }
        });
    }

    private static void deletePrintRegSuccess(DataCallback callback) {
        callback.onSuccess(null);
    }

    //**************************************************************************
    //******************************* 打戳司
    //**************************************************************************

    //获取打戳司登记
    public void getStampLogList(Integer orderId, final DataCallback<List<StampEntity>> callback) {
        // Loads the stamp log for one order with the same fixed paging as getPrintRegList.
        String token = App.getPreferencesHelper().getToken();
        // Page 1 with up to 100 entries is the only page requested.
        int pageNum = 1;
        int pageSize = 100;
        mOrderApi.stamp_log_list(token, orderId, pageNum, pageSize).enqueue(new Callback<ApiResponse<ResponseStampLog>>() {
            @Override
            public void onResponse(Call<ApiResponse<ResponseStampLog>> call, Response<ApiResponse<ResponseStampLog>> response) {
                ApiResponse<ResponseStampLog> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData().getContent());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ResponseStampLog>> call, Throwable t) {
                Logger.e(t.getMessage());
                callback.onFailure("网络错误，请稍后重试");
            }
        });
    }

    //记录打戳量
    public void addStampLog(Integer orderId, Double completeNumber, Double sumNumber, String remark, final DataCallback<Void> callback) {
        // Both completeNumber and sumNumber are sent as supplied; this method does not compare
        // them or derive one from the other.
        AddStampForm addStampForm = new AddStampForm();
        addStampForm.setOrderId(orderId);
        addStampForm.setCompleteNumber(completeNumber);
        addStampForm.setSumNumber(sumNumber);
        addStampForm.setRemark(remark);

        String token = App.getPreferencesHelper().getToken();
        mOrderApi.stamp_log_add(token, addStampForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                Logger.d(t.getMessage());
                callback.onFailure("网络错误，请稍后重试");
            }
        });
    }

    private static void addStampLogSuccess(DataCallback callback) {
        callback.onSuccess(null);
    }

    //删除打戳司登记
    public void deleteStampLog(Integer orderPrintFlower, final DataCallback<Void> callback) {
        // The entry to delete is identified by the orderPrintFlower value passed in, set on the
        // form as is.
        DeleteStampLogForm deleteStampLogForm = new DeleteStampLogForm();
        deleteStampLogForm.setOrderPrintFlower(orderPrintFlower);
        String token = App.getPreferencesHelper().getToken();
        mOrderApi.stamp_log_delete(token, deleteStampLogForm).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                ApiResponse<Void> data = response.body();
                if (data == null) {
                    callback.onNoData();
                    return;
                }

                if (data.isSuccess()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                Logger.d(t.getMessage());
                callback.onFailure("网络错误，请稍后重试");
            }
        });
    }

    private static void deleteStampLogSuccess(DataCallback callback) {
        callback.onSuccess(null);
    }
}
