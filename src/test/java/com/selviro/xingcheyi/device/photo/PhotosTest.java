package com.selviro.xingcheyi.device.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.device.activity.DeviceInfoActivity;
import com.selviro.xingcheyi.device.photo.bean.EmpPhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Against the camera stand-in: the album opened from the live view, the viewer opened by
 * tapping a photo, the editor opened by the viewer's share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotosTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    /** The camera takes a photo (test setup, straight to the stand-in); returns its name. */
    private static String takePhoto() throws Exception {
        camera("/action/takePhotos");
        return Host.camera.photos().get(0);
    }

    /** A request straight to the stand-in, as the camera's own buttons would act. */
    private static void camera(String path) throws Exception {
        try (InputStream in = new URL("http://" + Host.camera.host() + path).openStream()) {
            while (in.read() != -1) ;
        }
    }

    /** Live view -> "photo review": the album the app starts, once it lists every photo of the camera. */
    private static SdPhotoActivity openAlbum() throws Exception {
        DeviceInfoActivity live = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        live.findViewById(R.id.ll_photo_review).performClick();
        SdPhotoActivity album = Host.next(live);
        Host.waitFor(() -> photos(album).equals(Host.camera.photos()));
        return album;
    }

    private static List<String> photos(SdPhotoActivity album) {
        List<String> names = new ArrayList<>();
        for (Object o : album.mSdPhotoAdapter.getList()) if (o instanceof PhotoBean) names.add(((PhotoBean) o).getName());
        return names;
    }

    private static int indexOf(SdPhotoActivity album, String name) {
        List<Object> list = album.mSdPhotoAdapter.getList();
        for (int i = 0; i < list.size(); i++)
            if (list.get(i) instanceof PhotoBean && ((PhotoBean) list.get(i)).getName().equals(name)) return i;
        return -1;
    }

    private static View row(SdPhotoActivity album, int position) throws Exception {
        Host.waitFor(() -> album.rlv_list.findViewHolderForAdapterPosition(position) != null);
        return album.rlv_list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_right));
    }

    private static Bitmap shown(ImageView v) {
        Drawable d = v.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static File local(String name) {
        return new File(Constants.path, name.substring(name.lastIndexOf('/') + 1));
    }

    @Test
    public void albumListsSelectsDeletesAndDownloads() throws Exception {
        String older = takePhoto(), newest = takePhoto();
        SdPhotoActivity album = openAlbum();

        // Day headers: one per day of the camera's photos, newest day first, heading its photos.
        List<Object> list = album.mSdPhotoAdapter.getList();
        PhotoListBean top = (PhotoListBean) list.get(0);
        assertEquals(newest, ((PhotoBean) list.get(1)).getName());
        Set<String> days = new HashSet<>();
        int headers = 0;
        for (Object o : list) {
            if (o instanceof PhotoListBean) headers++;
            else days.add(((PhotoBean) o).getTime().substring(0, 10));
        }
        assertEquals(days.size(), headers);
        assertTrue(top.getTime().startsWith(((PhotoBean) list.get(1)).getTime().substring(0, 10)));
        // Thumbnails: the newest photo's cell shows the camera's thumbnail (96x72), not the placeholder.
        Host.waitFor(() -> shown((ImageView) row(album, 1).findViewById(R.id.ico_photo)) != null
                && shown((ImageView) row(album, 1).findViewById(R.id.ico_photo)).getWidth() == 96);
        // A thumbnail removed from the cache is not found there again.
        LruCacheUtils.removePicFromMemory("thumb" + newest, true);
        assertNull(LruCacheUtils.getPicFromMemory("thumb" + newest, true));

        // Manage mode; delete with nothing selected says so.
        click(album.tb_title.findViewById(R.id.tv_title_right));
        assertEquals(View.VISIBLE, album.ll_bottom.getVisibility());
        ShadowToast.reset();
        click(album.findViewById(R.id.ll_delete_photo));
        assertEquals(album.getString(R.string.min_one_photo_text), ShadowToast.getTextOfLatestToast());

        // The day header selects its whole day; download writes those photos to the album folder.
        Set<String> day = new HashSet<>();
        for (int i = 1; i < list.size() && list.get(i) instanceof PhotoBean; i++) day.add(((PhotoBean) list.get(i)).getName());
        click(row(album, 0));
        assertEquals(day, album.selectImg);
        Host.shot(album, "photos-album-manage");
        click(album.findViewById(R.id.ll_download_photo));
        confirm();
        Host.waitFor(() -> !album.mSdPhotoAdapter.isDeleteStatus());
        for (String name : day) assertTrue(name, local(name).length() > 0);
        assertTrue(album.selectImg.isEmpty());

        // One photo selected and deleted: gone at the camera and from the grid, the rest stay.
        click(album.tb_title.findViewById(R.id.tv_title_right));
        click(row(album, indexOf(album, older)));
        assertEquals(Set.of(older), album.selectImg);
        click(album.findViewById(R.id.ll_delete_photo));
        confirm();
        Host.waitFor(() -> !album.mSdPhotoAdapter.isDeleteStatus());
        assertFalse(Host.camera.photos().contains(older));
        assertTrue(Host.camera.photos().contains(newest));
        assertEquals(Host.camera.photos(), photos(album));
        // The delete message without its photo removes nothing.
        album.sendBroadcast(new Intent(Constants.RECEIVER_DELETE_PHOTO));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Host.camera.photos(), photos(album));

        // A listed photo the camera no longer has (it answers 404): the download fails, no file.
        camera("/cgi-bin/Config.cgi?action=del&property=" + newest.replace('/', '$'));
        assertTrue(local(newest).delete());
        click(album.tb_title.findViewById(R.id.tv_title_right));
        click(row(album, indexOf(album, newest)));
        click(album.findViewById(R.id.ll_download_photo));
        confirm();
        Host.waitFor(() -> !album.mSdPhotoAdapter.isDeleteStatus());
        assertEquals(album.getString(R.string.download_fail_text), ShadowToast.getTextOfLatestToast());
        assertFalse(local(newest).exists());

        // A photo leaves the grid while managing (as each delete does): a day header below it
        // still selects its own day.
        click(album.tb_title.findViewById(R.id.tv_title_right));
        int last = 0;
        for (int i = 0; i < list.size(); i++) if (list.get(i) instanceof PhotoListBean) last = i;
        Object header = list.get(last);
        Set<String> lastDay = new HashSet<>();
        for (int i = last + 1; i < list.size(); i++) lastDay.add(((PhotoBean) list.get(i)).getName());
        album.rlv_list.scrollToPosition(last);
        row(album, last);
        album.mSdPhotoAdapter.removeValue(1);
        click(row(album, list.indexOf(header)));
        assertEquals(lastDay, album.selectImg);
    }

    @Test
    public void albumPagesOnWhileAPageIsFull() throws Exception {
        // More photos than one page of 50: the album asks from 0, then from 50, and lists them all.
        while (Host.camera.photos().size() <= 50) takePhoto();
        int pages = Host.camera.count("property=Photo&format=jpeg&count=50&from=50");
        SdPhotoActivity album = Robolectric.buildActivity(SdPhotoActivity.class).setup().get();
        Host.waitFor(() -> photos(album).equals(Host.camera.photos()));
        assertEquals(pages + 1, Host.camera.count("property=Photo&format=jpeg&count=50&from=50"));
    }

    /** The bitmap the viewer's pages show, once one shows the camera's full photo (320x240). */
    private static boolean fullPhotoShown(PhotoDetailsActivity viewer) {
        for (int i = 0; i < viewer.vp_list.getChildCount(); i++) {
            Bitmap b = shown((ImageView) viewer.vp_list.getChildAt(i).findViewById(R.id.preview_image));
            if (b != null && b.getWidth() == 320) return true;
        }
        return false;
    }

    @Test
    public void viewerPagesDownloadsDeletesAndShares() throws Exception {
        String older = takePhoto(), tapped = takePhoto();
        takePhoto();
        SdPhotoActivity album = openAlbum();

        // Tapping a photo opens the viewer at it.
        click(row(album, indexOf(album, tapped)));
        PhotoDetailsActivity viewer = Host.next(album);
        assertEquals(tapped.substring(tapped.lastIndexOf('/') + 1), viewer.title_name.getText().toString());
        assertEquals(tapped, viewer.beans.get(viewer.vp_list.getCurrentItem()).getName());
        Host.waitFor(() -> fullPhotoShown(viewer));
        Host.shot(viewer, "photos-viewer");

        // Paging shows the next (older) photo.
        viewer.vp_list.setCurrentItem(viewer.vp_list.getCurrentItem() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(older.substring(older.lastIndexOf('/') + 1), viewer.title_name.getText().toString());

        // Download saves it in the album folder.
        click(viewer.findViewById(R.id.ll_download_photo));
        confirm();
        Host.waitFor(() -> viewer.getString(R.string.download_success_text).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(local(older).length() > 0);

        // Delete removes it at the camera and from the album; the viewer moves on to the next photo.
        click(viewer.findViewById(R.id.ll_delete_photo));
        confirm();
        Host.waitFor(() -> !Host.camera.photos().contains(older) && indexOf(album, older) < 0);
        String current = viewer.beans.get(viewer.vp_list.getCurrentItem()).getName();
        assertNotEquals(older, current);
        assertEquals(current.substring(current.lastIndexOf('/') + 1), viewer.title_name.getText().toString());
        assertEquals(Host.camera.photos(), photos(album));

        // Share opens the editor with the photo shown.
        Host.waitFor(() -> fullPhotoShown(viewer));
        click(viewer.findViewById(R.id.ll_share_photo));
        EditBmpActivity editor = Host.next(viewer);
        assertEquals(current.substring(current.lastIndexOf('/') + 1), editor.title_name.getText().toString());
    }

    @Test
    public void editorFiltersCropsWritesAndShares() throws Exception {
        // The editor as the viewer opens it: an EmpPhotoBean naming a JPEG file (here 400x300).
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        File file = new File(Host.app().getCacheDir(), "edit.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        EmpPhotoBean bean = new EmpPhotoBean();
        bean.setPhotoName("edit.jpg");
        bean.setPath(file.getPath());
        EditBmpActivity editor = Robolectric.buildActivity(EditBmpActivity.class,
                new Intent(Host.app(), EditBmpActivity.class).putExtra("value", bean)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap plain = editor.preview_image.convertViewToBitmap();

        // The "Red" filter raises red and lowers blue.
        click(editor.findViewById(R.id.ll_filter));
        Host.waitFor(() -> editor.rl_list.findViewHolderForAdapterPosition(3) != null);
        assertEquals(editor.getString(R.string.filter_4_text), ((TextView) editor.rl_list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_name)).getText().toString());
        click(editor.rl_list.findViewHolderForAdapterPosition(3).itemView);
        Bitmap filtered = editor.preview_image.convertViewToBitmap();
        int before = plain.getPixel(plain.getWidth() / 2, plain.getHeight() / 2), after = filtered.getPixel(filtered.getWidth() / 2, filtered.getHeight() / 2);
        assertTrue(Color.red(after) > Color.red(before) && Color.blue(after) < Color.blue(before));
        click(editor.findViewById(R.id.rl_title_right));

        // A 1:1 crop gives a square picture.
        click(editor.findViewById(R.id.ll_cut));
        Host.waitFor(() -> editor.rl_rate_list.findViewHolderForAdapterPosition(1) != null);
        click(editor.rl_rate_list.findViewHolderForAdapterPosition(1).itemView);
        click(editor.findViewById(R.id.rl_title_right));
        Host.waitFor(() -> editor.preview_image.getWidth() > 0);
        assertEquals(editor.preview_image.getWidth(), editor.preview_image.getHeight());

        // Text is drawn on the picture.
        Bitmap cropped = editor.preview_image.convertViewToBitmap();
        click(editor.findViewById(R.id.ll_font));
        editor.et_content.setText("Hello");
        click(editor.findViewById(R.id.rl_title_right));
        assertFalse(cropped.sameAs(editor.preview_image.convertViewToBitmap()));
        // A drag past the size bar's right end gives the largest size, not more.
        editor.tv_text_size.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, editor.tv_text_size.getWidth() * 2, 10, 0));
        assertEquals(100, editor.preview_image.getTextSize());
        Host.shot(editor, "photos-editor-text");

        // Finish hands the edited picture to a share chooser.
        click(editor.findViewById(R.id.rl_title_right));
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A media store that takes no picture (as without the storage permission): a hint, no share.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        click(editor.findViewById(R.id.rl_title_right));
        assertEquals(editor.getString(R.string.share_fail_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
