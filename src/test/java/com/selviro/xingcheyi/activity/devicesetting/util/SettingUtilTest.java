/*
 * Tests, under Robolectric with the application context, that the settings screen's row text and
 * its choice dialogs agree. For each setting, every value the dialog can send is stored in the map
 * under "Camera.Menu." plus its command. The matching SettingUtil method then draws the row from
 * that map. The row must show the dialog label at the same index, and getSettingBean must report
 * that index as selected. Exposure is checked the same way through its position-to-value helpers.
 */
package com.selviro.xingcheyi.activity.devicesetting.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.selviro.xingcheyi.R;
import com.ys.module.item.SelviroItemRelativiLayout;
import com.ys.module.item.SelviroItemTwoRelativiLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The camera value -> row text and choice-list rules the settings screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class SettingUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Plays the camera's settings reply; each step overwrites only its own Camera.Menu key, so
     * values stored for earlier commands stay in it.
     */
    private final Map<String, String> map = new HashMap<>();

    /**
     * For every choice dialog the screen opens: each value the dialog can send is drawn on its row
     * as the label the dialog shows for it, and reopening the dialog selects that value.
     */
    @Test
    public void choicesLineUpWithTheRows() {
        SelviroItemRelativiLayout row = new SelviroItemRelativiLayout(context, null);
        // ProtectVoltage is drawn on this two-column row, every other setting on the single row
        // above.
        SelviroItemTwoRelativiLayout row2 = new SelviroItemTwoRelativiLayout(context, null);
        Map<String, Consumer<Map<String, String>>> rows = new HashMap<>();
        rows.put("VideoRes", m -> SettingUtil.vidoResolition(context, row, m));
        rows.put("VideoEncode", m -> SettingUtil.codingFormat(context, row, m));
        rows.put("VideoClipTime", m -> SettingUtil.recordingTime(context, row, m));
        rows.put("GSensor", m -> SettingUtil.emergencyRecordingTriggerSenditivity(context, row, m));
        rows.put("ParkingMonitor", m -> SettingUtil.stopRecordingTriggerSenditivity(context, row, m));
        rows.put("TimelapseFps", m -> SettingUtil.frameNumber(context, row, m));
        rows.put("TimelapsePowerOff", m -> SettingUtil.durationSettingTimeLapseRecording(context, row, m));
        rows.put("ProtectVoltage", m -> SettingUtil.vehicleProtectionVoltage(context, row2, m));
        rows.put("Flicker", m -> SettingUtil.lightSourseFrequency(context, row, m));
        rows.put("RecStamp", m -> SettingUtil.wateMarkSetting(context, row, m));
        for (String cmd : rows.keySet()) {
            List<String> values = SettingUtil.getSettingBean(context, cmd, map).getOrderValue();
            // Values and labels are paired by index, so both lists must have the same length.
            assertEquals(cmd, values.size(), SettingUtil.getSettingBean(context, cmd, map).getSelectList().size());
            for (int i = values.size() - 1; i >= 0; i--) {
                map.put("Camera.Menu." + cmd, values.get(i));
                // Fetched again after the put, so its selected item reflects the value just
                // stored.
                SettingBean bean = SettingUtil.getSettingBean(context, cmd, map);
                rows.get(cmd).accept(map);
                TextView right = (cmd.equals("ProtectVoltage") ? row2 : row).findViewById(R.id.tv_item_right);
                // Value i must be drawn as label i of the same bean's list.
                assertEquals(cmd + "=" + values.get(i), bean.getSelectList().get(i), right.getText().toString());
                assertEquals(cmd + "=" + values.get(i), i, bean.getSelectItem());
            }
        }
    }

    /** Exposure: each dialog position sends a value that is drawn as that position's label and reopens there. */
    @Test
    public void exposurePositionsRoundTrip() {
        String[] labels = {"-2.0", "-1.7", "-1.3", "-1.0", "-0.7", "-0.3", "Off", "+0.3", "+0.7", "+1.0", "+1.3", "+1.7", "+2.0"};
        SelviroItemRelativiLayout row = new SelviroItemRelativiLayout(context, null);
        for (int i = 0; i < labels.length; i++) {
            // Position i gives the value the dialog sends; position 6, for example, must come back
            // drawn as "Off".
            map.put("Camera.Menu.EV", SettingUtil.getExposureCompensationValue(i));
            SettingUtil.exposureCompensation(context, row, map);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tv_item_right)).getText().toString());
            // The stored value must also map back to the dialog position it came from.
            assertEquals(i, SettingUtil.exposureCompensationValue(context, map));
        }
    }
}
