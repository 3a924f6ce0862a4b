/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): wheels for year,
 * month, day, hour, minute and second within a range of moments.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

import java.util.Calendar;

public class DatimeWheelLayout extends LinkageWheelLayout {

    /**
     * The range is from now to ten years ahead until setRange is called.
     */
    public DatimeWheelLayout(Context context) {
        super(context, new int[]{0, 1, 1, 0, 0, 0}, new int[]{0, 12, 31, 23, 59, 59},
                fields(DatimeEntity.now()), fields(DatimeEntity.yearOnFuture(10)));
    }

    /**
     * 0 shows year, month and day; -1 hides them.
     */
    public void setDateMode(int dateMode) {
        for (int i = 0; i < 3; i++) {
            setShown(i, dateMode >= 0);
        }
    }

    /**
     * 0 shows hour and minute; a higher mode also the second, -1 none of them.
     */
    public void setTimeMode(int timeMode) {
        setShown(3, timeMode >= 0);
        setShown(4, timeMode >= 0);
        setShown(5, timeMode > 0);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        setLabels(0, year, month, day);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        setLabels(3, hour, minute, second);
    }

    public void setRange(DatimeEntity start, DatimeEntity end) {
        setBounds(fields(start), fields(end));
    }

    @Override
    int freeMax(int i, int[] values) {
        if (i != 2) {
            return super.freeMax(i, values);
        }
        // The days of the chosen month
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int[] fields(DatimeEntity entity) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(entity.getTimeInMillis());
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }
}
