/*
 * Lists nearby Bluetooth devices found by discovery and returns the chosen device's address to the
 * caller in the "deviceAdd" extra. ListBluetoothDevice sets up the list and its click and
 * pull-to-refresh handlers. initBluetooth empties the shared devices list and restarts discovery,
 * and BluetoothHelper passes each device it finds back through a callback. A tapped device that is
 * already bonded is returned at once; any other device is bonded first, and the bond callback
 * returns it. onDestroy unregisters the helper's receiver.
 */
package com.brirafen.hangyuhelper.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.databinding.ActivityPrinterSettingBinding;
import com.brirafen.hangyuhelper.helper.BluetoothHelper;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PrinterSettingActivity extends BaseActivity {
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Shared by the adapter and the click handler; list positions match rows, and each address
     * appears at most once.
     */
    private List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;
    private BTDeviceListAdapter mBTDeviceListAdapter;
    private BluetoothHelper bluetooth;
    private ActivityPrinterSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = ActivityPrinterSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headerPrinterSetting.setTitle("设备列表");
        binding.headerPrinterSetting.setLeftButton("返回", R.drawable.ic_arrow_left, view -> finish());

        mSwipeRefresh = binding.srlPrinterSetting;

        ListBluetoothDevice();
    }

    public void ListBluetoothDevice() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter the method returns early, and the list, helper and refresh
        // handler are never set up.
        if (mBluetoothAdapter == null) {
            ToastUtils.show("没有找到蓝牙设备");
            return;
        }
        mBTDeviceListAdapter = new BTDeviceListAdapter(android.R.layout.simple_list_item_2);
        mRecyclerView = binding.btList;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL));
        // The helper has to exist before initBluetooth, which starts discovery through it.
        bluetooth = BluetoothHelper.getBluetooth(mContext);
        initBluetooth();

        mBTDeviceListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //注册事件
                BluetoothHelper.setOnBondState(devices.get(position), new BluetoothHelper.OnBondState() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent();
                        intent.putExtra("deviceAdd", devices.get(position).getAddress());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                //判断是否存在配对，不存在开启配对，存在直接返回
                if (devices.get(position).getBondState() == BluetoothDevice.BOND_BONDED) {
                    Logger.d(devices.get(position).getAddress());
                    Intent intent = new Intent();
                    intent.putExtra("deviceAdd", devices.get(position).getAddress());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    //开启线程执行配对
                    new Thread(() -> devices.get(position).createBond()).start();
                }
            }
        });
        //更新适配器之后加入recyclerview列表中
        mRecyclerView.setAdapter(mBTDeviceListAdapter);
        /**
         * 下拉刷新监听器
         */
        mSwipeRefresh.setOnRefreshListener(() -> {
            //重新加入列表数据
            initBluetooth();
            //关闭刷新动画
            if (mSwipeRefresh.isRefreshing()) {
                // Only the spinner is stopped here, straight away; discovery started by
                // initBluetooth goes on running.
                mSwipeRefresh.setRefreshing(false);
            }

        });

    }

    /**
     * Restarts discovery from an empty list. It runs at setup and on every pull-to-refresh, and
     * each call replaces the helper's device callback.
     */
    private void initBluetooth() {
        //清空适配器数据
        devices.clear();
        //通知适配器刷新列表项
        mBTDeviceListAdapter.notifyDataSetChanged();
        //搜索蓝牙设备
        bluetooth.doDiscovery();
        //接收搜索到的设备并更新列表
        bluetooth.setData(new BluetoothHelper.ToData() {

            @Override
            public void succeed(BluetoothDevice device) {

                //更新适配器数据源
                for (BluetoothDevice listed : devices) {
                    // Devices are matched by address, so a device reported more than once keeps a
                    // single row.
                    if (device.getAddress().equals(listed.getAddress())) {
                        return;
                    }
                }
                devices.add(device);
                // The adapter is given the same devices list, which keeps its rows and the click
                // handler's positions in step.
                mBTDeviceListAdapter.setNewInstance(devices);
                mBTDeviceListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bluetooth is still null when no adapter was found, and then there is no receiver to
        // unregister.
        if (bluetooth != null) {
            //注销蓝牙监听器
            bluetooth.disReceiver();
        }
    }

    /**
     * Fills the two-line system row with the device name on the first line and its address on the
     * second.
     */
    class BTDeviceListAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

        public BTDeviceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        public BTDeviceListAdapter(int layoutResId, @Nullable List<BluetoothDevice> data) {
            super(layoutResId, data);
        }

        /**
         * 设置item布局
         */
        @Override
        protected void convert(BaseViewHolder holder, BluetoothDevice item) {
            // A device with a null or empty name is labelled "Null", so a reused row shows no
            // other device's name.
            if (item == null) {
                return;
            }
            holder.setText(android.R.id.text1, item.getName() == null || item.getName().isEmpty() ? "Null" : item.getName());
            holder.setText(android.R.id.text2, item.getAddress());
        }
    }
}
