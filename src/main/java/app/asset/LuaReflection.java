/*
 * Bridges LuaJava values into Java members by reflection. toJavaValue converts a Lua stack slot to
 * a requested Java type, and the other methods use it to assign to a Java object. invokeMember is
 * the entry for member assignment: it stores into a Map directly, or sends a function value with a
 * two-character looked-up name prefix to invokeWithProxy, or otherwise uses invokeOverload for a
 * one-argument method. setField writes a public field, and typeNameOf supplies Lua type names for
 * its error text.
 */
package app.asset;

import android.support.constraint.d_2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaObject;
import org.keplerproject.luajava.LuaState;

import app.text.convert.CharDecoder;
import app.text.format.TextDecoder;
import app.text.hexcodec.HexDecoder;
import app.text.hexcodec.ShortArrayDecoder;
import app.text.hexcodec.StringHexDecoder;

public class LuaReflection {
    private final static short[] shortData;

    static {
        shortData = new short[] {};
    }

     /**
      * Checks the slot's Lua type in a fixed order and returns the matching Java value, throwing
      * LuaException when it cannot be given as expected. A boolean needs expected to be exactly
      * boolean.class when primitive, or a type assignable from Boolean otherwise; strings need
      * expected to accept String, and functions and tables need it to accept LuaObject.
      */
     static public Object toJavaValue(LuaState L, Class expected, int idx) throws LuaException {
         boolean typeMatches = true;
         Object result = null;
         if(L.isBoolean(idx)) {
             typeMatches = expected.isPrimitive()?expected==Boolean.TYPE:expected.isAssignableFrom(Boolean.class);
             result=new Boolean(L.toBoolean(idx));
         } else if (L.type(idx) == LuaState.LUA_TSTRING) {
             typeMatches = expected.isAssignableFrom(String.class);
             result = L.toString(idx);
         } else if (L.isFunction(idx)){
             typeMatches = expected.isAssignableFrom(LuaObject.class);
             result =L.getLuaObject(idx);
         } else if (L.isTable(idx)){
             typeMatches = expected.isAssignableFrom(LuaObject.class);
             result =L.getLuaObject(idx);
         } else if(L.type(idx)==LuaState.LUA_TNUMBER) {
             // A null from convertLuaNumber means no conversion to expected applies, and it
             // becomes a type mismatch.
             result=L.convertLuaNumber(new Double(L.toNumber(idx)), expected);
             typeMatches=result!=null;
         } else if(L.isUserdata(idx)) {
             // Userdata wrapping a Java object is returned only if its runtime class is assignable
             // to expected; otherwise result stays null and the mismatch error follows. Other
             // userdata is passed on as a LuaObject.
             if (L.isObject(idx)) {
                 Object obj = L.getObjectFromUserdata(idx);
                 typeMatches=expected.isAssignableFrom(obj.getClass());
                 if(typeMatches)
                     result = obj;
             } else {
                 typeMatches = expected.isAssignableFrom(LuaObject.class);
                 result=L.getLuaObject(idx);
             }
         } else if(!L.isNil(idx)) {
             short[] shortData = LuaReflection.shortData;
             int shortInt = 0x1acbe8 ^ d_2.c("");

             idx = 0xdc13 ^ d_2.c("");

             int shortInt1 = 0x1abdb6 ^ d_2.c("");

             String decoded = android.support.v7.view.menu.a_2.d(shortData, idx, shortInt1, shortInt);

             throw new LuaException(decoded);
         }

         // invokeOverload catches this exception to try the next overload, and setField turns it
         // into a message naming the field.
         if(!typeMatches){
             short[] shortData = LuaReflection.shortData;
             int shortInt = 0xd9f6 ^ d_2.c("");

             idx = 0x1ac9e2 ^ d_2.c("");

             int shortInt1 = 0x1ac9cd ^ d_2.c("");

             String decoded = fr.castorflex.android.verticalviewpager.a_2.c(shortData, idx, shortInt1, shortInt);

             throw new LuaException(decoded);
         }

         return result;
     }

