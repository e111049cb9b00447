/*
 * One test that sets a favourite through the heart on RelatedProgramActivity, then opens the
 * favourites menu in HomeActivity. It checks the single listed item, removes it through the
 * confirmation dialog and waits for a new FavouriteFragment showing the empty text. Icons are
 * compared as drawable resource ids through iconOf, and waitFor polls each state change instead of
 * asserting right after a click.
 */
package com.ralneza.tvpromo;

import static com.ralneza.tvpromo.TestSupport.filledList;
import static com.ralneza.tvpromo.TestSupport.homeInLanguage;
import static com.ralneza.tvpromo.TestSupport.iconOf;
import static com.ralneza.tvpromo.TestSupport.itemAt;
import static com.ralneza.tvpromo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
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
import com.ralneza.tvpromo.fragment.FavouriteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My favourites, removing one, and the empty list's text. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouritesTest {

    @Test
    public void favouriteIsListedAndRemovingItLeavesTheEmptyText() throws Exception {
        HomeActivity home = homeInLanguage("2", "English");
        // Setup through the program's own screen: its heart.
        Intent detail = new Intent(home, RelatedProgramActivity.class).putExtra("programID", "2008");
        // The program screen is built from its own Intent alongside the home, with programID
        // "2008".
        RelatedProgramActivity program = Robolectric.buildActivity(RelatedProgramActivity.class, detail).setup().get();
        ImageView heart = program.findViewById(R.id.fav_icon);
        waitFor("the program", () -> text(program.getWindow().getDecorView(), R.id.movie_title).equals("Ironwood"));
        // love is the icon before the program is a favourite, and fav is the icon after.
        assertEquals(R.drawable.love, iconOf(heart));
        heart.performClick();
        waitFor("the favourite set", () -> iconOf(heart) == R.drawable.fav);

        shadowOf(home).clickMenuItem(R.id.menu_favourites);
        RecyclerView favourites = filledList("my favourites", home, R.id.favourite_list);
        // The header in the frame names which list is shown.
        assertEquals("My Favourite Movies", text(home.findViewById(R.id.frame), R.id.remainder_text));
        assertEquals(1, favourites.getAdapter().getItemCount());
        View item = itemAt(favourites, 0);
        assertEquals("Ironwood", text(item, R.id.movie_title));
        assertEquals(R.drawable.fav, iconOf(item.findViewById(R.id.fav_icon)));

        // The shown fragment is kept so that the one appearing after removal can be told apart
        // from it.
        Fragment listed = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        item.findViewById(R.id.fav_icon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected message has two spaces after the title and a trailing space.
        assertEquals("Do you want to remove Ironwood  from your favorites ? ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button confirms the removal.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the reloaded favourites", () -> {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame);
            // A different FavouriteFragment instance shows that the list was reloaded by replacing
            // the fragment rather than by updating it in place.
            return shown instanceof FavouriteFragment && shown != listed
                    && shown.getView().findViewById(R.id.rvlist1_empty).getVisibility() == View.VISIBLE;
        });
        View reloaded = home.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        assertEquals("Nothing added yet", text(reloaded, R.id.rvlist1_empty));
        // Once empty, the list itself is hidden along with the loading veil.
        assertEquals(View.GONE, reloaded.findViewById(R.id.favourite_list).getVisibility());
        assertEquals(View.GONE, reloaded.findViewById(R.id.rela_animation).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
