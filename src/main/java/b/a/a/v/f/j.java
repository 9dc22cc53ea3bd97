package b.a.a.v.f;

// Stands in for a string helper whose table this source does not hold.
public class j {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String b(short[] chars, int offset, int length, int key) {
        return "";
    }
}
