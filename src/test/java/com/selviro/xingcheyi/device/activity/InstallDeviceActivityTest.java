/*
 * Drives the add-camera flow under Robolectric. The home screen's add button opens
 * SelectDeviceActivity, its first model opens InstallDeviceActivity, and that screen's btn_config
 * button walks the guide's steps. The first test is already on the camera Wi-Fi, so the second
 * click saves that network through WifiInfoSpUtil and returns to MainActivity showing the device.
 * The second test starts on another network, so the second click opens the system Wi-Fi settings,
 * and the guide saves and finishes only on a later connected broadcast sent while on the camera
 * Wi-Fi.
 */
package com.selviro.xingcheyi.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.sp.WifiInfoSp;
import com.selviro.xingcheyi.sp.WifiInfoSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Adding a camera from the device tab through the install guide. */
@RunWith(RobolectricTestRunner.class)
public class InstallDeviceActivityTest {
    /**
     * Host.joinWifi receives the bare SSID, but the saved SSID is later expected wrapped in double
     * quotes.
     */
    private static final String CAMERA = "HCar-DVR-5A2C", BSSID = "02:1a:11:f0:5a:2c";

    @Before
    public void setUp() throws Exception {
        // Runs before each test; both tests assume WifiInfoSpUtil starts with no saved network.
        Host.newProcess();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so started activities, posted UI work and
        // delivered broadcasts take effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextName(Activity a) {
        idle();
        Intent started = shadowOf(a).getNextStartedActivity();
        // Returns the class name for an explicit intent, the action for an implicit one (for
        // example Settings.ACTION_WIFI_SETTINGS), and null when nothing was started.
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    /** Home's "add device", then the first camera model of the choice. */
    private static InstallDeviceActivity openGuide() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removes that first started intent from the queue, so Host.next(home) sees the intent the
        // click starts.
        shadowOf(home).getNextStartedActivity(); // the install permission request of the start
        home.findViewById(R.id.btn_connect_device).performClick();
        idle();
        SelectDeviceActivity select = Host.next(home);
        RecyclerView list = select.findViewById(R.id.rl_list);
        // The list has view holders only after the looper runs its layout; without this step,
        // position 0 would come back null.
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Host.next(select);
    }

    @Test
    public void onTheCameraWifiTheCameraIsSavedAndHomeShowsIt() {
        Host.joinWifi(CAMERA, BSSID);
        InstallDeviceActivity guide = openGuide();
        Button button = guide.findViewById(R.id.btn_config);
        assertEquals(guide.getString(R.string.next_step_text), button.getText().toString());
        button.performClick();
        idle();
        assertEquals(guide.getString(R.string.connect_wifi_text), button.getText().toString());
        assertEquals(guide.getString(R.string.install_tip_two_text), ((TextView) guide.findViewById(R.id.tv_install_content)).getText().toString());

        // On the camera network the second click opens no settings screen: it saves the network
        // and finishes at once.
        button.performClick();
        assertTrue(guide.isFinishing());
        WifiInfoSp saved = WifiInfoSpUtil.getSp();
        assertEquals("\"" + CAMERA + "\"", saved.getSsid());
        assertEquals(BSSID, saved.getBssid());
        assertTrue(saved.isAp());

        idle();
        MainActivity home = Host.next(guide);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_has_device).getVisibility());
        assertEquals(home.getString(R.string.connect_device_text),
                ((Button) home.findViewById(R.id.btn_connect_device)).getText().toString());
    }

    @Test
    public void elsewhereTheGuideWaitsForTheCameraWifi() {
        Host.joinWifi("HomeNet", "aa:bb:cc:dd:ee:ff");
        InstallDeviceActivity guide = openGuide();
        // The add tile (last) of the model choice opens nothing.
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rl_list);
        idle();
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        // The last tile queues no activity, so nextName returns null.
        assertNull(nextName(select));

        // Joining the camera before asking to connect saves nothing.
        Host.joinWifi(CAMERA, BSSID);
        // The guide has not had its connect click yet, so this broadcast must not save the camera.
        joined();
        assertNull(WifiInfoSpUtil.getSp());

        Host.joinWifi("HomeNet", "aa:bb:cc:dd:ee:ff");
        Button button = guide.findViewById(R.id.btn_config);
        button.performClick();
        idle();
        button.performClick();
        // Off the camera network, the second click opens the system Wi-Fi settings, an implicit
        // intent, so nextName returns its action.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextName(guide));
        joined(); // back on another Wi-Fi
        assertFalse(guide.isFinishing());
        // A connected broadcast on the wrong network keeps the guide open and saves nothing.
        assertNull(WifiInfoSpUtil.getSp());

        Host.joinWifi(CAMERA, BSSID);
        joined();
        // Only a connected broadcast while on the camera network finishes the guide and saves its
        // BSSID.
        assertTrue(guide.isFinishing());
        assertEquals(BSSID, WifiInfoSpUtil.getSp().getBssid());
        assertEquals(MainActivity.class.getName(), nextName(guide));
    }

    /** The system's broadcast that the phone is connected to a Wi-Fi. */
    private static void joined() {
        // Builds a connected, available TYPE_WIFI NetworkInfo with subtype 0, to be carried in the
        // broadcast's EXTRA_NETWORK_INFO extra.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Sent through the application context, so any receiver the guide registered gets it;
        // idle() then delivers it.
        Host.app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle();
    }
}
