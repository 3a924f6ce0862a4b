package com.brirafen.hangyuhelper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Customer filled by Gson from JSON and kept in the preferences as JSON. The list shows and
 * searches linkName; id is only carried along.
 */
public class Customer {
    @SerializedName("id")
    private Integer id;

    @SerializedName("linkName")
    private String linkName;

    public Integer getId() {
        return this.id;
    }

    public String getLinkName() {
        return this.linkName;
    }
}
