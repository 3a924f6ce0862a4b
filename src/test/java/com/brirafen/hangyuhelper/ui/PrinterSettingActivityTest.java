/*
 * Drives the Bluetooth printer picker against Robolectric's shadow adapter. It uses one paired
 * device and one device announced by an ACTION_FOUND broadcast. The screen must start discovery on
 * setup, list both devices, and return the chosen address as the "deviceAdd" extra with RESULT_OK.
 * A paired pick returns at once, while an unpaired pick returns only after an
 * ACTION_BOND_STATE_CHANGED broadcast reports BOND_BONDED. Broadcasts reach the screen through the
 * main looper, so each send is followed by idling it before anything is checked.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrinterSettingActivityTest {

    /** Job 4: bonded and found devices listed; a bonded pick comes back at once, another once bonded. */
    @Test
    public void listsDevicesAndHandsBackThePickedOne() {
        BluetoothDevice bonded = PrinterLogActivityTest.bondedPrinter("00:11:22:33:44:01");
        BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:02");
        shadowOf(found).setName("新标签机");

        PrinterSettingActivity screen = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        // Discovery has to be running straight after setup, before any broadcast is sent.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The radio finds a device nearby
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        // Runs the queued delivery of ACTION_FOUND to the screen's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.bt_list);
        // A RecyclerView makes no child views until it is laid out, so without this getChildAt
        // would return null.
        PrinterLogActivityTest.layout(list);
        // Two rows: the paired device first, then the one just found.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("标签打印机", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("00:11:22:33:44:02", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());

        // Not paired yet: picking it bonds first, and the bond's news hands it back
        list.getChildAt(1).performClick();
        // The click alone must not finish the screen, because the device is not bonded yet.
        assertFalse(screen.isFinishing());
        // The shadow's bond state is set as well, so the screen sees BOND_BONDED whether it reads
        // the extra or asks the device.
        shadowOf(found).setBondState(BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, found)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("00:11:22:33:44:02", shadowOf(screen).getResultIntent().getStringExtra("deviceAdd"));

        // A fresh screen gets no ACTION_FOUND, so its first row is again the paired device, and
        // picking it hands the address back with no bonding step.
        PrinterSettingActivity again = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        RecyclerView devices = again.findViewById(R.id.bt_list);
        PrinterLogActivityTest.layout(devices);
        devices.getChildAt(0).performClick();
        assertTrue(again.isFinishing());
        assertEquals(bonded.getAddress(), shadowOf(again).getResultIntent().getStringExtra("deviceAdd"));
    }
}
