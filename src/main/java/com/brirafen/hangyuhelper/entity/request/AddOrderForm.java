/*
 * Request body for a new order: the order screen calls a setter as each field is entered, and Gson
 * then writes every field under its @SerializedName key. Boxed fields that were never set stay
 * null, and Gson with default settings leaves null fields out of the JSON. status is a primitive,
 * so it is always written and stays false unless setStatus(true) is called.
 */
package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new order, filled field by field on the order form and sent as JSON by Gson. status
 * false is a plain submit, true a submit that also sends the order on to drawing.
 */
public class AddOrderForm {
    @SerializedName("urgent")
    private Integer urgent;

    @SerializedName("orderType")
    private Integer orderType;

    @SerializedName("customerId")
    private Integer customerId;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("flowerId")
    private Integer flowerId;

    @SerializedName("flowerName")
    private String flowerName;

    @SerializedName("imgPath")
    private String imgPath;

    /**
     * estimateTime is plain text; nothing here parses or checks it, so its format is whatever the
     * form puts in.
     */
    @SerializedName("estimateTime")
    private String estimateTime;

    /**
     * number and useTime are Doubles, so fractional values such as 12.5 are kept; their getters
     * return null until a setter has run.
     */
    @SerializedName("number")
    private Double number;

    @SerializedName("useTime")
    private Double useTime;

    /**
     * zgrId and zgrName are separate fields, and nothing here keeps them in step, so the form must
     * set both together.
     */
    @SerializedName("zgrId")
    private Integer zgrId;

    @SerializedName("zgrName")
    private String zgrName;

    /**
     * countNum is an Integer while number is a Double; both stay null until set.
     */
    @SerializedName("countNum")
    private Integer countNum;

    @SerializedName("remark")
    private String remark;

    @SerializedName("status")
    private boolean status;

    public void setUrgent(Integer urgent) {
        this.urgent = urgent;
    }

    /**
     * Returns null while setOrderType has not been called, so callers must check before unboxing.
     */
    public Integer getOrderType() {
        return this.orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFlowerId(Integer flowerId) {
        this.flowerId = flowerId;
    }

    public String getFlowerName() {
        return this.flowerName;
    }

    public void setFlowerName(String flowerName) {
        this.flowerName = flowerName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getEstimateTime() {
        return this.estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public Double getNumber() {
        return this.number;
    }

    public void setNumber(Double number) {
        this.number = number;
    }

    public Double getUseTime() {
        return this.useTime;
    }

    public void setUseTime(Double useTime) {
        this.useTime = useTime;
    }

    public void setZgrId(Integer zgrId) {
        this.zgrId = zgrId;
    }

    public String getZgrName() {
        return this.zgrName;
    }

    public void setZgrName(String zgrName) {
        this.zgrName = zgrName;
    }

    public Integer getCountNum() {
        return this.countNum;
    }

    public void setCountNum(Integer countNum) {
        this.countNum = countNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
