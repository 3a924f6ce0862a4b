/*
 * Wraps the BaseDataApi Retrofit service in a lazily created shared instance and turns each
 * asynchronous call into DataCallback events. Every method except checkUpdate reads the saved
 * token from App's preferences at call time and sends it as the first argument, so the token must
 * be stored before these calls. Replies follow one pattern: no parsed body gives onNoData, a body
 * whose isSuccess is true gives onSuccess with the payload or a field unwrapped from it, and any
 * other body gives onFailure with the server message. Transport errors also reach onFailure, with
 * fallback text when the throwable carries no message.
 */
package com.brirafen.hangyuhelper.response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.api.ApiResponse;
import com.brirafen.hangyuhelper.api.BaseDataApi;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.api.RetrofitManager;
import com.brirafen.hangyuhelper.entity.Customer;
import com.brirafen.hangyuhelper.entity.Drawer;
import com.brirafen.hangyuhelper.entity.Pattern;
import com.brirafen.hangyuhelper.entity.response.ResponseCustomer;
import com.brirafen.hangyuhelper.entity.response.ResponsePattern;
import com.brirafen.hangyuhelper.entity.response.ResponseUpdateApp;
import com.brirafen.hangyuhelper.entity.response.ResponseUpload;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseDataResponse {

  /**
   * Volatile, so that under double-checked locking a thread that sees a non-null value also sees a
   * fully built instance.
   */
  private static volatile BaseDataResponse mInstance;

  private Context context;

  private BaseDataApi mBaseDataApi;

  /**
   * Creates the Retrofit service once for each instance, through RetrofitManager.
   */
  public BaseDataResponse(Context context) {
    this.context = context;
    this.mBaseDataApi = RetrofitManager.createService(context, BaseDataApi.class);
  }

  /**
   * The outer check skips the lock once the instance exists. The inner check stops two threads
   * that both saw null from each building one. The context is used only on the first call; later
   * calls return the existing instance and ignore their argument.
   */
  public static BaseDataResponse getInstance(Context context) {
    if (null == mInstance) {
      synchronized (SystemResponse.class) {
        if (null == mInstance) {
          mInstance = new BaseDataResponse(context);
        }
      }
    }
    return mInstance;
  }

  public void getCustomerList(final DataCallback<List<Customer>> callback) {
    // Read on each call, so a token changed in preferences takes effect on the next request.
    String token = App.getPreferencesHelper().getToken();
    // Sends the fixed arguments 1, 500 and an empty string. enqueue runs the call asynchronously,
    // and on Android Retrofit delivers the callbacks on the main thread by default.
    mBaseDataApi.customers(token, 1,500, "").enqueue(new Callback<ApiResponse<ResponseCustomer>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<ResponseCustomer>> call, @NonNull Response<ApiResponse<ResponseCustomer>> response) {
        ApiResponse<ResponseCustomer> responseBody = response.body();
        // Retrofit returns a null body for a non-2xx status, among other cases, so all such cases
        // reach onNoData without being told apart.
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          // Unwraps the response object to its content list before handing it on.
          callback.onSuccess(responseBody.getData().getContent());
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<ResponseCustomer>> call, @NonNull Throwable t) {
        // A throwable can carry a null message, so a fixed text keeps onFailure from receiving
        // null.
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

  /**
   * Unlike the customer list, the page number, page size and fabric come from the caller and are
   * passed to patterns() unchanged.
   */
  public void getPatternList(String fabric, Integer pageNum, Integer pageSize, final DataCallback<List<Pattern>> callback) {
    String token = App.getPreferencesHelper().getToken();
    mBaseDataApi.patterns(token, pageNum, pageSize, fabric).enqueue(new Callback<ApiResponse<ResponsePattern>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<ResponsePattern>> call, @NonNull Response<ApiResponse<ResponsePattern>> response) {
        ApiResponse<ResponsePattern> responseBody = response.body();
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          callback.onSuccess(responseBody.getData().getContent());
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<ResponsePattern>> call, @NonNull Throwable t) {
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

  public void getDrawerList(final DataCallback<List<Drawer>> callback) {
    String token = App.getPreferencesHelper().getToken();
    // Here the payload is already the list, so no content unwrapping is needed.
    mBaseDataApi.drawers(token).enqueue(new Callback<ApiResponse<List<Drawer>>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<List<Drawer>>> call, @NonNull Response<ApiResponse<List<Drawer>>> response) {
        ApiResponse<List<Drawer>> responseBody = response.body();
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          callback.onSuccess(responseBody.getData());
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<List<Drawer>>> call, @NonNull Throwable t) {
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

  public void addPattern(Pattern pattern, final DataCallback<Pattern> callback) {
    String token = App.getPreferencesHelper().getToken();
    // Sends the given pattern as the request payload and reports the Pattern that the server
    // returns.
    mBaseDataApi.addPattern(token, pattern).enqueue(new Callback<ApiResponse<Pattern>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<Pattern>> call, @NonNull Response<ApiResponse<Pattern>> response) {
        ApiResponse<Pattern> responseBody = response.body();
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          callback.onSuccess(responseBody.getData());
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<Pattern>> call, @NonNull Throwable t) {
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

  public void uploadFile(File file, final DataCallback<String> callback) {
    String token = App.getPreferencesHelper().getToken();
    // The whole file becomes the body, typed multipart/form-data. The part is named file and keeps
    // the file's own name, so photo.jpg is sent as form field file with filename photo.jpg.
    RequestBody fileBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
    mBaseDataApi.upload(token, part).enqueue(new Callback<ApiResponse<ResponseUpload>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<ResponseUpload>> call, @NonNull Response<ApiResponse<ResponseUpload>> response) {
        ApiResponse<ResponseUpload> responseBody = response.body();
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          // Only the path string from the upload result is passed on.
          callback.onSuccess(responseBody.getData().getPath());
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<ResponseUpload>> call, @NonNull Throwable t) {
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

  public void checkUpdate(final DataCallback<ResponseUpdateApp> callback) {
    // The only call here that is made without the token.
    mBaseDataApi.update().enqueue(new Callback<ApiResponse<ResponseUpdateApp>>() {
      @Override
      public void onResponse(@NonNull Call<ApiResponse<ResponseUpdateApp>> call, @NonNull Response<ApiResponse<ResponseUpdateApp>> response) {
        ApiResponse<ResponseUpdateApp> responseBody = response.body();
        if (null == responseBody) {
          callback.onNoData();
          return;
        }
        if (responseBody.isSuccess()) {
          callback.onSuccess(responseBody.getData());
        } else {
          callback.onFailure(responseBody.getMsg());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ApiResponse<ResponseUpdateApp>> call, @NonNull Throwable t) {
        String msg = (t.getMessage() == null) ? "unknown error" : t.getMessage();
        callback.onFailure(msg);
        Logger.d(msg);
      }
    });
  }

}
