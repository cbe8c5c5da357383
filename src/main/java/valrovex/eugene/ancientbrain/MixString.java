package valrovex.eugene.ancientbrain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Strings of the word games: the keyboard's letters and single-character edits.
 */
public class MixString {

    private static final String RUSSIAN = "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЫЬЭЮЯ";
    private static final String LATIN = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Random random = new Random();

    /**
     * Every letter of Letters plus random letters of the same alphabet and case, shuffled, n in all:
     * one letter per keyboard key.
     */
    public static String MixStr(String Letters, int n) {
        String alphabet = Letters.matches(".*[А-Яа-яЁё].*") ? RUSSIAN : LATIN;
        if (Letters.equals(Letters.toLowerCase()) && !Letters.isEmpty()) {
            alphabet = alphabet.toLowerCase();
        }
        List<Character> keys = new ArrayList<>();
        for (char c : Letters.toCharArray()) {
            keys.add(c);
        }
        while (keys.size() < n) {
            keys.add(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        Collections.shuffle(keys, random);
        StringBuilder mixed = new StringBuilder();
        for (char c : keys) {
            mixed.append(c);
        }
        return mixed.toString();
    }

    public static String removeChr(String s, char c) {
        return s.replace(String.valueOf(c), "");
    }

    public static String changeCharInPosition(int position, char c, String s) {
        char[] chars = s.toCharArray();
        chars[position] = c;
        return new String(chars);
    }

    public static char GetMyChar(int position, String s) {
        return s.charAt(position);
    }
}
