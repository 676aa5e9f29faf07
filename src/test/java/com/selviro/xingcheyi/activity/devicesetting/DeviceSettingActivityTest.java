/*
 * Drives the camera settings screen end to end against the camera's HTTP server at
 * Host.camera.host(). The test first writes non-default values through Config.cgi and opens the
 * screen from the live view's settings icon. It checks each row's text and switch state, then
 * changes values through the dialogs and reads them back with Host.camera.property, so a change
 * counts only once it reached the camera. It then covers formatting the SD card, the about screen,
 * the Wi-Fi password screen and factory reset. answerParsing calls the private settingInfo parser
 * by reflection. restore() undoes this test's changes on the shared camera: the card goes back in,
 * the settings are factory reset, and the password saved in setUp is put back.
 */
package com.selviro.xingcheyi.activity.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.device.activity.DeviceInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.CameraStandIn;

/**
 * The camera's settings screen, its about screen and its Wi-Fi password screen, against the
 * camera stand-in, opened from the live view's settings icon as the user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceSettingActivityTest {
    /**
     * Password the camera held before the test; restore() puts it back and the test picks a
     * different one to set.
     */
    private String wifiPassword;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // The SSID is passed in quotes, the form Android's WifiInfo reports SSIDs in.
        Host.joinWifi("\"HCar-DVR-5A2C\"", "02:1a:11:f0:5a:2c");
        wifiPassword = Host.camera.wifiPassword();
    }

    @After
    public void restore() throws Exception {
        Host.camera.setSdCard(true);
        // Returns every property set by held and by the dialogs to the camera's defaults.
        camera("/cgi-bin/Config.cgi?action=set&property=FactoryReset&value=reboot", null);
        // The change request must carry the current password as "old", so it is sent only when the
        // password actually differs.
        if (!wifiPassword.equals(Host.camera.wifiPassword()))
            camera("/action/wifiPassword", "{\"old\":\"" + Host.camera.wifiPassword() + "\",\"new\":\"" + wifiPassword + "\"}");
    }

    @Test
    public void settingsAboutAndWifiPassword() throws Exception {
        // The camera holds values other than its defaults, so each row must show what it says.
        String[][] held = {{"VideoEncode", "H265"}, {"VideoClipTime", "3MIN"}, {"Timelapse", "ON"}, {"TimelapsePowerOff", "12H"},
                {"ProtectVoltage", "LEVEL3"}, {"Flicker", "60Hz"}, {"RecStamp", "DATELOGO"}, {"Mirror", "1"}, {"Flip", "0"},
                {"EV", "EVN033"}, {"GSensor", "HIGH"}, {"ParkingMonitor", "DISABLE"}, {"TimelapseFps", "5FPS"},
                {"SoundRecord", "ON"}, {"BatteryProtect", "OFF"}, {"PlaybackVolume", "4"}, {"VideoRes", "1080P30fps"}};
        // Each write goes straight to the camera, and camera() asserts a 200 answer for each one.
        for (String[] kv : held) camera("/cgi-bin/Config.cgi?action=set&property=" + kv[0] + "&value=" + kv[1], null);

        DeviceInfoActivity live = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        live.findViewById(R.id.iv_title_right).performClick();
        DeviceSettingActivity a = Host.next(live);
        // Settings load asynchronously; a non-empty clip-length row shows the camera's answer has
        // been applied to the rows.
        Host.waitFor(() -> right(a, R.id.ysrl_recording_time).length() > 0);
        // Worked pairs from held: VideoClipTime=3MIN shows "3 minutes", ProtectVoltage=LEVEL3
        // shows "9 V", EV=EVN033 shows "-0.3", ParkingMonitor=DISABLE shows "Off",
        // TimelapseFps=5FPS shows "5 seconds".
        String[][] shown = {{"ysrl_video_resolution", "1080P"}, {"ysrl_video_coding_format", "H.265"}, {"ysrl_recording_time", "3 minutes"},
                {"ysrl_emergency_recording_trigger_senditivity", "High"}, {"ysrl_stop_recording_trigger_senditivity", "Off"},
                {"rsrl_frame_number", "5 seconds"}, {"rsrl_duration_setting_time_lapse_recording", "12 hours"},
                {"ysrl_vehicle_protection_voltage", "9 V"}, {"ysrl_speaker_volume", "4"}, {"ysrl_light_source_frequency", "60 Hz"},
                {"ysrl_watermark_settings", "Date stamp"}, {"rl_exposure_compensation", "-0.3"}};
        // Row ids are looked up by name, and the name is the assertion message, so a failure names
        // its row.
        for (String[] row : shown)
            assertEquals(row[0], row[1], right(a, a.getResources().getIdentifier(row[0], "id", a.getPackageName())));
        // Switch states follow held: SoundRecord ON, Timelapse ON, BatteryProtect OFF, Flip 0 and
        // Mirror 1.
        assertTrue(a.findViewById(R.id.iv_recording_switch_settings).isSelected());
        assertTrue(a.findViewById(R.id.iv_time_lapse_recording).isSelected());
        assertFalse(a.findViewById(R.id.iv_vehicle_battery_protection).isSelected());
        assertFalse(a.findViewById(R.id.iv_upside_down).isSelected());
        assertTrue(a.findViewById(R.id.iv_left_right_mirror_images).isSelected());
        Host.shot(a, "camera-settings");

        // A choice: clip length, 1 minute.
        click(a.findViewById(R.id.ysrl_recording_time));
        // Position 0 of the clip-length list is "1 minute", sent as 1MIN. For the voltage list
        // below, position 0 is "11 V", sent as LEVEL1.
        pick(0);
        Host.waitFor(() -> right(a, R.id.ysrl_recording_time).equals("1 minute"));
        assertEquals("1MIN", Host.camera.property("VideoClipTime"));
        // The protection voltage row: 11 V.
        click(a.findViewById(R.id.ysrl_vehicle_protection_voltage));
        pick(0);
        Host.waitFor(() -> right(a, R.id.ysrl_vehicle_protection_voltage).equals("11 V"));
        assertEquals("LEVEL1", Host.camera.property("ProtectVoltage"));
        // A switch: sound off.
        click(a.findViewById(R.id.iv_recording_switch_settings));
        Host.waitFor(() -> !a.findViewById(R.id.iv_recording_switch_settings).isSelected());
        assertEquals("OFF", Host.camera.property("SoundRecord"));
        // Flip on; the mirror stays on.
        click(a.findViewById(R.id.iv_upside_down));
        Host.waitFor(() -> a.findViewById(R.id.iv_upside_down).isSelected());
        assertEquals("1", Host.camera.property("Flip"));
        assertEquals("1", Host.camera.property("Mirror"));
        // Volume one step up, exposure one step up.
        click(a.findViewById(R.id.ysrl_speaker_volume));
        // One step up from the held volume 4 gives 5, both on the row and at the camera.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_high));
        Host.waitFor(() -> right(a, R.id.ysrl_speaker_volume).equals("5"));
        assertEquals("5", Host.camera.property("PlaybackVolume"));
        // The step dialog stays open after a change, so it is closed before the next dialog opens.
        ShadowDialog.getLatestDialog().dismiss();
        click(a.findViewById(R.id.rl_exposure_compensation));
        // One step up from EVN033 (-0.3) reaches EV0, which the row labels "Off".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_add));
        Host.waitFor(() -> right(a, R.id.rl_exposure_compensation).equals("Off"));
        assertEquals("EV0", Host.camera.property("EV"));
        ShadowDialog.getLatestDialog().dismiss();

        // Format SD: nothing reaches the camera before the confirm; a camera without a card keeps
        // the shared stand-in's files for the other tests.
        Host.camera.setSdCard(false);
        int formats = Host.camera.count("/action/sdFormat");
        click(a.findViewById(R.id.ysrl_format_sd_card));
        assertEquals(formats, Host.camera.count("/action/sdFormat"));
        // The dialog's right button confirms, and only then is the format request sent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_right));
        Host.waitFor(() -> Host.camera.count("/action/sdFormat") == formats + 1);
        Host.camera.setSdCard(true);

        // About the camera shows its answers.
        click(a.findViewById(R.id.ysrl_about_device));
        DeviceAboutUsActivity about = Host.next(a);
        // The about fields fill in asynchronously; the test waits for all four camera-sourced
        // fields before any assertions.
        Host.waitFor(() -> text(about, R.id.tv_device_uuid).length() > 0 && text(about, R.id.tv_device_sn).length() > 0
                && text(about, R.id.tv_fw_version).length() > 0 && text(about, R.id.tv_device_type).length() > 0);
        assertEquals("HCar-DVR-0001", text(about, R.id.tv_device_name));
        assertEquals(CameraStandIn.DEVICE_TYPE, text(about, R.id.tv_device_model));
        assertEquals(CameraStandIn.UUID, text(about, R.id.tv_device_sn));
        assertEquals(CameraStandIn.FW_VERSION, text(about, R.id.tv_fw_version));
        assertEquals(CameraStandIn.DEVICE_TYPE, text(about, R.id.tv_device_type));
        assertEquals(CameraStandIn.UUID, text(about, R.id.tv_device_uuid));
        Host.shot(about, "camera-about");

        // Wi-Fi password: the camera's "Invailed param" answer is shown; a good one is set there.
        click(a.findViewById(R.id.rl_alter_wifi_pswd));
        DeviceAlterWifPswdActivity pswd = Host.next(a);
        EditText et = pswd.findViewById(R.id.et_pswd);
        et.setText("short");
        click(pswd.findViewById(R.id.btn_confirm));
        // "short" is turned down: the toast appears, the camera keeps its old password and the
        // screen stays open.
        Host.waitFor(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wifiPassword, Host.camera.wifiPassword());
        assertFalse(pswd.isFinishing());
        // Chooses a password that differs from the current one, so the change is visible whatever
        // an earlier run left on the camera.
        String newPassword = wifiPassword.equals("road-trip-2024") ? "road-trip-2025" : "road-trip-2024";
        et.setText(newPassword);
        click(pswd.findViewById(R.id.btn_confirm));
        // The screen finishes only after a successful change.
        Host.waitFor(pswd::isFinishing);
        assertEquals(newPassword, Host.camera.wifiPassword());

        // Factory reset reaches the camera only after the confirm, and the app goes home.
        click(a.findViewById(R.id.ysrl_restore_factory_setting));
        // SoundRecord is still OFF after the tap, so nothing was reset before the confirm. After
        // the confirm it is back to its default, ON.
        assertEquals("OFF", Host.camera.property("SoundRecord"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_right));
        Host.waitFor(a::isFinishing);
        assertEquals("ON", Host.camera.property("SoundRecord"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The parsing of the camera's key=value answer: CRLF lines, and lines with a second "=" or no value, which are left out. */
    @Test
    public void answerParsing() throws Exception {
        // Built directly rather than from the live view; the parser still needs a loaded screen,
        // so the test waits for the rows.
        DeviceSettingActivity a = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        Host.waitFor(() -> right(a, R.id.ysrl_recording_time).length() > 0);
        // Row texts before parsing, which the two rejected lines below must leave unchanged.
        String answer = right(a, R.id.rl_exposure_compensation), volume = right(a, R.id.ysrl_speaker_volume);
        java.lang.reflect.Method parse = DeviceSettingActivity.class.getDeclaredMethod("settingInfo", String.class);
        parse.setAccessible(true);
        StringBuilder crlf = new StringBuilder();
        // Replays every loaded key with CRLF endings, so the parser must strip the CR from each
        // value.
        for (String key : a.settingValue.keySet()) crlf.append(key).append('=').append(a.settingValue.get(key)).append("\r\n");
        // Appended after the loaded keys, so these later values win: 5MIN shows "5 minutes" and
        // 3FPS shows "3 seconds".
        crlf.append("Camera.Menu.VideoClipTime=5MIN\r\nCamera.Menu.TimelapseFps=3FPS\r\n");
        // "EV=EVP033=x" splits into three parts and "PlaybackVolume=" has no value; both are
        // skipped and neither row changes.
        crlf.append("Camera.Menu.EV=EVP033=x\r\nCamera.Menu.PlaybackVolume=\r\n");
        parse.invoke(a, crlf.toString());
        assertEquals("5 minutes", right(a, R.id.ysrl_recording_time));
        assertEquals("3 seconds", right(a, R.id.rsrl_frame_number));
        assertEquals(answer, right(a, R.id.rl_exposure_compensation));
        assertEquals(volume, right(a, R.id.ysrl_speaker_volume));
        // The parser also stores nothing under a key rebuilt from the line with the extra "=".
        assertNull(a.settingValue.get("Camera.Menu.EV=EVP033"));
    }

    static String right(android.app.Activity a, int row) {
        // Each settings row holds its value text in a child with id tv_item_right.
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_item_right)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife lets one click through per frame). */
    static void click(View v) {
        // performClick returns true only if a listener took the tap. Idling then runs whatever the
        // listener posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the choice at position pos in the open choice dialog. */
    static void pick(int pos) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.rl_list);
        // The dialog's list is never laid out in a test, so it has no child views until it is
        // measured and laid out. This gives it 600 px of width and up to 2000 px of height so
        // getChildAt finds the bound rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 600, rv.getMeasuredHeight());
        click(rv.getChildAt(pos));
    }

    /** A request to the camera stand-in in its own protocol, for the test's set-up and restore. */
    static void camera(String path, String json) throws Exception {
        // Plain HTTP to the camera host. With a body set, HttpURLConnection sends a POST; without
        // one it sends a GET.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + Host.camera.host() + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request, and any answer other than 200 fails the
        // test.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
