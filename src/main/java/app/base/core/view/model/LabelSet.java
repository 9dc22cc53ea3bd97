package app.base.core.view.model;

// Stands in for a string helper whose table this source does not hold.
public class LabelSet {
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
