/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): the listener given
 * the position and item chosen in an OptionPicker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
