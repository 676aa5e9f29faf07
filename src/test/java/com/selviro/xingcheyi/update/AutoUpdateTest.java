/*
 * Drives the settings screen's update check end to end under Robolectric, with Host.camera's app
 * version and package as what the server offers. Each test signs the installed app and clicks the
 * check button. It then waits through Host.waitFor for the offer dialog, the progress dialog or a
 * toast, and idles the main looper after every click so posted work runs. setUp keeps the package
 * Host.camera serves at the start, and tearDown puts back version 1 and that package, so a test
 * that sets another version or a null package does not carry it into the next. Signatures are
 * compared through PackageInfo records that the shadow package manager returns.
 */
package com.selviro.xingcheyi.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;


import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.my.activity.AppSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The user-started update check (AppSettingActivity -> AutoUpdate) against the update server
 * stand-in, and the rules it rests on: which versions are offered, a failed download, the
 * package signature check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AutoUpdateTest {
    /**
     * The package bytes served at the start: the downloaded file's length is checked against them,
     * and tearDown restores them after a test sets null.
     */
    byte[] appPackage;
    File apk;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        appPackage = Host.camera.appPackage();
        // Archive info is registered under this exact path, so the download must land here; the
        // install uri is expected to end in the same relative path.
        apk = new File(Host.app().getFilesDir(), "WalkFit/hcar_dvr.apk"); // where no other app writes
    }

    @After
    public void tearDown() {
        Host.camera.setAppVersion(1);
        Host.camera.setAppPackage(appPackage);
    }

    @Test
    public void checkSaysCurrentOrDownloadsTheNewerPackageForTheInstaller() throws Exception {
        // The installed app's cert must match the cert in the downloaded archive's info for the
        // install to go ahead; "badbad" later shows a mismatch.
        signInstalledApp("c0ffee");
        Host.camera.setAppVersion(1); // the version the app has
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        click(main.findViewById(R.id.ysrl_app_setting));
        AppSettingActivity settings = Host.next(main);

        // The first check asks for the install permission; the user allows it.
        click(settings.findViewById(R.id.tv_check_update));
        Intent ask = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        // Granting the permission before delivering the result lets the check continue; version 1
        // equals the installed version, so it ends in the up-to-date toast.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(settings).receiveResult(ask, Activity.RESULT_OK, null);
        waitForToast(settings, R.string.curret_vesion_new_text);

        // A newer version: its remark, the package downloaded with progress, its signature
        // checked, then the installer.
        Host.camera.setAppVersion(2);
        // Comparing the request count before and after shows that this check fetched the package
        // exactly once.
        int downloads = Host.camera.count("/app/hcar_dvr.apk");
        // Same cert as the installed app, so the signature check passes and the installer is
        // started.
        shadowOf(settings.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive("c0ffee"));
        click(settings.findViewById(R.id.tv_check_update));
        acceptOffer("Version 2: fixes and improvements");
        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.progress_bar);
        Host.waitFor(() -> !progress.isShowing());
        assertEquals(100, bar.getProgress());
        // A full-length file shows the whole body was written, beyond the bar reaching 100.
        assertEquals(appPackage.length, apk.length());
        assertEquals(downloads + 1, Host.camera.count("/app/hcar_dvr.apk"));
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // A content uri, whose path places the file under /files relative to the files directory.
        assertEquals("/files/WalkFit/hcar_dvr.apk", install.getData().getPath());
    }

    @Test
    public void olderVersionsAreNotOfferedFailedDownloadsCloseForeignPackagesAreRefused() throws Exception {
        signInstalledApp("c0ffee");
        // Started directly with the permission already granted, so no settings round trip comes
        // before the checks.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);

        // Version 0 is below the installed 1 and gets the same up-to-date toast, with no offer.
        Host.camera.setAppVersion(0);
        click(settings.findViewById(R.id.tv_check_update));
        waitForToast(settings, R.string.curret_vesion_new_text);

        // The package is not on the server: the download dialog closes, the failure is told,
        // nothing is installed.
        Host.camera.setAppVersion(2);
        Host.camera.setAppPackage(null);
        click(settings.findViewById(R.id.tv_check_update));
        acceptOffer("Version 2");
        Dialog progress = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !progress.isShowing());
        waitForToast(settings, R.string.my_update_fail_text);
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Without a reset, the failure toast already shown would satisfy the next waitForToast at
        // once.
        ShadowToast.reset();

        // A package signed by someone else is refused, deleted and reported.
        Host.camera.setAppPackage(appPackage);
        shadowOf(settings.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive("badbad"));
        click(settings.findViewById(R.id.tv_check_update));
        acceptOffer("Version 2");
        waitForToast(settings, R.string.my_update_fail_text);
        assertFalse(apk.exists());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** The installed app's signing certificate (Robolectric's package has none). */
    private static void signInstalledApp(String cert) {
        // The mutable record is changed in place, so the app reads this cert when it compares
        // signatures.
        PackageInfo installed = shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(Host.app().getPackageName());
        installed.signatures = new Signature[]{new Signature(cert)};
    }

    /** What the package manager reads from a downloaded package of this app signed with cert. */
    private static PackageInfo archive(String cert) {
        PackageInfo info = new PackageInfo();
        info.packageName = Host.app().getPackageName();
        info.signatures = new Signature[]{new Signature(cert)};
        return info;
    }

    private static void acceptOffer(String remark) throws Exception {
        Host.waitFor(() -> {
            TextView content = ShadowDialog.getLatestDialog() == null ? null
                    : ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_content);
            // The null checks cover the time before any dialog exists; contains lets a longer
            // remark still match.
            return content != null && ShadowDialog.getLatestDialog().isShowing() && content.getText().toString().contains(remark);
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_right));
    }

    private static void waitForToast(Activity activity, int text) throws Exception {
        String expected = activity.getString(text);
        Host.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
