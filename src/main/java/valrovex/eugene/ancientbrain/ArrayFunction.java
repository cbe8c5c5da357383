/*
 * Joins arrays into one new array: the total size is summed first, then each array is copied in
 * turn.
 */
package valrovex.eugene.ancientbrain;

import java.util.Arrays;

/**
 * Array helpers.
 */
public class ArrayFunction {

    /**
     * The arrays joined in the order given.
     */
    @SafeVarargs
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int length = first.length;
        for (T[] array : rest) {
            length += array.length;
        }
        // Holds first's elements followed by null slots; [a,b] with [c] gives length 3, and c
        // lands at offset 2.
        T[] result = Arrays.copyOf(first, length);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
