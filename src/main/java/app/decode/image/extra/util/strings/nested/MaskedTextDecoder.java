package app.decode.image.extra.util.strings.nested;

// Stands in for a string helper whose table this source does not hold.
public class MaskedTextDecoder {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String decodeShorts(short[] chars, int offset, int length, int key) {
        return "";
    }
}
