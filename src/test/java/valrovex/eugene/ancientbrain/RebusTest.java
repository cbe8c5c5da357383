/*
 * Robolectric tests for the rebus game opened by bRebus: a picture, a word form filled through
 * Game.type, the dlgGoto answer dialog and the coins dialog. open presets SAVED_COINS and
 * SAVED_POSITION_REBUS. Solving or buying a rebus opens dlgGoto, and its bGoto button loads the
 * next rebus. At 140, the last rebus, bGoto stays put and the dialog shows its continue text.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static valrovex.eugene.ancientbrain.Game.click;
import static valrovex.eugene.ancientbrain.Game.prefs;
import static valrovex.eugene.ancientbrain.Game.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rebuses (RebusActivity with FourFragmentVip, form 8) and their answer dialog, opened from the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RebusTest {

    private RebusActivity open(int coins, int position) {
        prefs().edit().putInt("SAVED_COINS", coins).putInt("SAVED_POSITION_REBUS", position).commit();
        return Game.open(RebusActivity.class, R.id.bRebus).get();
    }

    @Test
    public void solvedRebusShowsTheAnswerDialogWhoseButtonBringsTheNext() {
        RebusActivity game = open(0, 1);
        ImageView picture = game.findViewById(R.id.piciV);
        // Position 1 shows rebus_2 and position 2 shows rebus_1, so the order of positions does
        // not follow the drawable names.
        assertEquals(R.drawable.rebus_2, Game.picture(picture));
        // Solving earns 2 coins and a star, so 0 becomes 2; the continue text stays hidden below
        // the last rebus.
        Game.type(game, "КОТ");
        assertEquals("2", text(game, R.id.tvCoin));
        assertEquals("1", text(game, R.id.tvStar));
        Dialog answer = Game.dialog(game, "dlgGoto").getDialog();
        assertEquals("КОТ", Game.text(answer.findViewById(R.id.tVanswer)));
        assertEquals(View.GONE, answer.findViewById(R.id.tVcontinue).getVisibility());

        // bGoto loads position 2 with an empty word form; solving it adds 2 more coins, giving 4.
        Game.clickInDialog(game, "dlgGoto", R.id.bGoto);
        assertEquals("2", text(game, R.id.pBar1));
        assertEquals(R.drawable.rebus_1, Game.picture(picture));
        assertEquals("", Game.word(game));
        Game.type(game, "ДОМ");
        assertEquals("4", text(game, R.id.tvCoin));
    }

    @Test
    public void answerIsBoughtForSevenCoinsAndFewerOpenTheCoinsDialog() {
        RebusActivity game = open(6, 1);
        // BQ04 buys the answer for 7 coins. At 6 the coins dialog opens; at 7 the count drops to 0
        // with no star, and position 2 is already saved while the dialog shows.
        click(game, R.id.BQ04);
        assertNotNull(Game.dialog(game, "dlgCoins"));
        game = open(7, 1);
        click(game, R.id.BQ04);
        assertEquals("0", text(game, R.id.tvCoin));
        assertEquals("0", text(game, R.id.tvStar));
        assertEquals("КОТ", Game.text(Game.dialog(game, "dlgGoto").getDialog().findViewById(R.id.tVanswer)));
        assertEquals(2, prefs().getInt("SAVED_POSITION_REBUS", 0));
    }

    @Test
    public void clearWordAfterAHintPutsNoLetterBackTwice() {
        RebusActivity game = open(1, 1);
        // The helper takes letters back around a hint; the message says the hinted key stays used,
        // which leaves 11 enabled keys.
        Game.hintBetweenTakenBackLetters(game, "КОТ");
        assertEquals("the hint keeps its key", 11, Game.enabledKeys(game));
    }

    @Test
    public void turnedRebusShowsOneWordForm() {
        // After a turn, the navigation area holds a single word form.
        assertEquals(1, Game.viewsAfterTurning(Game.open(RebusActivity.class, R.id.bRebus), R.id.idNavigation));
    }

    @Test
    public void lastRebusSaysToBeContinuedAndBackYesReturns333() {
        RebusActivity game = open(0, 140);
        // At 140 the dialog shows its continue text, and bGoto leaves the bar at 140; leaving with
        // Yes returns result 333.
        Game.type(game, "КИТ");
        Dialog answer = Game.dialog(game, "dlgGoto").getDialog();
        assertEquals(View.VISIBLE, answer.findViewById(R.id.tVcontinue).getVisibility());
        Game.clickInDialog(game, "dlgGoto", R.id.bGoto);
        assertEquals("140", text(game, R.id.pBar1));

        Game.leave(game);
        assertTrue(game.isFinishing());
        assertEquals(333, shadowOf(game).getResultCode());
    }
}
