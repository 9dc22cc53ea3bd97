package b.a.a;

// Stands in for a string helper whose table this source does not hold.
public class HeaderDecoder {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
