/*
 * Robolectric tests for the old-questions game opened by bOld, plus the coins dialog, rewarded and
 * banner ads, and the leave dialog. open presets only SAVED_COINS. The old game keeps its place
 * under SAVED_OLD_POSITION, apart from the words game's SAVED_POSITION_WORDS. Results are read
 * from views, from preferences and from Robolectric's shadows of toasts and activity results.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static valrovex.eugene.ancientbrain.Game.click;
import static valrovex.eugene.ancientbrain.Game.prefs;
import static valrovex.eugene.ancientbrain.Game.text;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Old questions (TestActivity), opened from the main screen; also the coins dialog, the ads and
 * leaving a game, which every game shares.
 */
@RunWith(RobolectricTestRunner.class)
public class OldQuestionsTest {

    /**
     * Position is not preset here; the first test shows question 1 (1 + 2) at the start.
     */
    private TestActivity open(int coins) {
        prefs().edit().putInt("SAVED_COINS", coins).commit();
        return Game.open(TestActivity.class, R.id.bOld).get();
    }

    @Test
    public void answerCostsFourCoinsAndFewerOpenTheCoinsDialog() {
        TestActivity game = open(5);
        assertEquals("СКОЛЬКО БУДЕТ 1 + 2?", text(game, R.id.textQuestion));
        assertEquals(View.GONE, game.findViewById(R.id.textAnswer).getVisibility());
        // Showing the answer costs 4 coins, so 5 becomes 1, and textAnswer turns from GONE to
        // VISIBLE.
        click(game, R.id.BAnswer);
        assertEquals(View.VISIBLE, game.findViewById(R.id.textAnswer).getVisibility());
        assertEquals("3", text(game, R.id.textAnswer));
        assertEquals(1, prefs().getInt("SAVED_COINS", -1));

        click(game, R.id.BNext);
        assertEquals("СКОЛЬКО БУДЕТ 2 + 3?", text(game, R.id.textQuestion));
        assertEquals(View.GONE, game.findViewById(R.id.textAnswer).getVisibility());
        assertEquals(2, prefs().getInt("SAVED_OLD_POSITION", 0));
        // At 1 coin, below the 4 needed, the coins dialog opens instead, the answer stays hidden
        // and nothing is charged.
        click(game, R.id.BAnswer);
        assertNotNull(Game.dialog(game, "dlgCoins"));
        assertEquals(View.GONE, game.findViewById(R.id.textAnswer).getVisibility());
        assertEquals(1, prefs().getInt("SAVED_COINS", -1));
    }

    @Test
    public void navigationWrapsAndTheWordsPositionDoesNotMoveIt() {
        // The words position is set to 200 to show that this game ignores it: the bar still starts
        // at 1.
        prefs().edit().putInt("SAVED_POSITION_WORDS", 200).commit();
        TestActivity game = open(0);
        assertEquals("1", text(game, R.id.pBar1));
        // BPrev from 1 wraps to the last question, 52. Reopening with open(0) reads 52 back, which
        // shows the wrap was saved; BNext then wraps back to 1 the same way.
        click(game, R.id.BPrev);
        assertEquals("СКОЛЬКО БУДЕТ 52 + 53?", text(game, R.id.textQuestion));
        assertEquals("52", text(open(0), R.id.pBar1));
        click(game, R.id.BNext);
        assertEquals("СКОЛЬКО БУДЕТ 1 + 2?", text(game, R.id.textQuestion));
        assertEquals("1", text(open(0), R.id.pBar1));
    }

    @Test
    public void coinsDialogVideoAddsTheRewardAndCloseKeepsTheCoins() {
        TestActivity game = open(2);
        // Two coins are below the 4 an answer costs, so the coins dialog opens; Close only
        // dismisses it and keeps the 2 coins.
        click(game, R.id.BAnswer);
        Game.clickInDialog(game, "dlgCoins", R.id.bClose);
        assertNull(Game.dialog(game, "dlgCoins"));
        assertEquals(2, prefs().getInt("SAVED_COINS", -1));

        click(game, R.id.BAnswer);
        assertTrue(Game.text(Game.dialog(game, "dlgCoins").getDialog().findViewById(R.id.tVcoins)).contains("2 монеты"));
        // The dialog names the current 2 coins; its video button closes it and adds 5, giving 7.
        Game.clickInDialog(game, "dlgCoins", R.id.bVideo);
        assertNull(Game.dialog(game, "dlgCoins"));
        assertEquals(7, prefs().getInt("SAVED_COINS", -1));
    }

    @Test
    public void rewardedVideoAddsItsAmountAndBannerFillsTheContainer() {
        TestActivity game = open(1);
        // Calls the reward callback directly with an amount of 5. Starting from 1 coin, the test
        // accepts a total of 6 to 8 and expects the toast to name the gain, the total minus 1.
        game.onUserEarnedReward(new RewardItem(5));
        int coins = prefs().getInt("SAVED_COINS", -1);
        assertTrue(coins >= 6 && coins <= 8);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Вы получили вознаграждение"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(coins - 1)));
        // The banner container's first child must be an AdView.
        ViewGroup banner = game.findViewById(R.id.container_admod);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backAsksNoStaysYesReturns() {
        TestActivity game = open(0);
        // Each dialog lookup comes after Game.idle. No keeps the activity open, a second back
        // shows the question text, and Yes finishes the activity with result 888.
        game.onBackPressed();
        Game.idle();
        Game.clickInDialog(game, "dlg_Yes_No", R.id.bNo);
        assertFalse(game.isFinishing());
        game.onBackPressed();
        Game.idle();
        assertEquals("Вы хотите перейти на главную страницу приложения ?",
                Game.text(Game.dialog(game, "dlg_Yes_No").getDialog().findViewById(R.id.tVyesno)));
        Game.clickInDialog(game, "dlg_Yes_No", R.id.bYes);
        assertTrue(game.isFinishing());
        assertEquals(888, Shadows.shadowOf(game).getResultCode());
    }
}
