/*
 * Declares the login call, which posts a LoginForm as the body without an AUTH-TOKEN header and
 * returns the user response.
 */
package com.brirafen.hangyuhelper.api;

import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.entity.request.LoginForm;
import com.brirafen.hangyuhelper.entity.response.ResponseUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SystemApi {

    /**
     * 登录
     **/
    @POST(AppConfig.ApiConfig.URL_LOGIN)
    Call<ApiResponse<ResponseUser>> login(@Body LoginForm form);
}
