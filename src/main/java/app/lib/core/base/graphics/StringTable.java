package app.lib.core.base.graphics;

// Stands in for a string helper whose table this source does not hold.
public class StringTable {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return "";
    }
}
