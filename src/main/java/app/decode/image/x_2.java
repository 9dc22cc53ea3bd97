package app.decode.image;

// Stands in for a string helper whose table this source does not hold.
public class x_2 {
    /**
     * Returns an empty string for any input; no argument is read or checked.
     */
    public static String b(short[] chars, int offset, int length, int key) {
        return "";
    }
}
