package com.selviro.xingcheyi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selviro.xingcheyi.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The app's start in its host: the camera stand-in runs on this machine, the phone is on the
 * camera's Wi-Fi, the user grants the permissions, WelcomeActivity (the launcher) opens, the user
 * taps the agreement bar and the home screen follows. Each screen is saved under target/screens/.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.joinWifi("HCar-DVR-5A2C", "02:1a:11:f0:5a:2c");
        Host.grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.shot(welcome, "01-welcome");
        welcome.findViewById(R.id.ll_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Host.next(welcome);
        Host.shot(main, "02-home-device");
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        Host.shot(main, "03-home-my");
        System.out.println("Screens saved in target/screens; camera stand-in at 127.0.0.1:" + Host.camera.port());
    }
}
