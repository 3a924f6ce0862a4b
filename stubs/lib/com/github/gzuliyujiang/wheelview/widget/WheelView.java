/*
 * Stand-in for the AndroidPicker wheel view (not served by any registry here): a platform
 * NumberPicker whose positions show the items of a list, as provideText() for a TextProvider,
 * else toString().
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> mData = Collections.emptyList();

    public WheelView(Context context) {
        super(context);
    }

    public void setData(List<?> data) {
        mData = data;
        // An empty list still shows one empty position
        String[] texts = new String[Math.max(1, data.size())];
        for (int i = 0; i < texts.length; i++) {
            String text = i < data.size() ? formatItem(i) : null;
            texts[i] = text == null ? "" : text;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    public String formatItem(int position) {
        Object item = mData.get(position);
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return String.valueOf(item);
    }
}
