package b.d.a;

// Stands in for a string helper whose table this source does not hold.
public class o {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String d(short[] chars, int offset, int length, int key) {
        return "";
    }
}
