package android.support.v4.media;

// Stands in for a string helper whose table this source does not hold.
public class e {
    public static String d(short[] chars, int offset, int length, int key) {
        return "";
    }
}
