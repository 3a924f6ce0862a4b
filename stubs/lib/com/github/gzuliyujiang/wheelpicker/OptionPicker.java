/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): a dialog with a
 * title to choose one item of a list on a WheelView.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionPicker extends BasePicker {
    private final WheelView mWheelView;
    private List<?> mData = Collections.emptyList();
    private OnOptionPickedListener mListener;

    public OptionPicker(Activity activity) {
        super(activity);
        mWheelView = new WheelView(activity);
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setData(List<?> data) {
        mData = data;
        mWheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        mWheelView.setValue(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        mListener = listener;
    }

    public WheelView getWheelView() {
        return mWheelView;
    }

    @Override
    View getContent() {
        return mWheelView;
    }

    /**
     * An empty list offers nothing to pick.
     */
    @Override
    void onPicked() {
        int position = mWheelView.getValue();
        if (mListener != null && position < mData.size()) {
            mListener.onOptionPicked(position, mData.get(position));
        }
    }
}
