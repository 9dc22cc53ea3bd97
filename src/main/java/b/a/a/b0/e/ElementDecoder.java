package b.a.a.b0.e;

// Stands in for a string helper whose table this source does not hold.
public class ElementDecoder {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
