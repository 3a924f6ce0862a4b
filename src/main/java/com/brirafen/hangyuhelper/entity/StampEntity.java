package com.brirafen.hangyuhelper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Stamp (印花) record filled by Gson from JSON. completeNumber is the printed length and
 * sumNumber the finished amount, as RegInfoAddActivity sends them.
 */
public class StampEntity {
    @SerializedName("id")
    private Integer id;

    @SerializedName("completeNumber")
    private Double completeNumber;

    @SerializedName("sumNumber")
    private Double sumNumber;

    @SerializedName("remark")
    private String remark;

    /**
     * Ticked for tag printing; set by the screen only, false when absent from the JSON.
     */
    @SerializedName("checked")
    private boolean checked;

    public Integer getId() {
        return this.id;
    }

    public Double getCompleteNumber() {
        return this.completeNumber;
    }

    public Double getSumNumber() {
        return this.sumNumber;
    }

    public String getRemark() {
        return this.remark;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
