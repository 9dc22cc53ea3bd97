package app.base.strings;

// Stands in for a string helper whose table this source does not hold.
public class StringUnpacker {
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return "";
    }
}
