package app.codec.reedsolomon;

// Stands in for a string helper whose table this source does not hold.
public class HexXorDecoder {
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return "";
    }
}
