/*
 * Binds each order entity into a list row: customer, estimated finish time, drawer name,
 * quantities, pattern name and image, plus one or two colored status chips. The base adapter calls
 * convert for each row. convert formats the time through formatTimeStr and picks chip colors from
 * getColorResByCode and getPrintStatusColor. AppsHolder.setGradientDrawableColor then applies each
 * color to its chip's background. A finished order always shows status code 8 and never the second
 * chip.
 */
package com.brirafen.hangyuhelper.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.config.OrderStatusDict;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends BaseQuickAdapter<OrderEntity, OrderListAdapter.AppsHolder> {
    private static String TAG = "OrderListAdapter";
    private final Integer status_flag = App.getPreferencesHelper().getOrderStatusFlag();

    public OrderListAdapter(int layoutID, List<OrderEntity> list) {
        super(layoutID, list);
    }

    @Override
    protected void convert(@NonNull AppsHolder holder, OrderEntity entity) {
        final Integer status = entity.getOrderStatus();
        final Integer printingStatus = entity.getPrintingStatus();
        final Integer orderCompleteStatus = entity.getOrderCompleteStatus();
        // The printed length is number minus surplus as doubles, so 100 and 35.5 show "64.5", and
        // 100 and 40 show "60.0".
        holder.setText(R.id.tv_customer, entity.getCustomerName())
                .setText(R.id.tv_complete_time, formatTimeStr(entity.getEstimateTime()))
                .setText(R.id.tv_drawer, entity.getZgrName())
                .setText(R.id.tv_order_num, entity.getNumber() + "")
                .setText(R.id.tv_printer_meter, (entity.getNumber().doubleValue() - entity.getSurplus().doubleValue()) + "")
                .setText(R.id.tv_stamp_meter, entity.getFlowerCompleteNumber() + "")
                .setText(R.id.tv_pattern, entity.getFlowerName());
        // The image path is relative and is appended to the file host; the placeholder shows while
        // loading and the error image if the load fails.
        Glide.with(getContext()).load(AppConfig.ApiConfig.HOST_FILE + entity.getImgUrl()).placeholder(R.mipmap.default_pic_loading)
                .error(R.mipmap.default_pic_error).into((ImageView) holder.getView(R.id.iv_pattern));

        // Zero means the order is not finished, so the first chip shows the order's current status
        // code.
        if (orderCompleteStatus == 0) {
            holder.setText(R.id.tv_order_status, OrderStatusDict.getName(status));
            holder.setGradientDrawableColor(R.id.tv_order_status, getColorResByCode(status));
            // The second chip is hidden explicitly in the other branches because recycled holders
            // keep their last visibility.
            if (1 == printingStatus || 2 == printingStatus) {
                // Printing status 1 gets the first label and status 2 the second, each with its
                // color from getPrintStatusColor.
                holder.setText(R.id.tv_order_status2, printingStatus == 1 ? "待印花" : "印花中");
                holder.setGradientDrawableColor(R.id.tv_order_status2, getPrintStatusColor(printingStatus));
                holder.setVisible(R.id.tv_order_status2, true);
            } else {
                holder.setVisible(R.id.tv_order_status2, false);
            }
        } else {
            // 完结的单子
            holder.setText(R.id.tv_order_status, OrderStatusDict.getName(8));
            holder.setGradientDrawableColor(R.id.tv_order_status, getColorResByCode(8));
            holder.setVisible(R.id.tv_order_status2, false);
        }


    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string into "yy/M/d HH:mm", dropping seconds, the century
     * and the zero padding of month and day. If parsing fails, the error is logged and the input
     * is returned unchanged, so a malformed time still shows as it was sent.
     */
    private String formatTimeStr(String timeStr) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = simpleDateFormat.parse(timeStr);
            simpleDateFormat = new SimpleDateFormat("yy/M/d HH:mm", Locale.CHINA);
            timeStr = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("非法的时间格式");
        }
        return timeStr;
    }

    /**
     * Maps a status code from 1 to 8 onto a color resource at index status - 1, so 1 gives
     * order_await and 8 gives order_completed; any other code throws
     * ArrayIndexOutOfBoundsException.
     */
    private int getColorResByCode(int status) {
        final int[] colors = new int[]{
                R.color.order_await,
                R.color.draw_await,
                R.color.print_await,
                R.color.print_working,
                R.color.print_completed,
                R.color.stamp_await,
                R.color.stamp_working,
                R.color.order_completed,
        };
        return colors[status - 1];
    }

    class AppsHolder extends BaseViewHolder {
        public AppsHolder(View view) {
            super(view);
        }

        public void setGradientDrawableColor(int viewId, int colorRes) {
            // mutate gives this view its own drawable state, so tinting one chip does not recolor
            // other views sharing the same background; the background must be a GradientDrawable
            // or the cast fails.
            GradientDrawable drawable = (GradientDrawable) getView(viewId).getBackground().mutate();
            drawable.setColor(OrderListAdapter.this.getContext().getResources().getColor(colorRes));
        }
    }

    /**
     * Only codes 1 and 2 are valid here, and convert calls it only for those.
     */
    private int getPrintStatusColor(int status) {
        final int[] colors = new int[]{
                R.color.stamp_await,
                R.color.stamp_working,
        };
        return colors[status - 1];
    }

}
