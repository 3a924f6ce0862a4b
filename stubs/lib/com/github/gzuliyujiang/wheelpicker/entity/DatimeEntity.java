/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): a moment in time
 * that bounds a date-and-time wheel layout.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DatimeEntity {
    private final long mTimeInMillis;

    private DatimeEntity(long timeInMillis) {
        mTimeInMillis = timeInMillis;
    }

    public static DatimeEntity now() {
        return new DatimeEntity(System.currentTimeMillis());
    }

    /**
     * This moment, the given number of years ahead.
     */
    public static DatimeEntity yearOnFuture(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return new DatimeEntity(calendar.getTimeInMillis());
    }

    public long getTimeInMillis() {
        return mTimeInMillis;
    }
}
