package org.keplerproject.luajava;

// A stand-in for LuaJava's LuaState (LuaJava is served by no registry): a stack of Lua values.
// nil is null, a boolean a Boolean, a number a Double, a string a String, a table a Map,
// a function a Function (its arguments in, its result out), a userdata the Java object it holds.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class LuaState {
    public final static int LUA_TNIL = 0;
    public final static int LUA_TBOOLEAN = 1;
    public final static int LUA_TLIGHTUSERDATA = 2;
    public final static int LUA_TNUMBER = 3;
    public final static int LUA_TSTRING = 4;
    public final static int LUA_TTABLE = 5;
    public final static int LUA_TFUNCTION = 6;
    public final static int LUA_TUSERDATA = 7;
    public final static int LUA_TTHREAD = 8;

    private final static String[] typeNames = {"nil", "boolean", "userdata", "number", "string", "table", "function", "userdata", "thread"};

    private static class Userdata {
        final Object object;

        Userdata(Object object) {
            this.object = object;
        }
    }

    private final List<Object> stack = new ArrayList<>();

    // idx > 0 counts from the bottom (1 is the first value), idx < 0 from the top (-1 is the top)
    private Object get(int idx) {
        return stack.get(idx > 0 ? idx - 1 : stack.size() + idx);
    }

    public void pushNil() {
        stack.add(null);
    }

    public void pushBoolean(boolean b) {
        stack.add(b);
    }

    public void pushNumber(double number) {
        stack.add(number);
    }

    public void pushString(String str) {
        stack.add(str);
    }

    public void pushFunction(Function<Object[], Object> function) {
        stack.add(function);
    }

    public void pushJavaObject(Object obj) {
        stack.add(new Userdata(obj));
    }

    public void newTable() {
        stack.add(new HashMap<String, Object>());
    }

    public void pushValue(int idx) {
        stack.add(get(idx));
    }

    // sets the field name of the table at idx to the value on top, and pops that value
    public void setField(int idx, String name) {
        Map<String, Object> table = (Map<String, Object>) get(idx);
        table.put(name, stack.remove(stack.size() - 1));
    }

    public int type(int idx) {
        Object value = get(idx);
        if (value == null) return LUA_TNIL;
        if (value instanceof Boolean) return LUA_TBOOLEAN;
        if (value instanceof Double) return LUA_TNUMBER;
        if (value instanceof String) return LUA_TSTRING;
        if (value instanceof Map) return LUA_TTABLE;
        if (value instanceof Function) return LUA_TFUNCTION;
        return LUA_TUSERDATA;
    }

    public String typeName(int idx) {
        return typeNames[type(idx)];
    }

    public boolean isNil(int idx) {
        return type(idx) == LUA_TNIL;
    }

    public boolean isBoolean(int idx) {
        return type(idx) == LUA_TBOOLEAN;
    }

    public boolean isTable(int idx) {
        return type(idx) == LUA_TTABLE;
    }

    public boolean isFunction(int idx) {
        return type(idx) == LUA_TFUNCTION;
    }

    public boolean isUserdata(int idx) {
        return type(idx) == LUA_TUSERDATA;
    }

    public boolean isObject(int idx) {
        return get(idx) instanceof Userdata;
    }

    public boolean toBoolean(int idx) {
        // A value that is not a Boolean throws here; lua_toboolean gives false only for nil and
        // false.
        return (Boolean) get(idx);
    }

    public double toNumber(int idx) {
        // A value that is not a number throws here, where lua_tonumber gives 0.
        return (Double) get(idx);
    }

    public String toString(int idx) {
        // A number throws here, where lua_tostring turns it into text.
        return (String) get(idx);
    }

    public Object getObjectFromUserdata(int idx) {
        return ((Userdata) get(idx)).object;
    }

    public LuaObject getLuaObject(int idx) {
        return new LuaObject(get(idx));
    }

    // the value at idx as Java sees it: a table or function as a LuaObject, a userdata as its object
    public Object toJavaObject(int idx) {
        if (isObject(idx)) return getObjectFromUserdata(idx);
        if (isTable(idx) || isFunction(idx)) return getLuaObject(idx);
        return get(idx);
    }

    // the number as the type asked for, or null when that type takes no number
    public Object convertLuaNumber(Double db, Class retType) {
        if (retType == Integer.TYPE || retType == Integer.class) return db.intValue();
        if (retType == Long.TYPE || retType == Long.class) return db.longValue();
        if (retType == Float.TYPE || retType == Float.class) return db.floatValue();
        if (retType == Short.TYPE || retType == Short.class) return db.shortValue();
        if (retType == Byte.TYPE || retType == Byte.class) return db.byteValue();
        if (retType == Double.TYPE || retType.isAssignableFrom(Double.class)) return db;
        return null;
    }
}
