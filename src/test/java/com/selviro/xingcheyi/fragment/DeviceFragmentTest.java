/*
 * Checks the device tab of MainActivity while a camera is saved through WifiInfoSpUtil. The
 * connect button opens DeviceInfoActivity only while the phone is on the saved SSID with the saved
 * BSSID; otherwise it opens Android's Wi-Fi settings. Deleting clears the saved camera and turns
 * the button into add device, which opens SelectDeviceActivity. After each click, next idles the
 * main looper and reads whatever the click started.
 */
package com.selviro.xingcheyi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.device.activity.DeviceInfoActivity;
import com.selviro.xingcheyi.device.activity.SelectDeviceActivity;
import com.selviro.xingcheyi.sp.WifiInfoSp;
import com.selviro.xingcheyi.sp.WifiInfoSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device tab with a saved camera: connect on its Wi-Fi or go to the Wi-Fi settings; delete it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    /**
     * The saved camera's name and BSSID; a network with the same name but another BSSID counts as
     * a different camera.
     */
    private static final String CAMERA = "HCar-DVR-5A2C", BSSID = "02:1a:11:f0:5a:2c";

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    /**
     * Returns the started activity's class name, or the intent's action when no component is set,
     * as with the Wi-Fi settings intent. If nothing was started, getNextStartedActivity gives null
     * and the test fails here.
     */
    private static String next(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle(); // clicks are debounced until the looper runs
        Intent started = shadowOf(main).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void savedCameraConnectsOnItsWifiAndDeletes() {
        // The camera was added while the phone was on its Wi-Fi (the SSID as Android reports it).
        Host.joinWifi(CAMERA, BSSID);
        WifiInfo info = ((WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // The camera is saved before MainActivity is built, so the tab starts in its has-device
        // layout.
        WifiInfoSpUtil.saveSp(new WifiInfoSp(info.getSSID(), info.getBSSID()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the install permission request of the start
        Button button = main.findViewById(R.id.btn_connect_device);
        TextView delete = main.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_has_device).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_not_device).getVisibility());
        assertEquals(main.getString(R.string.connect_device_text), button.getText().toString());
        assertEquals(main.getString(R.string.delete_device_text), delete.getText().toString());

        button.performClick();
        assertEquals(DeviceInfoActivity.class.getName(), next(main));

        // On any other network the button sends the user to Wi-Fi settings instead of connecting.
        Host.joinWifi("HomeNet", "aa:bb:cc:dd:ee:ff");
        button.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(main));
        Host.joinWifi(CAMERA, "02:1a:11:f0:00:01"); // another camera of the same name
        button.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(main));

        delete.performClick();
        // Delete acts at once with no dialog, clearing the saved camera and switching the layout
        // to no-device.
        assertNull(WifiInfoSpUtil.getSp());
        assertEquals(View.GONE, main.findViewById(R.id.ll_has_device).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_not_device).getVisibility());
        assertEquals(main.getString(R.string.add_device_text), button.getText().toString());
        // The right-hand title text is emptied, so the delete option is no longer shown.
        assertEquals("", delete.getText().toString());
        Host.joinWifi(CAMERA, BSSID);
        // With nothing saved, even the camera's own Wi-Fi leads to adding a device.
        button.performClick();
        assertEquals(SelectDeviceActivity.class.getName(), next(main));
    }
}
