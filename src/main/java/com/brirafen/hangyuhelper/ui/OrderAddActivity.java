/*
 * Builds a new order on one screen. The form starts with defaults (urgency value 1, the colour-mix
 * category and the current time shown) and fills in as the user taps fields. Each tap opens a
 * wheel picker, a text-input dialog or the pattern list screen, and the handler writes the choice
 * both to its TextView and to the shared AddOrderForm. Two submit buttons check the form with
 * different rules, set its status flag to false or true, and ask for confirmation. On confirm,
 * commitOrder sends the form through OrderResponse and closes the screen only when the send
 * succeeds.
 */
package com.brirafen.hangyuhelper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.OrderStatusDict;
import com.brirafen.hangyuhelper.config.OrderTypeDict;
import com.brirafen.hangyuhelper.config.OrderUrgent;
import com.brirafen.hangyuhelper.databinding.ActivityOrderAddBinding;
import com.brirafen.hangyuhelper.entity.Drawer;
import com.brirafen.hangyuhelper.entity.request.AddOrderForm;
import com.brirafen.hangyuhelper.helper.OrderHelper;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the form state in one AddOrderForm. Every click handler writes into that form, and both
 * submit buttons read from it.
 */
public class OrderAddActivity extends BaseActivity {

    /**
     * This form is created once in onCreate and changed in place, so values persist across picks
     * and failed submits. A failed submit leaves the status flag set by whichever button was
     * pressed.
     */
    AddOrderForm mOrder;
    ActivityOrderAddBinding binding;
    private Context mContext;
    /**
     * The popup is built with isDestroyOnDismiss(false) so that every commitOrder call can show
     * the same instance again, including retries after a failure.
     */
    private BasePopupView loadingPopupView;
    //选择花型Launcher
    private ActivityResultLauncher<Intent> patternSelectLauncher;
    /**
     * The picker and its wheel layout are built once and reused on every tap of the
     * completion-time field. The selectable range is reset on each tap.
     */
    private DatimePicker datimePicker;
    private DatimeWheelLayout datimeWheelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        mOrder = new AddOrderForm();
        // The urgency value 1 matches the label OrderUrgent.getName(1) set below, so the form and
        // the screen agree before the user touches the field.
        mOrder.setUrgent(1);

        SimpleHeaderView hvOrderDetail = binding.hvOrderDetail;
        hvOrderDetail.setTitle("新订单");
        hvOrderDetail.setLeftButton(0,(view -> {
            finish();
        }));

        // 订单状态
        binding.tvOrderStatus.setText(OrderStatusDict.getName(1));
        // 订单状态颜色绑定
        OrderHelper.setViewBg(this,binding.tvOrderStatus,OrderHelper.getStatusColor(1));

        // 订单类型
        binding.tvOrderType.setText(OrderUrgent.getName(1));

        // 订单时间
        Date date = new Date();
        // 指定格式化格式
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The formatted time is only written to the TextView. No field of mOrder receives it in
        // this class.
        String formattedTime = simpleDateFormat1.format(date.getTime());
        // 设置订单时间
        binding.tvOrderTime.setText(formattedTime);
        // 订单种类默认色浆
        binding.tvOrderCategory.setText(OrderTypeDict.TYPE_COLOR_MIX.getName());
        // The form value is set to match the default label. Submitting without ever opening the
        // category picker therefore still sends the colour-mix type.
        mOrder.setOrderType(OrderTypeDict.TYPE_COLOR_MIX.getValue());

        // 预计完成时间控件初始化
        datimePicker = new DatimePicker(this);
        datimeWheelLayout = datimePicker.getWheelLayout();
        datimeWheelLayout.setDateMode(0);
        datimeWheelLayout.setTimeMode(0);
        datimeWheelLayout.setDateLabel("年", "月", "日");
        // A seconds label is set, but the pick callback always writes "00" for seconds.
        datimeWheelLayout.setTimeLabel("时", "分", "秒");

        // Shown while the order is being sent. Each commitOrder callback dismisses it again.
        loadingPopupView = new XPopup.Builder(mContext).
                isDestroyOnDismiss(false).
                asLoading("下单中....");


        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity is started. The tap handlers only launch it.
        patternSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        // The callback runs for any result code. A result with no data, or with a
                        // patternId that is missing or empty, returns early and keeps any earlier
                        // pattern and customer. "".equals(null) is false, so a null patternId
                        // still reaches the null check.
                        if (data==null || "".equals(data.getStringExtra("patternId")) || data.getStringExtra("patternId") == null) {
                            return;
                        }

