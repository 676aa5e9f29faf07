package com.selviro.xingcheyi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.CameraStandIn;

/**
 * The host's part for the start and the tests: the camera stand-in on this machine (the dvr.host
 * setting points the app at it), the phone's Wi-Fi, the permissions a user grants, waiting for the
 * app's network answers on the main looper, and pictures of what the user sees.
 */
public class Host {
    public static final CameraStandIn camera = new CameraStandIn();

    /** AutoUpdate keeps release.json in this written path, a real one on this host. */
    private static final File SDCARD = new File("/sdcard"), SELVIRO = new File(SDCARD, "selviro");

    static {
        try {
            System.setProperty("dvr.host", camera.start(0).host());
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        // What the update checks write there goes when the run ends, unless it was there before.
        final boolean sdcard = SDCARD.exists(), selviro = SELVIRO.exists();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (selviro) return;
            new File(SELVIRO, "release.json").delete();
            SELVIRO.delete();
            if (!sdcard) SDCARD.delete();
        }));
    }

    /** The phone joins a Wi-Fi as the system reports it (a quoted SSID). */
    public static void joinWifi(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * What a new process of the app starts with: Robolectric keeps static fields across tests but
     * gives each test a new external storage, so the album folder is set anew and FileProvider's
     * cached roots are dropped; ButterKnife's click guard, a static flag turned on again by a post
     * that a test may end before, is on; installing packages is not yet allowed (Robolectric keeps
     * that flag too); the user has granted the permissions.
     */
    public static void newProcess() throws Exception {
        Constants.path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/vendor/xingchejiluyi";
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
        grantPermissions();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the activity the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves what the activity shows as target/screens/NAME.png. */
    public static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
