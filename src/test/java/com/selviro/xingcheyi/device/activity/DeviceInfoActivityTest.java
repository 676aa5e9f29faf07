/*
 * Exercises the live-view screen as the app reaches it: the phone joins the camera's Wi-Fi, the
 * home screen's device tab shows it, and "connect" is tapped. connect() saves the current Wi-Fi as
 * the known camera, taps connect, and builds DeviceInfoActivity from the intent that tap started,
 * so the screen gets the same extras. The tests cover start-up requests, capture, the aspect
 * toggle, full-screen landscape with its picker, back to portrait, a camera without a card, and
 * the reload after settings or the album. Camera-side effects are read through Host.camera as
 * counts taken before each action. idleFor advances the main looper wherever the screen posts
 * delayed work.
 */
package com.selviro.xingcheyi.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfsx.videoijkplayer.media.IjkVideoView;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.sp.WifiInfoSp;
import com.selviro.xingcheyi.sp.WifiInfoSpUtil;
import com.ys.module.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The live view, opened as the app opens it: the saved camera on the device tab, the phone on
 * its Wi-Fi, "connect". Runs against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceInfoActivityTest {
    /**
     * Network joined in connect(). The saved record takes the values WifiManager reports, not
     * these literals.
     */
    private static final String SSID = "HCar-DVR-5A2C", BSSID = "02:1a:11:f0:5a:2c";

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    /** Home screen, device tab, "connect": the live view the fragment started, built and shown. */
    private ActivityController<DeviceInfoActivity> connect() {
        Host.joinWifi(SSID, BSSID);
        android.net.wifi.WifiInfo wifi = ((android.net.wifi.WifiManager) Host.app()
                .getSystemService(android.content.Context.WIFI_SERVICE)).getConnectionInfo();
        // Saved before MainActivity starts, so the device tab already knows the camera and shows
        // its connect button.
        WifiInfoSpUtil.saveSp(new WifiInfoSp(wifi.getSSID(), wifi.getBSSID()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_connect_device).performClick();
        // Robolectric only records the intent, so the activity is built here from that same
        // intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup();
    }

    private static boolean shown(DeviceInfoActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Configuration orientation(DeviceInfoActivity a, int orientation) {
        // A copy of the current configuration with only the orientation changed. The screen's
        // layout changes only when such a configuration change is delivered through the
        // controller.
        Configuration c = new Configuration(a.getResources().getConfiguration());
        c.orientation = orientation;
        return c;
    }

    /** The picker row on the picker's centre line (the one the user has chosen). */
    private static View centred(DeviceInfoActivity a) {
        RecyclerView picker = a.findViewById(R.id.rv_list);
        for (int i = 0; i < picker.getChildCount(); i++) {
            View row = picker.getChildAt(i);
            // A row is centred when it straddles half the picker's height. With a height of 240, a
            // row from 80 to 160 contains 120.
            if (row.getTop() < picker.getHeight() / 2 && row.getBottom() > picker.getHeight() / 2) return row;
        }
        throw new AssertionError("no row on the centre line");
    }

    @Test
    public void liveView() throws Exception {
        // Baselines, so that only requests made by this screen are counted.
        int syncs = Host.camera.count("/action/timeSync"), polls = Host.camera.count("/action/status");
        ActivityController<DeviceInfoActivity> controller = connect();
        DeviceInfoActivity live = controller.get();

        // time sync -> record on -> stream -> settings (mic) -> status poll (REC)
        Host.waitFor(() -> Host.camera.count("/action/status") > polls && shown(live, R.id.iv_rec));
        assertTrue(Host.camera.count("/action/timeSync") > syncs);
        // The camera's stored time, parsed back; being within a minute of now shows the time sync
        // sent the phone's clock.
        long sent = DateUtils.transformDate(Host.camera.time()).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60000);
        assertTrue(Host.camera.isRecording());
        assertTrue(Constants.rtspUrl.startsWith("rtsp://" + Host.camera.host() + "/"));
        assertTrue(live.videoPlayer.isPlaying());
        assertTrue(live.videoPlayer.getText().toString().contains(Constants.rtspUrl));
        assertSame(live.findViewById(R.id.video_portrait_layout_container), live.videoPlayer.getParent());
        // The mic icon follows whatever SoundRecord value the camera holds, not a fixed
        // expectation.
        assertEquals("ON".equals(Host.camera.property("SoundRecord")), shown(live, R.id.iv_mic));
        assertFalse(shown(live, R.id.ll_no_sd));

        // take photo
        int photos = Host.camera.photos().size();
        live.findViewById(R.id.ll_photograph).performClick();
        Host.waitFor(() -> Host.camera.photos().size() == photos + 1);

        // emergency
        int events = Host.camera.files("Event").size();
        // Lets a second of posted work run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        live.findViewById(R.id.ll_urgent_video).performClick();
        Host.waitFor(() -> live.getString(R.string.urgent_video_success_text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(events + 1, Host.camera.files("Event").size());

        // aspect toggle
        live.findViewById(R.id.iv_show_full).performClick();
        assertTrue(live.findViewById(R.id.iv_show_full).isSelected());
        assertTrue(live.videoPlayer.getText().toString().contains("fill"));

        // full screen: landscape part, picker, the stream again in the full-screen container
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        live.findViewById(R.id.iv_full_screen).performClick();
        // The tap only requests landscape and sets the full-screen flag; the layout swap waits for
        // the configuration change below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        controller.configurationChange(orientation(live, Configuration.ORIENTATION_LANDSCAPE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(live, R.id.rl_landscape));
        assertFalse(shown(live, R.id.ll_portrait));
        assertSame(live.findViewById(R.id.full_screen_video_container), live.videoPlayer.getParent());
        assertTrue(live.videoPlayer.isPlaying());
        // On entering full screen, the centred picker entry is selected and is the photo entry.
        View selected = centred(live);
        assertTrue(selected.isSelected());
        assertEquals(live.getString(R.string.photograph_two_text), ((TextView) selected).getText().toString());

        // back: portrait again
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(live.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        controller.configurationChange(orientation(live, Configuration.ORIENTATION_PORTRAIT));
        assertTrue(shown(live, R.id.ll_portrait));
        assertFalse(shown(live, R.id.rl_landscape));
        assertSame(live.findViewById(R.id.video_portrait_layout_container), live.videoPlayer.getParent());
        assertTrue(live.videoPlayer.isPlaying());
    }

    /** No card: recordon answers "no SD", the hints show; a card put in shows at the next status poll. */
    @Test
    public void noSdCard() throws Exception {
        Host.camera.setSdCard(false);
        // The finally puts the card back even if an assertion fails, since the camera is shared
        // with other tests.
        try {
            int photos = Host.camera.photos().size(), shots = Host.camera.count("/action/takePhotos");
            DeviceInfoActivity live = connect().get();
            Host.waitFor(() -> shown(live, R.id.ll_no_sd));
            assertTrue(shown(live, R.id.ll_no_sd_landscape));
            assertFalse(shown(live, R.id.iv_rec));
            assertFalse(Host.camera.isRecording());
            live.findViewById(R.id.ll_photograph).performClick();
            // Without a card the photo request is still sent, but no photo is stored.
            Host.waitFor(() -> Host.camera.count("/action/takePhotos") > shots);
            assertEquals(photos, Host.camera.photos().size());

            Host.camera.setSdCard(true);
            int infos = Host.camera.count("/action/sdInfo");
            // Advances the main clock 51 seconds so the periodic status and SD-info poll runs. The
            // hints hide, but REC stays off because recording is not restarted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
            Host.waitFor(() -> !shown(live, R.id.ll_no_sd) && Host.camera.count("/action/sdInfo") > infos);
            assertFalse(shown(live, R.id.ll_no_sd_landscape));
            assertFalse(shown(live, R.id.iv_rec));
        } finally {
            Host.camera.setSdCard(true);
        }
    }

    /**
     * Leaving the camera settings re-reads them (the mic icon follows); in full screen a drag on
     * the picker snaps to the entry nearest its centre line, a tap on a blank row stops at the
     * nearest entry; the one shutter button and the album button follow the chosen entry; back
     * from the album the stream plays again in a new player.
     */
    @Test
    public void settingsRereadAndPicker() throws Exception {
        // The camera's value before the test, written back in the finally.
        String sound = Host.camera.property("SoundRecord");
        try {
            ActivityController<DeviceInfoActivity> controller = connect();
            DeviceInfoActivity live = controller.get();
            Host.waitFor(() -> shown(live, R.id.iv_rec));
            // A change made at the camera while the live view is open; only the re-read after
            // settings can show it.
            cameraSet("SoundRecord", "OFF");
            int exits = Host.camera.count("property=Setting&value=exit");
            live.findViewById(R.id.iv_title_right).performClick();
            Intent settings = shadowOf(live).getNextStartedActivity();
            assertEquals(com.selviro.xingcheyi.activity.devicesetting.DeviceSettingActivity.class.getName(),
                    settings.getComponent().getClassName());
            // Delivers the settings result by hand, as if the user closed that screen. The live
            // view then sends the Setting exit request and re-reads, which hides the mic.
            shadowOf(live).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
            Host.waitFor(() -> Host.camera.count("property=Setting&value=exit") > exits && !shown(live, R.id.iv_mic));

            live.findViewById(R.id.iv_full_screen).performClick();
            controller.configurationChange(orientation(live, Configuration.ORIENTATION_LANDSCAPE));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            RecyclerView picker = live.findViewById(R.id.rv_list);
            drag(picker, 60); // 3/4 of a row (80 px): the entry above is now the nearest
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(live.getString(R.string.videotape_two_text), ((TextView) centred(live)).getText().toString());
            int events = Host.camera.files("Event").size();
            // With the video entry centred, the shutter makes an emergency Event file rather than
            // a photo.
            live.findViewById(R.id.iv_take_photo_two).performClick();
            Host.waitFor(() -> Host.camera.files("Event").size() == events + 1);
            live.findViewById(R.id.iv_landscape_image).performClick();
            // The album button follows the entry: the video entry opens VideoReviewActivity, the
            // photo entry opens SdPhotoActivity.
            assertEquals(VideoReviewActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());

            drag(picker, -60); // and back past half a row: the entry below
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(live.getString(R.string.photograph_two_text), ((TextView) centred(live)).getText().toString());
            int photos = Host.camera.photos().size();
            live.findViewById(R.id.iv_take_photo_two).performClick();
            Host.waitFor(() -> Host.camera.photos().size() == photos + 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            live.findViewById(R.id.iv_landscape_image).performClick();
            Intent album = shadowOf(live).getNextStartedActivity();
            assertEquals(com.selviro.xingcheyi.device.photo.SdPhotoActivity.class.getName(), album.getComponent().getClassName());

            // Finds the last visible row whose adapter position is under 3. Tapping it moves the
            // selection to the video entry.
            View above = null;
            for (int i = 0; i < picker.getChildCount(); i++)
                if (picker.getChildAdapterPosition(picker.getChildAt(i)) < 3) above = picker.getChildAt(i);
            above.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(live.getString(R.string.videotape_two_text), ((TextView) centred(live)).getText().toString());

            // back from the album: a new player, the preview asked for, the stream again; playback left
            IjkVideoView old = live.videoPlayer;
            int exitsPlayback = Host.camera.count("property=Playback&value=exit");
            // Mimics leaving for the album and coming back: the old player stops while stopped,
            // and the result arrives before resume. Resume then builds a new player and sends the
            // Playback exit request.
            controller.pause().stop();
            assertFalse(old.isPlaying());
            controller.restart();
            shadowOf(live).receiveResult(album, android.app.Activity.RESULT_CANCELED, null);
            controller.resume();
            Host.waitFor(() -> live.videoPlayer.isPlaying() && Host.camera.count("property=Playback&value=exit") > exitsPlayback);
            assertTrue(live.videoPlayer != old && live.videoPlayer.getText().toString().contains(Constants.rtspUrl));
            assertSame(live.findViewById(R.id.full_screen_video_container), live.videoPlayer.getParent());
        } finally {
            cameraSet("SoundRecord", sound);
        }
    }

    /** A finger moves the content down by dy px (past the touch slop), rests, lifts: no fling. */
    private static void drag(View v, int dy) {
        // Adds the touch slop in the drag's direction, because the scroll starts only after the
        // slop is used up; the content then moves by the dy asked for.
        dy += Integer.signum(dy) * android.view.ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 50 ms apart reach the target. A final move at the same point 900 ms later
        // leaves no velocity at lift, so there is no fling.
        for (int i = 1; i <= 4; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Someone changes a setting at the camera itself. */
    private static void cameraSet(String property, String value) throws Exception {
        // Property and value go into the query unencoded, so both must be URL-safe as given.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + Host.camera.host()
                + "/cgi-bin/Config.cgi?action=set&property=" + property + "&value=" + value).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
