package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.countOf;
import static com.ralneza.tvpromo.TestSupport.dispatchers;
import static com.ralneza.tvpromo.TestSupport.iconOf;
import static com.ralneza.tvpromo.TestSupport.loadingDone;
import static com.ralneza.tvpromo.TestSupport.openProgram;
import static com.ralneza.tvpromo.TestSupport.textOf;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralneza.tvpromo.activity.ChannelNewRelatedProgramActivity;
import com.ralneza.tvpromo.activity.RelatedMovieReviewsActivity;
import com.ralneza.tvpromo.activity.RelatedProgramActivity;
import com.ralneza.tvpromo.util.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Like and dislike on each detail screen: Dislike on a program this user has not voted on records a dislike
 * (not the like value), then Like turns it into a like; each time the
 * screen reloads and shows the new counts and icons. The programs are opened with the extra
 * that the lists put (programID); counts are compared with the ones shown before, since other
 * users of the shared backend vote too.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeDislikeTest {

    @Before
    public void english() {
        SharedPrefsUtils prefs = new SharedPrefsUtils(RuntimeEnvironment.getApplication());
        prefs.setSetLanguage("2");
        prefs.setLanguagName("English");
    }

    @Test
    public void programDetailRecordsADislikeThenALike() throws Exception {
        // 2003 Silver Harbor: no seed votes.
        Activity detail = openProgram(RelatedProgramActivity.class, "2003", "Movies on TV");
        waitFor("the program", () -> textOf(detail, R.id.movie_title).length() > 0 && loadingDone(detail));
        dislikeThenLike(detail, countOf(detail, R.id.like_count), countOf(detail, R.id.dis_like_count));
    }

    @Test
    public void channelProgramRecordsADislikeThenALike() throws Exception {
        // 2019 The Ashford Files: one seed like.
        Activity detail = openProgram(ChannelNewRelatedProgramActivity.class, "2019", null);
        waitFor("the program", () -> textOf(detail, R.id.movie_title).length() > 0 && loadingDone(detail));
        dislikeThenLike(detail, countOf(detail, R.id.like_count), countOf(detail, R.id.dis_like_count));
    }

    @Test
    public void movieReviewRecordsADislikeThenALike() throws Exception {
        // 2004 A Winter in Arden: reviewed, no seed votes. The review screen shows the counts only
        // after a vote, so the like's counts are checked against the dislike's.
        Activity review = openProgram(RelatedMovieReviewsActivity.class, "2004", "Movie Reviews");
        waitFor("the review", () -> textOf(review, R.id.movie_title).length() > 0 && loadingDone(review));
        review.findViewById(R.id.dis_like).performClick();
        waitFor("the reload after Dislike", () -> loadingDone(review));
        assertEquals("dislikeyell", iconOf(review, R.id.dis_like));
        assertEquals("like", iconOf(review, R.id.like));
        int likes = countOf(review, R.id.like_count), dislikes = countOf(review, R.id.dis_like_count);
        assertTrue(dislikes >= 1);
        review.findViewById(R.id.like).performClick();
        waitFor("the reload after Like", () -> loadingDone(review));
        assertEquals("like_yellow", iconOf(review, R.id.like));
        assertEquals("dislike", iconOf(review, R.id.dis_like));
        assertEquals(likes + 1, countOf(review, R.id.like_count));
        assertEquals(dislikes - 1, countOf(review, R.id.dis_like_count));
    }

    /** Leaving a detail screen ends the request threads that its load and a vote started. */
    @Test
    public void leavingADetailScreenEndsItsRequestThreads() throws Exception {
        leaveAfterALike(RelatedProgramActivity.class);
        leaveAfterALike(ChannelNewRelatedProgramActivity.class);
        leaveAfterALike(RelatedMovieReviewsActivity.class);
    }

    private static <T extends Activity> void leaveAfterALike(Class<T> screen) throws Exception {
        int before = dispatchers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("programID", "2007");
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity detail = controller.get();
        waitFor("the program", () -> textOf(detail, R.id.movie_title).length() > 0 && loadingDone(detail));
        detail.findViewById(R.id.like).performClick();
        waitFor("the reload after Like", () -> loadingDone(detail));
        controller.pause().stop().destroy();
        waitFor(screen.getSimpleName() + "'s request threads to end", () -> dispatchers() <= before);
    }

    private static void dislikeThenLike(Activity detail, int likes, int dislikes) throws Exception {
        detail.findViewById(R.id.dis_like).performClick();
        waitFor("the reload after Dislike", () -> loadingDone(detail));
        assertEquals("dislikeyell", iconOf(detail, R.id.dis_like));
        assertEquals("like", iconOf(detail, R.id.like));
        assertEquals(dislikes + 1, countOf(detail, R.id.dis_like_count));
        assertEquals(likes, countOf(detail, R.id.like_count));

        detail.findViewById(R.id.like).performClick();
        waitFor("the reload after Like", () -> loadingDone(detail));
        assertEquals("like_yellow", iconOf(detail, R.id.like));
        assertEquals("dislike", iconOf(detail, R.id.dis_like));
        assertEquals(likes + 1, countOf(detail, R.id.like_count));
        assertEquals(dislikes, countOf(detail, R.id.dis_like_count));
    }
}
