package com.iapp.app.x5;

// Stands in for a string helper whose table this source does not hold.
public class d {
    public static String d(short[] chars, int offset, int length, int key) {
        return "";
    }
}
