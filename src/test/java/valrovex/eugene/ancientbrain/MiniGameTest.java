/*
 * Robolectric tests of the mini word game, opened from the main screen. Each case seeds coins and
 * the mini position in preferences, types on the 12-key keyboard through the Game helpers, and
 * checks coins, stars, the word row and saved progress. The saved answer string holds one
 * character per mini question, 1200 in all, with '1' marking a solved question.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static valrovex.eugene.ancientbrain.Game.click;
import static valrovex.eugene.ancientbrain.Game.prefs;
import static valrovex.eugene.ancientbrain.Game.text;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The mini game (MiniQuestActivity with FourFragmentNew, form 8), opened from the main screen, and
 * the word builder's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {

    /**
     * Seeds coins and the mini position before the screen is built, then opens it through the main
     * menu's bMini button.
     */
    private MiniQuestActivity open(int coins, int position) {
        prefs().edit().putInt("SAVED_COINS", coins).putInt("SAVED_POSITION_MINI", position).commit();
        return Game.open(MiniQuestActivity.class, R.id.bMini).get();
    }

    @Test
    public void rightWordFirstTimeEarnsCoinsStarAndShowsTheAnswer() {
        MiniQuestActivity game = open(0, 1);
        assertEquals("ЛОВИТ МЫШЕЙ", text(game, R.id.textQuestion));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.iViewLevelOK).getVisibility());
        Game.type(game, "КОТ");
        assertEquals("КОТ", Game.word(game));
        // A right word typed without help earns 2 coins and 1 star, starting from 0.
        assertEquals("2", text(game, R.id.tvCoin));
        assertEquals("1", text(game, R.id.tvStar));
        assertEquals(View.VISIBLE, game.findViewById(R.id.textAnswer).getVisibility());
        assertEquals("КОТ", text(game, R.id.textAnswer));
        assertEquals(View.VISIBLE, game.findViewById(R.id.iViewLevelOK).getVisibility());
        String answers = prefs().getString("SAVED_ANSWERSTR", "");
        assertEquals(1200, answers.length());
        assertEquals('1', answers.charAt(0));

        // Next moves to question 2, saves that position and hides the answer again.
        click(game, R.id.BNext);
        assertEquals("ЖИЛИЩЕ ЧЕЛОВЕКА", text(game, R.id.textQuestion));
        assertEquals(View.GONE, game.findViewById(R.id.textAnswer).getVisibility());
        assertEquals(2, prefs().getInt("SAVED_POSITION_MINI", 0));
    }

    @Test
    public void keyboardHoldsEveryLetterOfTheWord() {
        MiniQuestActivity game = open(0, 3);
        StringBuilder keys = new StringBuilder();
        for (int id : Game.KEYS) {
            keys.append(text(game, id));
        }
        assertEquals(12, keys.length());
        // Each letter found is overwritten with '_', so repeated letters, such as the two О, must
        // sit on different keys.
        for (char c : "НОВЫЙГОД".toCharArray()) {
            int at = keys.indexOf(String.valueOf(c));
            assertTrue("key " + c, at >= 0);
            keys.setCharAt(at, '_');
        }
        // Only the space between the two words is filled in beforehand.
        assertEquals("only the space is set", " ", Game.word(game));
    }

    @Test
    public void hintLetterCostsOneCoinAndWithNoneOpensTheCoinsDialog() {
        MiniQuestActivity game = open(1, 2);
        // A hint costs one coin (1 to 0) and places exactly one letter of ДОМ.
        click(game, R.id.BQ03);
        assertEquals("0", text(game, R.id.tvCoin));
        assertEquals(1, Game.word(game).replaceAll("[^ДОМ]", "").length());
        // With no coins left, the hint opens the coins dialog and the stored coins stay 0.
        click(game, R.id.BQ03);
        assertNotNull(Game.dialog(game, "dlgCoins"));
        assertEquals(0, prefs().getInt("SAVED_COINS", -1));
    }

    @Test
    public void answerButtonBuysTheAnswerForSevenCoinsAndFewerOpenTheCoinsDialog() {
        MiniQuestActivity game = open(7, 2);
        // The full answer costs exactly 7 coins, leaving 0, and marks question 2 solved at index 1
        // of the answer string.
        click(game, R.id.BAnswer);
        assertEquals("ДОМ", Game.word(game));
        assertEquals("0", text(game, R.id.tvCoin));
        assertEquals("ДОМ", text(game, R.id.textAnswer));
        assertEquals('1', prefs().getString("SAVED_ANSWERSTR", "").charAt(1));
        click(game, R.id.BNext);
        // On question 3 with no coins, the answer button opens the coins dialog and places no
        // letter.
        click(game, R.id.BAnswer);
        assertNotNull(Game.dialog(game, "dlgCoins"));
        assertEquals("", Game.word(game).trim());
    }

    @Test
    public void navigationStopsAtTheEnds() {
        MiniQuestActivity game = open(0, 1);
        // Prev on the first question and Next on the last both stay put, and the saved position
        // stays 1200.
        click(game, R.id.BPrev);
        assertEquals("1", text(game, R.id.pBar1));
        game = open(0, 1200);
        assertEquals("1200", text(game, R.id.pBar1));
        click(game, R.id.BNext);
        assertEquals("1200", text(game, R.id.pBar1));
        assertEquals(1200, prefs().getInt("SAVED_POSITION_MINI", 0));
    }

    @Test
    public void savedAnswersArePaddedAndShownAgain() {
        // A short saved string is padded to 1200, and question 1, marked '1', opens already
        // solved.
        prefs().edit().putString("SAVED_ANSWERSTR", "1").commit();
        MiniQuestActivity game = open(0, 1);
        assertEquals(1200, prefs().getString("SAVED_ANSWERSTR", "").length());
        assertEquals("КОТ", Game.word(game));
        assertEquals(View.VISIBLE, game.findViewById(R.id.textAnswer).getVisibility());
    }

    @Test
    public void clearLetterAndClearWordGiveTheLettersBack() {
        MiniQuestActivity game = open(0, 1);
        Game.type(game, "КО");
        assertEquals("КО", Game.word(game));
        click(game, R.id.BQ01);
        assertEquals("К", Game.word(game));
        // key() throws unless an enabled key shows О, so this checks that the removed letter's key
        // came back.
        Game.key(game, 'О');
        click(game, R.id.BQ02);
        assertEquals("", Game.word(game));
        Game.type(game, "КОТ");
        assertEquals("2", text(game, R.id.tvCoin));
    }

    @Test
    public void clearWordAfterAHintPutsNoLetterBackTwice() {
        MiniQuestActivity game = open(1, 1);
        // Types КТО, takes back two letters, takes a hint and clears: the hinted letter's key
        // stays used, leaving 11 of 12 keys enabled.
        Game.hintBetweenTakenBackLetters(game, "КОТ");
        assertEquals("the hint keeps its key", 11, Game.enabledKeys(game));
    }

    @Test
    public void turnedGameShowsOneWordForm() {
        // After recreation, the navigation container holds a single view, not a stacked copy.
        assertEquals(1, Game.viewsAfterTurning(Game.open(MiniQuestActivity.class, R.id.bMini), R.id.idNavigation));
    }

    @Test
    public void wrongWordsTurnRedAndTheSecondCostsTwoCoins() {
        MiniQuestActivity game = open(5, 1);
        // The first wrong word costs nothing but paints the first letter slot and the answer
        // button with the danger drawable.
        Game.type(game, "ТОК");
        assertTrue(Game.shows(game.findViewById(R.id.BQ11), R.drawable.button_keyboard_danger));
        assertTrue(Game.shows(game.findViewById(R.id.BAnswer), R.drawable.button_keyboard_danger));
        assertEquals("5", text(game, R.id.tvCoin));
        click(game, R.id.BQ02);
        // The second wrong word costs 2, taking 5 to 3; the right word then earns 2 back, to 5,
        // along with a star.
        Game.type(game, "ОТК");
        assertEquals("3", text(game, R.id.tvCoin));
        click(game, R.id.BQ02);
        Game.type(game, "КОТ");
        assertEquals("right after wrong words: 5111", "5", text(game, R.id.tvCoin));
        assertEquals("1", text(game, R.id.tvStar));
    }

    @Test
    public void wordMadeWithHintsEarnsNothing() {
        MiniQuestActivity game = open(1, 1);
        click(game, R.id.BQ03);
        String left = "КОТ";
        // Removes the hinted letters from КОТ, so only the missing ones are typed.
        for (char c : Game.word(game).toCharArray()) {
            left = left.replaceFirst(String.valueOf(c), "");
        }
        Game.type(game, left);
        assertEquals("КОТ", Game.word(game));
        // A word finished after a hint earns no coins or star but still shows the answer.
        assertEquals("0", text(game, R.id.tvCoin));
        assertEquals("0", text(game, R.id.tvStar));
        assertEquals(View.VISIBLE, game.findViewById(R.id.textAnswer).getVisibility());
    }

    @Test
    public void backYesReturns999() {
        MiniQuestActivity game = open(0, 1);
        // Back then Yes finishes with result 999, which MainActivity's onActivityResult treats as
        // a non-777 result, so it rereads preferences.
        Game.leave(game);
        assertTrue(game.isFinishing());
        assertEquals(999, Shadows.shadowOf(game).getResultCode());
    }
}
