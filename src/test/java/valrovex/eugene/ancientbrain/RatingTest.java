/*
 * Robolectric tests for the rating dialog dlgOzen in the new-questions game. rateAt resets coins
 * to 10, starts at a given position and taps BNext. If that step opens the dialog, it sets the bar
 * to the given stars, so each test compares the coin count with 10 to see a bonus.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valrovex.eugene.ancientbrain.Game.click;
import static valrovex.eugene.ancientbrain.Game.prefs;
import static valrovex.eugene.ancientbrain.Game.text;

import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rating dialog (MyDialog) at the questions the games name.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private TestActivityNew rateAt(int position, float stars) {
        prefs().edit().putInt("SAVED_COINS", 10).putInt("SAVED_POSITION", position).commit();
        TestActivityNew game = Game.open(TestActivityNew.class, R.id.bNew).get();
        click(game, R.id.BNext);
        // The dialog may not appear at all; rating is then skipped, and the caller checks that no
        // dialog is shown.
        if (Game.dialog(game, "dlgOzen") != null) {
            ((RatingBar) Game.dialog(game, "dlgOzen").getDialog().findViewById(R.id.ratingBarGood)).setRating(stars);
            Game.idle();
        }
        return game;
    }

    @Test
    public void fourStarsOrMoreOpenTheStoreAndPayTheBonusOnce() {
        TestActivityNew game = rateAt(15, 5);
        // Five stars start a view intent for the store page of this package and add a 7-coin
        // bonus: 10 becomes 17.
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=valrovex.eugene.ancientbrain", store.getDataString());
        assertEquals("17", text(game, R.id.tvCoin));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("7 виртуальных"));

        // Preferences carry over within one test, so after the paid rating a try at position 77
        // shows no dialog, and coins stay at the 10 rateAt set.
        game = rateAt(77, 5);
        assertNull(Game.dialog(game, "dlgOzen"));
        assertEquals("10", text(game, R.id.tvCoin));
    }

    @Test
    public void fewerStarsOnlyThank() {
        // Three stars start no activity, keep 10 coins and only show a thank-you toast.
        TestActivityNew game = rateAt(15, 3);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("10", text(game, R.id.tvCoin));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Мы старались"));
    }
}
