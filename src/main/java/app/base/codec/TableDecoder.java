package app.base.codec;

// Stands in for a string helper whose table this source does not hold.
public class TableDecoder {
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
