/*
 * Robolectric tests for the movie reviews tab, RelatedMovieReviewsActivity and ReviewsAdapter. The
 * main test reads the backend's current phrase counts through a direct HTTP request, then ticks
 * two phrases and submits. It follows the reload Intent into a new activity and compares the
 * counted user reviews there with the earlier counts raised by one each. Other tests check that
 * submitting with no tick is refused, that a reused row binds its own tick and stores the ticked
 * ids in default shared preferences, and that sharing and opening a related program work in place.
 * findCheckBox walks a view tree because the check box has no fixed id.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filledList;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.iconOf;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.loadingDone;
import static com.ralneza.tvpromo.TestSupport.openProgram;
import static com.ralneza.tvpromo.TestSupport.textOf;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralneza.tvpromo.activity.RelatedMovieReviewsActivity;
import com.ralneza.tvpromo.adapter.ReviewsAdapter;
import com.ralneza.tvpromo.model.ReviewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** The movie reviews tab, one review, ticking review phrases and seeing the counted user reviews. */
@RunWith(RobolectricTestRunner.class)
public class MovieReviewsTest {

    @Test
    public void tickedPhrasesAreSubmittedAndCountedInTheUserReviews() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        home.findViewById(R.id.movies_review_linear).performClick();
        RecyclerView reviews = filledList("the movie reviews", home, R.id.rvMovieRelase);
        assertEquals(4, reviews.getAdapter().getItemCount());
        View review = itemAt(reviews, 3);
        assertEquals("A Winter in Arden", text(review, R.id.movie_title));
        // Reviews show their score out of 100 in the release-date view.
        assertEquals("46 / 100", text(review, R.id.movie_releasedate));
        // Everybody's ticks are counted, earlier runs' included: the counts before this user's ticks.
        Map<String, String> counted = countedOnServer("2004");

        // Tapping the row starts the detail; its Intent is taken from the shadow and the activity
        // is built from it.
        review.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        RelatedMovieReviewsActivity detail = Robolectric.buildActivity(RelatedMovieReviewsActivity.class, open).setup().get();
        RecyclerView phrases = filledList("the review phrases", detail, R.id.recyclerViewmyReview);
        assertEquals("A Winter in Arden", text(detail.getWindow().getDecorView(), R.id.movie_title));
        // Eight phrases are offered; positions 0 and 3 are ticked below.
        assertEquals(8, phrases.getAdapter().getItemCount());
        tick(phrases, 0, "Must watch");
        tick(phrases, 3, "Good music");
        detail.findViewById(R.id.text_update_review).performClick();

        // Submitting finishes this screen and starts a fresh copy, so the wait is for the finish,
        // and the new Intent is read only after it.
        TestSupport.waitFor("the review screen to reload", () -> detail.isFinishing());
        Intent reload = shadowOf(detail).getNextStartedActivity();
        RelatedMovieReviewsActivity after = Robolectric.buildActivity(RelatedMovieReviewsActivity.class, reload).setup().get();
        RecyclerView userReviews = filledList("the counted user reviews", after, R.id.recyclerViewUserReviews);
        // merge adds one to an existing count, or puts "1" for a phrase nobody had ticked yet; a
        // "Must watch" count of "3" becomes "4".
        counted.merge("Must watch", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
        counted.merge("Good music", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
        Map<String, String> shown = new HashMap<>();
        // Phrase maps to count; the maps must match exactly, so the screen may list no phrase that
        // the earlier read lacked, apart from the two ticked ones.
        for (int i = 0; i < userReviews.getAdapter().getItemCount(); i++) {
            View row = itemAt(userReviews, i);
            shown.put(text(row, R.id.tex_review), text(row, R.id.text_no_of_rates));
        }
        assertEquals(counted, shown);
        // After submitting, the updated marker replaces the submit button.
        assertEquals(View.VISIBLE, after.findViewById(R.id.text_updated_review).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.text_update_review).getVisibility());
    }

    @Test
    public void submitWithoutAnyTickIsRefused() throws Exception {
        homeInLanguage("2", "English");
        // Opened directly with an id and the "Movie Reviews" type rather than from the tab.
        Intent open = new Intent().putExtra("programID", "2002").putExtra("type", "Movie Reviews");
        RelatedMovieReviewsActivity detail = Robolectric.buildActivity(RelatedMovieReviewsActivity.class, open).setup().get();
        filledList("the review phrases", detail, R.id.recyclerViewmyReview);
        detail.findViewById(R.id.text_update_review).performClick();
        assertEquals("Please select your review", ShadowToast.getTextOfLatestToast());
        // No reload Intent is started and the phrase list stays on screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(detail.findViewById(R.id.recyclerViewmyReview).isShown());
    }

