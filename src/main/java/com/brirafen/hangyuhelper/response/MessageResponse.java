/*
 * Wraps the MessageApi Retrofit service in a lazily created shared instance and maps its
 * asynchronous replies to DataCallback events in the same way for every method. Each call first
 * reads the token from App's preferences. Listing sends the fixed arguments 1 and 30 plus the
 * caller's status. Read and delete send a MessageActionForm holding the id and report only success
 * or failure.
 */
package com.brirafen.hangyuhelper.response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.api.ApiResponse;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.api.MessageApi;
import com.brirafen.hangyuhelper.api.RetrofitManager;
import com.brirafen.hangyuhelper.entity.MessageEntity;
import com.brirafen.hangyuhelper.entity.request.MessageActionForm;
import com.brirafen.hangyuhelper.entity.response.ResponseMessage;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageResponse {

  /**
   * Volatile, so that the double-checked lock in getInstance never hands out a partly built
   * instance.
   */
  private static volatile MessageResponse mInstance;

  private Context context;

  private MessageApi mMessageApi;

  /**
   * Creates the MessageApi service through RetrofitManager once for each instance.
   */
  public MessageResponse(Context context) {
    this.context = context;
    this.mMessageApi = RetrofitManager.createService(context, MessageApi.class);
  }

  /**
   * Only the first call's context is used; later calls return the existing instance whatever
   * context they pass.
   */
  public static MessageResponse getInstance(Context context) {
    if (null == mInstance) {
      synchronized (SystemResponse.class) {
        if (null == mInstance) {
          mInstance = new MessageResponse(context);
        }
      }
    }
    return mInstance;
  }

  public void getMessageList(Integer status, final DataCallback<List<MessageEntity>> callback) {
    String token = App.getPreferencesHelper().getToken();
    // enqueue returns at once, and the callback runs when Retrofit has a response or an error.
    mMessageApi.list(token, 1, 30, status).enqueue(new Callback<ApiResponse<ResponseMessage>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<ResponseMessage>> call, @NonNull Response<ApiResponse<ResponseMessage>> response) {
        ApiResponse<ResponseMessage> responseBody = response.body();
        // Retrofit gives a null body for a non-2xx status, among other cases, and all of these are
        // reported as onNoData.
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          // Unwraps the response object to its content list of messages.
          callback.onSuccess(responseBody.getData().getContent());
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<ResponseMessage>> call, @NonNull Throwable t) {
        // Throwables may have a null message, so the fixed text keeps onFailure from receiving
        // null.
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

  public void readMessage(Integer id, final DataCallback<Void> callback) {
    String token = App.getPreferencesHelper().getToken();
    // The message id goes into the form through setOrderId.
    MessageActionForm form = new MessageActionForm();
    form.setOrderId(id);
    // Serialises the form with the project's Gson setup only for the debug log.
    Logger.d(GsonBuilderUtils.showGson().toJson(form));
    mMessageApi.read(token, form).enqueue(new Callback<ApiResponse<Void>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<Void>> call, @NonNull Response<ApiResponse<Void>> response) {
        ApiResponse<Void> responseBody = response.body();
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          // A Void result has no payload, so success is reported with null.
          callback.onSuccess(null);
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<Void>> call, @NonNull Throwable t) {
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

  public void deleteMessage(Integer id, final DataCallback<Void> callback) {
    String token = App.getPreferencesHelper().getToken();
    MessageActionForm form = new MessageActionForm();
    form.setOrderId(id);
    // Builds the same form as readMessage, but without the debug log.
    mMessageApi.delete(token, form).enqueue(new Callback<ApiResponse<Void>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<Void>> call, @NonNull Response<ApiResponse<Void>> response) {
        ApiResponse<Void> responseBody = response.body();
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          callback.onSuccess(null);
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<Void>> call, @NonNull Throwable t) {
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

}
