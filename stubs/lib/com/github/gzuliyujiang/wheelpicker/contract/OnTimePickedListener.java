/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): the listener given
 * the time chosen in a TimePicker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
