/*
 * Tests LuaReflection's conversion of Lua stack values and its field and member access. values()
 * pushes one value of each Lua type at fixed indices 1 to 7, which the conversion tests read by
 * index. The setField and invokeMember tests push the target object, the key and then the value
 * before calling. In these tests they return 1 when something was set and 0 otherwise.
 */
package app.asset;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaObject;
import org.keplerproject.luajava.LuaState;

public class LuaReflectionTest {
    /**
     * Public static nested class with a public instance field and a public static field, so
     * setField can reach each kind.
     */
    public static class Target {
        public int count;
        public static String label;
    }

    /**
     * Pushed as userdata in values(); the test at index 6 checks the same object comes back.
     */
    private final List<String> list = new ArrayList<>();

    // 1 boolean, 2 string, 3 number, 4 table, 5 function, 6 userdata, 7 nil
    private LuaState values() {
        LuaState L = new LuaState();
        L.pushBoolean(true);
        L.pushString("text");
        L.pushNumber(2.75);
        L.newTable();
        L.pushFunction(args -> null);
        L.pushJavaObject(list);
        L.pushNil();
        return L;
    }

    @Test
    public void toJavaValueConvertsEachLuaType() throws Exception {
        LuaState L = values();
        // A Lua boolean converts both for the boolean type and for Object.
        assertEquals(true, LuaReflection.toJavaValue(L, boolean.class, 1));
        assertEquals(true, LuaReflection.toJavaValue(L, Object.class, 1));
        assertEquals("text", LuaReflection.toJavaValue(L, String.class, 2));
        // The number 2.75 is truncated to 2 for int and to 2L for Long, and kept whole for double.
        assertEquals(2, LuaReflection.toJavaValue(L, int.class, 3));
        assertEquals(2L, LuaReflection.toJavaValue(L, Long.class, 3));
        assertEquals(2.75, LuaReflection.toJavaValue(L, double.class, 3));
        assertTrue(LuaReflection.toJavaValue(L, LuaObject.class, 4) instanceof LuaObject);
        // Asking for Object gives a function back as a LuaObject.
        assertTrue(LuaReflection.toJavaValue(L, Object.class, 5) instanceof LuaObject);
        assertSame(list, LuaReflection.toJavaValue(L, List.class, 6));
        // nil converts to null even when a primitive int is asked for.
        assertNull(LuaReflection.toJavaValue(L, int.class, 7));
    }

    @Test
    public void toJavaValueRejectsValueOfWrongType() {
        LuaState L = values();
        // Paired by position with wrong: for example a boolean as int, a number as String, a table
        // as String, a function as Runnable, a list as Map; each must throw LuaException.
        int[] idx = {1, 1, 2, 3, 4, 5, 6};
        Class<?>[] wrong = {int.class, String.class, Integer.class, String.class, String.class, Runnable.class, Map.class};
        for (int i = 0; i < idx.length; i++) {
            int k = i;
            assertThrows(LuaException.class, () -> LuaReflection.toJavaValue(L, wrong[k], idx[k]));
        }
    }

    @Test
    public void setFieldSetsPublicAndStaticFields() throws Exception {
        Target t = new Target();
        LuaState L = new LuaState();
        L.pushJavaObject(t);
        L.pushString("count");
        L.pushNumber(7);
        // The value 7 comes from the top of the stack, stored in t.count.
        assertEquals(1, LuaReflection.setField(L, t, "count"));
        assertEquals(7, t.count);
        L = new LuaState();
        L.pushJavaObject(Target.class);
        L.pushString("label");
        L.pushString("on");
        assertEquals(1, LuaReflection.setField(L, Target.class, "label"));
        assertEquals("on", Target.label);
        // nothing set: no such field, an instance field through the class, no object
        assertEquals(0, LuaReflection.setField(L, t, "missing"));
        // An instance field can't be set through the class object, so nothing is set and 0 comes
        // back.
        assertEquals(0, LuaReflection.setField(L, Target.class, "count"));
        // A null target sets nothing and returns 0 rather than throwing.
        assertEquals(0, LuaReflection.setField(L, null, "label"));
    }

    @Test
    public void setFieldRejectsNilForPrimitiveField() {
        Target t = new Target();
        LuaState L = new LuaState();
        L.pushJavaObject(t);
        L.pushString("count");
        L.pushNil();
        // Unlike toJavaValue, which gives null for nil as int, assigning nil to a primitive field
        // throws LuaException.
        assertThrows(LuaException.class, () -> LuaReflection.setField(L, t, "count"));
    }

    @Test
    public void invokeMemberPutsValueIntoMap() throws Exception {
        Map<String, Object> map = new HashMap<>();
        LuaState L = new LuaState();
        L.pushJavaObject(map);
        L.pushString("v");
        // For a Map target, the value on the stack is put under the given key and 1 is returned.
        assertEquals(1, LuaReflection.invokeMember(L, map, "key"));
        assertEquals("v", map.get("key"));
    }

    @Test
    public void typeNameOfUserdataIsClassName() {
        LuaState L = values();
        // For userdata, the type name is the fully qualified Java class name.
        assertEquals("java.util.ArrayList", LuaReflection.typeNameOf(L, 6));
    }
}
