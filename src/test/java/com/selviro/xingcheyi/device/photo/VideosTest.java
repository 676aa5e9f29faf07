/*
 * Drives the camera's video review under Robolectric from start to end. From the live screen it
 * opens the review screen and checks the urgent and general lists against the camera's Event and
 * Normal files. It then deletes and downloads from the general grid, and in the player it steps,
 * downloads, shares, rotates and deletes, before checking that leaving sends Playback exit. Each
 * click is followed by an idle of the main looper or by Host.waitFor, because list loading,
 * downloads and camera calls finish later. The private helpers at the end find rows, player
 * controls and dialog buttons by id, text or content description.
 */
package com.selviro.xingcheyi.device.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.net.NetConfig;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.device.activity.DeviceInfoActivity;
import com.selviro.xingcheyi.device.activity.VideoReviewActivity;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The camera's videos, from the live view's "video review" to the lists and the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideosTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // The phone is put on the camera's network, with its name and BSSID, before any device
        // screen is built.
        Host.joinWifi("HCar-DVR-5A2C", "02:1a:11:f0:5a:2c");
        // the camera has recorded (other tests may have formatted its card)
        while (Host.camera.files("Normal").size() < 4) Host.camera.addFile("Normal");
        // There must be at least one Event file so the urgent list compared below is not empty.
        // There must be four Normal files because the test deletes two and still reads index 2
        // afterwards: with [n0, n1, n2, n3], n0 and then n2 are deleted.
        if (Host.camera.files("Event").isEmpty()) Host.camera.addFile("Event");
    }

    @Test
    public void videoReviewListsPlayerAndExit() throws Exception {
        // setup() creates and resumes the live screen, whose ll_video_review button starts the
        // review.
        DeviceInfoActivity live = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        // This count is read before the click, so the wait below passes only after opening the
        // review has added another Playback enter call.
        int enters = Host.camera.count("property=Playback&value=enter");
        live.findViewById(R.id.ll_video_review).performClick();
        // The review is started for a result, and the live screen is later handed that result to
        // trigger the exit call.
        ShadowActivity.IntentForResult review = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(VideoReviewActivity.class.getName(), review.intent.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the review screen is built
        // here from the captured intent.
        VideoReviewActivity reviewActivity = Robolectric.buildActivity(VideoReviewActivity.class, review.intent).setup().get();
        Host.waitFor(() -> Host.camera.count("property=Playback&value=enter") > enters);

        // Urgent list: the stand-in's Event videos
        reviewActivity.findViewById(R.id.ll_urgent_video).performClick();
        UrgentVideoActivity urgent = Host.next(reviewActivity);
        // The adapter names must equal the Event files in the same order; shownNames drops
        // non-PhotoBean entries such as day or minute headers.
        Host.waitFor(() -> shownNames(urgent.mSdPhotoAdapter.getList()).equals(Host.camera.files("Event")));
        urgent.finish();
        // Finishing and then idling brings control back to the review screen before the next list
        // is opened.
        idle();

        // General list: the stand-in's Normal videos, with thumbnails and durations
        reviewActivity.findViewById(R.id.ll_general_video).performClick();
        GeneralVideoActivity general = Host.next(reviewActivity);
        List<String> normal = Host.camera.files("Normal");
        // Both the names and every visible row's cached thumbnail must be in place before the
        // screenshot that follows.
        Host.waitFor(() -> shownNames(general.mSdPhotoAdapter.getList()).equals(normal) && thumbsShown(general));
        Host.shot(general, "videos-general");
        View first = rowOf(general, normal.get(0));
        // 01:00 is the file's time minus the stamp in its name, as getVideoDurtion computes it, so
        // the first clip's time lies one minute after its stamp.
        assertEquals("01:00", ((TextView) first.findViewById(R.id.tv_durtion)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_video).getVisibility());

        // Manage: one selected video is deleted at the stand-in and from the grid, another downloaded
        general.tb_title.findViewById(R.id.tv_title_right).performClick();
        idle();
        // gone is deleted here, and kept is downloaded now and played later.
        String gone = normal.get(0), kept = normal.get(1);
        rowOf(general, gone).performClick();
        general.findViewById(R.id.ll_delete_photo).performClick();
        confirm();
        // The grid is checked first, then the camera's own list, so the assertion cannot run
        // before the deletion has finished.
        Host.waitFor(() -> !shownNames(general.mSdPhotoAdapter.getList()).contains(gone));
        assertFalse(Host.camera.files("Normal").contains(gone));
        general.tb_title.findViewById(R.id.tv_title_right).performClick();
        idle();
        rowOf(general, kept).performClick();
        general.findViewById(R.id.ll_download_photo).performClick();
        confirm();
        // The download is saved in Constants.path under the base name that PhotoUtil.getFileName
        // takes from the camera path.
        File keptFile = new File(Constants.path, PhotoUtil.getFileName(kept));
        // Success shows only as a toast; String.valueOf turns a missing toast into "null", so the
        // comparison stays false until the toast appears.
        Host.waitFor(() -> general.getString(R.string.download_success_text).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(keptFile.length() > 0);
        Host.shot(general, "videos-general-after");

        // Tapping a video plays its URL in the player
        rowOf(general, kept).performClick();
        ShadowActivity.IntentForResult details = shadowOf(general).getNextStartedActivityForResult();
        // Outside manage mode a tap opens the player for a result with request code 1000.
        assertEquals(1000, details.requestCode);
        // The controller is kept so that the orientation changes later run on this same player.
        ActivityController<VideoDetailsActivity> dc = Robolectric.buildActivity(VideoDetailsActivity.class, details.intent).setup();
        VideoDetailsActivity player = dc.get();
        // With normal.get(0) gone, kept leads this list, which is why the previous control below
        // leaves kept playing.
        List<String> now = Host.camera.files("Normal");
        // The player text must contain the duration and end with NetConfig.URL_ROOT followed by
        // the camera path, so playback reads from the camera's root URL.
        assertTrue(playerText(player), playerText(player).contains("01:00") && playerText(player).endsWith(NetConfig.URL_ROOT + kept));
        Host.shot(player, "videos-player");

        // Next and previous move through the list
        String second = now.get(1);
        control(player, "previous").performClick();
        assertTrue(playerText(player).endsWith(kept));
        control(player, "next").performClick();
        // next moves to the clip after kept, and the title shows that clip's base name.
        assertTrue(playerText(player).endsWith(second));
        assertEquals(PhotoUtil.getFileName(second), player.title_name.getText().toString());

        // Download saves the playing file
        ShadowToast.reset();
        // The toast was reset just before, so the earlier download's success toast cannot satisfy
        // this wait.
        player.findViewById(R.id.ll_download_photo).performClick();
        confirm();
        Host.waitFor(() -> player.getString(R.string.download_success_text).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        File secondFile = new File(Constants.path, PhotoUtil.getFileName(second));
        // The bytes are kept so they can be compared with what the shared Uri returns.
        byte[] bytes = Files.readAllBytes(secondFile.toPath());
        assertTrue(bytes.length > 0);

        // Share hands a content Uri of the downloaded file to a chooser
        while (shadowOf(player).getNextStartedActivity() != null) ; // the screens started so far
        // The started intents were drained just before this tap, so the next one found after it is
        // the chooser.
        player.findViewById(R.id.ll_share_photo).performClick();
        Host.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose EXTRA_STREAM is a content Uri; reading it through
        // the resolver must give exactly the downloaded bytes.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = player.getContentResolver().openInputStream(uri)) {
            assertTrue(java.util.Arrays.equals(bytes, in.readAllBytes()));
        }

        // Rotate goes full screen (the system turns the screen) and back
        control(player, "rotate").performClick();
        // The rotate control only requests an orientation, so the test switches the qualifiers and
        // drives configurationChange to mimic the screen turning.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        dc.configurationChange();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_landscape).getVisibility());
        // In landscape, detailPlayer is moved into full_screen_video_container; in portrait it
        // goes back to video_portrait_layout_container.
        assertEquals(player.findViewById(R.id.full_screen_video_container), player.detailPlayer.getParent());
        Host.shot(player, "videos-player-full");
        control(player, "rotate").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        dc.configurationChange();
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_portrait).getVisibility());
        assertEquals(player.findViewById(R.id.video_portrait_layout_container), player.detailPlayer.getParent());

        // Delete removes it at the stand-in and from the list, and plays the next one
        String third = now.get(2);
        // Deleting the clip that is playing must remove it at the camera and from the general
        // list, and then play the clip after it.
        player.findViewById(R.id.ll_delete_photo).performClick();
        confirm();
        Host.waitFor(() -> playerText(player).endsWith(third));
        assertFalse(Host.camera.files("Normal").contains(second));
        assertFalse(shownNames(general.mSdPhotoAdapter.getList()).contains(second));

        // Leaving the review sends Playback exit
        player.findViewById(R.id.ll_title_left).performClick();
        general.finish();
        reviewActivity.finish();
        // This count is read before the result is delivered, because delivering RESULT_CANCELED to
        // the live screen is what sends Playback exit.
        int exits = Host.camera.count("property=Playback&value=exit");
        shadowOf(live).receiveResult(review.intent, Activity.RESULT_CANCELED, null);
        Host.waitFor(() -> Host.camera.count("property=Playback&value=exit") > exits);
    }

    /**
     * Finds a player control by its content description; found.get(0) throws when nothing matches,
     * which fails the test.
     */
    private static View control(VideoDetailsActivity a, String name) {
        ArrayList<View> found = new ArrayList<>();
        a.detailPlayer.findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** What the player stand-in shows: play state, duration and url. */
    private static String playerText(VideoDetailsActivity a) {
        // Reads child index 1 of detailPlayer, so every check built on this helper depends on that
        // child order.
        return String.valueOf(((TextView) a.detailPlayer.getChildAt(1)).getText());
    }

    /**
     * Taps tv_config_right in the latest dialog, which is how the delete and download prompts are
     * confirmed, then idles so the work the click posted can run.
     */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_config_right).performClick();
        idle();
    }

    /**
     * Only searches rows attached to rlv_list and matches tv_name against the base name, so a row
     * scrolled off screen ends in the AssertionError. It returns rl_item, the view that takes the
     * tap.
     */
    private static View rowOf(BasePhotoActivity a, String name) {
        RecyclerView rv = a.findViewById(R.id.rlv_list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView tv = row.findViewById(R.id.tv_name);
            if (tv != null && tv.getText().toString().equals(PhotoUtil.getFileName(name))) return row.findViewById(R.id.rl_item);
        }
        throw new AssertionError("no row for " + name);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shownNames(List<Object> list) {
        List<String> names = new ArrayList<>();
        // Headers mixed into the adapter list are skipped, which leaves the camera paths in
        // display order.
        for (Object o : list) if (o instanceof PhotoBean) names.add(((PhotoBean) o).getName());
        return names;
    }

    /**
     * Returns true only if at least one row has ico_photo and each such row shows the exact Bitmap
     * object cached under "thumb" plus the file's name; headers without ico_photo are skipped.
     */
    private static boolean thumbsShown(GeneralVideoActivity a) {
        RecyclerView rv = a.findViewById(R.id.rlv_list);
        int rows = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            ImageView iv = row.findViewById(R.id.ico_photo);
            if (iv == null) continue;
            rows++;
            // The row's adapter position maps it back to the PhotoBean it was bound to.
            String name = ((PhotoBean) a.mSdPhotoAdapter.getList().get(rv.getChildAdapterPosition(row))).getName();
            Bitmap thumb = LruCacheUtils.getPicFromMemory("thumb" + name, true);
            if (thumb == null || ((BitmapDrawable) iv.getDrawable()).getBitmap() != thumb) return false;
        }
        return rows > 0;
    }
}