     /**
      * Used when the name is longer than two characters, starts with the looked-up prefix and the
      * stack top is a function. The target name is a looked-up prefix, plus the name without its
      * first two characters, plus a looked-up suffix. The first public method with that name
      * (static only when obj is a Class) taking exactly one interface parameter receives a proxy
      * for that interface built from a new table. Returns 1 after that call and 0 when no method
      * qualifies, with no fallback to invokeOverload.
      */
     static private int invokeWithProxy(LuaState L, Object obj, String name, Method[] allm, boolean isStatic)
                                  throws LuaException {
         synchronized (L) {
        int idx;

        // add our name prefix to search in method list
        short[] shortData = LuaReflection.shortData;
        int shortInt = 0x1ab967 ^ d_2.c("");
        idx = 0x1ab37f ^ d_2.c("");
         int shortInt1 = 0x1ab2c1 ^ d_2.c("");
         String decoded = TextDecoder.decode(shortData, idx, shortInt1, shortInt);
         int shortInt2 = 0x1ab30f ^ d_2.c("");

        String mname=decoded+name.substring(2)+bsh.classpath.a_2.b(shortData, 0x1aaf57 ^ d_2.c(""), 0x1ab269 ^ d_2.c(""), shortInt2);

        for (Method m : allm) {
          if ( m.getName().equals( mname ) ) {
              if(isStatic) {
                  int mod=m.getModifiers();
                  if(!Modifier.isStatic(mod)) continue;
              }
              Class types[]=m.getParameterTypes();
              if(types.length==1 && types[0].isInterface()) {
                // Stack trace: start [func]; newTable gives [func, table]; pushValue(-2) gives
                // [func, table, func]; setField pops that copy into the table, leaving [func,
                // table], so index -1 below is the table.
                L.newTable();
                L.pushValue(-2); // store the value under the given name in the new table
                L.setField(-2, name);
                try {
                  Object proxy=L.getLuaObject(-1).createProxy(types[0]);
                  m.invoke(obj,new Object[]{ proxy });
                } catch(Exception e) {
                  throw new LuaException(e);
                }
                return 1;
              }

          }
        }

        return 0;
         }
    }

    /**
     * Tries public one-parameter methods named by a looked-up prefix plus the name, static only
     * for a Class, in getMethods order, which Java leaves unspecified. The stack top is converted
     * to each parameter type, and the first successful conversion is invoked and returns 1.
     * Example: for candidates taking int and String with a Lua string on top, the int conversion
     * throws and int is noted, then the String one is invoked. Returns 0 only when no such
     * candidate exists.
     */
    static private int invokeOverload(LuaState L, Object obj, String name, Method[] allm, boolean isStatic)
                                throws LuaException {
        synchronized (L) {

            short[] shortData = LuaReflection.shortData;
            int shortInt = 0x1abb4a ^ d_2.c("");
            int idx = 0x1ab294 ^ d_2.c("");
            int shortInt1 = 0x1ab68b ^ d_2.c("");
            String decoded = android.support.v4.view.animation.a_2.b(shortData, idx, shortInt1, shortInt);
            String mname=decoded+name;

            StringBuilder failReport=new StringBuilder();
            for (Method m : allm) {
                if ( m.getName().equals( mname ) ) {
                    if(isStatic) {
                        int mod=m.getModifiers();
                        if(!Modifier.isStatic(mod)) continue;
                    }
                    Object arg=null;
                    Class types[]=m.getParameterTypes();
                    if ( types.length == 1 ) {
                        try {
                            arg=toJavaValue(L,types[0],-1);
                        }catch(LuaException e){
                            // Each rejected parameter type is appended with a looked-up separator,
                            // so the final error can list every type tried.
                            failReport.append(types[0]);
                            short[] shortData2 = LuaReflection.shortData;
                            int shortInt2 = 0x1aa240 ^ d_2.c("");
                            idx = 0x1aab31 ^ d_2.c("");
                            int shortInt3 = 0x1aa763 ^ d_2.c("");
                            String decoded2 = bsh.collection.a_2.c(shortData2, idx, shortInt3, shortInt2);
                            failReport.append(decoded2);
                            continue;
                        }
                        try {
                            m.invoke(obj,new Object[]{ arg });
                        } catch(Exception e) {
                            throw new LuaException(e);
                        }
                        return 1;
                    }
                }
            }
            // Reached only when every candidate rejected the value. The message joins looked-up
            // text, the member name, the rejected types and the Lua type name of the stack top.
            if(failReport.length()>0) {
                short[] shortData2 = LuaReflection.shortData;
                int shortInt2 = 0x1aacf4 ^ d_2.c("");
                idx = 0x1ab714 ^ d_2.c("");
                int shortInt3 = 0x1ab26e ^ d_2.c("");
                String decoded2 = android.support.v7.view.menu.a_2.d(shortData2, idx, shortInt3, shortInt2);
                shortData2 = LuaReflection.shortData;
                shortInt2 = 0x1acd1f ^ d_2.c("");
                idx = 0x1ab2cd ^ d_2.c("");
                shortInt3 = 0x1aba5e ^ d_2.c("");
                String cast = cn.galnenor.android.scanner.h.g.d(shortData2, idx, shortInt3, shortInt2);
                String format = decoded2+name+cast+
                        failReport.toString()+L.typeName(-1);
                throw new LuaException(format);
            }
            return 0;
        }
    }

