/*
 * Robolectric tests of the channel screens against seeded data. The channel menu lists languages
 * with their channels; a channel logo opens ChannelRelatedActivity, whose programs are labelled by
 * day; and a program row opens ChannelNewRelatedProgramActivity with its time, DTH channels,
 * related programs and like counts. Two further tests open ChannelRelatedActivity directly by
 * programID: one for a channel with no programs, and one checking that the request threads end
 * with the screen.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.countOf;
import static com.ralneza.tvpromo.TestSupport.dispatchers;
import static com.ralneza.tvpromo.TestSupport.iconOf;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.loadingDone;
import static com.ralneza.tvpromo.TestSupport.shownTexts;
import static com.ralneza.tvpromo.TestSupport.textOf;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.ChannelNewRelatedProgramActivity;
import com.ralneza.tvpromo.activity.ChannelRelatedActivity;
import com.ralneza.tvpromo.fragment.ChennalFragment;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Channels by language, one channel's programs, then one program. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * Runs before each test and stores English with id "2" as the chosen language, so every screen
     * here reads the same language from SharedPrefsUtils.
     */
    @Before
    public void english() {
        SharedPrefsUtils prefs = new SharedPrefsUtils(RuntimeEnvironment.getApplication());
        prefs.setSetLanguage("2");
        prefs.setLanguagName("English");
    }

    @Test
    public void channelMenuLeadsThroughAChannelsProgramsToOneProgram() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_channels);
        final RecyclerView[] list = new RecyclerView[1];
        // The channel fragment is put into R.id.frame after the menu click, and its list gets an
        // adapter only once the data is there, so both are checked on each pass; list[0] goes back
        // to null while some other fragment is shown.
        waitFor("the channels by language", () -> {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
            list[0] = shown instanceof ChennalFragment ? shown.getView().findViewById(R.id.chennal_list_recyclerview) : null;
            return list[0] != null && list[0].getAdapter() != null;
        });
        RecyclerView languages = list[0];
        // Seed: Tamil, English, Malayalam, Telugu, Kannada, Hindi and Bengali have channels; English's first is Meridian TV (21).
        assertEquals(7, languages.getAdapter().getItemCount());
        // Position 1 is English, the second of the seeded languages.
        View english = itemAt(languages, 1);
        assertEquals("English", ((TextView) english.findViewById(R.id.text_langugae_name)).getText().toString());
        RecyclerView channels = english.findViewById(R.id.recyclerview_channels);
        // Five channels are expected in the English row; clicking the first logo is what starts
        // ChannelRelatedActivity.
        assertEquals(5, channels.getAdapter().getItemCount());
        itemAt(channels, 0).findViewById(R.id.chennal_logo).performClick();

        // This intent is also kept so that its channel image extra can be compared with the
        // program screen's later.
        Intent toChannel = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelRelatedActivity.class.getName(), toChannel.getComponent().getClassName());
        Activity channel = Robolectric.buildActivity(ChannelRelatedActivity.class, toChannel).setup().get();
        final RecyclerView programs = channel.findViewById(R.id.channel_relateda_recycler);
        waitFor("the channel's programs", () -> programs.getAdapter() != null && loadingDone(channel));
        // Rows are keyed by title so the later checks find programs by name, not by position; if
        // two rows share a title, only the last one is kept.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < programs.getAdapter().getItemCount(); i++) {
            View row = itemAt(programs, i);
            rows.put(((TextView) row.findViewById(R.id.title)).getText().toString(), row);
        }
        System.out.println("ChannelRelatedActivity:\n" + shownTexts(channel.getWindow().getDecorView()));
        // Today's programs (the ones started a little before now or starting soon) say Today.
        assertTrue(rows.values().stream().anyMatch(row -> day(row).equals("Today")));
        // Seed: Home Makeover Hour is on tomorrow at 19:00, Wild Frontiers the day after at 21:00.
        assertEquals("Tomorrow", day(rows.get("Home Makeover Hour")));
        String later = day(rows.get("Wild Frontiers"));
        // Days after tomorrow show as dd-MM-yyyy, then the weekday name in brackets with a space
        // on each side; the text itself is the failure message.
        assertTrue(later, later.matches("\\d\\d-\\d\\d-\\d{4} \\( \\w+ \\)"));
        // The weekday is worked out again from the date part in the default locale, so the check
        // proves that the name matches the date and not only the pattern.
        String weekday = new SimpleDateFormat("EEEE", Locale.getDefault())
                .format(new SimpleDateFormat("dd-MM-yyyy").parse(later.substring(0, 10)));
        assertEquals(later.substring(0, 10) + " ( " + weekday + " )", later);

        // Harbor Lane (2018) has three likes from sample users and no vote of this user.
        rows.get("Harbor Lane").findViewById(R.id.full_rl).performClick();
        // The program intent is read from the application's shadow rather than from the channel
        // activity's.
        Intent toProgram = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelNewRelatedProgramActivity.class.getName(), toProgram.getComponent().getClassName());
        // The channel image extra handed to the channel screen must reach the program screen
        // unchanged.
        assertEquals(toChannel.getStringExtra("channelimae"), toProgram.getStringExtra("channelimae"));
        assertEquals("channelRelated", toProgram.getStringExtra("type"));
        Activity program = Robolectric.buildActivity(ChannelNewRelatedProgramActivity.class, toProgram).setup().get();
        waitFor("the program", () -> textOf(program, R.id.movie_title).length() > 0 && loadingDone(program));
        System.out.println("ChannelNewRelatedProgramActivity:\n" + shownTexts(program.getWindow().getDecorView()));
        assertEquals("Harbor Lane", textOf(program, R.id.movie_title));
        // The time shows in 12-hour form with two-digit hours and minutes and AM or PM, for
        // example 07:00 PM.
        assertTrue(textOf(program, R.id.time).matches("\\d\\d:\\d\\d [AP]M"));
        // Two entries are expected in this program's DTH channel list, and at least one related
        // program.
        assertEquals(2, ((RecyclerView) program.findViewById(R.id.channel_recycler_view)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) program.findViewById(R.id.rvList_related)).getAdapter().getItemCount() > 0);
        // The real total, and no vote is not shown as a dislike.
        assertTrue(textOf(program, R.id.like_count), countOf(program, R.id.like_count) >= 3);
        // Both icons in their plain state mean this user has not voted.
        assertEquals("like", iconOf(program, R.id.like));
        assertEquals("dislike", iconOf(program, R.id.dis_like));
    }

    @Test
    public void channelWithoutProgramsSaysSo() throws Exception {
        // Seed: Kayal TV (31) carries no programs. Opened with the extra the channel grid puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelRelatedActivity.class);
        intent.putExtra("programID", "31");
        Activity channel = Robolectric.buildActivity(ChannelRelatedActivity.class, intent).setup().get();
        waitFor("the answer", () -> loadingDone(channel));
        // isShown needs the empty view and all of its parents to be visible, so this checks that
        // the empty message really shows, not just that it exists.
        assertTrue(channel.findViewById(R.id.rvlist1_empty).isShown());
        assertEquals("No programs found", textOf(channel, R.id.rvlist1_empty));
    }

    /** Leaving a channel's program list ends the request threads that its load started. */
    @Test
    public void leavingAChannelEndsItsRequestThreads() throws Exception {
        // Counted before the screen opens, so the wait below expects only the threads this
        // channel's load started to end.
        int before = dispatchers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelRelatedActivity.class);
        intent.putExtra("programID", "21");
        ActivityController<ChannelRelatedActivity> controller = Robolectric.buildActivity(ChannelRelatedActivity.class, intent).setup();
        waitFor("the channel's programs", () -> loadingDone(controller.get()));
        // The screen goes through pause and stop before destroy, as it would in a real lifecycle;
        // after that the count must fall back to at most its starting value.
        controller.pause().stop().destroy();
        waitFor("the request threads to end", () -> dispatchers() <= before);
    }

    /**
     * Returns a program row's day label, for example Today or Tomorrow.
     */
    private static String day(View row) {
        return ((TextView) row.findViewById(R.id.txt_day)).getText().toString();
    }
}
