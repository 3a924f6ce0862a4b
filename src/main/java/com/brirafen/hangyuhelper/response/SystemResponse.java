/*
 * Handles account login against SystemApi and turns the server reply into a UserEntity for the
 * caller. A shared instance holds the service proxy. login enqueues the request and reports the
 * outcome through DataCallback: the user with its token on success, and a message or onNoData
 * otherwise.
 */
package com.brirafen.hangyuhelper.response;

import android.content.Context;

import com.brirafen.hangyuhelper.api.ApiResponse;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.api.RetrofitManager;
import com.brirafen.hangyuhelper.api.SystemApi;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.entity.request.LoginForm;
import com.brirafen.hangyuhelper.entity.response.ResponseUser;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemResponse {
    /**
     * Shared instance, volatile for the double-checked lock in getInstance.
     */
    private static volatile SystemResponse mInstance;
    private Context mContext;
    private SystemApi mSystemApi;

    public SystemResponse(Context context) {
        mSystemApi = RetrofitManager.createService(context, SystemApi.class);
    }

    /**
     * Only the first call's context is used to build the service; later contexts are ignored.
     */
    public static SystemResponse getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SystemResponse.class) {
                if (mInstance == null) {
                    mInstance = new SystemResponse(context);
                }
            }
        }
        return mInstance;
    }

    //登陆
    public void login(final String account, final String password, final DataCallback<UserEntity> callback) {
        // The try only covers building the form and enqueuing the call. Exceptions thrown inside
        // the asynchronous callbacks run later and are not caught here.
        try {
            LoginForm loginForm = new LoginForm();
            loginForm.setAccount(account);
            loginForm.setPassword(password);

            // Unlike the order requests, login sends no token, since the token is what this call
            // obtains.
            mSystemApi.login(loginForm).enqueue(new Callback<ApiResponse<ResponseUser>>() {
                @Override
                public void onResponse(Call<ApiResponse<ResponseUser>> call, Response<ApiResponse<ResponseUser>> response) {
                    // A null body, which includes non-2xx HTTP replies, is reported as onNoData.
                    ApiResponse<ResponseUser> data = response.body();
                    if (data == null) {
                        callback.onNoData();
                        return;
                    }

                    if (data.isSuccess()) {
                        // The reply carries the staff record and the token separately. The token
                        // is copied onto the user so the caller receives both in one object.
                        UserEntity user = data.getData().getStaff();
                        user.setToken(data.getData().getToken());
                        callback.onSuccess(user);
                    } else {
                        callback.onFailure(data.getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<ResponseUser>> call, Throwable t) {
                    callback.onFailure("网络错误，请稍后重试");
                    Logger.e(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous failure while preparing or enqueuing the request is reported through
            // onFailure as a request error rather than a network error.
            callback.onFailure("错误的请求");
        }
    }
}
