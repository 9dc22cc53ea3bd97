package com.iapp.app.x5;

// Stands in for a string helper whose table this source does not hold.
public class PageDecoder {
    public static String decode(short[] chars, int offset, int length, int key) {
        return "";
    }
}
