/*
 * Builds the launcher's main activity through its lifecycle, prints every visible text, checks a
 * few of them and saves a drawing of the screen as a PNG. Native graphics mode and the 360 by 640
 * dp mdpi qualifiers make the drawing a real render at a fixed size; at mdpi one dp is one pixel.
 * The test ends by recreating the activity, as turning the device does, and checks the info text
 * again.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher activity opens the main screen. Prints the texts on it and writes
 * target/screenshots/main_activity.png (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartAppTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        // setup runs create, start, resume and makes the window visible, so the decor view is laid
        // out and has a size to draw.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Main screen:\n" + texts);

        assertTrue(texts.toString().contains("Новые вопросы"));
        assertTrue(texts.toString().contains("Монеты: 0"));
        TextView info = activity.findViewById(R.id.tVFr2_infotemperament);
        assertNotNull(info);
        assertEquals(activity.getString(R.string.info_text), info.getText().toString());

        // The bitmap takes the decor view's laid-out size; drawing real pixels into it depends on
        // the native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/main_activity.png");
        // mkdirs creates target/screenshots when it is missing; without it, opening the stream
        // would fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; a false return from compress
            // fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // Turned: the recreated main screen shows the info text again.
        TextView turned = controller.recreate().get().findViewById(R.id.tVFr2_infotemperament);
        assertEquals(activity.getString(R.string.info_text), turned.getText().toString());
    }

    /**
     * Walks the view tree depth first in child order and appends each nonempty text on its own
     * line. A view that is not VISIBLE is skipped with its whole subtree, and buttons count
     * because they are TextViews.
     */
    static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
