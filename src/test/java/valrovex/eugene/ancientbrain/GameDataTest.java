/*
 * Checks the string arrays behind the games. The per-group arrays of new questions must line up,
 * each question's form must match its data, totals must match the lengths the screens walk, and
 * referenced pictures must exist as drawables. Arrays and drawables are looked up by name at run
 * time through the test application's resources.
 */
package valrovex.eugene.ancientbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The shipped game data: as long as the games walk it, in the forms they read, naming pictures that
 * exist.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * getIdentifier returns 0 for a missing name, which makes getStringArray throw, so a missing
     * array fails the test.
     */
    private String[] array(String name) {
        return res.getStringArray(res.getIdentifier(name, "array", "valrovex.eugene.ancientbrain"));
    }

    /**
     * An identifier of 0 means there is no drawable by that name.
     */
    private void assertPicture(String name) {
        assertNotEquals(name, 0, res.getIdentifier(name, "drawable", "valrovex.eugene.ancientbrain"));
    }

    @Test
    public void newQuestionGroupsLineUpInEveryFamily() {
        List<String> families = Arrays.asList("QuestionsIQ", "QuestionsImgIQ", "Answer_AIQ", "Answer_BIQ", "Answer_CIQ",
                "Answer_DIQ", "Answer_FIQ", "Answer_GIQ", "Answer_HIQ", "Answer_KIQ", "AnswerGoodIQ", "TypeContainerIQ", "GoodAnswerIQ");
        int total = 0;
        // Only these group suffixes are checked; their lengths must add up to 300, the count that
        // MainActivity.LENGTH_NEW uses.
        for (String group : new String[] {"01", "02", "03", "04", "05", "07"}) {
            int length = array("QuestionsIQ" + group).length;
            for (String family : families) {
                assertEquals(family + group, length, array(family + group).length);
            }
            String[] types = array("TypeContainerIQ" + group);
            for (int i = 0; i < length; i++) {
                String word = array("Answer_AIQ" + group)[i];
                switch (types[i]) {
                    // Forms 1 to 3 are choice questions: GoodAnswer is a 1-based index into
                    // options A to D, and that option must be non-empty.
                    case "1": case "2": case "3":
                        int good = Integer.parseInt(array("GoodAnswerIQ" + group)[i]);
                        String[] options = {word, array("Answer_BIQ" + group)[i], array("Answer_CIQ" + group)[i], array("Answer_DIQ" + group)[i]};
                        assertTrue(good >= 1 && !options[good - 1].isEmpty());
                        break;
                    // Forms 4 and 8 are typed words of at most 12 characters, one per word-row
                    // slot.
                    case "4": case "8":
                        assertTrue(word, !word.isEmpty() && word.length() <= 12);
                        break;
                    default:
                        throw new AssertionError("form " + types[i]);
                }
                String image = array("QuestionsImgIQ" + group)[i];
                // Only image names containing "tests" are checked as drawables.
                if (image.contains("tests")) {
                    assertPicture(image);
                }
            }
            total += length;
        }
        assertEquals(300, total);
        // The old questions and their answers: 52 of each.
        assertEquals(52, array("Questions").length);
        assertEquals(52, array("Answer").length);
    }

    @Test
    public void wordGamesHoldTheirLengthsAndPictures() {
        String[][] games = {{"Mini", "1200"}, {"Rebus", "140"}, {"Words", "255"}};
        for (String[] game : games) {
            int length = Integer.parseInt(game[1]);
            String[] questions = array(game[0] + "Questions");
            assertEquals(length, questions.length);
            assertEquals(length, array(game[0] + "Answer").length);
            String[] words = array(game[0] + "GuessTheWords");
            assertEquals(length, words.length);
            for (int i = 0; i < length; i++) {
                // Entries read "N. word", with N the 1-based index; the word after ". " must fit
                // 12 slots: for "1. КОТ" that is 6 - 1 - 2 = 3.
                assertTrue(words[i], words[i].startsWith((i + 1) + ". ") && words[i].length() - words[i].indexOf(". ") - 2 <= 12);
                String picture = questions[i].substring(questions[i].indexOf(". ") + 2);
                if (game[0].equals("Rebus")) {
                    assertPicture(picture);
                } else if (game[0].equals("Words")) {
                    // Words entries need four pictures, the name plus _01 to _04; Mini entries
                    // have no picture checked.
                    for (int slot = 1; slot <= 4; slot++) {
                        assertPicture(picture + "_0" + slot);
                    }
                }
            }
        }
    }
}
