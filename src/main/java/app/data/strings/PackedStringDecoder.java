package app.data.strings;

// Stands in for a string helper whose table this source does not hold.
public class PackedStringDecoder {
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return "";
    }
}
