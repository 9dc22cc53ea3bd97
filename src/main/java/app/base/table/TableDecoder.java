package app.base.table;

// Stands in for a string helper whose table this source does not hold.
public class TableDecoder {
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return "";
    }
}
