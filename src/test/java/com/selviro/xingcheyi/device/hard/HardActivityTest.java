/*
 * Exercises the camera firmware update under Robolectric, with Host.camera serving the release
 * file and the package and counting /action/upload requests. The first test goes from
 * DeviceAboutUsActivity's update button through the release-notes dialog into HardActivity and
 * checks the uploaded bytes. It then rebuilds HardActivity from the same intent, with uploads
 * refused, to test the failure alert and the retry. The second test covers a release with no
 * package and downloads that fail, which must stop before any upload. Host.camera is shared, so
 * setUp records its package and restore puts the package and the upload flag back.
 */
package com.selviro.xingcheyi.device.hard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.devicesetting.DeviceAboutUsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Random;

/** The camera's firmware update, started from the about-the-camera screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HardActivityTest {
    /**
     * Host.camera's own package, saved in setUp so that restore can put it back after a test
     * replaces it with random bytes or null.
     */
    private byte[] firmware;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        Host.joinWifi("\"HCar-DVR-5A2C\"", "02:1a:11:f0:5a:2c");
        firmware = Host.camera.firmwarePackage();
    }

    @After
    public void restore() {
        // Undoes both changes the tests make to Host.camera, so the next test sees the default
        // package and accepted uploads.
        Host.camera.setFailUpload(false);
        Host.camera.setFirmwarePackage(firmware);
    }

    @Test
    public void updateFromAboutTheCamera() throws Exception {
        byte[] pkg = new byte[70001];
        // Because the content is random, assertArrayEquals below passes only if exactly these
        // bytes reached the camera.
        new Random().nextBytes(pkg);
        Host.camera.setFirmwarePackage(pkg);
        DeviceAboutUsActivity about = openAbout();
        click(about.findViewById(R.id.btn_hard_update));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_content) != null);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_config_content).contains("fixes"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_right));
        // Peeked rather than taken, so Host.next can still consume it; the same intent later
        // rebuilds a second HardActivity.
        Intent intent = shadowOf(about).peekNextStartedActivity();
        HardActivity hard = Host.next(about);
        Host.waitFor(() -> "Update package uploaded".equals(text(hard, R.id.tv_curret_status)));
        assertArrayEquals(pkg, Host.camera.uploadedBytes());
        // Step four's icon turns to the success image once the upload is done.
        assertEquals(R.mipmap.ic_success, shadowOf(((ImageView) hard.findViewById(R.id.progess_four)).getBackground()).getCreatedFromResId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Host.shot(hard, "firmware-update-done");

        // The camera refuses the upload: step four shows the alert; "try again" uploads it anew.
        Host.camera.setFailUpload(true);
        // The camera's upload count carries across activities, so the checks below expect this
        // baseline plus 1 after the refused upload and plus 2 after the retry.
        int uploads = Host.camera.count("/action/upload");
        HardActivity failed = Robolectric.buildActivity(HardActivity.class, intent).setup().get();
        Host.waitFor(() -> alert(failed, R.id.progess_four));
        assertEquals(uploads + 1, Host.camera.count("/action/upload"));
        // The status stays on the upload step when that step fails.
        assertEquals("In progress: Upload to the camera", text(failed, R.id.tv_curret_status));
        Host.shot(failed, "firmware-upload-failed");
        Host.camera.setFailUpload(false);
        // Uploads are accepted again before the retry, so the same bytes arrive on a second
        // upload.
        click(failed.findViewById(R.id.btn_again_try));
        Host.waitFor(() -> "Update package uploaded".equals(text(failed, R.id.tv_curret_status)));
        assertEquals(uploads + 2, Host.camera.count("/action/upload"));
        assertArrayEquals(pkg, Host.camera.uploadedBytes());
    }

    /** A release file naming no package says the firmware is current; a failed download stops before the upload. */
    @Test
    public void nothingToUploadOrDownloadFailed() throws Exception {
        Host.camera.setFirmwarePackage(null);
        DeviceAboutUsActivity about = openAbout();
        click(about.findViewById(R.id.btn_hard_update));
        Host.waitFor(() -> "The firmware is up to date".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(about).getNextStartedActivity());

        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves that port unused, so the
        // download's connection is refused.
        try (ServerSocket s = new ServerSocket(0)) { closedPort = s.getLocalPort(); }
        int uploads = Host.camera.count("/action/upload");
        // The "value" extra carries the package URL, so HardActivity can be started here without
        // going through the about screen.
        Intent intent = new Intent(about, HardActivity.class).putExtra("value", "http://127.0.0.1:" + closedPort + "/firmware.bin");
        HardActivity hard = Robolectric.buildActivity(HardActivity.class, intent).setup().get();
        // progess_two is the download step; its alert icon marks the failed download.
        Host.waitFor(() -> alert(hard, R.id.progess_two));
        assertEquals("In progress: Download package", text(hard, R.id.tv_curret_status));
        // Step four stays hidden, so the flow never reached the upload.
        assertEquals(View.GONE, hard.findViewById(R.id.progess_four).getVisibility());
        click(hard.findViewById(R.id.btn_again_try));
        Host.waitFor(() -> alert(hard, R.id.progess_two));
        assertEquals(View.GONE, hard.findViewById(R.id.progess_four).getVisibility());
        assertEquals(uploads, Host.camera.count("/action/upload"));

        // The update server has no such package (404): the download fails as well.
        intent.putExtra("value", "http://" + Host.camera.host() + "/uploadsoft/dvr/SSC333/firmware.bin");
        // Reuses the intent, now pointing at a path that Host.camera answers with a 404.
        HardActivity missing = Robolectric.buildActivity(HardActivity.class, intent).setup().get();
        Host.waitFor(() -> alert(missing, R.id.progess_two));
        assertEquals(uploads, Host.camera.count("/action/upload"));
    }

    private static DeviceAboutUsActivity openAbout() throws Exception {
        Intent it = new Intent(Host.app(), DeviceAboutUsActivity.class).putExtra("value", "");
        DeviceAboutUsActivity about = Robolectric.buildActivity(DeviceAboutUsActivity.class, it).setup().get();
        // Waits until the update button is enabled before any test clicks it.
        Host.waitFor(() -> about.findViewById(R.id.btn_hard_update).isEnabled());
        return about;
    }

    private static boolean alert(HardActivity a, int step) {
        ImageView v = a.findViewById(step);
        // True only for a visible step icon whose background Robolectric records as made from
        // ic_alert; a step without a background counts as not alerted.
        return v.getVisibility() == View.VISIBLE && v.getBackground() != null
                && shadowOf(v.getBackground()).getCreatedFromResId() == R.mipmap.ic_alert;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails the test; idling then runs whatever the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
