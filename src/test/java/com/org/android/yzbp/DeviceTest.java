/*
 * Checks that DeviceActivity's Bluetooth switch and label follow the adapter, using Robolectric's
 * BluetoothAdapter shadow. `open` sets the adapter state before building the screen, so the screen
 * reads it at start, and keeps the screen for `assertShows`. `broadcast` sends a state intent and
 * idles the main looper, so registered receivers run before the checks.
 */
package com.org.android.yzbp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.org.android.yzbp.activity.DeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device screen's Bluetooth switch, and the screen's two buttons. */
public class DeviceTest extends AppTestBase {

    private DeviceActivity device;

    private DeviceActivity open(boolean bluetoothOn) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        device = Robolectric.buildActivity(DeviceActivity.class,
                new Intent(app, DeviceActivity.class).putExtra("state", 3)).setup().get();
        return device;
    }

    private void assertShows(boolean on) {
        assertEquals(on, ((Switch) device.findViewById(R.id.mSwitch)).isChecked());
        // The switch and the status label must agree on the same state.
        assertEquals(on ? "蓝牙已开启" : "蓝牙未开启",
                ((TextView) device.findViewById(R.id.tv_Bluetooth_des)).getText().toString());
    }

    private void broadcast(String action, int state) {
        app.sendBroadcast(new Intent(action).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchTurnsBluetoothOnAndOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        open(false);
        assertShows(false);
        Switch sw = device.findViewById(R.id.mSwitch);
        sw.performClick();
        // The switch changes the adapter synchronously through the shadow, so no wait is needed.
        assertTrue(adapter.isEnabled());
        assertShows(true);
        sw.performClick();
        assertFalse(adapter.isEnabled());
        assertShows(false);
    }

    @Test
    public void theSwitchFollowsTheAdapterTurnedOnOrOffElsewhere() {
        open(true);
        assertShows(true);
        // The turning-off state is intermediate and leaves the display on.
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.STATE_TURNING_OFF);
        assertShows(true);
        // Only ACTION_STATE_CHANGED moves the display; a disconnect with an off extra is ignored.
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED, BluetoothAdapter.STATE_OFF);
        assertShows(true);
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.STATE_OFF);
        assertShows(false);
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.STATE_ON);
        assertShows(true);
    }

    @Test
    public void withoutAConnectedDeviceTheButtonsOnlyTellSo() {
        open(true);
        device.findViewById(R.id.mCheck).performClick();
        // With no device connected, each button only toasts, synchronously, and the labels show
        // the screen's no-device state.
        assertEquals("未连接设备不可以查看健康数据", ShadowToast.getTextOfLatestToast());
        device.findViewById(R.id.tv_Switch).performClick();
        assertEquals("当前范围内未检测蓝牙设备", ShadowToast.getTextOfLatestToast());
        assertEquals("当前未连接设备", ((TextView) device.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("心脑检测", ((TextView) device.findViewById(R.id.tv_name)).getText().toString());
    }
}
