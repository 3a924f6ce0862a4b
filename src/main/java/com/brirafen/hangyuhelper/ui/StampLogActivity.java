/*
 * Shows one order's stamp log records and lets the user add, delete and print them as labels, or
 * move the order's stamp step forward or back. When started with an "orderId" extra, onCreate
 * fetches the order detail and the log list in parallel through OrderResponse. Each successful
 * detail load runs initView, which fills the header fields, decides whether the step button shows,
 * and then runs setClick. Because the click handlers read mOrder, they are only attached once a
 * detail load has succeeded. Logs picked in tag mode queue in mBePrintedLogs and are printed on a
 * background thread, with printCompletedHandler deciding after each result whether to print again.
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
import androidx.annotation.NonNull;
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
import com.brirafen.hangyuhelper.adapter.StampListAdapter;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.OrderStatusDict;
import com.brirafen.hangyuhelper.config.OrderUrgent;
import com.brirafen.hangyuhelper.config.UserGroup;
import com.brirafen.hangyuhelper.databinding.ActivityStampLogBinding;
import com.brirafen.hangyuhelper.databinding.ViewZoomImageBinding;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.StampEntity;
import com.brirafen.hangyuhelper.helper.MyPrinterHelper;
import com.brirafen.hangyuhelper.helper.OrderHelper;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;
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

public class StampLogActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; every widget lookup in this class goes through it.
     */
    private ActivityStampLogBinding binding;
    Context mContext;
    /**
     * Role read once in onCreate and used by nextStep and preStep, while the add and edit handlers
     * re-read the role from preferences on each click.
     */
    private Integer mRole;
    private SimpleHeaderView mHeader;
    private LoadingPopupView loadPop;
    private RecyclerView mStampView;
    StampListAdapter stampListAdapter;
    /**
     * Logs from the latest fetch, in reversed server order; the delete dialog looks entries up
     * here by adapter position.
     */
    List<StampEntity> mStampLogs = new ArrayList<>();
    /**
     * Print queue filled by tag-mode taps or select-all, in tap order; printCompletedHandler
     * removes entries from its head as prints finish.
     */
    List<StampEntity> mBePrintedLogs = new ArrayList<>();
    private Integer mOrderId;
    private OrderEntity mOrder;
    private ActivityResultLauncher<Intent> addActivityLauncher;
    private ActivityResultLauncher<Intent> printerLauncher;
    /**
     * Set by initView and read by the cancel and edit handlers, so leaving tag or edit mode only
     * shows btnNext again when the order state allowed it.
     */
    private boolean isAction = false;
    private LoadingPopupView printLoadingPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStampLogBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The role is fixed for the activity's life here, so a role change made elsewhere is not
        // seen by nextStep or preStep until the activity is recreated.
        mRole = App.getPreferencesHelper().getUserRoleId();
        mContext = this;

        mHeader = binding.headerPrinterRegister;
        mHeader.setTitle("印花登记");

        mHeader.setLeftButton("返回", R.drawable.ic_arrow_left, new SimpleHeaderView.OnLeftClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                finish();
            }
        });

        // Both loading popups are built once and reused; deleteLog changes this one's title
        // temporarily and sets it back on success.
        loadPop = new XPopup.Builder(mContext).asLoading("加载中...");
        printLoadingPop = new XPopup.Builder(mContext).asLoading("打印中...");
        mStampView = binding.rvProduct;
        mStampView.setLayoutManager(new LinearLayoutManager(mContext));
        stampListAdapter = new StampListAdapter(mContext);
        mStampView.setAdapter(stampListAdapter);
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        // Without the extra, mOrderId and mOrder stay null, so nothing loads and setClick is never
        // reached.
        if (orderId != null) {
            mOrderId = Integer.parseInt(orderId);
            // Both fetches dismiss the same popup, so it closes when whichever response arrives
            // first is handled.
            loadPop.show();
            fetchOrderDetail();
            fetchStampList();
        }
        // The launchers are registered during onCreate, which AndroidX requires before the
        // activity reaches STARTED.
        addActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Logger.d("=onActivityResult=");
                        // Returning from RegInfoAddActivity reloads both the order and its logs,
                        // whatever the result code, so the completed meters and the list reflect
                        // any added record.
                        fetchOrderDetail();
                        fetchStampList();
                    }
                });

        printerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        // Only a result carrying a "deviceAdd" extra triggers a connection
                        // attempt; a cancelled settings screen returns no data and is ignored.
                        if (data != null)
                            if (data.getStringExtra("deviceAdd") != null) {
                                // The connection runs on a new thread instead of the callback's
                                // main thread, and the toast text follows the boolean returned by
                                // connect.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        ToastUtils.show(MyPrinterHelper.connect(mContext, data.getStringExtra("deviceAdd")) ? "设备连接成功" : "设备连接失败");
                                    }
                                }.start();
                            }
                    }
                });
    }

    /**
     * Called after every successful detail fetch, so all labels and the button state are
     * recomputed from the fresh mOrder each time.
     */
    private void initView() {
        binding.tvCustomer.setText(mOrder.getCustomerName());
        Glide.with(this)
                .load(AppConfig.ApiConfig.HOST_FILE + mOrder.getImgUrl())
                .placeholder(R.mipmap.default_pic_loading)
                .error(R.mipmap.default_pic_error)
                .into(binding.ivPattern);
        binding.tvDrawer.setText(mOrder.getZgrName());
        double number = mOrder.getNumber();
        double flowerCompleteNumber = mOrder.getFlowerCompleteNumber();
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMaximumFractionDigits(2);
        // Completion is the completed meters divided by the order meters, shown as a percentage
        // with at most two decimals; for example 37.5 of 150 gives 0.25, shown as "25%", and 1 of
        // 3 gives "33.33%".
        String str = nt.format(flowerCompleteNumber / number);
        binding.tvCompletedPer.setText(str);

        Integer printingStatus = mOrder.getPrintingStatus();
        Integer orderCompleteStatus = mOrder.getOrderCompleteStatus();
        Integer orderStatus = mOrder.getOrderStatus();
        String statusText;

        // statusValue picks both the dictionary label and the badge colour; it defaults to 6 and
        // stays 6 in the not-started and fallback branches, where only the text differs.
        Integer statusValue = 6;
        //已完成操作
        if (1 == orderCompleteStatus) {
            isAction = true;
            statusValue = 8;
            statusText = OrderStatusDict.getName(statusValue);
            binding.btnNext.setText("退回");
            binding.btnNext.setVisibility(View.VISIBLE);
            // 生产中未完成操作
        } else if (5 == orderStatus && printingStatus >= 1) {

            // 开始印花，未完工
            if (1 != printingStatus) {
                statusValue = 7;
            }
            statusText = OrderStatusDict.getName(statusValue);
            isAction = true;
            binding.btnNext.setText("下一步");
            binding.btnNext.setVisibility(View.VISIBLE);
            // 未进行操作
        } else if (printingStatus == 0) {
            binding.btnNext.setVisibility(View.GONE);
            isAction = false;
            statusText = "未开始";
        } else {
            statusText = OrderStatusDict.getName(statusValue);
            binding.btnNext.setVisibility(View.GONE);
            isAction = false;
        }
        binding.tvOrderStatus.setText(statusText);
        OrderHelper.setViewBg(mContext, binding.tvOrderStatus, OrderHelper.getStatusColor(statusValue));
        binding.tvPattern.setText(mOrder.getFlowerName());
        binding.tvOrderMeter.setText(String.format(Locale.CHINA, "%.2f", mOrder.getNumber()) + "米");
        binding.tvOrderType.setText(OrderUrgent.getName(mOrder.getUrgent()));
        binding.tvStampCompleted.setText(String.format(Locale.CHINA, "%.2f", flowerCompleteNumber) + "米");
        binding.tvStampUncompleted.setText(String.format(Locale.CHINA, "%.2f", number - flowerCompleteNumber) + "米");
        // Listeners are set again on every reload; setOnClickListener replaces the earlier ones,
        // so each button keeps exactly one handler.
        setClick();
    }

    private void setClick() {
        MaterialButton btnProductAdd = binding.btnProductAdd;
        MaterialButton btnTagBuild = binding.btnTagBuild;
        MaterialButton btnEnter = binding.btnEnter;
        MaterialButton btnCancel = binding.btnCancel;
        MaterialButton btnEdit = binding.btnEdit;
        MaterialButton btnAllChecked = binding.btnAllChecked;
        MaterialButton btnNext = binding.btnNext;

        // Tapping the pattern image loads the same URL into the full-size zoom view and shows it;
        // its close button only hides that overlay.
        binding.ivPattern.setOnClickListener(view -> {
            ViewZoomImageBinding zoomImageBinding = binding.viewZoom;
            ZoomImageView ivPatternZoom = zoomImageBinding.ivPatternZoom;
            Glide.with(mContext)
                    .load(AppConfig.ApiConfig.HOST_FILE + mOrder.getImgUrl())
                    .into(ivPatternZoom);
            zoomImageBinding.getRoot().setVisibility(View.VISIBLE);
            zoomImageBinding.ivZoomClose.setOnClickListener(v -> zoomImageBinding.getRoot().setVisibility(View.GONE));
        });

        btnProductAdd.setOnClickListener(view -> {
            Integer printingStatus = mOrder.getPrintingStatus();
            Integer roleId = App.getPreferencesHelper().getUserRoleId();
            // Because && binds tighter than ||, adding is blocked when the order is complete or
            // when printingStatus is neither 1 nor 2; for example printingStatus 3 is refused.
            if (1 == mOrder.getOrderCompleteStatus() || 1 != printingStatus && 2 != printingStatus) {
                ToastUtils.show("当前步骤不可添加日志");
                return;
            }

            // Role membership is checked after the step check, so a user without permission on a
            // locked order sees the step message instead.
            if (!CommonUtils.isContains(UserGroup.USERS_STAMP_AWAIT, roleId)) {
                ToastUtils.show("无操作权限");
                return;
            }
            Intent intent = new Intent(mContext, RegInfoAddActivity.class);
            intent.putExtra("from", "stamp");
            intent.putExtra("orderId", mOrderId.toString());
            addActivityLauncher.launch(intent);
        });

        // Enters tag mode: the adapter shows selection state, taps toggle membership in
        // mBePrintedLogs, and the normal buttons are swapped for select-all, cancel and confirm.
        btnTagBuild.setOnClickListener(view -> {
            if (0 == stampListAdapter.getData().size()) {
                ToastUtils.show("无记录，请先添加记录再打印");
                return;
            }
            stampListAdapter.setTag(true);
            stampListAdapter.notifyDataSetChanged();
            stampListAdapter.setOnItemClickListener(new StampListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int pos) {
                    List<StampEntity> logList = stampListAdapter.getData();
                    StampEntity log = logList.get(pos);
                    // Each tap flips the entry's checked flag and adds or removes the same object
                    // in the print queue, so the queue order follows tap order.
                    if (log.isChecked()) {
                        log.setChecked(false);
                        mBePrintedLogs.remove(log);

                    } else {
                        log.setChecked(true);
                        mBePrintedLogs.add(log);
                    }
                    stampListAdapter.notifyItemChanged(pos);
                }
            });
            btnProductAdd.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnTagBuild.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);

            btnAllChecked.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            btnEnter.setVisibility(View.VISIBLE);
        });

        // The button's selected flag records whether everything is currently checked; on the first
        // press it is false, so all rows are checked and queued, the text becomes "取消全选", and the
        // flag flips to true.
        btnAllChecked.setOnClickListener(v -> {
            List<StampEntity> logList = stampListAdapter.getData();
            if (v.isSelected()) {
                btnAllChecked.setText("全选");
                for (int i = 0; i < logList.size(); i++) {
                    StampEntity stampEntity = logList.get(i);
                    stampEntity.setChecked(false);
                    logList.set(i, stampEntity);
                }
                mBePrintedLogs.clear();
                stampListAdapter.setData(logList);

            } else {
                btnAllChecked.setText("取消全选");
                // The queue is cleared before refilling so rows already tapped individually are
                // not queued twice.
                mBePrintedLogs.clear();
                for (int i = 0; i < logList.size(); i++) {
                    StampEntity stampEntity = logList.get(i);
                    stampEntity.setChecked(true);
                    logList.set(i, stampEntity);
                    mBePrintedLogs.add(stampEntity);
                }
                stampListAdapter.setData(logList);
            }

            v.setSelected(!v.isSelected()); // 切换选中状态
        });

        // Leaves tag mode: it restores the normal buttons, resets select-all to its unselected
        // "全选" state, unchecks every row and empties the print queue.
        btnCancel.setOnClickListener(v -> {
            stampListAdapter.setTag(false);
            stampListAdapter.notifyDataSetChanged();
            btnProductAdd.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            btnTagBuild.setVisibility(View.VISIBLE);
            if (isAction) {
                btnNext.setVisibility(View.VISIBLE);
            }
            btnAllChecked.setVisibility(View.GONE);
            btnAllChecked.setText("全选");
            btnAllChecked.setSelected(false);
            List<StampEntity> logList = stampListAdapter.getData();
            for (StampEntity stampEntity : logList) {
                stampEntity.setChecked(false);
            }
            stampListAdapter.setData(logList);
            mBePrintedLogs.clear();
            btnCancel.setVisibility(View.GONE);
            btnEnter.setVisibility(View.GONE);
        });
        // Printing first requests storage and location permissions through PermissionX, with a
        // reason dialog and a settings-redirect dialog when permissions are refused.
        btnEnter.setOnClickListener(view -> {
            List<String> permissions = new ArrayList<>();// 权限列表
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            PermissionX.init(this)
                    .permissions(permissions)
                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> scope.showRequestReasonDialog(deniedList,
                            "打印功能需要使用存储权限及位置权限，禁用权限将无法使用打印功能",
                            "去授权", "取消"))
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                            "打印功能需要使用存储权限及位置权限，禁用权限将无法使用打印功能，请手动开启权限",
                            "去授权", "取消"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // A printer status of -1 is treated as not connected: confirming the
                            // dialog opens PrinterSettingActivity through printerLauncher, and
                            // nothing is printed on this press.
                            if (MyPrinterHelper.status() == -1) {
                                new XPopup.Builder(mContext)
                                        .asConfirm("提示", "当前打印机未连接", () -> {
                                            Intent printer = new Intent(this, PrinterSettingActivity.class);
                                            printerLauncher.launch(printer);
                                        }).show();
                                return;
                            }
                            if (mBePrintedLogs.size() > 0) {
                                new XPopup.Builder(mContext)
                                        .asConfirm("确认打印", "确认打印这些标签？", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The loading popup opens before the first print;
                                                // printCompletedHandler closes it when the queue
                                                // runs out or a print fails.
                                                printLoadingPop.show();
                                                buildTag();
                                            }
                                        })
                                        .show();
                            } else {
                                ToastUtils.show("没有选择待打印标签...");
                            }
                        } else {
                            ToastUtils.show("请开启权限后使用");
                        }
                    });
        });

        // The edit handler uses the same step and role checks as the add button, then toggles edit
        // mode using the button's selected flag.
        btnEdit.setOnClickListener(view -> {
            Integer printingStatus = mOrder.getPrintingStatus();
            Integer orderCompleteStatus = mOrder.getOrderCompleteStatus();
            Integer roleId = App.getPreferencesHelper().getUserRoleId();
            if (1 == orderCompleteStatus || 1 != printingStatus && 2 != printingStatus) {
                ToastUtils.show("当前步骤不可编辑日志");
                return;
            }
            if (!CommonUtils.isContains(UserGroup.USERS_STAMP_AWAIT, roleId)) {
                ToastUtils.show("无操作权限");
                return;
            }
            // Leaving edit mode restores the add and tag buttons, and btnNext only when isAction
            // allows it.
            if (view.isSelected()) {
                stampListAdapter.setEditable(false);
                stampListAdapter.notifyDataSetChanged();
                btnEdit.setText("编辑");
                btnProductAdd.setVisibility(View.VISIBLE);
                btnTagBuild.setVisibility(View.VISIBLE);
                if (isAction) {
                    btnNext.setVisibility(View.VISIBLE);
                }
            } else {
                stampListAdapter.setEditable(true);
                stampListAdapter.notifyDataSetChanged();
                // The remove listener confirms first, then takes the log id from mStampLogs at the
                // tapped position and hands it to deleteLog.
                stampListAdapter.setOnRemoveClickListener(new StampListAdapter.OnRemoveClickListener() {
                    @Override
                    public void onClick(View view, int pos) {
                        new XPopup.Builder(mContext)
                                .asConfirm("", "确认删除该条记录?", () -> {
                                    StampEntity stampEntity = mStampLogs.get(pos);
                                    Integer logId = stampEntity.getId();
                                    deleteLog(logId);
                                })
                                .show();
                    }
                });
                btnEdit.setText("取消编辑");
                btnProductAdd.setVisibility(View.GONE);
                btnTagBuild.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
            }
            // Tag-mode controls are hidden in both branches, so edit mode and tag mode never show
            // their controls together.
            btnAllChecked.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnEnter.setVisibility(View.GONE);

            view.setSelected(!view.isSelected()); // 切换选中状态
        });

        // A completed order routes to preStep (return), a started printing step routes to
        // nextStep, and anything else is refused with a toast.
        btnNext.setOnClickListener(view -> {
            Integer printingStatus = mOrder.getPrintingStatus();
            Integer orderCompleteStatus = mOrder.getOrderCompleteStatus();
            if (1 == orderCompleteStatus) { // 已完成操作
                preStep();
            } else if (printingStatus >= 1) {// 当前印花状态
                nextStep();
            } else {
                ToastUtils.show("当前步骤不可操作");
            }
        });
    }

    /**
     * On success it replaces mOrder and reruns initView; failures only close the loading popup,
     * and onFailure also shows the error code's text.
     */
    private void fetchOrderDetail() {
        OrderResponse.getInstance(mContext).getOrderDetail(mOrderId, new DataCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity data) {
                if (data != null) {
                    mOrder = data;
                    initView();
                } else {
                    ToastUtils.show("");
                }
                loadPop.dismiss();
            }

            @Override
            public void onFailure(Object errorCode) {
                loadPop.dismiss();
                ToastUtils.show(errorCode.toString());
            }

            @Override
            public void onError(Exception e) {
                loadPop.dismiss();
            }

            @Override
            public void onNoData() {
                loadPop.dismiss();
            }
        });
    }

    /**
     * On success the list is reversed in place, so server order [a, b, c] is shown as [c, b, a],
     * and every checked flag is cleared before the adapter gets the list.
     */
    private void fetchStampList() {
        OrderResponse.getInstance(mContext).getStampLogList(mOrderId, new DataCallback<List<StampEntity>>() {
            @Override
            public void onSuccess(List<StampEntity> data) {
                // An empty result switches the adapter out of edit mode before the empty list is
                // shown.
                if (data.size() == 0) {
                    // 列表为空，禁用编辑
                    stampListAdapter.setEditable(false);
                }
                Collections.reverse(data);
                mStampLogs = data;
                for (StampEntity stampEntity : mStampLogs) {
                    stampEntity.setChecked(false);
                }
                stampListAdapter.setData(mStampLogs);
                loadPop.dismiss();
            }

            @Override
            public void onFailure(Object errorCode) {
                loadPop.dismiss();
                ToastUtils.show("获取打印记录失败");
            }

            @Override
            public void onError(Exception e) {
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

    /**
     * Each call prints with the whole current queue on a fresh thread; the handler passed in
     * receives the result on the main looper.
     */
    final void buildTag() {
        new Thread(() -> MyPrinterHelper.printStampLog(mOrder, mBePrintedLogs, printCompletedHandler)).start();
    }

    /**
     * A message with what 0 counts as one finished label: checks are cleared, the head of the
     * queue is removed, and buildTag runs again while entries remain. For example, three queued
     * logs take three rounds, and the third round empties the queue, closes the popup and shows
     * "打印完成！".
     */
    private Handler printCompletedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                for (StampEntity stampEntity : stampListAdapter.getData()) {
                    stampEntity.setChecked(false);
                }
                runOnUiThread(() -> stampListAdapter.notifyDataSetChanged());
                mBePrintedLogs.remove(0);
                if (mBePrintedLogs.size() > 0) {
                    buildTag();
                } else {
                    runOnUiThread(() -> {
                        printLoadingPop.dismiss();
                        ToastUtils.show("打印完成！");
                    });
                }
            } else if (2 == msg.what) {
                for (StampEntity stampEntity : stampListAdapter.getData()) {
                    stampEntity.setChecked(false);
                }
                mBePrintedLogs.clear();

                runOnUiThread(() -> {
                    stampListAdapter.notifyDataSetChanged();
                    printLoadingPop.dismiss();
                    ToastUtils.show("打印完成！");
                });
            } else {
                runOnUiThread(() -> {
                    printLoadingPop.dismiss();
                    ToastUtils.show("打印错误...");
                });
            }
        }
    };

    /**
     * The shared loading popup is retitled while deleting; on success it is set back to "加载中..."
     * and reopened for the reload of the order and the list.
     */
    final void deleteLog(Integer id) {
        loadPop.setTitle("正在删除...");
        loadPop.show();
        OrderResponse.getInstance(this).deleteStampLog(id, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                loadPop.dismiss();
                ToastUtils.show("删除成功");
                loadPop.setTitle("加载中...");
                loadPop.show();
                fetchOrderDetail();
                fetchStampList();
            }

            @Override
            public void onFailure(Object errorCode) {
                loadPop.dismiss();
                ToastUtils.show("删除失败");
            }

            @Override
            public void onError(Exception e) {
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
     * Only an order with orderCompleteStatus 0 and printing started is handled; any other state
     * returns without a dialog or toast. The role check uses USERS_STAMP_WORKING instead of the
     * group that gates adding and editing.
     */
    private void nextStep() {
        Integer printingStatus = mOrder.getPrintingStatus();
        Integer orderCompleteStatus = mOrder.getOrderCompleteStatus();
        // The dialog is created with empty text and no listener, then given its title, message and
        // confirm action before show.
        ConfirmPopupView dialog = new XPopup.Builder(this)
                .asConfirm("", "", null);

        if (orderCompleteStatus == 0 && printingStatus >= 1) {
            if (!CommonUtils.isContains(UserGroup.USERS_STAMP_WORKING, mRole)) {
                ToastUtils.show("无操作权限");
                return;
            }
            dialog.setTitleContent("提示", "确认订单已完成打印？", "");
            dialog.setListener(() -> {
                // Confirming submits completion of the step; on success the activity finishes, and
                // on failure it stays open with a toast.
                OrderResponse.getInstance(mContext).nextStepCompleted(mOrderId, new DataCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtils.show("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Object errorCode) {
                        ToastUtils.show(errorCode.toString());
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.show("提交失败");
                    }

                    @Override
                    public void onNoData() {
                        ToastUtils.show("提交失败");
                    }
                });
            }, () -> {});
            dialog.show();
        }
    }

    // 上一步骤
    private void preStep() {
        ConfirmPopupView dialog = new XPopup.Builder(this)
                .asConfirm("", "", null);
        Integer printingStatus = mOrder.getPrintingStatus();
        Integer orderCompleteStatus = mOrder.getOrderCompleteStatus();
        if (1 == orderCompleteStatus) {
            if (!CommonUtils.isContains(UserGroup.USERS_ORDER_COMPLETED, mRole)) {
                ToastUtils.show("无权限操作...");
                return;
            }
            dialog.setTitleContent("提示", "确认将已完成订单返回？", null);
            dialog.setListener(() -> {
                Integer orderId = mOrder.getId();
                OrderResponse.getInstance(mContext).preStepOrderCompleted(orderId, new DataCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtils.show("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Object errorCode) {
                        ToastUtils.show(errorCode.toString());
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.show("提交失败");
                    }

                    @Override
                    public void onNoData() {
                        ToastUtils.show("提交失败");
                    }
                });
            }, () -> {});
            dialog.show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
