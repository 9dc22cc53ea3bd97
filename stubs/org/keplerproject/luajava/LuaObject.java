package org.keplerproject.luajava;

// A stand-in for LuaJava's LuaObject (LuaJava is served by no registry): a table, function or
// userdata value taken from a LuaState.

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.function.Function;

public class LuaObject {
    private final Object value;

    LuaObject(Object value) {
        this.value = value;
    }

    // an implementation of the interface whose methods call the table's function of the same name
    public Object createProxy(Class implem) {
        final Map table = (Map) value;
        return Proxy.newProxyInstance(implem.getClassLoader(), new Class[] {implem},
                (proxy, method, args) -> ((Function<Object[], Object>) table.get(method.getName())).apply(args));
    }
}
