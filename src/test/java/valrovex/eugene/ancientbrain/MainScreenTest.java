/*
 * Robolectric tests of the main screen. Each case builds MainActivity, clicks a menu button and
 * drives the number dialog found under the tag "dlgNumber". It then checks the preferences written
 * and the game activity started. Started activities are not run automatically; opened() takes the
 * recorded intent and builds the target activity from it by hand.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valrovex.eugene.ancientbrain.Game.click;
import static valrovex.eugene.ancientbrain.Game.prefs;
import static valrovex.eugene.ancientbrain.Game.text;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen: the number dialog (go to a question, see an answer) and what the games return.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MainActivity> screen;
    private MainActivity main;

    /**
     * Builds a fresh main screen on each call and replaces screen and main, so later helpers act
     * on the latest one.
     */
    private Dialog numberDialog(int buttonId) {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        click(main, buttonId);
        return Game.dialog(main, "dlgNumber").getDialog();
    }

    private void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Game.idle();
    }

    /**
     * Sets the text and presses Enter; returns the field's text afterwards, which shows any
     * clamping the dialog applied.
     */
    private static String enter(Dialog dialog, String number) {
        EditText typed = dialog.findViewById(R.id.eT1);
        typed.setText(number);
        typed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Game.idle();
        return typed.getText().toString();
    }

    /**
     * Checks that the next started intent targets the expected class, then builds that activity
     * from it.
     */
    private <T extends android.app.Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Game.idle();
        return activity;
    }

    @Test
    public void goToNumberOpensNewQuestionsOldQuestionsAndRebusesThere() {
        // With no radio button pressed, the dialog opens new questions.
        enter(numberDialog(R.id.bGoNumber), "120");
        assertEquals(120, prefs().getInt("SAVED_POSITION", 0));
        assertEquals("120", text(opened(TestActivityNew.class), R.id.pBar1));

        Dialog dialog = numberDialog(R.id.bGoNumber);
        // goRB2 selects old questions; goRB3 selects rebuses.
        press(dialog, R.id.goRB2);
        enter(dialog, "7");
        assertEquals("СКОЛЬКО БУДЕТ 7 + 8?", text(opened(TestActivity.class), R.id.textQuestion));

        dialog = numberDialog(R.id.bGoNumber);
        press(dialog, R.id.goRB3);
        ((EditText) dialog.findViewById(R.id.eT1)).setText("30");
        dialog.findViewById(R.id.eT1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        // Here the number is confirmed with the B_YES button rather than by Enter.
        press(dialog, R.id.B_YES);
        assertEquals("30", text(opened(RebusActivity.class), R.id.pBar1));
    }

    @Test
    public void arrowsWrapAndTypedNumbersAreClamped() {
        Dialog dialog = numberDialog(R.id.bGoNumber);
        EditText number = dialog.findViewById(R.id.eT1);
        // The field starts at the saved position, which is 1 on a fresh store; iB1 from 1 wraps to
        // 300, and iB2 from 300 wraps back to 1.
        assertEquals("1", number.getText().toString());
        press(dialog, R.id.iB1);
        assertEquals("300", number.getText().toString());
        press(dialog, R.id.iB2);
        assertEquals("1", number.getText().toString());
        // Out-of-range entries are clamped into 1 to 300 and open no game.
        assertEquals("300", enter(dialog, "999"));
        assertEquals("1", enter(dialog, "0"));
        assertNull(shadowOf(main).getNextStartedActivity());

        press(dialog, R.id.goRB3);
        press(dialog, R.id.iB1);
        // With rebuses chosen, the top is 140, the rebus count.
        assertEquals("140", number.getText().toString());
    }

    @Test
    public void seeAnAnswerShowsTheOldQuestionAndItsAnswerForACoin() {
        prefs().edit().putInt("SAVED_COINS", 3).commit();
        Dialog dialog = numberDialog(R.id.bSeeAnswer);
        assertEquals("Посмотреть ответ на вопрос номер", Game.text(dialog.findViewById(R.id.tVFr8)));
        enter(dialog, "5");
        GoodAnswerActivity answer = opened(GoodAnswerActivity.class);
        assertEquals("СКОЛЬКО БУДЕТ 5 + 6?", text(answer, R.id.textQuestion));
        assertEquals("11", text(answer, R.id.textAnswer));
        click(answer, R.id.bOK);
        assertTrue(answer.isFinishing());
        // Seeing the answer spends one coin: 3 becomes 2.
        assertEquals(2, prefs().getInt("SAVED_COINS", 0));
        // Coins are reread in onResume, so pausing and resuming shows the stored 2.
        screen.pause().resume();
        assertTrue(text(main, R.id.tvCoinStar).startsWith("Монеты: 2"));
    }

    @Test
    public void coinsAndStarsTheGamesReturnAreShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bNew);
        Intent started = shadowOf(main).getNextStartedActivity();
        // From empty preferences, the answer string is padded to 300 characters and the list runs
        // from 1 to 300.
        assertEquals(300, started.getStringExtra("StrIQ").length());
        assertTrue(started.getStringExtra("StringQuestions").startsWith("1;2;3;"));
        assertTrue(started.getStringExtra("StringQuestions").endsWith(";300"));
        // Code 777 shows the returned extras directly.
        shadowOf(main).receiveResult(started, 777, new Intent().putExtra("Coins", 9).putExtra("Star", 4));
        assertEquals("Монеты: 9 Звёзды: 4", text(main, R.id.tvCoinStar));

        click(main, R.id.bMini);
        prefs().edit().putInt("SAVED_COINS", 12).commit();
        // Any other code, here 999, shows the stored values, so coins set after the game opened
        // (12) appear.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 999, new Intent());
        assertTrue(text(main, R.id.tvCoinStar).startsWith("Монеты: 12"));
    }
}