     /**
      * A Map receives the value at stack index 2 under name with no reflection, while the
      * reflective paths read the top of the stack. A Class as obj selects its static methods; any
      * other object uses its runtime class's public methods, including inherited ones. obj must be
      * non-null here because getClass is called on it.
      */
     static public int invokeMember(LuaState L, Object obj, String name)
                             throws LuaException {
         synchronized (L) {
        Class cls;
        boolean isStatic=false;

        if( obj instanceof Map ) {
            ((Map) obj).put(name, L.toJavaObject(2));
            return 1;
        }

        if(obj instanceof Class) {
          cls=(Class)obj;
          isStatic=true;
        } else
          cls=obj.getClass();

        Method[] allm=cls.getMethods();

        // Names of two characters or fewer, and prefixed names whose value is not a function,
        // always take the overload path.
        if (name.length() > 2) {
          short[] shortData = LuaReflection.shortData;
          int shortInt = 0xd5fe ^ d_2.c("");
          int idx = 0x1ac95c ^ d_2.c("");
          int shortInt1 = 0xdc9c ^ d_2.c("");
          String decoded = ShortArrayDecoder.decode(shortData, idx, shortInt1, shortInt);
          if(name.substring(0, 2).equals(decoded) && L.type(-1)==LuaState.LUA_TFUNCTION )
            return invokeWithProxy(L, obj, name, allm, isStatic);
        }

        return invokeOverload(L, obj, name, allm, isStatic);
         }
    }

