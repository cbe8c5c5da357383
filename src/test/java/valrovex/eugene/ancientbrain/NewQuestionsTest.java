/*
 * Robolectric tests start the new-questions game from the main screen's bNew button, then check
 * coins, stars, saved progress and views after each tap. Each test first stores SAVED_COINS and
 * SAVED_POSITION through open, so the game starts from known numbers. It then acts through the
 * shared Game helpers and reads results both from the screen and from the same preferences. As
 * these tests read it, SAVED_IQSTR holds one status character per question at index position minus
 * one: '0' untouched, '1' solved, '2' missed, '3' answered by the hint.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static valrovex.eugene.ancientbrain.Game.click;
import static valrovex.eugene.ancientbrain.Game.prefs;
import static valrovex.eugene.ancientbrain.Game.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * New questions (TestActivityNew with FourFragmentNew and PicFragment), opened from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewQuestionsTest {

    /**
     * commit writes synchronously, so both values are stored before the activity is opened and
     * reads them.
     */
    private TestActivityNew open(int coins, int position) {
        prefs().edit().putInt("SAVED_COINS", coins).putInt("SAVED_POSITION", position).commit();
        return Game.open(TestActivityNew.class, R.id.bNew).get();
    }

    @Test
    public void rightOptionEarnsCoinsAndStarThenNextQuestion() {
        TestActivityNew game = open(10, 1);
        assertEquals("КАКАЯ ФИГУРА НА КАРТИНКЕ?", Game.shown(game, R.id.picFL, R.id.textQuestion));
        assertEquals(View.VISIBLE, game.findViewById(R.id.piciV).getVisibility());

        // The right key turns green and earns two coins and a star: 10 becomes 12, and the status
        // character at index 0 becomes '1'.
        click(game, R.id.rB1);
        assertTrue(Game.shows(game.findViewById(R.id.rB1), R.drawable.button_keyboard_success_no));
        assertEquals("12", text(game, R.id.tvCoin));
        assertEquals("1", text(game, R.id.tvStar));
        assertEquals("КВАДРАТ", Game.shown(game, R.id.picFL, R.id.tOK));
        assertEquals('1', prefs().getString("SAVED_IQSTR", "").charAt(0));

        // BNext moves from position 1 to 2 and saves it, so a later open resumes there.
        click(game, R.id.BNext);
        assertEquals("СКОЛЬКО БУДЕТ 3 × 4?", Game.shown(game, R.id.picFL, R.id.textQuestion));
        assertEquals(2, prefs().getInt("SAVED_POSITION", 0));
    }

    @Test
    public void twoWrongOptionsMarkTheQuestionAndTheRightOneEarnsOne() {
        TestActivityNew game = open(10, 2);
        // A wrong key turns red and costs one coin, so 10 becomes 9; tapping that same key again
        // charges nothing.
        click(game, R.id.rB1);
        assertTrue(Game.shows(game.findViewById(R.id.rB1), R.drawable.button_keyboard_danger_no));
        assertEquals("9", text(game, R.id.tvCoin));
        click(game, R.id.rB1);
        assertEquals("the same wrong key costs once", "9", text(game, R.id.tvCoin));
        // A second different wrong key marks the question '2'. The right key then turns it to '1',
        // but the test ends at 9 coins and 0 stars, so answering after misses gives no star.
        click(game, R.id.rB3);
        assertEquals('2', prefs().getString("SAVED_IQSTR", "").charAt(1));
        click(game, R.id.rB2);
        assertEquals("9", text(game, R.id.tvCoin));
        assertEquals("0", text(game, R.id.tvStar));
        assertEquals('1', prefs().getString("SAVED_IQSTR", "").charAt(1));
    }

    @Test
    public void noCoinsOpensTheCoinsDialog() {
        // With 0 coins even the right key is refused: the coins dialog opens, the count stays 0
        // and the status stays '0'.
        TestActivityNew game = open(0, 1);
        click(game, R.id.rB1);
        assertNotNull(Game.dialog(game, "dlgCoins"));
        assertEquals("0", text(game, R.id.tvCoin));
        assertEquals('0', prefs().getString("SAVED_IQSTR", "").charAt(0));
    }

    @Test
    public void hintShowsTheAnswerForSevenCoinsOnce() {
        TestActivityNew game = open(20, 2);
        // The hint costs 7 coins, so 20 becomes 13. It shows the answer 12, marks rB2 green and
        // stores status '3'; a second tap leaves 13, so it is charged once.
        click(game, R.id.BAnswer);
        assertEquals("13", text(game, R.id.tvCoin));
        assertEquals("12", Game.shown(game, R.id.picFL, R.id.tOK));
        assertTrue(Game.shows(game.findViewById(R.id.rB2), R.drawable.button_keyboard_success_no));
        assertEquals('3', prefs().getString("SAVED_IQSTR", "").charAt(1));
        click(game, R.id.BAnswer);
        assertEquals("13", text(game, R.id.tvCoin));
    }

    @Test
    public void hintWithTooFewCoinsOpensTheCoinsDialogAndKeepsTheWordHidden() {
        // Six coins is one short of the hint's 7, so the dialog opens and nothing is charged; the
        // word form still reads only its single space.
        TestActivityNew game = open(6, 4);
        click(game, R.id.BAnswer);
        assertNotNull(Game.dialog(game, "dlgCoins"));
        assertEquals("6", text(game, R.id.tvCoin));
        assertEquals(" ", Game.word(game));
    }

    @Test
    public void navigationWrapsBetweenLastAndFirst() {
        TestActivityNew game = open(0, 1);
        // From position 1, BPrev wraps to the last question, 300, both on the bar and in
        // preferences; BNext from 300 wraps back to 1.
        click(game, R.id.BPrev);
        assertEquals("300", text(game, R.id.pBar1));
        assertEquals(300, prefs().getInt("SAVED_POSITION", 0));
        click(game, R.id.BNext);
        assertEquals("1", text(game, R.id.pBar1));
        assertEquals("КАКАЯ ФИГУРА НА КАРТИНКЕ?", Game.shown(game, R.id.picFL, R.id.textQuestion));
    }

    @Test
    public void wordFormIsBuiltFromTheKeys() {
        TestActivityNew game = open(10, 4);
        assertEquals("ПРАЗДНИК 31 ДЕКАБРЯ", Game.shown(game, R.id.picFL, R.id.textQuestion));
        // The typed letters carry no space; the form puts the space between the two words itself.
        // Solving earns the same 2 coins and a star as a right key: 10 becomes 12.
        Game.type(game, "НОВЫЙГОД");
        assertEquals("НОВЫЙ ГОД", Game.word(game));
        assertEquals("12", text(game, R.id.tvCoin));
        assertEquals("1", text(game, R.id.tvStar));
        assertEquals("НОВЫЙ ГОД", Game.shown(game, R.id.picFL, R.id.tOK));
    }

    @Test
    public void turnedQuestionShowsOneFormAndOnePicture() {
        // After a turn, the container and picFL must each hold one view, so recreating the
        // activity adds no second form or picture.
        ActivityController<TestActivityNew> game = Game.open(TestActivityNew.class, R.id.bNew);
        assertEquals(1, Game.viewsAfterTurning(game, R.id.container));
        assertEquals(1, ((ViewGroup) game.get().findViewById(R.id.picFL)).getChildCount());
    }

    @Test
    public void backAsksAndYesReturnsProgressCoinsAndStars() {
        TestActivityNew game = open(10, 1);
        // Solving question 1 leaves progress 1, 12 coins and 1 star, which leaving with Yes
        // returns as extras under result code 777.
        click(game, R.id.rB1);
        Game.leave(game);
        assertTrue(game.isFinishing());
        assertEquals(777, Shadows.shadowOf(game).getResultCode());
        Intent result = Shadows.shadowOf(game).getResultIntent();
        assertEquals(1, result.getIntExtra("progressNew", 0));
        assertEquals(12, result.getIntExtra("Coins", 0));
        assertEquals(1, result.getIntExtra("Star", 0));
    }
}
