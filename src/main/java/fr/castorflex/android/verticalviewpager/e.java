package fr.castorflex.android.verticalviewpager;

// Stands in for a string helper whose table this source does not hold.
public class e {
    public static String c(short[] chars, int offset, int length, int key) {
        return "";
    }
}
