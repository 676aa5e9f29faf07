/*
 * Checks the home screen under Robolectric in two tests. The first checks that its two tabs switch
 * which fragment is visible, and that a first back press only shows a toast while a second one
 * moves the task to the back. The second checks that starting the activity fetches the release
 * file only once the package manager allows installs from unknown sources. Each test starts with
 * Host.newProcess(). The update test reads the RELEASE request count on Host.camera before it
 * starts and compares against that baseline, so it measures only its own fetches.
 */
package com.selviro.xingcheyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.fragment.DeviceFragment;
import com.selviro.xingcheyi.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

/** The home screen's tabs, back twice to leave, and the silent update check at its start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Request path whose count on Host.camera marks one update check. Counts are compared with a
     * value read at the start of the test, never with zero.
     */
    private static final String RELEASE = "/app/release.json";

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    /**
     * The tab host keeps the hidden tab's fragment in the manager after a switch, so a plain
     * lookup by tag cannot tell which tab is showing. Only a visible fragment is returned,
     * otherwise null.
     */
    private static Fragment shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }

    @Test
    public void tabsSwitchBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        TabWidget widget = tabs.getTabWidget();
        assertEquals(2, widget.getTabCount());
        // The tab labels also serve as the fragment tags that shown() looks up.
        String device = main.getString(R.string.my_device_text), my = main.getString(R.string.home_my_text);
        assertEquals(device, ((TextView) widget.getChildTabViewAt(0).findViewById(R.id.textview)).getText().toString());
        assertEquals(my, ((TextView) widget.getChildTabViewAt(1).findViewById(R.id.textview)).getText().toString());
        assertTrue(shown(main, device) instanceof DeviceFragment);

        widget.getChildTabViewAt(1).performClick();
        // Runs the fragment transaction posted by the tab click before the visibility checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main, my) instanceof MyFragment);
        assertNull(shown(main, device));
        widget.getChildTabViewAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main, device) instanceof DeviceFragment);

        // First press: only the exit toast appears, and the activity neither finishes nor moves to
        // the back.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        // No looper time passes between the two presses, so this one counts as the confirming
        // second press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void startChecksForAnUpdateOnceInstallsAreAllowed() throws Exception {
        // Not yet allowed to install: the start asks for it first and checks nothing.
        int before = Host.camera.count(RELEASE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Installs are not yet allowed here, so the start opens the unknown-sources settings page
        // for this app's package, for a result.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertEquals("package:" + main.getPackageName(), ask.intent.getDataString());
        assertEquals(MainActivity.INSTALL_PERMISS_CODE, ask.requestCode);
        shadowOf(main).getNextStartedActivity(); // the same start, as the plain list records it
        // Gives a background check time to reach the server if one had been started; the count
        // must still equal the baseline.
        Thread.sleep(300);
        assertEquals(before, Host.camera.count(RELEASE));

        // Refused: still no check. Allowed, then back from the settings page (a cancelled
        // result): the release file is fetched from the update server.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        Thread.sleep(300);
        assertEquals(before, Host.camera.count(RELEASE));
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        Host.waitFor(() -> Host.camera.count(RELEASE) == before + 1);

        // Allowed already: the next start checks at once without asking.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null means no settings page was opened, because the permission is already granted.
        assertNull(shadowOf(next).getNextStartedActivity());
        Host.waitFor(() -> Host.camera.count(RELEASE) == before + 2);
        // Waits for the AsyncTask pool to go idle so that a fetch still running does not land in a
        // later test's counts.
        Host.waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }
}
