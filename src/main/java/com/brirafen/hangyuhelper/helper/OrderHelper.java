package com.brirafen.hangyuhelper.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorRes;

import com.brirafen.hangyuhelper.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps status codes to flag strings. Codes 6 and 7 share "4,5". Code 8 maps to null, so it reads
 * the same as an unknown code.
 */
public class OrderHelper {

    private static final Map<Integer, String> STATUS_FLAGS = new HashMap<>();

    static {
        STATUS_FLAGS.put(1, "1");
        STATUS_FLAGS.put(2, "2");
        STATUS_FLAGS.put(3, "3");
        STATUS_FLAGS.put(4, "4");
        STATUS_FLAGS.put(5, "5");
        STATUS_FLAGS.put(6, "4,5");
        STATUS_FLAGS.put(7, "4,5");
        STATUS_FLAGS.put(8, null);
    }


    public static void setViewBg(Context context, View view, @ColorRes int colorId) {
        // The view's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
        gradientDrawable.setColor(context.getResources().getColor(colorId));
    }

    /**
     * 获取订单状态id  String
     */
    public static String getStatusFlagByCode(Integer flagId) {
        if (flagId == null) {
            return null;
        }
        return STATUS_FLAGS.get(flagId);
    }

    public static int getStatusColor(int statusTag) {
        int[] colorIds = new int[]{R.color.order_await, R.color.draw_await, R.color.print_await, R.color.print_working,
                R.color.print_completed, R.color.stamp_await, R.color.stamp_working, R.color.order_completed};
        // statusTag must be 1 to 8, since the index is statusTag - 1; for example, 3 gives
        // print_await. Any other value throws ArrayIndexOutOfBoundsException.
        return colorIds[statusTag - 1];
    }
}
