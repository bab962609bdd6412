/*
 * String helpers: a StringBuilder seeded with a start string, and a prefix followed by an int's
 * decimal digits.
 */
package app.util;

public class MiscUtils {

    public static StringBuilder newBuilderWith(String start) {
        return new StringBuilder(start);
    }

    /**
     * For example, ("FILTER", 3) gives "FILTER3".
     */
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }
}
