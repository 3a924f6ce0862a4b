package com.brirafen.hangyuhelper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Logged-in staff member, the "staff" object of the login reply, filled by Gson and kept in the
 * preferences as JSON. token comes beside staff in the reply and is copied in by the caller.
 */
public class UserEntity {
    @SerializedName("nickName")
    private String nickName;

    @SerializedName("token")
    private String token;

    @SerializedName("roleName")
    private String roleName;

    /**
     * One of the UserRole codes; null when the JSON has none.
     */
    @SerializedName("roleId")
    private Integer roleId;

    public String getNickName() {
        return this.nickName;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public Integer getRoleId() {
        return this.roleId;
    }
}
