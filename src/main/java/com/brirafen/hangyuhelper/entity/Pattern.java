package com.brirafen.hangyuhelper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Pattern (花型) filled by Gson from JSON, and sent as the JSON body when a pattern is added.
 * imgUrl is the server path of the uploaded picture; imgPath is the drawing path typed by the
 * user.
 */
public class Pattern {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("customerId")
    private Integer customerId;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("remarks")
    private String remarks;

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Integer getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
