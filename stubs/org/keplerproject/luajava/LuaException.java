package org.keplerproject.luajava;

// A stand-in for LuaJava's LuaException (LuaJava is served by no registry): the error LuaReflection throws.
public class LuaException extends Exception {
    public LuaException(String str) {
        super(str);
    }

    public LuaException(Exception e) {
        super(e);
    }
}
