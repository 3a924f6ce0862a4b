/*
 * Tab entry with a display name, a string uid, a drawable resource id and a FunTabOptions value,
 * passable as a Parcelable. The uid-taking getters look up name and icon in fixed tables keyed
 * fun_uid_001 to fun_uid_010. They store the result in the fields, so later plain getters and
 * parceling see the looked-up values. Parceling writes and reads name, uid, iconRes, option in
 * that order.
 */
package com.brirafen.hangyuhelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.config.FunTabOptions;

import java.util.HashMap;
import java.util.Map;

public class FunEntity implements Parcelable {

    /**
     * Defaults are empty name and uid, iconRes -1 and option NONE, so a fresh entry never holds a
     * null String or option.
     */
    public FunEntity() {
        option = FunTabOptions.NONE;
        name = "";
        uid = "";
        iconRes = -1;
    }

    private String name;
    private String uid;
    private int iconRes;
    private FunTabOptions option = FunTabOptions.NONE;


    /**
     * Reads name, uid, iconRes and option in the order writeToParcel writes them.
     */
    protected FunEntity(Parcel in) {
        name = in.readString();
        uid = in.readString();
        iconRes = in.readInt();
        // readSerializable returns the enum constant that writeSerializable stored; a null option
        // comes back as null.
        option = (FunTabOptions) in.readSerializable();
    }

    /**
     * The argument decides the result and the uid field is ignored. Example: "fun_uid_003" sets
     * name to its mapped label, while "x" or null gets "" from getNameById and falls back to the
     * literal "name".
     */
    public String getName(String uid) {
        // Overwrites the name field as a side effect, and calls getNameById twice, building its
        // map each time.
        name = "".equals(getNameById(uid)) ? "name" : getNameById(uid);
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public FunTabOptions getOption() {
        return option;
    }

    public void setOption(FunTabOptions option) {
        this.option = option;
    }

    /**
     * Example: "fun_uid_010" stores R.drawable.ic_fun_more, while an unmapped uid gets -1 and is
     * replaced by R.drawable.photobage. Either result also overwrites iconRes.
     */
    public int getIconRes(String uid) {
        iconRes = getIconDrawableById(uid) == -1 ? R.drawable.photobage : getIconDrawableById(uid);
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeInt(iconRes);
        dest.writeSerializable(option);
    }

    public static final Creator<FunEntity> CREATOR = new Creator<FunEntity>() {
        @Override
        public FunEntity createFromParcel(Parcel in) {
            return new FunEntity(in);
        }

        @Override
        public FunEntity[] newArray(int size) {
            return new FunEntity[size];
        }
    };

    /**
     * Builds a fresh HashMap on each call. HashMap accepts a null key, so a null uid yields ""
     * rather than an exception.
     */
    private String getNameById(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("fun_uid_001", "新订单");
        map.put("fun_uid_002", "待下单");
        map.put("fun_uid_003", "待制图");
        map.put("fun_uid_004", "待打印");
        map.put("fun_uid_005", "打印中");
        map.put("fun_uid_006", "打印完成");
        map.put("fun_uid_007", "待印花");
        map.put("fun_uid_008", "印花中");
        map.put("fun_uid_009", "已完成");
        map.put("fun_uid_010", "更多");
        return map.get(uid)==null?"":map.get(uid) ;
    }

    /**
     * Returns -1 for an unmapped uid. The caller treats that as a sentinel, and it also matches
     * the constructor default.
     */
    private int getIconDrawableById(String uid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("fun_uid_001", R.drawable.ic_order_add);
        map.put("fun_uid_002", R.drawable.ic_order_await);
        map.put("fun_uid_003", R.drawable.ic_draw_await);
        map.put("fun_uid_004", R.drawable.ic_printer_await);
        map.put("fun_uid_005", R.drawable.ic_printer_working);
        map.put("fun_uid_006", R.drawable.ic_print_completed);
        map.put("fun_uid_007", R.drawable.ic_stamp_await);
        map.put("fun_uid_008", R.drawable.ic_stamp_working);
        map.put("fun_uid_009", R.drawable.ic_order_completed);
        map.put("fun_uid_010", R.drawable.ic_fun_more);
        return map.get(uid)==null?-1:map.get(uid) ;
    }
}
