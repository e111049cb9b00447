/*
 * One test that sets a reminder through the bell on RelatedProgramActivity, confirming the dialog,
 * and then opens the reminders menu in HomeActivity. It checks the single listed item, removes it
 * through a second confirmation, and waits for a new RemainderFragment showing the empty text.
 * confirm takes the latest dialog, checks its message when one is given and presses the positive
 * button.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filledList;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.iconOf;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.fragment.RemainderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My reminders, and removing one. */
@RunWith(RobolectricTestRunner.class)
public class MyRemindersTest {

    @Test
    public void reminderSetOnAProgramIsListedAndCanBeRemoved() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // Setup through the program's own screen: its bell, confirmed.
        Intent detail = new Intent(home, RelatedProgramActivity.class).putExtra("programID", "2009");
        RelatedProgramActivity program = Robolectric.buildActivity(RelatedProgramActivity.class, detail).setup().get();
        // The bell's drawable shows whether the reminder is set.
        ImageView bell = program.findViewById(R.id.bell_icon);
        waitFor("the program", () -> text(program.getWindow().getDecorView(), R.id.movie_title).equals("Paper Kites"));
        bell.performClick();
        // Setting a reminder also asks for confirmation; its message is not checked here.
        confirm(null);
        // reminderye is the bell icon once the reminder is set.
        waitFor("the reminder set", () -> iconOf(bell) == R.drawable.reminderye);

        shadowOf(home).clickMenuItem(R.id.menu_reminders);
        RecyclerView reminders = filledList("my reminders", home, R.id.favourite_list);
        // The reminders use the same frame header and list views as the favourites, with their own
        // header text.
        assertEquals("My Reminder Movies", text(home.findViewById(R.id.frame), R.id.remainder_text));
        assertEquals(1, reminders.getAdapter().getItemCount());
        View item = itemAt(reminders, 0);
        assertEquals("Paper Kites", text(item, R.id.movie_title));

        Fragment listed = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Removal is started from the row's fav_icon view here too.
        item.findViewById(R.id.fav_icon).performClick();
        confirm("Do you want to remove Paper Kites  from your Reminders ?");
        waitFor("the reloaded reminders", () -> {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
            return shown instanceof RemainderFragment && shown != listed
                    && shown.getView().findViewById(R.id.rvlist1_empty).getVisibility() == View.VISIBLE;
        });
        Fragment reloaded = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The reload swaps in a new fragment rather than reusing the listed one.
        assertNotSame(listed, reloaded);
        assertEquals("Nothing added yet", text(reloaded.getView(), R.id.rvlist1_empty));
        RecyclerView list = reloaded.getView().findViewById(R.id.favourite_list);
        // When empty, the list is left with no adapter at all.
        assertEquals(null, list.getAdapter());
    }

    private static void confirm(String message) {
        // Only the most recent dialog is checked, so this must be called right after the click
        // that opens it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (message != null) {
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
