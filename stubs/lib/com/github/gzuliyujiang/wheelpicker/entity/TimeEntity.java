/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): a time of day for
 * the bounds and the first value of a time wheel layout.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class TimeEntity {
    private final int mHour;
    private final int mMinute;
    private final int mSecond;

    private TimeEntity(int hour, int minute, int second) {
        mHour = hour;
        mMinute = minute;
        mSecond = second;
    }

    public static TimeEntity target(int hour, int minute, int second) {
        return new TimeEntity(hour, minute, second);
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public int getSecond() {
        return mSecond;
    }
}
