// Stand-in for com.google.firebase.database (Firebase Realtime Database client), written for this build.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns app values into the stored tree and back. Stored: String, Boolean, Long (whole numbers),
 * Double, and maps; a list is stored as a map keyed "0", "1", ... A model object is stored as
 * the map of its public getters (getX/isX, property "x") and public fields.
 */
final class ValueMapping {

    private static final String TAG = "FirebaseDatabase";

    private ValueMapping() {
    }

    // ---- app value -> tree ----

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // The stub stores a Character as a one-letter String, while the library's mapper rejects
        // Characters with a DatabaseException.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                putIfNotNull(out, (String) e.getKey(), toTree(e.getValue()));
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection) {
            Map<String, Object> out = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putIfNotNull(out, String.valueOf(i++), toTree(item));
            }
            return out.isEmpty() ? null : out;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Arrays are not supported, use Lists instead");
        }
        return beanToTree(value);
    }

    private static void putIfNotNull(Map<String, Object> out, String key, Object value) {
        if (value != null) out.put(key, value);
    }

    private static Object beanToTree(Object bean) {
        Class<?> type = bean.getClass();
        Map<String, Object> out = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        List<String> excluded = new ArrayList<>();
        try {
            for (Field f : type.getFields()) {
                if (f.isAnnotationPresent(Exclude.class)) excluded.add(f.getName());
            }
            for (Method m : type.getMethods()) {
                String name = getterProperty(m);
                if (name == null) continue;
                if (m.isAnnotationPresent(Exclude.class)) {
                    excluded.add(name);
                    continue;
                }
                if (excluded.contains(name)) continue;
                putIfNotNull(out, name, toTree(m.invoke(bean)));
            }
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                if (excluded.contains(f.getName()) || out.containsKey(f.getName())) continue;
                putIfNotNull(out, f.getName(), toTree(f.get(bean)));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + type.getName(), e);
        }
        return out.isEmpty() ? null : out;
    }

    /** "x" for a public instance getX()/isX() without parameters, else null. */
    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) return decapitalize(n.substring(3));
        if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    // ---- tree -> app value ----

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Type type) {
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (value == null) return null;
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                List<Object> out = new ArrayList<>();
                for (Object item : asList(value)) out.add(convert(item, args[0]));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> e : asMap(value).entrySet()) {
                    // The key type args[0] is never checked here, while the library throws a
                    // DatabaseException for a Map target whose key type is not String.
                    out.put(e.getKey(), convert(e.getValue(), args[1]));
                }
                return out;
            }
            return convert(value, raw);
        }
        if (!(type instanceof Class)) {
            return plain(value);
        }
        Class<?> c = (Class<?>) type;
        if (value == null) {
            if (c == boolean.class) return false;
            if (c.isPrimitive()) return convert(0L, c);
            return null;
        }
        if (c == Object.class) return plain(value);
        if (c == String.class) {
            if (value instanceof String) return value;
            throw mismatch(value, c);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (value instanceof Boolean) return value;
            throw mismatch(value, c);
        }
        if (c == Long.class || c == long.class || c == Integer.class || c == int.class
                || c == Double.class || c == double.class || c == Float.class || c == float.class
                || c == Short.class || c == short.class || c == Byte.class || c == byte.class) {
            if (!(value instanceof Number)) throw mismatch(value, c);
            Number n = (Number) value;
            // For a Double beyond the long range, longValue saturates here, while the library
            // throws a DatabaseException for a value out of the 64-bit range.
            if (c == Long.class || c == long.class) return n.longValue();
            // Outside the int range, intValue wraps silently (3000000000L becomes -1294967296),
            // while the library throws a DatabaseException for a value out of the 32-bit integer
            // range.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            if (c == Short.class || c == short.class) return n.shortValue();
            return n.byteValue();
        }
        if (c.isEnum()) {
            if (!(value instanceof String)) throw mismatch(value, c);
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) return constant;
            }
            throw new DatabaseException("No enum constant " + value + " in " + c.getName());
        }
        if (List.class.isAssignableFrom(c) || c == Collection.class) {
            List<Object> out = new ArrayList<>();
            for (Object item : asList(value)) out.add(plain(item));
            return out;
        }
        if (Map.class.isAssignableFrom(c)) {
            return plain(asMap(value));
        }
        if (c.isArray()) {
            throw new DatabaseException("Arrays are not supported, use Lists instead");
        }
        return treeToBean(asMap(value), c);
    }

    private static Object treeToBean(Map<String, Object> values, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String name = e.getKey();
            try {
                Method setter = setterFor(c, name);
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = fieldFor(c, name);
                if (field != null) {
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                    continue;
                }
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Could not set " + name + " on " + c.getName(), ex);
            }
            if (!c.isAnnotationPresent(IgnoreExtraProperties.class)) {
                Log.w(TAG, "No setter/field for " + name + " found on class " + c.getName());
            }
        }
        return bean;
    }

    private static Method setterFor(Class<?> c, String name) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : c.getMethods()) {
            if (m.getName().equals(setterName) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)) {
                return m;
            }
        }
        return null;
    }

    private static Field fieldFor(Class<?> c, String name) {
        try {
            Field f = c.getField(name);
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod)
                    || f.isAnnotationPresent(Exclude.class)) {
                return null;
            }
            return f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        if (value instanceof Map) return (Map<String, Object>) value;
        throw new DatabaseException("Expected a map while deserializing, but got a " + value.getClass().getSimpleName());
    }

    /** A map keyed "0", "1", ... read back as a list; missing indexes become null. */
    private static List<Object> asList(Object value) {
        Map<String, Object> map = asMap(value);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Long index = FirebaseDatabase.asIndex(e.getKey());
            if (index == null) {
                throw new DatabaseException("Expected a list while deserializing, but got a map");
            }
            while (out.size() < index) out.add(null);
            out.add(e.getValue());
        }
        return out;
    }

    /**
     * Maps whose keys are all list indexes, at least half of them filled, become lists,
     * recursively; other maps stay maps.
     */
    private static Object plain(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = asMap(value);
        boolean indexed = !map.isEmpty();
        for (String key : map.keySet()) {
            Long index = FirebaseDatabase.asIndex(key);
            if (index == null || index >= 2L * map.size()) {
                indexed = false;
                break;
            }
        }
        if (indexed) {
            List<Object> out = new ArrayList<>();
            for (Object item : asList(map)) out.add(plain(item));
            return out;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }

    private static DatabaseException mismatch(Object value, Class<?> c) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + c.getName());
    }
}
