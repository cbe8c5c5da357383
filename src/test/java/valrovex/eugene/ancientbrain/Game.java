package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests do as a player would: open a screen from the main screen, press views, type words.
 */
final class Game {

    static final int[] KEYS = {R.id.BQ21, R.id.BQ22, R.id.BQ23, R.id.BQ24, R.id.BQ25, R.id.BQ26,
            R.id.BQ31, R.id.BQ32, R.id.BQ33, R.id.BQ34, R.id.BQ35, R.id.BQ36};
    static final int[] WORD = {R.id.BQ11, R.id.BQ12, R.id.BQ13, R.id.BQ14, R.id.BQ15, R.id.BQ16,
            R.id.BQ17, R.id.BQ18, R.id.BQ19, R.id.BQ20, R.id.BQ201, R.id.BQ202};

    private Game() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettingsancientbrain", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the main screen's button starts. */
    static Intent fromMain(int buttonId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, buttonId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Opens the game behind the main screen's button, as the player does. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, int buttonId) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, fromMain(buttonId)).setup();
        idle();
        return controller;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of a view in the topmost fragment of the container: the one the player sees. */
    static String shown(Activity activity, int containerId, int id) {
        ViewGroup container = activity.findViewById(containerId);
        return ((TextView) container.getChildAt(container.getChildCount() - 1).findViewById(id)).getText().toString();
    }

    /** Types the word's letters (spaces are set already) on the keyboard. */
    static void type(Activity activity, String word) {
        for (char c : word.replace(" ", "").toCharArray()) {
            click(activity, key(activity, c));
        }
    }

    /** An enabled key that shows the letter. */
    static int key(Activity activity, char c) {
        for (int id : KEYS) {
            Button key = activity.findViewById(id);
            if (key.isEnabled() && key.getText().toString().equals(String.valueOf(c))) {
                return id;
            }
        }
        throw new AssertionError("no key " + c);
    }

    /** The word as it stands in the word row. */
    static String word(Activity activity) {
        StringBuilder word = new StringBuilder();
        for (int id : WORD) {
            TextView letter = activity.findViewById(id);
            if (letter.getVisibility() == View.VISIBLE) {
                word.append(letter.getText());
            }
        }
        return word.toString();
    }

    /** How many keys the player can still press. */
    static int enabledKeys(Activity activity) {
        int enabled = 0;
        for (int id : KEYS) {
            if (activity.findViewById(id).isEnabled()) {
                enabled++;
            }
        }
        return enabled;
    }

    /** Types the word with its last two letters swapped, takes those two back, takes a hint, clears the word. */
    static void hintBetweenTakenBackLetters(Activity activity, String word) {
        int last = word.length() - 1;
        type(activity, word.substring(0, last - 1) + word.charAt(last) + word.charAt(last - 1));
        click(activity, R.id.BQ01);
        click(activity, R.id.BQ01);
        click(activity, R.id.BQ03);
        click(activity, R.id.BQ02);
    }

    /** The screen turned (recreated): how many views its container holds. */
    static int viewsAfterTurning(ActivityController<? extends Activity> screen, int containerId) {
        screen.recreate();
        idle();
        return ((ViewGroup) screen.get().findViewById(containerId)).getChildCount();
    }

    static DialogFragment dialog(AppCompatActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks a view of a dialog shown by the activity. */
    static void clickInDialog(AppCompatActivity activity, String tag, int id) {
        dialog(activity, tag).getDialog().findViewById(id).performClick();
        idle();
    }

    /** The drawable resource an image view shows. */
    static int picture(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** Back, then Yes in the dialog that asks: leaves the game. */
    static void leave(AppCompatActivity game) {
        game.onBackPressed();
        idle();
        clickInDialog(game, "dlg_Yes_No", R.id.bYes);
    }

    /** The drawable resource shown as a view's background: the state colour of a key or option. */
    static boolean shows(View view, int drawableId) {
        Drawable background = view.getBackground();
        Drawable expected = view.getResources().getDrawable(drawableId, null);
        return background instanceof BitmapDrawable && expected instanceof BitmapDrawable
                && ((BitmapDrawable) background).getBitmap().sameAs(((BitmapDrawable) expected).getBitmap());
    }
}
