package pl.droidsonroids.gif;

// Stands in for a string helper whose table this source does not hold.
public class p {
    public static String b(short[] chars, int offset, int length, int key) {
        return "";
    }
}
