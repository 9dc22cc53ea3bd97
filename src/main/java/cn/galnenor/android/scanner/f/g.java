package cn.galnenor.android.scanner.f;

// Stands in for a string helper whose table this source does not hold.
public class g {
    public static String d(short[] chars, int offset, int length, int key) {
        return "";
    }
}
