/*
 * Drives WelcomeActivity through Robolectric and checks when it moves on to MainActivity. On a
 * first start it moves on only after the privacy bar is tapped, once the consent flag is saved it
 * moves on by itself, and it never moves on while permissions are refused. idle advances time by
 * running the main looper's delayed posts. Each getNextStartedActivity call removes the intent it
 * returns, so later checks see only newer starts.
 */
package com.selviro.xingcheyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.my.activity.PrivacyActivity;
import com.ys.module.shared.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

/** The start, the privacy consent and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void consentOpensHomeAndLaterStartsGoOnByThemselves() throws Exception {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View bar = first.findViewById(R.id.ll_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Five seconds covers any delayed start, so a null here means the first start waits for
        // consent.
        idle(5000);
        assertNull("nothing goes on before the user agrees", shadowOf(first).getNextStartedActivity());

        // The privacy link opens the page shipped with the app.
        first.findViewById(R.id.tv_privacy).performClick();
        PrivacyActivity privacy = Host.next(first);
        WebView web = privacy.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy.html", url);
        // The asset path is cut from the loaded URL, and Scanner with the \A delimiter reads the
        // whole file as one token.
        try (InputStream in = privacy.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Privacy policy"));
        }
        // Lets the work posted after the privacy click run before the bar is tapped.
        idle(1000);

        // Tapping the bar agrees: the flag is saved and home opens.
        bar.performClick();
        assertTrue(first.findViewById(R.id.iv_privacy_status).isSelected());
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertTrue(SPHelper.getInstance().get(SpHelperConstants.SPHELPER_APP_PRIVACY_POLICY, false));

        // The next start shows no bar and goes on by itself.
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The flag saved by the tap hides the bar on the next start.
        assertEquals(View.GONE, second.findViewById(R.id.ll_bottom).getVisibility());
        idle(3000);
        Intent home = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refusedPermissionsCloseTheStartWithoutHome() {
        // With consent already saved, the start skips the bar and goes straight to asking for
        // permissions.
        SPHelper.getInstance().put(SpHelperConstants.SPHELPER_APP_PRIVACY_POLICY, true);
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS};
        // One missing permission is enough for the activity to ask, with request code 1.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(1, shadowOf(welcome).getLastRequestedPermission().requestCode);
        shadowOf(welcome).getNextStartedActivity(); // the system's permission prompt
        idle(3000);
        assertNull("no home before the permissions are granted", shadowOf(welcome).getNextStartedActivity());

        // Every entry is denied; the result is delivered by hand because no real prompt answers.
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(1, asked, refused);
        idle(3000);
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Granted, an agreed user goes on to home.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(again).getNextStartedActivity();
        // A new int array is all zeros, which is PERMISSION_GRANTED for every entry.
        int[] granted = new int[asked.length];
        again.onRequestPermissionsResult(1, asked, granted);
        // Granting does not finish the start; home follows only after the delay.
        assertFalse(again.isFinishing());
        idle(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
