/*
 * Order record deserialized by Gson from the SerializedName keys and carried between Android
 * components as a Parcelable. Every field is a boxed type or a String, so a key missing from the
 * JSON stays null, and that null survives parceling. writeToParcel, the Parcel constructor used by
 * CREATOR, and readFromParcel must follow one order of 29 values, from companyId through countNum.
 * Adding a field to only one of them shifts every later read onto the wrong value or type. The
 * accessors store and return fields with no checks or conversion.
 */
package com.brirafen.hangyuhelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderEntity implements Parcelable {


    /**
     * Held apart from remarks below: each has its own JSON key and its own parcel slot, and
     * neither is derived from the other.
     */
    @SerializedName("remark")
    private String remark;

    /**
     * Boxed Double, so an absent useTime stays null rather than 0.0.
     */
    @SerializedName("useTime")
    private Double useTime;

    @SerializedName("companyId")
    private Integer companyId;

    @SerializedName("companyName")
    private String companyName;

    /**
     * Times are kept as the raw JSON strings; nothing in this class parses or checks their format.
     */
    @SerializedName("createTime")
    private String createTime;

    /**
     * The id and name pairs, such as customerId and customerName, are independent fields. Setting
     * one never updates the other.
     */
    @SerializedName("customerId")
    private Integer customerId;

    @SerializedName("customerName")
    private String customerName;

    /**
     * Status-like codes are kept as raw Integers, and this class attaches no meaning to their
     * values.
     */
    @SerializedName("deleteStatus")
    private Integer deleteStatus;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("estimateTime")
    private String estimateTime;

    /**
     * The flower quantities are Doubles, so fractional values from the JSON are kept, and an
     * absent key gives null.
     */
    @SerializedName("flowerCompleteNumber")
    private Double flowerCompleteNumber;

    @SerializedName("flowerId")
    private Integer flowerId;

    @SerializedName("flowerName")
    private String flowerName;

    @SerializedName("flowerNumber")
    private Double flowerNumber;

    @SerializedName("flowerSumNumber")
    private Double flowerSumNumber;

    @SerializedName("id")
    private Integer id;

    /**
     * imgUrl and imgPath are separate values with their own keys and parcel slots, next to each
     * other in the parcel order.
     */
    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("number")
    private Double number;

    /**
     * orderStatus, printingStatus and orderCompleteStatus are three independent codes. Nothing
     * here keeps them consistent with each other.
     */
    @SerializedName("orderStatus")
    private Integer orderStatus;

    @SerializedName("printingStatus")
    private Integer printingStatus;

    @SerializedName("orderCompleteStatus")
    private Integer orderCompleteStatus;

    @SerializedName("orderType")
    private Integer orderType;

    @SerializedName("remarks")
    private String remarks;

    /**
     * A surplus that is missing from the JSON is null here, not zero. Callers that unbox it must
     * handle that.
     */
    @SerializedName("surplus")
    private Double surplus;

    @SerializedName("urgent")
    private Integer urgent;

    @SerializedName("zgrId")
    private Integer zgrId;

    @SerializedName("zgrName")
    private String zgrName;

    /**
     * Last of the 29 parcel slots. A new field added after it in all three parcel sequences leaves
     * every earlier slot aligned.
     */
    @SerializedName("countNum")
    private Integer countNum;

    /**
     * Returns the stored value, or null when the key was absent from the JSON or the field was
     * never set.
     */
    public Integer getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getDeleteStatus() {
        return this.deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEstimateTime() {
        return this.estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public Double getFlowerCompleteNumber() {
        return this.flowerCompleteNumber;
    }

    public void setFlowerCompleteNumber(Double flowerCompleteNumber) {
        this.flowerCompleteNumber = flowerCompleteNumber;
    }

    public Integer getFlowerId() {
        return this.flowerId;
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

    public Double getFlowerNumber() {
        return this.flowerNumber;
    }

    public void setFlowerNumber(Double flowerNumber) {
        this.flowerNumber = flowerNumber;
    }

    public Double getFlowerSumNumber() {
        return this.flowerSumNumber;
    }

    public void setFlowerSumNumber(Double flowerSumNumber) {
        this.flowerSumNumber = flowerSumNumber;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Double getNumber() {
        return this.number;
    }

    public void setNumber(Double number) {
        this.number = number;
    }

    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getPrintingStatus() {
        return printingStatus;
    }

    public void setPrintingStatus(Integer printingStatus) {
        this.printingStatus = printingStatus;
    }

    public Integer getOrderCompleteStatus() {
        return orderCompleteStatus;
    }

    public void setOrderCompleteStatus(Integer orderCompleteStatus) {
        this.orderCompleteStatus = orderCompleteStatus;
    }

    public Integer getOrderType() {
        return this.orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Double getSurplus() {
        return surplus;
    }

    public void setSurplus(Double surplus) {
        this.surplus = surplus;
    }

    public Integer getUrgent() {
        return this.urgent;
    }

    public void setUrgent(Integer urgent) {
        this.urgent = urgent;
    }

    public Integer getZgrId() {
        return this.zgrId;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getUseTime() {
        return useTime;
    }

    public void setUseTime(Double useTime) {
        this.useTime = useTime;
    }

    public Integer getCountNum() {
        return countNum;
    }

    public void setCountNum(Integer countNum) {
        this.countNum = countNum;
    }

    /**
     * 0 marks that no special contents, such as file descriptors, are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores a type tag before each boxed number, or a null tag, so null Integers and
     * Doubles round-trip. writeString also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slot 1 of 29. The Parcel constructor and readFromParcel must read the same slots in this
        // same order.
        dest.writeValue(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.createTime);
        dest.writeValue(this.customerId);
        dest.writeString(this.customerName);
        dest.writeValue(this.deleteStatus);
        dest.writeString(this.endTime);
        dest.writeString(this.estimateTime);
        dest.writeValue(this.flowerCompleteNumber);
        dest.writeValue(this.flowerId);
        dest.writeString(this.flowerName);
        dest.writeValue(this.flowerNumber);
        dest.writeValue(this.flowerSumNumber);
        dest.writeValue(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgPath);
        dest.writeValue(this.number);
        dest.writeValue(this.orderStatus);
        dest.writeValue(this.printingStatus);
        dest.writeValue(this.orderCompleteStatus);
        dest.writeValue(this.orderType);
        dest.writeString(this.remarks);
        dest.writeValue(this.surplus);
        dest.writeValue(this.urgent);
        dest.writeValue(this.zgrId);
        dest.writeString(this.zgrName);
        dest.writeString(this.remark);
        dest.writeValue(this.useTime);
        dest.writeValue(this.countNum);
    }

    /**
     * Refills this existing instance from data written by writeToParcel, reading the 29 values in
     * the same order. Every field is overwritten.
     */
    public void readFromParcel(Parcel source) {
        // readValue rebuilds boxed Integer and Double values from their type tags. The class
        // loader argument matters only for Parcelable or Serializable values.
        this.companyId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.companyName = source.readString();
        this.createTime = source.readString();
        this.customerId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.customerName = source.readString();
        this.deleteStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.endTime = source.readString();
        this.estimateTime = source.readString();
        // The cast succeeds only if the slot holds the type written here. A parcel read out of
        // order throws ClassCastException at the first slot whose type differs.
        this.flowerCompleteNumber = (Double) source.readValue(Double.class.getClassLoader());
        this.flowerId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.flowerName = source.readString();
        this.flowerNumber = (Double) source.readValue(Double.class.getClassLoader());
        this.flowerSumNumber = (Double) source.readValue(Double.class.getClassLoader());
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.imgUrl = source.readString();
        this.imgPath = source.readString();
        this.number = (Double) source.readValue(Double.class.getClassLoader());
        this.orderStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.printingStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.orderCompleteStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.orderType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.remarks = source.readString();
        this.surplus = (Double) source.readValue(Double.class.getClassLoader());
        this.urgent = (Integer) source.readValue(Integer.class.getClassLoader());
        this.zgrId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.zgrName = source.readString();
        this.remark = source.readString();
        this.useTime = (Double) source.readValue(Integer.class.getClassLoader());
        this.countNum = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves every field null. Gson can use this no-argument constructor when it creates
     * instances.
     */
    public OrderEntity() {
    }

    /**
     * Reads the same 29 slots in the same order as readFromParcel. Both must match writeToParcel
     * exactly.
     */
    protected OrderEntity(Parcel in) {
        this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.companyName = in.readString();
        this.createTime = in.readString();
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerName = in.readString();
        this.deleteStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endTime = in.readString();
        this.estimateTime = in.readString();
        this.flowerCompleteNumber = (Double) in.readValue(Double.class.getClassLoader());
        this.flowerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.flowerName = in.readString();
        this.flowerNumber = (Double) in.readValue(Double.class.getClassLoader());
        this.flowerSumNumber = (Double) in.readValue(Double.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imgUrl = in.readString();
        this.imgPath = in.readString();
        this.number = (Double) in.readValue(Double.class.getClassLoader());
        this.orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.printingStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderCompleteStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remarks = in.readString();
        this.surplus = (Double) in.readValue(Double.class.getClassLoader());
        this.urgent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.zgrId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.zgrName = in.readString();
        this.remark = in.readString();
        this.useTime = (Double) in.readValue(Integer.class.getClassLoader());
        this.countNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name when it rebuilds an OrderEntity
     * from a Parcel.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            // The array holds only nulls; the Parcel fills it when it reads typed arrays.
            return new OrderEntity[size];
        }
    };
}
