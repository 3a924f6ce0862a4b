/*
 * Adds either a print record or a finished-product record to one order, picking the mode from the
 * "from" extra. onCreate reads the order id, sets the header title, shows one of two form groups
 * and binds the header's right button to the matching submit method. Each submit method checks its
 * fields, shows the loading popup and sends the values through the OrderResponse singleton with a
 * DataCallback. Every callback branch dismisses the popup, and only success sets RESULT_OK and
 * closes the screen.
 */
package com.brirafen.hangyuhelper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.databinding.ActivityRegInfoAddBinding;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

public class RegInfoAddActivity extends BaseActivity {

    private ActivityRegInfoAddBinding binding;
    /**
     * Order id taken from the "orderId" string extra; it stays null when the extra is absent, and
     * that value is passed unchanged to both submit requests.
     */
    private Integer mOrderId;
    /**
     * Loading popup shared by both submit methods: it is shown just before a request and dismissed
     * in each of the four callback branches.
     */
    private BasePopupView loadPop;
    private DatimePicker datimePicker;
    private DatimeWheelLayout datimeWheelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegInfoAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        if (orderId != null) {
            // The id arrives as text, so "42" becomes 42; a non-numeric string makes parseInt
            // throw NumberFormatException here.
            mOrderId = Integer.parseInt(orderId);
        }
        String from = intent.getStringExtra("from");
        datimePicker = new DatimePicker(this);
        datimeWheelLayout = datimePicker.getWheelLayout();
        datimeWheelLayout.setDateMode(0);
        datimeWheelLayout.setTimeMode(0);
        datimeWheelLayout.setDateLabel("年", "月", "日");
        datimeWheelLayout.setTimeLabel("时", "分", "秒");
        loadPop = new XPopup.Builder(this).asLoading("提交中...");
        // Calling equals on the constant keeps a missing extra (null) from throwing; any value
        // other than "print", null included, selects the finished-product form.
        if ("print".equals(from)) {
            binding.headerRegAdd.setTitle("添加打印记录");
            binding.clPrintInfo.setVisibility(View.VISIBLE);
            binding.clStampInfo.setVisibility(View.GONE);
            // The right button is bound per mode, so a submit only reads the fields of the form
            // group that is visible.
            binding.headerRegAdd.setRightButton("添加", v -> {
                addPrintLog();
            });
        }else {
            binding.headerRegAdd.setTitle("添加成品");
            binding.clStampInfo.setVisibility(View.VISIBLE);
            binding.clPrintInfo.setVisibility(View.GONE);
            binding.headerRegAdd.setRightButton("添加", v -> {
                addStampLog();
            });
        }
        binding.headerRegAdd.setLeftButton(R.drawable.ic_arrow_left, new SimpleHeaderView.OnLeftClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                finish();
            }
        });
        // Cancel and the back arrow finish without calling setResult, so the opener receives
        // RESULT_CANCELED.
        binding.btnCancel.setOnClickListener(v -> finish());
    }

    /**
     * Submits a print record. An empty or non-numeric meter field is rejected here, and the remark
     * may be empty.
     */
    private void addPrintLog() {
        String printerMeter = binding.etPrinterMeter.getText().toString();
        String remark = binding.etRemark.getText().toString();
        if (printerMeter.isEmpty()) {
            ToastUtils.show("打印米数不能为空");
        } else if (!CommonUtils.isNumber(printerMeter)) {
            ToastUtils.show("打印米数只能为数字");
        } else {
            // The popup appears only after both checks pass, so rejected input never leaves a
            // spinner open.
            loadPop.show();
            // The meter text is converted with Double.valueOf, so "12.5" is sent as 12.5 together
            // with the remark and the order id.
            OrderResponse.getInstance(this).addPrintReg(mOrderId, Double.valueOf(printerMeter), remark,new DataCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    loadPop.dismiss();
                    ToastUtils.show("添加成功");
                    // The result intent carries no extras; only the RESULT_OK code signals that a
                    // record was added.
                    Intent intent = new Intent(RegInfoAddActivity.this, PrinterLogActivity.class);
                    setResult(RESULT_OK,intent );
                    finish();
                }

                @Override
                public void onFailure(Object msg) {
                    loadPop.dismiss();
                    // The server's failure message is shown as-is, while errors and empty
                    // responses fall back to one generic message.
                    ToastUtils.show(msg.toString());
                }

                @Override
                public void onError(Exception e) {
                    loadPop.dismiss();
                    ToastUtils.show("添加失败");
                }

                @Override
                public void onNoData() {
                    loadPop.dismiss();
                    ToastUtils.show("添加失败");
                }
            });
        }
    }

    /**
     * Submits a finished-product record from the weight, length and remark fields, following the
     * same popup and callback pattern as addPrintLog.
     */
    private void addStampLog(){
        String weight = binding.etWeight.getText().toString();
        String length = binding.etLength.getText().toString();
        String remark = binding.etRemark2.getText().toString();
        // Both fields are checked for emptiness first, so one message covers either gap before any
        // number check runs.
        if (weight.isEmpty() || length.isEmpty()){
            ToastUtils.show("内容不能为空");
        }else {
            // Length is checked before weight, so when both are invalid only the length message is
            // shown.
            if (!CommonUtils.isNumber(length)){
                ToastUtils.show("印花长度只能为数字");
            }else if (!CommonUtils.isNumber(weight)){
                ToastUtils.show("成品只能为数字");
            }else {
                loadPop.show();
                // Parsing happens only after both isNumber checks, e.g. "3.5" and "20" are sent as
                // 3.5 and 20.0.
                Double doubleLength = Double.parseDouble(length);
                Double doubleWeight = Double.parseDouble(weight);
                OrderResponse.getInstance(this).addStampLog(mOrderId, doubleLength, doubleWeight, remark, new DataCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        loadPop.dismiss();
                        ToastUtils.show("添加成功");
                        Intent intent = new Intent(RegInfoAddActivity.this, PrinterLogActivity.class);
                        setResult(RESULT_OK,intent );
                        finish();
                    }

                    @Override
                    public void onFailure(Object msg) {
                        loadPop.dismiss();
                        ToastUtils.show(msg.toString());

                    }

                    @Override
                    public void onError(Exception e) {
                        loadPop.dismiss();
                        ToastUtils.show("添加失败");
                    }

                    @Override
                    public void onNoData() {
                        loadPop.dismiss();
                        ToastUtils.show("添加失败");
                    }
                });
            }
        }
    }
}
