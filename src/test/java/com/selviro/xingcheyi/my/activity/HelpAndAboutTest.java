/*
 * Opens the My tab of MainActivity and follows its help and about rows. The help list must have
 * eight topics, and each topic opens a page titled with it. That page's WebView loads help_N.html
 * from the app assets, N being the one-based position, and the file's h2 must match the topic. The
 * about screen must show a version containing 1.0 and open the privacy page and the WeChat public
 * account screen. Each click idles the main looper so the started screen can be read.
 */
package com.selviro.xingcheyi.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The help topics and their pages, and the about screen, from the My tab's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpAndAboutTest {

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    @Test
    public void helpShowsEightTopicsEachOpeningItsPage() throws Exception {
        UseHelpActivity help = openFromMy(R.id.ysrl_use_help);
        RecyclerView list = help.findViewById(R.id.rl_list);
        assertEquals(8, list.getAdapter().getItemCount());
        Host.shot(help, "my-help");
        for (int i = 0; i < 8; i++) {
            // findViewHolderForAdapterPosition only finds laid-out rows, so all eight must fit on
            // the 640dp screen set by the Config qualifiers, or this throws.
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            String topic = ((TextView) item.findViewById(R.id.tv_help_name)).getText().toString();
            click(item);
            // The page is finished after each topic, so the next click comes from the list again.
            UseHelpDetailActivity page = Host.next(help);
            assertEquals(topic, ((TextView) page.findViewById(R.id.tv_title_left)).getText().toString());
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            // Position i loads help_(i+1).html; for example, the first topic, i = 0, loads
            // help_1.html.
            assertEquals("file:///android_asset/help/help_" + (i + 1) + ".html", url);
            // The shipped asset is read directly because Robolectric's WebView only records the
            // loaded URL and renders nothing.
            assertTrue(topic, asset(page, url).contains("<h2>" + topic + "</h2>"));
            page.finish();
        }
    }

    @Test
    public void aboutShowsVersionAndOpensPrivacyAndWechat() throws Exception {
        AboutUsActivity about = openFromMy(R.id.ysrl_about);
        String version = ((TextView) about.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.contains("1.0"));
        Host.shot(about, "my-about");

        click(about.findViewById(R.id.tv_privacy));
        PrivacyActivity privacy = Host.next(about);
        String url = shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(asset(privacy, url).contains("<html"));

        click(about.findViewById(R.id.tv_wechat_public));
        WechatPublicActivity wechat = Host.next(about);
        assertEquals(wechat.getString(R.string.wechat_public_text),
                ((TextView) wechat.findViewById(R.id.tv_title_left)).getText().toString());
    }

    /** MainActivity, the My tab, then one of its rows. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openFromMy(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Idles so the tab switch is laid out before its row is clicked.
        idle();
        click(main.findViewById(row));
        // The unchecked cast lets each caller name the activity it expects; a wrong type fails
        // with ClassCastException at the assignment.
        return (T) Host.next(main);
    }

    /** The page a file:///android_asset/ address names, as shipped with the app. */
    private static String asset(Activity activity, String url) throws Exception {
        try (InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter makes Scanner return the whole stream as one token; an empty asset
            // would throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
