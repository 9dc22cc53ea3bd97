package android.support.constraint;

// Stands in for the string-hiding helper: c gives the key offset, g a string whose table this source does not hold.
public class d_2 {
    public static int c(String s) {
        return 0;
    }

    /**
     * Class.forName also runs the class's static initializers and throws ClassNotFoundException
     * for an unknown name.
     */
    public static Class<?> d(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static String g(short[] chars, int offset, int length, int key) {
        return "";
    }
}
