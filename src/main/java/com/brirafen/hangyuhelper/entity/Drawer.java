/*
 * Named item with an id, a surplus number and a surplus time string, filled by Gson from the
 * SerializedName keys and passed between Android components as a Parcelable. It also supplies text
 * to a wheel picker through provideText. writeToParcel, readFromParcel and the Parcel constructor
 * all use the order id, name, surplusNumber, surplusTime. Changing one of the three without the
 * others misaligns every later value.
 */
package com.brirafen.hangyuhelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;
import com.google.gson.annotations.SerializedName;

public class Drawer implements Parcelable, TextProvider {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("surplusNumber")
    private Integer surplusNumber;

    @SerializedName("surplusTime")
    private String surplusTime;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSurplusNumber() {
        return this.surplusNumber;
    }

    public void setSurplusNumber(Integer surplusNumber) {
        this.surplusNumber = surplusNumber;
    }

    public String getSurplusTime() {
        return this.surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeInt keeps a null Integer, because it writes a type tag, or a
        // null tag, before the value.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.surplusNumber);
        dest.writeString(this.surplusTime);
    }

    /**
     * Overwrites this existing instance from a Parcel positioned at data written by writeToParcel,
     * reading the four values in the same order.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.surplusNumber = (Integer) source.readValue(Integer.class.getClassLoader());
        this.surplusTime = source.readString();
    }

    public Drawer() {
    }

    protected Drawer(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.surplusNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.surplusTime = in.readString();
    }

    public static final Parcelable.Creator<Drawer> CREATOR = new Parcelable.Creator<Drawer>() {
        public Drawer createFromParcel(Parcel source) {
            return new Drawer(source);
        }

        public Drawer[] newArray(int size) {
            return new Drawer[size];
        }
    };

    @Override
    public String provideText() {
        return name;
    }
}
