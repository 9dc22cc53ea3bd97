package app.base.values.format;

// Stands in for a string helper whose table this source does not hold.
public class ValueDecoder {
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
