/*
 * Renders each pending-order message as a row. The row shows the title text in a color set by read
 * status, details parsed from the JSON content, and a reformatted creation time.
 */
package com.brirafen.hangyuhelper.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.entity.MessageContent;
import com.brirafen.hangyuhelper.entity.MessageEntity;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageListAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {


    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MessageListAdapter(int layoutResId, List<MessageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {

        // The title reads "you have a <title> order pending". A read status of 2 shows it in red;
        // any other value shows it in gray.
        helper.setText(R.id.tv_message_title, String.format("您有一个%s订单待处理", item.getTitle()));
        if (item.getReadStatus() == 2) {
            helper.setTextColor(R.id.tv_message_title, getContext().getResources().getColor(R.color.base_red));
        } else {
            helper.setTextColor(R.id.tv_message_title, getContext().getResources().getColor(R.color.btn_gray));
        }
        try {
            String newContent = item.getContent();
            // The content is JSON mapped to MessageContent. Any exception, including a parse
            // failure or a null result, skips the details and puts the raw content in the customer
            // field.
            MessageContent contentBean = GsonBuilderUtils.showGson().fromJson(newContent, MessageContent.class);
            helper.setText(R.id.tv_pattern, "花型：" + contentBean.getFlowerName());
            helper.setText(R.id.tv_customer, contentBean.getCustomerName());
            helper.setText(R.id.tv_order_num, contentBean.getNumber() + "米");
        } catch (Exception e) {

            e.printStackTrace();
            helper.setText(R.id.tv_customer, item.getContent());
        }
        helper.setText(R.id.tv_message_time, formatTime(item.getCreateTime()));

    }

    private String formatTime(String time) {
        // Drops everything from the first '+', such as a "+08:00" offset. A value containing 'T'
        // is parsed with milliseconds and reformatted as yyyy/MM/dd HH:mm. Both formatters use the
        // same default zone, so the clock time is kept. Without a 'T', or when parsing fails, the
        // trimmed text is returned. time must be non-null.
        String[] timeSplit = time.split("\\+");
        String newTime = timeSplit[0];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.CHINA);

        try {
            if (newTime != null && newTime.contains("T")){
                Date date = formatter.parse(newTime);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
                return  dateFormat.format(date).toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newTime;

    }
}