                        Integer patternId = Integer.parseInt(data.getStringExtra("patternId"));
                        // The customer id is parsed without its own check. Integer.parseInt throws
                        // NumberFormatException when this extra is absent or not an integer.
                        Integer customerId = Integer.parseInt(data.getStringExtra("customerId"));
                        mOrder.setCustomerId(customerId);
                        mOrder.setCustomerName(data.getStringExtra("customerName"));
                        binding.tvCustomer.setText(data.getStringExtra("customerName"));
                        mOrder.setFlowerId(patternId);
                        mOrder.setFlowerName(data.getStringExtra("patternName"));
                        binding.tvPattern.setText(data.getStringExtra("patternName"));
                        mOrder.setImgPath(data.getStringExtra("imgPath"));
                        binding.tvImgPath.setText(data.getStringExtra("imgPath"));
                        // The image address is HOST_FILE followed by the returned patternUrl.
                        // Glide shows the loading placeholder until the image arrives, and the
                        // error image if loading fails.
                        Glide.with(mContext).
                                load(AppConfig.ApiConfig.HOST_FILE + data.getStringExtra("patternUrl")).
                                placeholder(R.mipmap.default_pic_loading).
                                error(R.mipmap.default_pic_error).into(binding.ivPattern);
                    }
                });
        // Listeners are wired last, because their handlers use datimePicker, datimeWheelLayout and
        // patternSelectLauncher, which are all set up above.
        setClick();

    }

    private void setClick(){
        // 预完成时间
        binding.tvCompletedTime.setOnClickListener(view -> {
            // The range is recomputed on every tap so that its start is the current moment, not
            // the moment the screen opened. Times before now and more than ten years ahead cannot
            // be picked.
            datimeWheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));
            // Setting the listener on each tap replaces the previous one, so only one callback is
            // ever attached.
            datimePicker.setOnDatimePickedListener((year, month, day, hour, minute, second) -> {
                StringBuilder sb = new StringBuilder();
                // Each field below 10 is padded with a zero and seconds are always "00". For
                // example, year Y, month 3, day 7, hour 9 and minute 5 become "Y-03-07 09:05:00".
                // The same string goes to the label and to estimateTime.
                sb.append(year)
                        .append("-")
                        .append(month < 10 ? "0" + month : month)
                        .append("-")
                        .append(day < 10 ? "0" + day : day)
                        .append(" ")
                        .append(hour < 10 ? "0" + hour : hour)
                        .append(":")
                        .append(minute < 10 ? "0" + minute : minute)
                        .append(":")
                        .append("00");
                binding.tvCompletedTime.setText(sb.toString());
                mOrder.setEstimateTime(sb.toString());
            });
            datimePicker.show();
        });

        //订单数量
        binding.tvOrderNum.setOnClickListener((v)->{
            // The current label text is passed to the dialog as its prefilled input, so editing
            // starts from the shown value.
            String orderNumStr = binding.tvOrderNum.getText().toString();
            new XPopup.Builder(mContext).
                    moveUpToKeyboard(true).
                    asInputConfirm("请输入订单数", "", orderNumStr, "",new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    // Valid input updates the label and the form. Invalid input shows a toast and
                    // resets only the label to "0", so mOrder keeps any number set earlier.
                    if (CommonUtils.isNumber(text)) {
                        binding.tvOrderNum.setText(text);
                        mOrder.setNumber(Double.valueOf(text));
                    }else {
                        ToastUtils.show("请输入数字！");
                        binding.tvOrderNum.setText("0");
                    }
                }
            }).show();

        });

        // 选择花型 图片 名称
        binding.tvPattern.setOnClickListener((v)->{

            // The name and the image both launch the same screen through the same launcher, so the
            // callback in onCreate handles either tap.
            Intent intent = new Intent(this, PatternListActivity.class);
            patternSelectLauncher.launch(intent);

        });

        binding.ivPattern.setOnClickListener((v)->{

            Intent intent = new Intent(this, PatternListActivity.class);
            patternSelectLauncher.launch(intent);

        });

        // 制图耗时
        binding.tvPatternTime.setOnClickListener((v)->{

            String patternTimeStr = binding.tvPatternTime.getText().toString();

            new XPopup.Builder(mContext).
                    moveUpToKeyboard(true).
                    asInputConfirm("请输入制图耗时", "", patternTimeStr, "",new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            if (CommonUtils.isNumber(text)) {
                                binding.tvPatternTime.setText(text);
                                // This follows the order-number dialog. Invalid input resets the
                                // label to "0" but leaves useTime unchanged in the form.
                                mOrder.setUseTime(Double.parseDouble(text));
                            }else {
                                ToastUtils.show("请输入数字！");
                                binding.tvPatternTime.setText("0");
                            }
                        }
                    }).show();

        });

        // 选择制图员
        binding.tvDrawer.setOnClickListener((v)->{

            // The drafter list comes from stored preferences. If it is null the tap does nothing,
            // so no drafter can be chosen until that list is stored.
            List<Drawer> drawers = App.getPreferencesHelper().getDrawers();
            if (drawers != null) {
                Logger.d(GsonBuilderUtils.showGson().toJson(drawers));
                OptionPicker picker = new OptionPicker(this);
                picker.setTitle("制图员");
                picker.setData(drawers);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        // The item is one of the Drawer objects passed to setData, so the cast
                        // matches. Both the name and the id are copied into the form.
                        Drawer drawer = (Drawer) item;
                        binding.tvDrawer.setText(drawer.getName());
                        mOrder.setZgrName(drawer.getName());
                        mOrder.setZgrId(drawer.getId());
                    }
                });
                picker.show();
            }
        });

        // 订单类型-急 不急
        binding.tvOrderType.setOnClickListener((v)->{

            OptionPicker picker = new OptionPicker(this);
            List<String>  data = new ArrayList<>();

            // Non-urgent is listed first, and default position 0 selects it when the picker opens.
            data.add(OrderUrgent.DIS_URGENT.getName());
            data.add(OrderUrgent.URGENT.getName());
            picker.setData(data);
            picker.setDefaultPosition(0);
            picker.setOnOptionPickedListener((position, item) -> {
                // The label is read back from the wheel's formatted text at the picked position.
                // OrderUrgent.getValue then maps that text to the value stored in the form.
                String orderTypeName = picker.getWheelView().formatItem(position);
                binding.tvOrderType.setText(orderTypeName);
                mOrder.setUrgent(OrderUrgent.getValue(orderTypeName));
            });
            picker.show();

        });

        // 订单品类
        binding.tvOrderCategory.setOnClickListener((v)->{

            OptionPicker picker = new OptionPicker(this);
            List<String>  data = new ArrayList<>();

            // Six categories are offered. Position 0 is colour-mix, which matches the default set
            // in onCreate.
            data.add(OrderTypeDict.TYPE_COLOR_MIX.getName());
            data.add(OrderTypeDict.TYPE_MASS_PRO.getName());
            data.add(OrderTypeDict.TYPE_REWORK.getName());
            data.add(OrderTypeDict.TYPE_TRACING.getName());
            data.add(OrderTypeDict.TYPE_INCREASE.getName());
            data.add(OrderTypeDict.TYPE_CHANGE.getName());
            picker.setData(data);
            picker.setDefaultPosition(0);
            picker.setOnOptionPickedListener((position, item) -> {
                // The category value is found by looking up the displayed name with
                // OrderTypeDict.getValue, the same way urgency is mapped above.
                String orderTypeName = picker.getWheelView().formatItem(position);
                binding.tvOrderCategory.setText(orderTypeName);
                mOrder.setOrderType(OrderTypeDict.getValue(orderTypeName));
            });
            picker.show();


        });

        // 计价件数
        binding.tvPiece.setOnClickListener((v)->{

            String pieces = binding.tvPiece.getText().toString();

            new XPopup.Builder(mContext).
                    asInputConfirm("请输入计件数", null, pieces,null, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    // This is the only input dialog that resets both the label and the form on
                    // invalid input, setting both to 1.
                    if (CommonUtils.isNumber(text)) {
                        binding.tvPiece.setText(text);
                        mOrder.setCountNum(Integer.parseInt(text));
                    }else {
                        binding.tvPiece.setText("1");
                        mOrder.setCountNum(1);
                    }

                }
            }).show();
        });

        // 普通提交
        binding.btOrderAdded.setOnClickListener((v)->{

            // A plain submit only requires a customer name. Drafting time and piece count fall
            // back to 0 and 1, and every other field is sent as it stands.
            if (mOrder.getCustomerName() == null || "".equals(mOrder.getCustomerName())){
                ToastUtils.show("客户不能为空");
                return;
            }

            if (mOrder.getUseTime() == null) {
                mOrder.setUseTime(0d);
            }

            if (mOrder.getCountNum() == null) {
                mOrder.setCountNum(1);
            }

            String remarkStr = binding.etRemark.getText().toString();
            mOrder.setRemark(remarkStr);
            // The status flag tells the server which submit path was used. Plain submit sets it to
            // false.
            mOrder.setStatus(false); // false代表普通提交，true代表收单并制图

            XPopup.Builder builder = new XPopup.Builder(mContext)
                            .isViewMode(false)
                            .isDestroyOnDismiss(true);

            // commitOrder runs only when the user confirms. Because the popup is destroyed on
            // dismiss, a new one is built on every tap.
            ConfirmPopupView confirmPopup = builder.asConfirm("", "确认下单?", () -> commitOrder());
            confirmPopup.show();

        });

        // 普通提交并制图
        binding.btOrderAddedDraw.setOnClickListener((v)->{

            // Submit-and-draw checks fields in a fixed order: customer, estimated time, pattern,
            // drafter, order number, then type. The toast names the first missing one, and nothing
            // is sent until all of them pass.
            if(mOrder.getCustomerName() == null || "".equals(mOrder.getCustomerName())) {
                ToastUtils.show("客户不能为空");return;
            }

            if (mOrder.getEstimateTime() == null || "".equals(mOrder.getEstimateTime())){
                ToastUtils.show("预计完成时间不能为空");return;
            }

            if (mOrder.getFlowerName() == null || "".equals(mOrder.getFlowerName())) {
                ToastUtils.show("花型不能为空");return;
            }

            if (mOrder.getZgrName() == null || "".equals(mOrder.getZgrName())) {
                ToastUtils.show("制稿人姓名不能为空");return;
            }

            if (mOrder.getNumber() == null) {
                ToastUtils.show("订单数不能为空");return;
            }

            // A number of zero or below is rejected. For example, a value of 0 typed into the
            // order-number dialog passes the null check above but stops here.
            if (mOrder.getNumber() <= 0) {
                ToastUtils.show("订单数不能为0");return;
            }

            if (mOrder.getOrderType() == null) {
                ToastUtils.show("订单类型不能为空");
                return;
            }

            // Like the plain submit, the piece count defaults to 1 and the drafting time to 0.
            // These defaults are applied only after every check has passed.
            if (mOrder.getCountNum() == null) {
                mOrder.setCountNum(1);
            }

            String remarkStr = binding.etRemark.getText().toString();
            mOrder.setRemark(remarkStr);

            // false代表普通提交，true代表收单并制图
            mOrder.setStatus(true);

            if (mOrder.getUseTime() == null) {
                mOrder.setUseTime(0d);
            }

            XPopup.Builder builder = new XPopup.Builder(mContext)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true);

            ConfirmPopupView confirmPopup = builder.asConfirm("", "确认下单?", () -> commitOrder());
            confirmPopup.show();

        });

        // Cancel closes the screen without saving. The form exists only in this activity, so its
        // contents are lost.
        binding.btOrderCancel.setOnClickListener((v)->finish());

    }

    /**
     * Shows the shared loading popup, logs the form as JSON and sends it. Every callback dismisses
     * the popup first. Only onSuccess closes the screen, so after any failure the form stays
     * filled and the user can confirm again.
     */
    private void commitOrder(){
        loadingPopupView.show();
        Logger.d(GsonBuilderUtils.showGson().toJson(mOrder));

        OrderResponse.getInstance(mContext).addOrder(mOrder, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                loadingPopupView.dismiss();
              ToastUtils.show("订单提交成功");
              finish();
            }

            @Override
            public void onFailure(Object response) {
                loadingPopupView.dismiss();
                // On a server-side failure the toast shows the response object's own text, while
                // onError and onNoData both show the same generic failure message.
                ToastUtils.show(response.toString());
            }

            @Override
            public void onError(Exception e) {
                loadingPopupView.dismiss();
                ToastUtils.show("订单提交失败");
            }

            @Override
            public void onNoData() {
                loadingPopupView.dismiss();
                ToastUtils.show("订单提交失败");
            }

        });

    }
}
