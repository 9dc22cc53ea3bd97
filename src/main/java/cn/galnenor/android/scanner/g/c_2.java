package cn.galnenor.android.scanner.g;

// Stands in for a string helper whose table this source does not hold.
public class c_2 {
    public static String d(short[] chars, int offset, int length, int key) {
        return "";
    }
}
