/*
 * Finds Bluetooth devices for a printer picker and reports when a chosen device finishes pairing.
 * getBluetooth builds a new helper that registers its receiver right away. setData then passes on
 * the bonded devices and keeps the callback for devices found later, doDiscovery starts a scan,
 * and disReceiver must run once at the end to unregister. The pairing target and its callback are
 * static, so all instances share them and any instance's disReceiver clears them.
 */
package com.brirafen.hangyuhelper.helper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Bluetooth discovery for the printer list. Each getBluetooth registers one receiver on the given
 * context for found devices and bond changes; disReceiver releases it.
 */
@SuppressLint("MissingPermission")
public class BluetoothHelper {

    // 正在配对的设备及配对成功回调
    private static BluetoothDevice sBondDevice;
    /**
     * Static, so setOnBondState works without a helper instance, but only a registered helper's
     * receiver can fire it.
     */
    private static OnBondState sOnBondState;

    private final Context mContext;
    private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    private ToData mToData;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Both handled actions carry EXTRA_DEVICE; an intent without one has nothing to
            // report.
            if (device == null) {
                return;
            }
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                if (mToData != null) {
                    mToData.succeed(device);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                // Only a change to BOND_BONDED counts, and only for the device passed to
                // setOnBondState; devices are matched by address, not by object.
                if (state == BluetoothDevice.BOND_BONDED && sOnBondState != null && sBondDevice != null
                        && sBondDevice.getAddress().equals(device.getAddress())) {
                    sOnBondState.onSuccess();
                }
            }
        }
    };

    private BluetoothHelper(Context context) {
        mContext = context;
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mContext.registerReceiver(mReceiver, filter);
    }

    public static BluetoothHelper getBluetooth(Context context) {
        return new BluetoothHelper(context);
    }

    /**
     * Restarts discovery; each device found goes to the ToData callback.
     */
    public void doDiscovery() {
        // A running scan is cancelled first so that startDiscovery begins a fresh one.
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        mAdapter.startDiscovery();
    }

    /**
     * The bonded devices go to toData at once, the devices found later as they come.
     */
    public void setData(ToData toData) {
        mToData = toData;
        for (BluetoothDevice device : mAdapter.getBondedDevices()) {
            toData.succeed(device);
        }
    }

    public void disReceiver() {
        mAdapter.cancelDiscovery();
        // Android throws IllegalArgumentException when a receiver is unregistered twice, so call
        // this only once per helper.
        mContext.unregisterReceiver(mReceiver);
        mToData = null;
        sBondDevice = null;
        sOnBondState = null;
    }

    /**
     * onBondState is called when device becomes paired.
     */
    public static void setOnBondState(BluetoothDevice device, OnBondState onBondState) {
        sBondDevice = device;
        sOnBondState = onBondState;
    }

    public interface ToData {
        void succeed(BluetoothDevice device);
    }

    public interface OnBondState {
        void onSuccess();
    }
}
