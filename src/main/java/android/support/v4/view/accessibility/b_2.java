package android.support.v4.view.accessibility;

// Stands in for a string helper whose table this source does not hold.
public class b_2 {
    public static String d(short[] chars, int offset, int length, int key) {
        return "";
    }
}
