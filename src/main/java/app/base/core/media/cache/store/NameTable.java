package app.base.core.media.cache.store;

// Stands in for a string helper whose table this source does not hold.
public class NameTable {
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
