/*
 * Robolectric tests for the words game opened by bWords: four picture slots, a word form, and the
 * same dlgGoto and coins dialogs as the rebuses. open presets SAVED_COINS and
 * SAVED_POSITION_WORDS. picture reads the drawable shown in one slot of PICTURES, where slot 0 is
 * piciV1. A hidden slot shows words_answer until a coin opens it.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valrovex.eugene.ancientbrain.Game.click;
import static valrovex.eugene.ancientbrain.Game.prefs;
import static valrovex.eugene.ancientbrain.Game.text;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Words (WordsActivity with FourFragmentVip, form 8): four pictures and a word, opened from the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsTest {

    private static final int[] PICTURES = {R.id.piciV1, R.id.piciV2, R.id.piciV3, R.id.piciV4};

    private WordsActivity open(int coins, int position) {
        prefs().edit().putInt("SAVED_COINS", coins).putInt("SAVED_POSITION_WORDS", position).commit();
        return Game.open(WordsActivity.class, R.id.bWords).get();
    }

    private static int picture(WordsActivity game, int slot) {
        return Game.picture(game.findViewById(PICTURES[slot]));
    }

    @Test
    public void picturesOpenForACoinAndTheSolvedWordBringsTheNext() {
        WordsActivity game = open(1, 1);
        assertEquals(R.drawable.words_a_01, picture(game, 0));
        // Besides slot 0, exactly one of slots 1 to 3 must be shown and the other two hidden;
        // hidden keeps the last hidden slot found.
        int hidden = -1;
        int shown = 0;
        for (int slot = 1; slot < 4; slot++) {
            if (picture(game, slot) == R.drawable.words_answer) {
                hidden = slot;
            } else {
                shown++;
            }
        }
        assertEquals("one picture besides the first", 1, shown);
        // Opening the slot costs the one coin, so 1 becomes 0. The expected drawable is words_a_01
        // plus the slot number, which holds only if a word's drawables have consecutive resource
        // ids.
        click(game, PICTURES[hidden]);
        assertEquals(R.drawable.words_a_01 + hidden, picture(game, hidden));
        assertEquals("0", text(game, R.id.tvCoin));

        // Tapping the first picture hides piciV2; a second tap shows it again.
        click(game, R.id.piciV1);
        assertEquals(View.GONE, game.findViewById(R.id.piciV2).getVisibility());
        click(game, R.id.piciV1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.piciV2).getVisibility());

        // Solving earns 2 coins from 0, and bGoto then shows and saves position 2.
        Game.type(game, "КОТ");
        assertEquals("2", text(game, R.id.tvCoin));
        assertEquals("КОТ", Game.text(Game.dialog(game, "dlgGoto").getDialog().findViewById(R.id.tVanswer)));
        Game.clickInDialog(game, "dlgGoto", R.id.bGoto);
        assertEquals("2", text(game, R.id.pBar1));
        assertEquals(2, prefs().getInt("SAVED_POSITION_WORDS", 0));
    }

    @Test
    public void hiddenPictureWithoutCoinsOpensTheCoinsDialog() {
        WordsActivity game = open(0, 1);
        // The first hidden slot is tapped at 0 coins; it keeps words_answer and the coins dialog
        // opens. If no slot were hidden, nothing would be tapped and the dialog check would fail.
        for (int slot = 1; slot < 4; slot++) {
            if (picture(game, slot) == R.drawable.words_answer) {
                click(game, PICTURES[slot]);
                assertEquals(R.drawable.words_answer, picture(game, slot));
                break;
            }
        }
        assertNotNull(Game.dialog(game, "dlgCoins"));
    }

    @Test
    public void turnedWordsShowOneWordForm() {
        assertEquals(1, Game.viewsAfterTurning(Game.open(WordsActivity.class, R.id.bWords), R.id.idNavigation));
    }

    @Test
    public void lastWordBoughtSaysToBeContinuedAndBackYesReturns444() {
        // Position 255 is the last word. Buying it takes all 7 coins and the dialog shows its
        // continue text; bGoto stays at 255, and leaving with Yes returns 444.
        WordsActivity game = open(7, 255);
        click(game, R.id.BQ04);
        assertEquals("0", text(game, R.id.tvCoin));
        assertEquals("ПОЕЗД", Game.text(Game.dialog(game, "dlgGoto").getDialog().findViewById(R.id.tVanswer)));
        assertEquals(View.VISIBLE, Game.dialog(game, "dlgGoto").getDialog().findViewById(R.id.tVcontinue).getVisibility());
        Game.clickInDialog(game, "dlgGoto", R.id.bGoto);
        assertEquals("255", text(game, R.id.pBar1));

        Game.leave(game);
        assertTrue(game.isFinishing());
        assertEquals(444, shadowOf(game).getResultCode());
    }
}