    /**
     * Writes the value at stack index 3 into field name, which getField finds only if it is
     * public, including inherited fields. Returns 0 without error when obj is null, the field is
     * missing, or an instance field is addressed through a Class, and 1 after a successful write.
     * For a Class, field.set receives the Class object, which Field.set ignores for static fields.
     */
    public static int setField(LuaState L, Object obj, String name) throws LuaException {
        synchronized (L) {
            if (obj == null)
                return 0;
            Class cls;
            Field field = null;
            boolean isStatic;
            if (obj instanceof Class) {
                isStatic = true;
                cls = (Class) obj;
            } else {
                isStatic = false;
                cls = obj.getClass();
            }

            try {
                field = cls.getField(name);
            } catch (NoSuchFieldException e) {
            }

            if (field == null)
                return 0;

            if (isStatic && !Modifier.isStatic(field.getModifiers()))
                return 0;

            Class classType = field.getType();

            Object value;
            try {
                if (!Modifier.isPublic(field.getModifiers()))
                    field.setAccessible(true);
                value = toJavaValue(L, classType, 3);
                field.set(obj, value);
            } catch (LuaException e) {

                short[] shortData = LuaReflection.shortData;
                int shortInt = 0x1ab487 ^ d_2.c("");
                int idx = 0x1abac2 ^ d_2.c("");
                int shortInt1 = 0x1aaf8c ^ d_2.c("");
                String decoded = fr.castorflex.android.verticalviewpager.d.c(shortData, idx, shortInt1, shortInt);
                String msg = decoded;
                shortData = LuaReflection.shortData;
                shortInt = 0x1abceb ^ d_2.c("");
                idx = 0x1ac18a ^ d_2.c("");
                shortInt1 = 0xdc67 ^ d_2.c("");
                String cast = android.support.v4.view.accessibility.a_2.c(shortData, idx, shortInt1, shortInt);
                msg = msg + name + cast + classType.getName();
                shortData = LuaReflection.shortData;
                shortInt = 0x1aa096 ^ d_2.c("");
                idx = 0x1abe78 ^ d_2.c("");
                shortInt1 = 0x1aaf4c ^ d_2.c("");
                cast = StringHexDecoder.decodeChars(shortData, idx, shortInt1, shortInt);
                msg = msg + cast + typeNameOf(L, 3);
                shortData = LuaReflection.shortData;
                shortInt = 0x1acec8 ^ d_2.c("");
                idx = 0x1abae4 ^ d_2.c("\u06e4\u06e4\u06e4");
                shortInt1 = 0x1ab661 ^ d_2.c("");
                cast = android.support.v4.accessibilityservice.b_2.d(shortData, idx, shortInt1, shortInt);
                msg = msg + cast;

                throw new LuaException(msg);
            } catch (Exception e) {
                throw new LuaException(e);
            }

            return 1;
        }
    }
    /**
     * Names the type of the value at idx for error messages. Userdata wrapping a Java object gives
     * its class's full name, and each Lua type in the switch gives a looked-up label, with light
     * and full userdata sharing one. Any other type, such as nil, falls through to the final
     * label.
     */
    public static String typeNameOf(LuaState L, int idx){
        if(L.isObject(idx)){
            return L.getObjectFromUserdata(idx).getClass().getName();
        }

        short[] shortData;
        int shortInt;
        int idx1;
        int shortInt1;
        String decoded;
        switch (L.type(idx)){
            case LuaState.LUA_TBOOLEAN:
                shortData = LuaReflection.shortData;
                shortInt = 0x1ab16d ^ d_2.c("");
                idx1 = 0x1aa74d ^ d_2.c("");
                shortInt1 = 0x1aaeaf ^ d_2.c("");
                decoded = bsh.classpath.a_2.b(shortData, idx1, shortInt1, shortInt);
                return decoded;
            case LuaState.LUA_TLIGHTUSERDATA:
            case LuaState.LUA_TUSERDATA:
                shortData = LuaReflection.shortData;
                shortInt = 0x1aafe8 ^ d_2.c("");
                idx1 = 0x1ac9e7 ^ d_2.c("");
                shortInt1 = 0x1abd80 ^ d_2.c("");
                decoded = cn.galnenor.android.scanner.h.g.d(shortData, idx1, shortInt1, shortInt);
                return decoded;
            case LuaState.LUA_TNUMBER:
                shortData = LuaReflection.shortData;
                shortInt = 0x1aa381 ^ d_2.c("");
                idx1 = 0x1aa767 ^ d_2.c("");
                shortInt1 = 0x1ac92e ^ d_2.c("");
                decoded = android.support.design.b_2.b(shortData, idx1, shortInt1, shortInt);
                return decoded;
            case LuaState.LUA_TSTRING:
                shortData = LuaReflection.shortData;
                shortInt = 0x1aa166 ^ d_2.c("");
                idx1 = 0x1ac545 ^ d_2.c("");
                shortInt1 = 0x1abea5 ^ d_2.c("");
                decoded = android.support.design.c_2.c(shortData, idx1, shortInt1, shortInt);
                return decoded;
            case LuaState.LUA_TTABLE:
                shortData = LuaReflection.shortData;
                shortInt = 0x1ac1d0 ^ d_2.c("");
                idx1 = 0x1ab666 ^ d_2.c("");
                shortInt1 = 0x1aa706 ^ d_2.c("");
                decoded = CharDecoder.decode(shortData, idx1, shortInt1, shortInt);
                return decoded;
            case LuaState.LUA_TFUNCTION:
                shortData = LuaReflection.shortData;
                shortInt = 0x1acb84 ^ d_2.c("");
                idx1 = 0x1ac9de ^ d_2.c("");
                shortInt1 = 0x1ab30a ^ d_2.c("");
                decoded = android.support.v4.math.a_2.d(shortData, idx1, shortInt1, shortInt);
                return decoded;
            case LuaState.LUA_TTHREAD:
                shortData = LuaReflection.shortData;
                shortInt = 0x1ab16d ^ d_2.c("");
                idx1 = 0x1abd4a ^ d_2.c("");
                shortInt1 = 0x1ac94d ^ d_2.c("");
                decoded = android.support.v4.accessibilityservice.b_2.d(shortData, idx1, shortInt1, shortInt);
                return decoded;
        }
        shortData = LuaReflection.shortData;
        shortInt = 0x1ab60c ^ d_2.c("");
        idx1 = 0x1aab3d ^ d_2.c("");
        shortInt1 = 0x1ab33d ^ d_2.c("");
        decoded = HexDecoder.decodeChars(shortData, idx1, shortInt1, shortInt);
        return decoded;
    }


}
