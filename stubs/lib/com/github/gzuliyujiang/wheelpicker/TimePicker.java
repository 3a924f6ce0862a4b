/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): a dialog to choose
 * a time of day on a TimeWheelLayout.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends BasePicker {
    private final TimeWheelLayout mWheelLayout;
    private OnTimePickedListener mListener;

    public TimePicker(Activity activity) {
        super(activity);
        mWheelLayout = new TimeWheelLayout(activity);
    }

    public TimeWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        mListener = listener;
    }

    @Override
    View getContent() {
        return mWheelLayout;
    }

    @Override
    void onPicked() {
        if (mListener != null) {
            int[] v = mWheelLayout.getSelected();
            mListener.onTimePicked(v[0], v[1], v[2]);
        }
    }
}
