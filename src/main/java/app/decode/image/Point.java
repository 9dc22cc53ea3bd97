/*
 * Holds an integer x and y pair with value equality, a matching hash and a text form.
 */
package app.decode.image;

import android.support.constraint.d_2;

import bsh.org.objectweb.asm.b_2;

public final class Point {
    private static final short[] encodedChars = {};
    private int x;
    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof Point) {
            // Any object of another type, null included, is not equal.
            return this.x == ((Point)other).x && this.y == ((Point)other).y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal points give equal hashes since only x and y are used; x = 1, y = 2 gives 0x7FC9 +
        // 2.
        return this.x * 0x7FC9 + this.y;
    }

    @Override
    public String toString() {
        int key = 0x1AB55C ^ d_2.c("");
        // The separator text comes from the decoded char slice between x and y.
        return this.x + b_2.d(Point.encodedChars, 0x1AB6A5 ^ d_2.c(""), 0xDC3C ^ d_2.c(""), key) + this.y;
    }
}
