/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): a row of platform
 * NumberPickers with labels, one field each (largest first), kept inside an inclusive range: a
 * wheel is bounded by the range only while the wheels before it stand at its start or end.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class LinkageWheelLayout extends LinearLayout {
    private final NumberPicker[] mWheels;
    private final TextView[] mLabels;
    private final int[] mFreeMin;
    private final int[] mFreeMax;
    private int[] mStart;
    private int[] mEnd;

    /**
     * freeMin and freeMax bound each field when the range does not.
     */
    LinkageWheelLayout(Context context, int[] freeMin, int[] freeMax, int[] start, int[] end) {
        super(context);
        setGravity(Gravity.CENTER);
        mFreeMin = freeMin;
        mFreeMax = freeMax;
        mWheels = new NumberPicker[start.length];
        mLabels = new TextView[start.length];
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = new NumberPicker(context);
            mWheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> link(current()));
            mLabels[i] = new TextView(context);
            addView(mWheels[i]);
            addView(mLabels[i]);
        }
        setBounds(start, end);
    }

    /**
     * The highest value of field i when the range does not bound it; values holds the fields
     * before i.
     */
    int freeMax(int i, int[] values) {
        return mFreeMax[i];
    }

    void setBounds(int[] start, int[] end) {
        mStart = start;
        mEnd = end;
        link(current());
    }

    void setLabels(int first, CharSequence... labels) {
        for (int i = 0; i < labels.length; i++) {
            mLabels[first + i].setText(labels[i]);
        }
    }

    void setShown(int i, boolean shown) {
        mWheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        mLabels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * The chosen fields, largest first.
     */
    public int[] getSelected() {
        return link(current());
    }

    private int[] current() {
        int[] values = new int[mWheels.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = mWheels[i].getValue();
        }
        return values;
    }

    /**
     * Sets each wheel's bounds and puts the wanted value inside them; returns the values set.
     */
    int[] link(int[] wanted) {
        int[] values = new int[mWheels.length];
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < values.length; i++) {
            int min = atStart ? mStart[i] : mFreeMin[i];
            int max = atEnd ? mEnd[i] : freeMax(i, values);
            values[i] = Math.max(min, Math.min(max, wanted[i]));
            NumberPicker wheel = mWheels[i];
            if (min > wheel.getMaxValue()) {
                wheel.setMaxValue(max);
                wheel.setMinValue(min);
            } else {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
            }
            wheel.setValue(values[i]);
            atStart &= values[i] == mStart[i];
            atEnd &= values[i] == mEnd[i];
        }
        return values;
    }
}
