package android.support.constraint.d.j;

// Stands in for a string helper whose table this source does not hold.
public class p {
    public static String c(short[] chars, int offset, int length, int key) {
        return "";
    }
}
