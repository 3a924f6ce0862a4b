/*
 * Shows one order and its print registration records, taken from the "orderId" extra, and lets the
 * user add or delete records, batch-print tag receipts and move the order forward or back.
 * onCreate starts two requests: fetchOrderDetail fills the header and wires every button through
 * initView and setClick, and fetchPrintList loads the records, reversed, into the adapter. Batch
 * printing collects tapped records in mBePrintedLogs. buildTag then hands that list and
 * printCompletedHandler to MyPrinterHelper on a worker thread, and the handler drops the head of
 * the list and calls buildTag again until the list is empty. Order status and user role decide
 * which actions each button allows.
 */
package com.brirafen.hangyuhelper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.PrintListAdapter;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.OrderStatusDict;
import com.brirafen.hangyuhelper.config.OrderUrgent;
import com.brirafen.hangyuhelper.config.UserGroup;
import com.brirafen.hangyuhelper.databinding.ActivityPrinterLogBinding;
import com.brirafen.hangyuhelper.databinding.ViewZoomImageBinding;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.PrintEntity;
import com.brirafen.hangyuhelper.helper.MyPrinterHelper;
import com.brirafen.hangyuhelper.helper.OrderHelper;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.brirafen.hangyuhelper.widget.ZoomImageView;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PrinterLogActivity extends BaseActivity {

    /**
     * View binding for the whole screen, including the zoom overlay reached through viewZoom.
     */
    private ActivityPrinterLogBinding binding;
    /**
     * Shared loading dialog for detail, list and delete requests; its title is switched between
     * loading and deleting text.
     */
    private LoadingPopupView loadPop;
    /**
     * Loading dialog kept open for an entire batch print and dismissed only by
     * printCompletedHandler.
     */
    LoadingPopupView printLoadingPop;
    private RecyclerView printListView;
    /**
     * Records as last fetched, in reversed server order; item clicks read them by adapter
     * position.
     */
    private List<PrintEntity> mPrintLogs;
    private PrintListAdapter printListAdapter;
    /**
     * Latest order detail. It is null until fetchOrderDetail succeeds, and every listener that
     * reads it is set only after that.
     */
    private OrderEntity mOrder;

    private Integer mOrderId;
    private Context mContext;

    private ActivityResultLauncher<Intent> addActivityLauncher;
    private ActivityResultLauncher<Intent> printerLauncher;

    /**
     * True only when the order is not complete and its status is 3, 4 or 5, the cases where
     * initView shows btnNext.
     */
    private boolean isAction = false;

    /**
     * Queue of records to print, in the order they were tapped or in list order after select-all.
     * It is shrunk from the front as printing advances.
     */
    private List<PrintEntity> mBePrintedLogs = new ArrayList<>();

    /**
     * Bound to the main looper, so handleMessage already runs on the UI thread and each
     * runOnUiThread call inside it runs at once.
     */
    private Handler printCompletedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Code 0 advances the queue. All checkmarks are cleared, the first queued record is
            // removed, and the rest is sent to buildTag again.
            if (msg.what == 0) {
                for (PrintEntity log : printListAdapter.getData()) {
                    log.setChecked(false);
                }
                runOnUiThread(() -> {
                    printListAdapter.notifyDataSetChanged();
                });
                // The queue must be non-empty here or remove(0) throws. For example, [A,B,C]
                // becomes [B,C], then [C], then [], and only at [] is the dialog closed.
                mBePrintedLogs.remove(0);
                Logger.d(GsonBuilderUtils.create().toJson(mBePrintedLogs));
                if (mBePrintedLogs.size() > 0) {
                    buildTag();
                } else {
                    runOnUiThread(() -> {
                        printLoadingPop.dismiss();
                        ToastUtils.show("打印完成！");
                    });
                }
            } else if (2 == msg.what) {
                runOnUiThread(() -> {
                    printLoadingPop.dismiss();
                    List<PrintEntity> logs = printListAdapter.getData();
                    for (PrintEntity log : logs) {
                        log.setChecked(false);
                    }
                        runOnUiThread(() -> {
                            printListAdapter.setData(logs);
                        });
                    mBePrintedLogs.clear();
                    ToastUtils.show("打印完成！");
                });
            } else {
                // Any other code only closes the dialog and reports an error. The queue and the
                // checkmarks are left as they were.
                runOnUiThread(() -> {
                    printLoadingPop.dismiss();
                    ToastUtils.show("打印错误...");
                });

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrinterLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        binding.headerPrinterRegister.setTitle("打印登记");
        binding.headerPrinterRegister.setLeftButton("返回", R.drawable.ic_arrow_left, v -> finish());
        // With no extra nothing is fetched, so initView and setClick never run and the buttons
        // stay without listeners.
        String orderId = getIntent().getStringExtra("orderId");
        // 加载框
        loadPop = new XPopup.Builder(mContext).asLoading("加载中...");
        printLoadingPop = new XPopup.Builder(mContext).asLoading("打印中...");
        // 登记列表
        printListView = binding.rvPrinter;
        printListAdapter = new PrintListAdapter(mContext);
        printListView.setLayoutManager(new LinearLayoutManager(mContext));
        // 初始获取订单信息
        if (orderId != null) {
            // Integer.parseInt throws NumberFormatException if the extra is not a plain integer.
            mOrderId = Integer.parseInt(orderId);
            loadPop.show();
            fetchOrderDetail();
            // Both requests run at once, and each one dismisses loadPop, so whichever returns
            // first hides the dialog.
            fetchPrintList();
        }
        // 编辑页面回调
        addActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Logger.d("=onActivityResult=");
                        // Reloads whatever the result code is, so backing out of the add screen
                        // also refreshes the order and the list.
                        fetchOrderDetail();
                        fetchPrintList();
                    }
                }
        );
        //设置页面回调
        printerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // Only a result carrying a "deviceAdd" extra triggers a connection attempt;
                // cancelling the settings screen does nothing.
                if (null != data && (data.getStringExtra("deviceAdd") != null)) {
                    // The connect call runs on its own thread so the UI thread is not held while
                    // it runs.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            boolean res = MyPrinterHelper.connect(mContext, data.getStringExtra("deviceAdd"));
                            ToastUtils.show(res ? "设备连接成功" : "设备连接失败");
                        }
                    }.start();
                }
            }
        });

    }

    /**
     * 初始化订单展示信息
     */
    private void initView() {
        // Runs after every successful fetchOrderDetail, so the button state, header and click
        // listeners are rebuilt from the latest order each time.
        int orderStatus = mOrder.getOrderStatus();
        // A completion status of 1 hides btnNext whatever the order status is.
        if (1 == mOrder.getOrderCompleteStatus()) {
            isAction = false;
            binding.btnNext.setVisibility(View.GONE);
        } else {
            if ((3 == orderStatus) || (4 == orderStatus)) {
                isAction = true;
                binding.btnNext.setText("下一步");
                binding.btnNext.setVisibility(View.VISIBLE);
            } else if (5 == orderStatus) {
                isAction = true;
                binding.btnNext.setText("退回");
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                isAction = false;
                binding.btnNext.setVisibility(View.GONE);
            }
        }
        Glide.with(mContext)
                .load(AppConfig.ApiConfig.HOST_FILE + mOrder.getImgUrl())
                .placeholder(R.mipmap.default_pic_loading)
                .error(R.mipmap.default_pic_error)
                .into(binding.ivPattern);
        binding.tvPattern.setText(mOrder.getFlowerName());
        binding.tvCustomer.setText(mOrder.getCustomerName());
        binding.tvDrawer.setText(mOrder.getZgrName());
        double total = mOrder.getNumber();
        double rest = mOrder.getSurplus();
        // Progress is derived from total and remaining length. For example, total 100 and surplus
        // 25 give completed 75 and "75%"; total 3 and surplus 2 give "33.33%", because at most two
        // fraction digits are kept.
        double completed = total - rest;
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(2);
        binding.tvCompletedPer.setText("打印进度：" + percentInstance.format((completed / total)));
        binding.tvOrderType.setText(OrderUrgent.getName(mOrder.getUrgent()));
        // 更改订单样式等
        binding.tvOrderStatus.setText(OrderStatusDict.getName(mOrder.getOrderStatus()));
        OrderHelper.setViewBg(mContext, binding.tvOrderStatus, OrderHelper.getStatusColor(mOrder.getOrderStatus()));
        // Each length is shown with two decimals and a metre suffix, so 12.5 becomes "12.50米".
        binding.tvOrderNum.setText(String.format(Locale.CHINA, "%.2f", mOrder.getNumber()) + "米");
        binding.tvPrinterCompleted.setText(String.format(Locale.CHINA, "%.2f", completed) + "米");
        binding.tvPrinterUncompleted.setText(String.format(Locale.CHINA, "%.2f", rest) + "米");
        // The adapter is attached here rather than in onCreate, so the list appears only once the
        // order detail has loaded.
        printListView.setAdapter(printListAdapter);
        // 设置点击事件
        setClick();
    }

    /**
     * 设置点击事件
     */
    private void setClick() {
        MaterialButton btnPrintAdd = binding.btnPrintAdd;
        MaterialButton btnTagBuild = binding.btnTagBuild;
        MaterialButton btnEnter = binding.btnEnter;
        MaterialButton btnCancel = binding.btnCancel;
        MaterialButton btnEdit = binding.btnEdit;
        MaterialButton btnAllChecked = binding.btnAllChecked;
        MaterialButton btnNext = binding.btnNext;
        // 花型图片放大
        binding.ivPattern.setOnClickListener(v -> {
            ViewZoomImageBinding zoomBinding = binding.viewZoom;
            ZoomImageView ivPatternZoom = zoomBinding.ivPatternZoom;
            Glide.with(mContext)
                    .load(AppConfig.ApiConfig.HOST_FILE + mOrder.getImgUrl())
                    .into(ivPatternZoom);
            zoomBinding.getRoot().setVisibility(View.VISIBLE);
            zoomBinding.ivZoomClose.setOnClickListener(v2 -> {
                zoomBinding.getRoot().setVisibility(View.GONE);
            });
        });
        // 增加打印登记
        btnPrintAdd.setOnClickListener(v -> {
            Integer orderStatus = mOrder.getOrderStatus();
            Integer roleId = App.getPreferencesHelper().getUserRoleId();
            // Adding is allowed only while the order is waiting for print or printing, and only
            // for roles in USERS_PRINT_LOG_EDIT. The status check runs first, so a wrong status
            // shows its message even to a user with no permission.
            if (!OrderStatusDict.STATUS_PRINT_WORKING.getValue().equals(orderStatus) && !OrderStatusDict.STATUS_PRINT_AWAIT.getValue().equals(orderStatus)) {
                ToastUtils.show("当前步骤不可添加");
                return;
            } else if (!CommonUtils.isContains(UserGroup.USERS_PRINT_LOG_EDIT, roleId)) {
                ToastUtils.show("无操作权限");
                return;
            }
            // 编辑打印登记
            Intent addIntent = new Intent(mContext, RegInfoAddActivity.class);
            addIntent.putExtra("orderId", "" + mOrderId);
            // 标识进入编辑
            addIntent.putExtra("from", "print");
            addActivityLauncher.launch(addIntent);
        });
        // 小票打印
        btnTagBuild.setOnClickListener(v -> {
            if (printListAdapter.getData().size() == 0) {
                ToastUtils.show("无记录，请先添加记录再打印");
                return;
            }
            // 批量打印
            printListAdapter.setTag(true);
            printListAdapter.notifyDataSetChanged();
            printListAdapter.setOnItemClickListener((v1, position) -> {
                PrintEntity printEntity = mPrintLogs.get(position);
                if (printEntity.isChecked()) {
                    printEntity.setChecked(false);
                    // Deselecting removes the record from the queue, so a record tapped twice is
                    // not queued twice.
                    mBePrintedLogs.remove(printEntity);
                } else {
                    printEntity.setChecked(true);
                    mBePrintedLogs.add(printEntity);
                }
                // Only the tapped row is rebound.
                printListAdapter.setData(printEntity, position);
            });
            btnPrintAdd.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnTagBuild.setVisibility(View.GONE);
            btnAllChecked.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            btnEnter.setVisibility(View.VISIBLE);
        });
        // 全选
        btnAllChecked.setOnClickListener(v -> {
            List<PrintEntity> data = printListAdapter.getData();
            boolean selected = v.isSelected();
            if (selected) {
                // 取消全选
                btnAllChecked.setText("全选");
                for (int i = 0; i < data.size(); i++) {
                    PrintEntity printEntity = data.get(i);
                    printEntity.setChecked(false);
                    data.set(i, printEntity);
                }
                mBePrintedLogs.clear();
                printListAdapter.setData(data);
            } else {
                // 全选
                btnAllChecked.setText("取消全选");
                // 已单独选中的标签不重复加入
                mBePrintedLogs.clear();
                for (int i = 0; i < data.size(); i++) {
                    PrintEntity printEntity = data.get(i);
                    printEntity.setChecked(true);
                    data.set(i, printEntity);
                    mBePrintedLogs.add(printEntity);
                }
                printListAdapter.setData(data);
            }
            v.setSelected(!v.isSelected());
        });
        // 取消
        btnCancel.setOnClickListener(v -> {
            printListAdapter.setTag(false);
            printListAdapter.notifyDataSetChanged();
            printListAdapter.setOnItemClickListener(null);
            List<PrintEntity> data = printListAdapter.getData();
            for (PrintEntity printEntity : data) {
                printEntity.setChecked(false);
            }
            printListAdapter.setData(data);
            mBePrintedLogs.clear();
            btnPrintAdd.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            // isAction comes from initView, so the next button only reappears when it showed there.
            if (isAction) {
                btnNext.setVisibility(View.VISIBLE);
            }
            btnTagBuild.setVisibility(View.VISIBLE);
            btnAllChecked.setVisibility(View.GONE);
            btnAllChecked.setText("全选");
            btnAllChecked.setSelected(false);
            btnCancel.setVisibility(View.GONE);
            btnEnter.setVisibility(View.GONE);
        });
        // 确认
        btnEnter.setOnClickListener(v -> {
            Logger.d(GsonBuilderUtils.create().toJson(mBePrintedLogs));
            List<String> needPermissions = new ArrayList<>();
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            needPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            needPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            PermissionX.init(this)
                    .permissions(needPermissions)
                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                        scope.showRequestReasonDialog(deniedList, "打印功能需要使用存储权限及位置权限，禁用权限将无法使用打印功能", "去授权", "取消");
                    })
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, "打印功能需要使用存储权限及位置权限，禁用权限将无法使用打印功能，请手动开启权限", "去授权", "取消");
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // 打印机未连接
                            if (MyPrinterHelper.status() == -1) {
                                new XPopup.Builder(mContext).asConfirm("提示", "当前打印机未连接", () -> {
                                    Intent intent = new Intent(this, PrinterSettingActivity.class);
                                    printerLauncher.launch(intent);
                                }).show();
                                return;
                            }
                            // Printing starts only after a second confirmation and only with at
                            // least one queued record. The loading dialog is shown before the
                            // first buildTag so the handler can dismiss it.
                            if (mBePrintedLogs.size() > 0) {
                                new XPopup.Builder(mContext).asConfirm("确认打印", "确认打印这些标签？", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                        printLoadingPop.show();
                                        buildTag();
                                    }
                                }).show();
                            } else {
                                ToastUtils.show("没有选择待打印标签...");
                            }
                        } else {
                            ToastUtils.show("请开启权限后使用");
                        }
                    });
        });
        // 编辑
        btnEdit.setOnClickListener(v -> {
            Integer orderStatus = mOrder.getOrderStatus();
            Integer roleId = App.getPreferencesHelper().getUserRoleId();
            if (!OrderStatusDict.STATUS_PRINT_WORKING.getValue().equals(orderStatus) && !OrderStatusDict.STATUS_PRINT_AWAIT.getValue().equals(orderStatus)) {
                ToastUtils.show("当前步骤不可添加");
                return;
            } else if (!CommonUtils.isContains(UserGroup.USERS_PRINT_LOG_EDIT, roleId)) {
                ToastUtils.show("无操作权限");
                return;
            }
            if (v.isSelected()) {
                // 取消
                printListAdapter.setEditable(false);
                printListAdapter.notifyDataSetChanged();
                printListAdapter.setOnItemClickListener(null);
                btnEdit.setText("编辑");
                btnPrintAdd.setVisibility(View.VISIBLE);
                btnTagBuild.setVisibility(View.VISIBLE);
                if (isAction) {
                    btnNext.setVisibility(View.VISIBLE);
                }
                btnAllChecked.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnEnter.setVisibility(View.GONE);
            } else {
                // 编辑
                printListAdapter.setEditable(true);
                printListAdapter.notifyDataSetChanged();
                // The record id is read when the deletion is confirmed, not when the row is
                // tapped.
                printListAdapter.setOnItemClickListener((v1, position) -> {
                    new XPopup.Builder(PrinterLogActivity.this)
                            .asConfirm("", "确实删除该条记录?", () -> {
                                Integer printRegId = mPrintLogs.get(position).getId();
                                deleteLog(printRegId);
                            }).show();
                });
                btnEdit.setText("取消编辑");
                btnPrintAdd.setVisibility(View.GONE);
                btnTagBuild.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
                btnAllChecked.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnEnter.setVisibility(View.GONE);
            }
            v.setSelected(!v.isSelected());
        });
        // 下一步
        btnNext.setOnClickListener(v -> {
            // 权限校验（完成打印 5）
            Integer roleId = App.getPreferencesHelper().getUserRoleId();
            // 判断状态
            Logger.d("当前状态%d", mOrder.getOrderStatus());
            if (5 == mOrder.getOrderStatus()) {
                // 完成打印环节
                if (CommonUtils.isContains(UserGroup.USERS_PRINT_COMPLETED, roleId)) {
                    preStep();
                } else {
                    ToastUtils.show("无操作权限");
                    return;
                }
            } else {
                if (CommonUtils.isContains(UserGroup.USERS_PRINT_AWAIT, roleId) || CommonUtils.isContains(UserGroup.USERS_PRINT_WORKING, roleId) ) {
                    nextStep();
                } else {
                    ToastUtils.show("无操作权限");
                    return;
                }
            }

        });

    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Asks for confirmation, then submits print completion for mOrderId. Success closes the
        // screen; a failure shows the server's failure text, and errors or no data show a generic
        // message.
        new XPopup.Builder(PrinterLogActivity.this)
                .asConfirm("提示", "确认将打印完成?", () -> {
                    OrderResponse.getInstance(mContext).nextStepPrint(mOrderId, new DataCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            ToastUtils.show("提交成功");
                            finish();
                        }

                        @Override
                        public void onFailure(Object failure) {
                            ToastUtils.show(failure.toString());
                        }

                        @Override
                        public void onError(Exception exception) {
                            ToastUtils.show("提交失败");
                        }

                        @Override
                        public void onNoData() {
                            ToastUtils.show("提交失败");
                        }
                    });
                }).show();
    }

    /**
     * 退回
     */
    private void preStep() {
        // The dialog is built with empty texts and no listener, then given its title, content and
        // confirm action. The cancel action does nothing.
        ConfirmPopupView confirmPop = new XPopup.Builder(PrinterLogActivity.this)
                .asConfirm("", "", null);
        confirmPop.setTitleContent("提示", "确认将订单退回打印中？", null);
        confirmPop.setListener(() -> {
            // Uses the id from the loaded order rather than the id parsed from the intent.
            Integer orderId = mOrder.getId();
            OrderResponse.getInstance(mContext).preStepPrintCompleted(orderId, new DataCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    ToastUtils.show("订单已返回");
                    finish();
                }

                @Override
                public void onFailure(Object failure) {
                    ToastUtils.show(failure.toString());
                }

                @Override
                public void onError(Exception exception) {
                    ToastUtils.show("提交失败");
                }

                @Override
                public void onNoData() {
                    ToastUtils.show("提交失败");
                }
            });
        }, () -> {
        });
        confirmPop.show();
    }

    /**
     * 删除
     * @param printRegId
     */
    private void deleteLog(Integer printRegId) {
        loadPop.setTitle("正在删除...");
        loadPop.show();
        // On success the dialog is reopened with the loading title and both the order and the list
        // are fetched again, because deleting a record changes the remaining length as well as the
        // list.
        OrderResponse.getInstance(PrinterLogActivity.this).deletePrintReg(printRegId, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                loadPop.dismiss();
                ToastUtils.show("删除成功");
                loadPop.setTitle("加载中...");
                loadPop.show();
                fetchOrderDetail();
                fetchPrintList();
            }

            @Override
            public void onFailure(Object failure) {
                loadPop.dismiss();
                ToastUtils.show("删除失败");
            }

            @Override
            public void onError(Exception exception) {
                loadPop.dismiss();
                ToastUtils.show("删除失败");
            }

            @Override
            public void onNoData() {
                loadPop.dismiss();
                ToastUtils.show("删除失败");
            }
        });
    }

    /**
     * Each call starts a new thread and passes the current queue and the handler. The handler
     * calls this method again after every code 0 until the queue is empty.
     */
    final void buildTag() {
        new Thread(() -> {
            MyPrinterHelper.printPrintLog(mOrder, mBePrintedLogs, printCompletedHandler);
        }).start();
    }
    /**
     * 获取订单详情
     */
    private void fetchOrderDetail() {
        OrderResponse.getInstance(mContext)
                .getOrderDetail(mOrderId,
                        new DataCallback<OrderEntity>() {
                            @Override
                            public void onSuccess(OrderEntity order) {
                                // A null order leaves the previous order and views unchanged. The
                                // loading dialog is dismissed in every branch.
                                if (null != order) {
                                    mOrder = order;
                                    initView();
                                } else {
                                    ToastUtils.show("");
                                }
                                loadPop.dismiss();
                            }

                            @Override
                            public void onFailure(Object failure) {
                                loadPop.dismiss();
                                ToastUtils.show(failure.toString());
                            }

                            @Override
                            public void onError(Exception exception) {
                                loadPop.dismiss();
                            }

                            @Override
                            public void onNoData() {
                                loadPop.dismiss();
                            }
                        });
    }

    /**
     * 获取登记列表
     */
    private void fetchPrintList() {
        OrderResponse.getInstance(mContext)
                .getPrintRegList(mOrderId, new DataCallback<List<PrintEntity>>() {
                    @Override
                    public void onSuccess(List<PrintEntity> object) {
                        // An empty list turns off the adapter's edit mode.
                        if (object.size() == 0) {
                            printListAdapter.setEditable(false);
                        }
                        // Reverses the list in place, so [a, b, c] from the server is shown as [c,
                        // b, a].
                        Collections.reverse(object);
                        mPrintLogs = object;
                        // Clears every checkmark so a refreshed list starts with nothing selected.
                        for (PrintEntity log : mPrintLogs) {
                            log.setChecked(false);
                        }
                        printListAdapter.setData(mPrintLogs);
                        loadPop.dismiss();
                    }

                    @Override
                    public void onFailure(Object failure) {
                        loadPop.dismiss();
                        ToastUtils.show("获取打印记录失败");
                    }

                    @Override
                    public void onError(Exception exception) {
                        loadPop.dismiss();
                        ToastUtils.show("获取打印记录失败");
                    }

                    @Override
                    public void onNoData() {
                        loadPop.dismiss();
                        ToastUtils.show("获取打印记录失败");

                    }
                });
    }

}
