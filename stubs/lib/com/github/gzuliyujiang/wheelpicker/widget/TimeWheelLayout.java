/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): wheels for hour,
 * minute and second within a range of times of day.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimeWheelLayout extends LinkageWheelLayout {

    public TimeWheelLayout(Context context) {
        super(context, new int[]{0, 0, 0}, new int[]{23, 59, 59}, new int[]{0, 0, 0}, new int[]{23, 59, 59});
    }

    /**
     * 0 shows hour and minute; a higher mode also the second.
     */
    public void setTimeMode(int timeMode) {
        setShown(2, timeMode > 0);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        setLabels(0, hour, minute, second);
    }

    public void setRange(TimeEntity start, TimeEntity end) {
        setBounds(fields(start), fields(end));
    }

    public void setDefaultValue(TimeEntity value) {
        link(fields(value));
    }

    private static int[] fields(TimeEntity entity) {
        return new int[]{entity.getHour(), entity.getMinute(), entity.getSecond()};
    }
}
