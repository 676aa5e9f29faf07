/*
 * Exercises the local album, reached from the My tab, over real files written into Constants.path.
 * It covers photo and video lists grouped by day with the newest first, the photo viewer and the
 * video player with paging, sharing and deleting, selection and deletion in manage mode, and
 * thumbnails of recycled video rows. Photos are small JPEGs, while videos are 1024 zero bytes
 * whose duration, size and frames come only from ShadowMediaMetadataRetriever entries keyed by
 * path. Each test writes its files before opening the album, and every click idles the main looper
 * so posted work and broadcasts are delivered. Deletions are checked both on disk and in the list
 * adapter's count.
 */
package com.selviro.xingcheyi.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The local album, from the My tab's row, over files in the album folder (Constants.path).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalAlbumTest {
    /**
     * The album folder, created in setUp and written to by photo, video and file.
     */
    File dir;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        dir = new File(Constants.path);
        // mkdirs makes the folder exist before the helpers write into it; it does nothing when the
        // folder already exists.
        dir.mkdirs();
    }

    @Test
    public void localPhotosListByDateManageDeleteAndViewer() throws Exception {
        // Two days with two photos each, expected as a header followed by that day's photos, with
        // the newest day and the newest photo first.
        File a = photo("IM_20240101-100000.jpg"), b = photo("IM_20240101-110000.jpg"),
                c = photo("IM_20240102-090000.jpg"), d = photo("IM_20240102-093000.jpg");
        file("VI_20240102-080000.mp4"); // a video: not in the photo list

        LocalPhototwoActivity list = openAlbum(R.id.tv_local_photo);
        RecyclerView rlv = list.findViewById(R.id.rlv_list);
        // 6 = 2 day headers + 4 photos; the video is not counted.
        Host.waitFor(() -> rlv.getAdapter().getItemCount() == 6);
        assertEquals("2024-01-02", text(rlv, 0, R.id.tv_date));
        assertEquals(d.getName(), text(rlv, 1, R.id.tv_name));
        assertEquals(c.getName(), text(rlv, 2, R.id.tv_name));
        assertEquals("2024-01-01", text(rlv, 3, R.id.tv_date));
        assertEquals(b.getName(), text(rlv, 4, R.id.tv_name));
        Host.shot(list, "local-photos");

        // The viewer opens at the tapped photo, pages on, shares a content Uri and deletes.
        click(item(rlv, 4, R.id.rl_item));
        // The viewer opens on b, the photo tapped at adapter position 4.
        LocalPhotoDetailsActivity viewer = Host.next(list);
        TextView title = viewer.findViewById(R.id.title_name);
        assertEquals(b.getName(), title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.vp_list)).setCurrentItem(3);
        // The pager holds the four photos without headers in the order d, c, b, a, so item 3 is a.
        idle();
        assertEquals(a.getName(), title.getText().toString());
        click(viewer.findViewById(R.id.ll_share_photo));
        assertSharedUri(viewer, "image/*");
        click(viewer.findViewById(R.id.ll_delete_photo));
        confirm();
        assertFalse(a.exists());
        assertEquals(b.getName(), title.getText().toString());
        // Deleting a, the last page, leaves three pages and shows b, the page before it.
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.vp_list)).getAdapter().getCount());
        // 5 = 6 minus a; both headers stay because each day still has a photo.
        assertEquals(5, rlv.getAdapter().getItemCount()); // the list heard of it
        viewer.finish();

        // Manage mode: nothing selected says so; a day's header selects its photos, delete
        // removes them from disk and the list.
        click(list.findViewById(R.id.tv_title_right));
        click(list.findViewById(R.id.ll_delete_photo));
        confirm();
        // With nothing selected, delete still shows the dialog, and confirming it only raises the
        // min_one_photo_text toast.
        assertEquals(list.getString(R.string.min_one_photo_text), ShadowToast.getTextOfLatestToast());
        // Row 0 is the 2024-01-02 header, and its ll_time selects that day's photos, c and d.
        click(item(rlv, 0, R.id.ll_time));
        click(list.findViewById(R.id.ll_delete_photo));
        confirm();
        // 2 = the 2024-01-01 header plus b.
        Host.waitFor(() -> rlv.getAdapter().getItemCount() == 2);
        assertFalse(c.exists() || d.exists());
        assertTrue(b.exists());
        assertEquals(b.getName(), text(rlv, 1, R.id.tv_name));
        assertEquals(View.GONE, list.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void localVideosPlayNextPreviousShareAndDelete() throws Exception {
        // Durations are in ms: 65000 is 1:05 and 125000 is 2:05 in the list's m:ss form, while the
        // player shows 01:05.
        File a = video("VI_20240101-100000.mp4", 65000), b = video("VI_20240101-100500.mp4", 30000),
                c = video("VI_20240102-080000.mp4", 125000);
        photo("IM_20240102-090000.jpg"); // a photo: not in the video list

        LocalVideoActivity list = openAlbum(R.id.tv_local_video);
        RecyclerView rlv = list.findViewById(R.id.rlv_list);
        // 5 = two headers + three videos: 2024-01-02 with c, then 2024-01-01 with b (10:05) ahead
        // of a (10:00).
        Host.waitFor(() -> rlv.getAdapter().getItemCount() == 5);
        assertEquals("2024-01-02", text(rlv, 0, R.id.tv_date));
        assertEquals(c.getName(), text(rlv, 1, R.id.tv_name));
        // 125000 ms is 2 min 5 s, shown with the minutes unpadded.
        assertEquals("2:05", text(rlv, 1, R.id.tv_durtion));
        assertEquals(b.getName(), text(rlv, 3, R.id.tv_name));
        assertEquals("1:05", text(rlv, 4, R.id.tv_durtion));
        Host.shot(list, "local-videos");

        // Row 3 is b, the newer of the two 2024-01-01 videos.
        click(item(rlv, 3, R.id.rl_item));
        LocalVideoDetailsActivity player = Host.next(list);
        TextView title = player.findViewById(R.id.title_name);
        assertEquals(b.getName(), title.getText().toString());
        // playerState returns the first text view containing Playing or Paused; here it must say
        // Playing and include b's path.
        assertTrue(playerState(player).startsWith("Playing") && playerState(player).contains(b.getPath()));
        // next moves to the older clip, a, following the list order without headers.
        control(player, "next");
        assertEquals(a.getName(), title.getText().toString());
        assertTrue(playerState(player).contains(a.getPath()) && playerState(player).contains("01:05"));
        control(player, "next"); // the last one: stays
        assertEquals(a.getName(), title.getText().toString());
        control(player, "previous");
        control(player, "previous");
        // Two steps back from a reach c, the newest clip.
        assertEquals(c.getName(), title.getText().toString());
        Host.shot(player, "local-video-player");

        click(player.findViewById(R.id.ll_share_photo));
        assertSharedUri(player, "video/*");
        click(player.findViewById(R.id.ll_delete_photo));
        confirm();
        // Deleting c, the first clip, moves the player to b, the clip after it; the wait covers
        // both the file's removal and the title change.
        Host.waitFor(() -> !c.exists() && b.getName().equals(title.getText().toString()));
        assertTrue(playerState(player).contains(b.getPath()));
        assertEquals(3, rlv.getAdapter().getItemCount()); // the list heard of it: one day left
        player.finish();

        // Manage mode: one video selected and deleted from disk and from the list.
        click(list.findViewById(R.id.tv_title_right));
        // The rows are now the 2024-01-01 header, b and a, so row 2 selects a.
        click(item(rlv, 2, R.id.rl_item));
        click(list.findViewById(R.id.ll_delete_photo));
        confirm();
        // 2 = the header plus b.
        Host.waitFor(() -> rlv.getAdapter().getItemCount() == 2);
        assertFalse(a.exists());
        assertTrue(b.exists());
    }

    @Test
    public void manageModeDayHeadersSelectTheirDayAfterAnEarlierRowGoes() throws Exception {
        File p1 = photo("IM_20240102-090000.jpg"), p2 = photo("IM_20240101-090000.jpg");
        // One photo and one video for each of two days, so each list starts with four rows.
        File v1 = video("VI_20240102-090000.mp4", 1000), v2 = video("VI_20240101-090000.mp4", 1000);

        LocalPhototwoActivity photos = openAlbum(R.id.tv_local_photo);
        // Sends the viewer's delete broadcast for p1; for photos, the value extra is the path as a
        // string.
        tapDay1AfterRemoval(photos, new Intent(Constants.RECEIVER_DELETE_PHOTO).putExtra("value", p1.getPath()));
        // selectImg holds paths, and tapping the header now at row 0 must select p2 alone.
        assertEquals(Collections.singleton(p2.getPath()), photos.selectImg);

        LocalVideoActivity videos = openAlbum(R.id.tv_local_video);
        // A broadcast with no value extra must leave all four rows in place, which the helper's
        // wait for four rows confirms.
        videos.sendBroadcast(new Intent(Constants.RECEIVER_DELETE_PHOTO)); // no video in it: ignored
        // For videos, the value extra is a LocalVideoBean carrying the path rather than a string.
        tapDay1AfterRemoval(videos, new Intent(Constants.RECEIVER_DELETE_PHOTO)
                .putExtra("value", new LocalVideoBean(null, v1.getPath(), 1000)));
        assertEquals(Collections.singleton(v2.getPath()), videos.selectImg);
    }

    /**
     * Manage mode over [day 2, its file, day 1, its file]: the viewer's message drops day 2's file
     * (and so its header), then day 1's header is tapped.
     */
    private static void tapDay1AfterRemoval(Activity list, Intent removal) throws Exception {
        RecyclerView rlv = list.findViewById(R.id.rlv_list);
        // Waits for all four rows before manage mode is entered.
        Host.waitFor(() -> rlv.getAdapter().getItemCount() == 4);
        click(list.findViewById(R.id.tv_title_right));
        list.sendBroadcast(removal);
        idle();
        // 2 = removing day 2's only file also removes its header.
        assertEquals(2, rlv.getAdapter().getItemCount());
        click(item(rlv, 0, R.id.ll_time));
    }

    @Test
    public void scrolledVideoRowsDropTheThumbnailTheyShowedBefore() throws Exception {
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A red frame lets rows that show a thumbnail be counted by their top-left pixel.
        red.eraseColor(Color.RED);
        for (int i = 0; i < 80; i++) {
            // One name per minute from 10:00 to 11:19; for example, i = 65 gives 10 + 65 / 60 = 11
            // and 65 % 60 = 05, which makes VI_20240101-110500.mp4.
            File f = video(String.format("VI_20240101-%02d%02d00.mp4", 10 + i / 60, i % 60), 1000);
            if (i >= 40) { // the newest, shown first, have a picture; the oldest, scrolled to, none
                ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
                ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
                // With width, height and a frame registered at time 500000, a thumbnail can be
                // produced for this path.
                ShadowMediaMetadataRetriever.addFrame(f.getPath(), 500000, red);
            }
        }
        LocalVideoActivity list = openAlbum(R.id.tv_local_video);
        RecyclerView rlv = list.findViewById(R.id.rlv_list);
        // 81 = one header + 80 videos; before scrolling, every attached row except one, the
        // header, must show red.
        Host.waitFor(() -> rlv.getAdapter().getItemCount() == 81 && redRows(rlv) == rlv.getChildCount() - 1);
        // Scrolls 300 px at a time until the last adapter position, the oldest video, is laid out.
        while (rlv.findViewHolderForAdapterPosition(80) == null) {
            rlv.scrollBy(0, 300);
            idle();
        }
        // None of the rows now on screen has a frame, so any red that remains would be a thumbnail
        // left over from a row's earlier binding.
        assertEquals(0, redRows(rlv));
    }

    /**
     * Counts attached rows whose ico_photo drawable is a bitmap with a red top-left pixel; rows
     * without ico_photo, such as headers, add nothing.
     */
    private static int redRows(RecyclerView rlv) {
        int red = 0;
        for (int i = 0; i < rlv.getChildCount(); i++) {
            ImageView image = rlv.getChildAt(i).findViewById(R.id.ico_photo);
            Drawable d = image == null ? null : image.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(0, 0) == Color.RED) red++;
        }
        return red;
    }

    /** MainActivity, the My tab, its local album row, then the album's photo or video row. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openAlbum(int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        // The My tab's local album row opens LocalAlbumActivity, whose photo or video row is
        // tapped next.
        click(main.findViewById(R.id.ysrl_local_album));
        LocalAlbumActivity album = Host.next(main);
        click(album.findViewById(row));
        return (T) Host.next(album);
    }

    private File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The colour comes from the name's hash so the photos differ; & 255 keeps the red channel
        // in 0 to 255, even for a negative hash.
        bitmap.eraseColor(Color.rgb(name.hashCode() & 255, 120, 200));
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Written as a JPEG at quality 90 so the file decodes as a real image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private File video(String name, int durationMs) throws Exception {
        File f = file(name);
        // Only a duration is registered here; the player and the lists read the length from these
        // entries rather than from the file's bytes.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        return f;
    }

    private File file(String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 1024 zero bytes, enough to make a non-empty file on disk.
            out.write(new byte[1024]);
        }
        return f;
    }

    private static void assertSharedUri(Activity from, String type) {
        // The share starts a chooser that wraps a send intent whose type and content Uri are
        // checked; getNextStartedActivity also removes the chooser from the queue.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
    }

    private static String playerState(Activity player) {
        ArrayList<View> found = new ArrayList<>();
        player.getWindow().getDecorView().findViewsWithText(found, "Playing", View.FIND_VIEWS_WITH_TEXT);
        player.getWindow().getDecorView().findViewsWithText(found, "Paused", View.FIND_VIEWS_WITH_TEXT);
        // Playing matches are listed before Paused ones and the first is returned; an empty string
        // means neither text is on screen.
        return found.isEmpty() ? "" : ((TextView) found.get(0)).getText().toString();
    }

    /** Taps one of the player's controls, named by their content descriptions. */
    private static void control(Activity player, String name) {
        ArrayList<View> found = new ArrayList<>();
        player.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(found.get(0));
    }

    private static View item(RecyclerView rlv, int position, int id) {
        idle();
        // Idles first so the adapter's latest changes are laid out; a position that is not on
        // screen gives null and ends in a NullPointerException.
        return rlv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView rlv, int position, int id) {
        return ((TextView) item(rlv, position, id)).getText().toString();
    }

    private static void confirm() {
        // Confirms the latest dialog through tv_config_right, idling afterwards so the deletion it
        // starts can run.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_right));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
