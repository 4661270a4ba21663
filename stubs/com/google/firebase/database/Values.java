// Stand-in for Firebase Realtime Database (not served by any registry here): how values become tree nodes and back (bean mapping handed to Gson).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Values {
    private static final Gson GSON = new Gson();

    /** Children in Firebase's key order: integer keys numerically first, then the rest as strings. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIndex(a);
            Integer ib = asIndex(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null || ib != null) {
                return ia != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private Values() {
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object node) {
        return (Map<String, Object>) node;
    }

    static Object copy(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<String, Object> node = newNode();
        for (Map.Entry<String, Object> entry : asNode(tree).entrySet()) {
            node.put(entry.getKey(), copy(entry.getValue()));
        }
        return node;
    }

    /** Converts a value the app writes into a tree node; null when nothing is left to store. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // Firebase rejects a Character with an error; here it is stored as a one-character string.
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> node = newNode();
        // Firebase accepts only maps with string keys and lists, and rejects other collections and
        // arrays; here any map key goes through String.valueOf, and any collection or array
        // becomes a node keyed 0, 1, 2 and so on.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(node, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(node, String.valueOf(index++), item);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(node, String.valueOf(i), Array.get(value, i));
            }
        } else {
            putBean(node, value);
        }
        return node.isEmpty() ? null : node;
    }

    /** A bean's properties: public getters (getX / isX) and public fields. */
    private static void putBean(Map<String, Object> node, Object bean) {
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                Class<?> type = method.getReturnType();
                int prefix = name.startsWith("get") && type != void.class ? 3
                        : name.startsWith("is") && (type == boolean.class || type == Boolean.class) ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length != 0
                        || Modifier.isStatic(method.getModifiers())
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                putChild(node, decapitalize(name.substring(prefix)), method.invoke(bean));
            }
            for (Field field : bean.getClass().getFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !node.containsKey(field.getName())) {
                    putChild(node, field.getName(), field.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + bean.getClass().getName(), e);
        }
    }

    private static void putChild(Map<String, Object> node, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            node.put(key, child);
        }
    }

    /** Plain Java view of a node: maps, lists (for nodes keyed 0..n) and leaves. */
    static Object toJava(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<String, Object> node = asNode(tree);
        boolean isList = true;
        int max = -1;
        for (String key : node.keySet()) {
            Integer index = asIndex(key);
            if (index == null || index < 0) {
                isList = false;
                break;
            }
            max = Math.max(max, index);
        }
        // Firebase gives a list only when more than half the slots 0..max are filled; here keys 0
        // and 100 give a 101-element list with 99 nulls, where Firebase gives a map.
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toJava(node.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            map.put(entry.getKey(), toJava(entry.getValue()));
        }
        return map;
    }

    /**
     * Maps a node back to valueType through Gson (fields by name); properties that match no
     * field go through the bean's public setter, as Firebase maps them.
     */
    static <T> T toBean(Object tree, Class<T> valueType) {
        if (tree == null) {
            return null;
        }
        JsonElement json = GSON.toJsonTree(toJava(tree));
        // Gson can build a class that has no no-argument constructor, which Firebase refuses with
        // an error.
        T bean = GSON.fromJson(json, valueType);
        if (bean == null || !json.isJsonObject() || bean instanceof Map) {
            return bean;
        }
        Set<String> fields = new HashSet<>();
        for (Class<?> c = valueType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fields.add(field.getName());
            }
        }
        try {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (fields.contains(entry.getKey())) {
                    continue;
                }
                String setter = "set" + Character.toUpperCase(entry.getKey().charAt(0)) + entry.getKey().substring(1);
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        Object value = GSON.fromJson(entry.getValue(), method.getGenericParameterTypes()[0]);
                        method.invoke(bean, value);
                        break;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + valueType.getName(), e);
        }
        return bean;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Integer asIndex(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
