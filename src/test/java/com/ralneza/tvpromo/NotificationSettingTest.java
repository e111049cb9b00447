package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 17: the notification setting is read, saved, and read back as saved. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @Test
    public void settingIsOnByDefaultAndTurnedOffStaysOff() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        waitFor("the setting on", () -> {
            Switch setting = home.findViewById(R.id.switch_notification);
            return setting != null && setting.isChecked();
        });
        ((Switch) home.findViewById(R.id.switch_notification)).performClick();
        home.findViewById(R.id.text_save_notification).performClick();
        waitFor("the saved message", () -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        ShadowLog.clear();
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        // The screen logs the answer it read; only "1" turns the switch on.
        waitFor("the setting read back", () -> ShadowLog.getLogsForTag("NowFragment").stream()
                .anyMatch(log -> log.msg.matches("--->\\{\"response\":\"[01]\"\\}")));
        assertFalse(((Switch) home.findViewById(R.id.switch_notification)).isChecked());
    }
}
