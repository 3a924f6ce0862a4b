/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): the listener given
 * the date and time chosen in a DatimePicker (month 1 to 12).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
