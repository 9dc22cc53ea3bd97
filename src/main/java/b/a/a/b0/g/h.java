package b.a.a.b0.g;

// Stands in for a string helper whose table this source does not hold.
public class h {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String c(short[] chars, int offset, int length, int key) {
        return "";
    }
}
