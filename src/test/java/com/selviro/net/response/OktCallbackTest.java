/*
 * Checks how the answer to a camera request reaches its RequestListener, using OkHttp calls
 * against the local camera server that Host starts. A Recorder appends each listener call to the
 * shared events list and keeps what it was given. waitFor runs the main looper until enough events
 * have arrived, so the assertions see the order in which the callbacks ran.
 */
package com.selviro.net.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selviro.net.HeartInfoUtil;
import com.selviro.net.NetConfig;
import com.selviro.net.http.HttpUtils;
import com.selviro.net.dto.base.DataMessageDTO;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.xingcheyi.Host;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.device.activity.SelectDeviceActivity;
import com.selviro.xingcheyi.net.OkHttp;
import com.selviro.xingcheyi.net.dto.StatusDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules every camera call rests on: OktCallback reads the camera's answers (through OkHttp /
 * HttpUtils to the stand-in) and reports them to the RequestListener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OktCallbackTest {
    private OkHttp http;
    /**
     * Shared by every Recorder in a test, so events from one call must be cleared before the next
     * call.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Resets the static state that Robolectric carries between tests before the client is
        // built.
        Host.newProcess();
        // OkHttp is built on a fully started activity; the calls made through it show the loading
        // dialog that the first test checks.
        http = new OkHttp(Robolectric.buildActivity(SelectDeviceActivity.class).setup().get());
    }

    /** Records what the listener is told, in order. */
    private class Recorder<T extends MessageDTO> extends RequestListener<T> {
        T dto;
        ReturnCodeType type;
        String failed;

        @Override public void onSuccess(T dto) { this.dto = dto; events.add("success"); }
        @Override public boolean onError(ReturnCodeType type, T dto) { this.type = type; this.dto = dto; events.add("error"); return true; }
        @Override public void netError() { events.add("netError"); }
        @Override public void complete() { events.add("complete"); }
        /**
         * Null unless a test sets it. The second test shows that a null hint falls back to
         * net_conn_fail and that a set hint is toasted instead.
         */
        @Override public String failedMsg() { return failed; }
    }

    private void waitForEvents(int n) throws Exception {
        // Every answered call in these tests yields two events, complete and then one outcome, so
        // callers wait for 2.
        Host.waitFor(() -> events.size() >= n);
    }

    @Test
    public void answersReachTheListener() throws Exception {
        // A JSON answer is parsed into the call's DTO; the loading dialog closes first.
        Recorder<StatusDTO> status = new Recorder<>();
        http.status(status);
        // Read right after the call, before the looper runs, while the request is still out.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitForEvents(2);
        assertEquals("[complete, success]", events.toString());
        assertEquals(NetConfig.CMD_SUCCESS, status.dto.getResult());
        assertEquals(Host.camera.isRecording() ? "Recording" : "Standby", status.dto.getRecord());
        assertFalse(loading.isShowing());

        // Plain text (the settings' key=value lines) is a success whose text is the result.
        events.clear();
        Recorder<MessageDTO> setting = new Recorder<>();
        http.getSetting(setting);
        waitForEvents(2);
        assertEquals("[complete, success]", events.toString());
        assertTrue(setting.dto.getResult(), setting.dto.getResult().contains("Camera.Menu.VideoClipTime=" + Host.camera.property("VideoClipTime")));

        // Any other result is an error with the camera's answer.
        events.clear();
        Recorder<DataMessageDTO> delete = new Recorder<>();
        // This name draws a non-success result, which comes back as ERROR with the camera's text
        // in the dto.
        http.deleteNarmalVideo("REC19990101-000000.MP4", delete);
        waitForEvents(2);
        assertEquals("[complete, error]", events.toString());
        assertEquals(ReturnCodeType.ERROR, delete.type);
        assertEquals("Invailed param", delete.dto.getResult());

        // A call without a listener is answered quietly.
        http.status(null);
        // No listener means no events are recorded, so the test waits until HeartInfoUtil reports
        // isHeart instead.
        Host.waitFor(() -> HeartInfoUtil.getInstance().isHeart);

        // The shared client keeps the written timeouts, in milliseconds.
        assertEquals(NetConfig.READ_TIMEOUT, HttpUtils.getHttp().readTimeoutMillis());
        assertEquals(NetConfig.CONNECT_TIMEOUT, HttpUtils.getHttp().connectTimeoutMillis());
    }

    @Test
    public void noCameraIsANetworkErrorWithItsHint() throws Exception {
        String root = NetConfig.URL_ROOT;
        int closed;
        // Port 0 lets the system pick a free loopback port; closing the socket leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        // URL_ROOT is static, so it is restored in finally to keep other tests pointed at the
        // local camera.
        NetConfig.URL_ROOT = "http://127.0.0.1:" + closed;
        try {
            Recorder<StatusDTO> plain = new Recorder<>();
            http.status(plain);
            waitForEvents(2);
            assertEquals("[complete, netError]", events.toString());
            assertEquals(Host.app().getString(R.string.net_conn_fail), ShadowToast.getTextOfLatestToast());

            events.clear();
            Recorder<StatusDTO> own = new Recorder<>();
            own.failed = "The camera is not reachable";
            http.status(own);
            waitForEvents(2);
            assertEquals("[complete, netError]", events.toString());
            assertEquals("The camera is not reachable", ShadowToast.getTextOfLatestToast());

            http.status(null);
            Host.waitFor(() -> HeartInfoUtil.getInstance().isHeart);
        } finally {
            NetConfig.URL_ROOT = root;
        }
    }
}