    /** A phrase row reused for another phrase shows that phrase's own tick, and the ticks stay. */
    @Test
    public void reusedPhraseRowShowsItsOwnTick() {
        Context app = RuntimeEnvironment.getApplication();
        List<ReviewModel> phrases = new ArrayList<>();
        for (String name : new String[]{"Must watch", "Good music"}) {
            ReviewModel phrase = new ReviewModel();
            // Ids are "1" and "2" by list position.
            phrase.setId(String.valueOf(phrases.size() + 1));
            phrase.setReviewName(name);
            phrases.add(phrase);
        }
        ReviewsAdapter adapter = new ReviewsAdapter(app, phrases);
        // One holder is bound in turn to both positions, as a recycled row would be.
        ReviewsAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(row, 0);
        // Ticking position 0 and then binding position 1 into the same row must clear the box, and
        // binding 0 again must restore it.
        findCheckBox(row.itemView).performClick();
        adapter.bindViewHolder(row, 1);
        assertFalse(findCheckBox(row.itemView).isChecked());
        adapter.bindViewHolder(row, 0);
        assertTrue(findCheckBox(row.itemView).isChecked());
        // Only the ticked id is stored, as a JSON array under "SelectedReviews".
        assertEquals("[\"1\"]", PreferenceManager.getDefaultSharedPreferences(app).getString("SelectedReviews", ""));
    }

    /**
     * Without a vote first, the review's share text names the showing's date, time and channel,
     * and a related program tapped opens in place with its own vote state and the related list.
     */
    @Test
    public void shareNamesTheShowingAndARelatedProgramOpensInPlace() throws Exception {
        homeInLanguage("2", "English");
        Activity review = openProgram(RelatedMovieReviewsActivity.class, "2004", "Movie Reviews");
        // The share is pressed only once the showing time is shown, so the text can name the date,
        // time and channel.
        waitFor("the review and its showing", () -> textOf(review, R.id.time).length() > 0 && loadingDone(review));
        review.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(review).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The pattern expects two spaces after "on", a dd-MM-yyyy date, an hh:mm time with AM or
        // PM, and a channel name starting with a word character; (?s) lets the tail span lines.
        assertTrue(shared, shared.matches("(?s)Watch A Winter in Arden on  \\d\\d-\\d\\d-\\d{4} at \\d\\d:\\d\\d [AP]M in \\w.*"));

        RecyclerView related = review.findViewById(R.id.rvList_related);
        String title = text(itemAt(related, 0), R.id.movie_title);
        // The related program opens in the same activity, which is why the same review reference
        // is checked afterwards.
        itemAt(related, 0).findViewById(R.id.linear_layout).performClick();
        waitFor("the related program", () -> loadingDone(review)
                && review.findViewById(R.id.related_top_leaner).getVisibility() == View.VISIBLE);
        assertEquals(title, textOf(review, R.id.movie_title));
        // The new program shows the plain like and dislike icons.
        assertEquals("like", iconOf(review, R.id.like));
        assertEquals("dislike", iconOf(review, R.id.dis_like));
    }

    private static void tick(RecyclerView phrases, int position, String phrase) {
        CheckBox box = findCheckBox(itemAt(phrases, position));
        // The phrase text is checked first so that a shifted position fails before the wrong box
        // is ticked.
        assertEquals(phrase, box.getText().toString());
        box.performClick();
        assertTrue(box.isChecked());
    }

    // The adapter gives each check box its position as id, so it is found by its type.
    private static CheckBox findCheckBox(View view) {
        // Depth first: the first check box found is returned, or null when the tree has none.
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox box = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    /** The phrase counts the backend holds for a review, read by a plain request (another user's view). */
    private static Map<String, String> countedOnServer(String reviewId) throws Exception {
        URL url = new URL("http://showguide.example/Cpro/api/movie_review_details.php?id=" + reviewId + "&unique_id=count-reader");
        String body;
        // The \A delimiter makes the whole stream a single token, and try-with-resources closes
        // both the Scanner and the stream; an empty body would make next() throw.
        try (InputStream in = url.openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            body = all.next();
        }
        JSONArray rows = new JSONObject(body).getJSONArray("user_reviews");
        Map<String, String> counts = new HashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            // Counts are kept as strings so they compare directly with the TextView texts.
            counts.put(rows.getJSONObject(i).getString("review"), rows.getJSONObject(i).getString("count"));
        }
        return counts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
