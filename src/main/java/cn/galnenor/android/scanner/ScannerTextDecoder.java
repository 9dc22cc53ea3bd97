package cn.galnenor.android.scanner;

// Stands in for a string helper whose table this source does not hold.
public class ScannerTextDecoder {
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
