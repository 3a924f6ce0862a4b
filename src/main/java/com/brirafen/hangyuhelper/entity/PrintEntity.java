/*
 * Print record filled by Gson from the SerializedName keys and passed as a Serializable. Every
 * field is a boxed type or a String, so a missing key stays null. The class holds data only and
 * has no logic beyond its accessors.
 */
package com.brirafen.hangyuhelper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrintEntity implements Serializable {

    @SerializedName("checked")
    private Boolean checked;

    @SerializedName("complete")
    private Boolean complete;

    @SerializedName("id")
    private Integer id;

    /**
     * nowLength, surplusLegth and totalLength are independent Doubles; nothing here computes one
     * from the others.
     */
    @SerializedName("nowLength")
    private Double nowLength;

    @SerializedName("oid")
    private Integer oid;

    @SerializedName("printTime")
    private String printTime;

    @SerializedName("remark")
    private String remark;

    /**
     * The JSON key is surplusLegth, and the field and accessors keep that spelling. Renaming the
     * key stops Gson from filling the field.
     */
    @SerializedName("surplusLegth")
    private Double surplusLegth;

    @SerializedName("totalLength")
    private Double totalLength;

    /**
     * Returns a Boolean, so a caller that unboxes it to boolean gets a NullPointerException when
     * complete was absent.
     */
    public Boolean getComplete() {
        return this.complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getNowLength() {
        return this.nowLength;
    }

    public void setNowLength(Double nowLength) {
        this.nowLength = nowLength;
    }

    public Integer getOid() {
        return this.oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public String getPrintTime() {
        return this.printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getSurplusLegth() {
        return this.surplusLegth;
    }

    public void setSurplusLegth(Double surplusLegth) {
        this.surplusLegth = surplusLegth;
    }

    public Double getTotalLength() {
        return this.totalLength;
    }

    public void setTotalLength(Double totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Boxed like complete: it may return null, so unboxing it needs a null check.
     */
    public Boolean isChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

}
