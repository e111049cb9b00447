/*
 * Drives the notification setting of a HomeActivity opened in English with homeInLanguage. The
 * menu item opens the setting screen, the switch and the save text change and store the value, and
 * opening the menu again reads it back. Each test builds its own HomeActivity, and the tests share
 * only the TestSupport helpers. Results that arrive later are awaited with waitFor on a condition,
 * such as the latest toast, the NowFragment log or the dispatcher count, except in the last test,
 * where a fixed sleep is the point.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.dispatchers;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Switch;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The notification setting is read, saved, and read back as saved. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @Test
    public void settingIsOnByDefaultAndTurnedOffStaysOff() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        // The switch exists only once the screen is shown, and it is checked only after the stored
        // value is read, so the condition needs both; on this first read the default must show as
        // on.
        waitFor("the setting on", () -> {
            Switch setting = home.findViewById(R.id.switch_notification);
            return setting != null && setting.isChecked();
        });
        ((Switch) home.findViewById(R.id.switch_notification)).performClick();
        // Toggling the switch is not taken to store anything, so the save text is tapped and its
        // toast awaited before the value is read back.
        home.findViewById(R.id.text_save_notification).performClick();
        waitFor("the saved message", () -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Old log lines are cleared so that the match below can only come from the second opening,
        // not from the first read.
        ShadowLog.clear();
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        // The screen logs the answer it read; only "1" turns the switch on.
        waitFor("the setting read back", () -> ShadowLog.getLogsForTag("NowFragment").stream()
                .anyMatch(log -> log.msg.matches("--->\\{\"response\":\"[01]\"\\}")));
        // Checked only after the logged answer, so the switch has been set from the saved value;
        // the pattern accepts "0" or "1", and here only "0" leaves it off.
        assertFalse(((Switch) home.findViewById(R.id.switch_notification)).isChecked());
    }

    @Test
    public void leavingTheSettingStopsItsRequests() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // Running the main looper's queued work first lets the home screen's own start-up requests
        // begin before the baseline is taken.
        shadowOf(Looper.getMainLooper()).idle();
        // Baseline thread count; the test passes once the count is back at or below it after
        // leaving the setting.
        long before = dispatchers();
        // Two rounds, so the screen is entered and saved twice and the threads of both visits must
        // end.
        for (int i = 0; i < 2; i++) {
            shadowOf(home).clickMenuItem(R.id.menu_notifications);
            waitFor("the setting", () -> home.findViewById(R.id.text_save_notification) != null);
            home.findViewById(R.id.text_save_notification).performClick();
            waitFor("the saved message", () -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
            // Without this reset the next round's wait would see this round's toast and pass at
            // once.
            ShadowToast.reset();
        }
        // Switching to another menu item leaves the setting screen, which is what must release its
        // request threads.
        shadowOf(home).clickMenuItem(R.id.menu_how_it_works);
        waitFor("the setting's request threads to end", () -> dispatchers() <= before);
    }

    @Test
    public void saveAnsweredAfterLeavingTheScreenIsDropped() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        waitFor("the setting", () -> home.findViewById(R.id.text_save_notification) != null);
        // Cleared so that a success toast seen at the end can only come from this save.
        ShadowToast.reset();
        home.findViewById(R.id.text_save_notification).performClick();
        // Real time passes so the save request is in flight or answered on its own thread before
        // the screen goes.
        Thread.sleep(1500);
        Fragment setting = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        // commitNow removes the fragment at once, so any answer that comes later reaches a screen
        // that is gone.
        home.getSupportFragmentManager().beginTransaction().remove(setting).commitNow();
        // Runs any posted main-thread work, including a delivered answer, before checking that no
        // success toast was shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
    }
}
