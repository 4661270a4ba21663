// Stand-in for Firebase Realtime Database (not served by any registry here): an immutable copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object tree;

    DataSnapshot(String key, Object tree) {
        this.key = key;
        this.tree = tree;
    }

    public boolean exists() {
        return tree != null;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        Object node = tree;
        String childKey = key;
        for (String part : Values.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            childKey = part;
        }
        return new DataSnapshot(childKey, node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (tree instanceof Map) {
            for (Map.Entry<String, Object> entry : Values.asNode(tree).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** String, Long, Double, Boolean, Map or List (for nodes keyed 0..n), or null. */
    public Object getValue() {
        return Values.toJava(tree);
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.toBean(tree, valueType);
    }
}
