package com.brirafen.hangyuhelper.entity.response;

import com.brirafen.hangyuhelper.entity.UserEntity;
import com.google.gson.annotations.SerializedName;

/**
 * The data of the login reply: the staff member and, beside it, the token.
 */
public class ResponseUser {
    @SerializedName("staff")
    private UserEntity staff;

    @SerializedName("token")
    private String token;

    public UserEntity getStaff() {
        return this.staff;
    }

    public String getToken() {
        return this.token;
    }
}
