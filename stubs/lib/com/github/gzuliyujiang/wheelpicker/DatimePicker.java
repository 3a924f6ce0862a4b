/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): a dialog to choose
 * a date and time on a DatimeWheelLayout.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;

public class DatimePicker extends BasePicker {
    private final DatimeWheelLayout mWheelLayout;
    private OnDatimePickedListener mListener;

    public DatimePicker(Activity activity) {
        super(activity);
        mWheelLayout = new DatimeWheelLayout(activity);
    }

    public DatimeWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public void setOnDatimePickedListener(OnDatimePickedListener listener) {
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
            mListener.onDatimePicked(v[0], v[1], v[2], v[3], v[4], v[5]);
        }
    }
}
