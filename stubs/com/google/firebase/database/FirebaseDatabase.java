// Stand-in for Firebase Realtime Database (not served by any registry here): an in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

/**
 * One in-memory tree for the process. Inner nodes are sorted maps, leaves are String, Long,
 * Double or Boolean; an empty node does not exist. Events are posted to the main looper.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private Object root;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Test hook: empties the whole tree. */
    public static void clear() {
        synchronized (INSTANCE) {
            INSTANCE.root = null;
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Values.split(path));
    }

    /** A private copy of the node at path, or null when it does not exist. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return Values.copy(node);
    }

    /** Replaces the node at path with tree (null removes it), pruning parents left empty. */
    synchronized void write(List<String> path, Object tree) {
        root = put(root, path, 0, tree);
    }

    private static Object put(Object node, List<String> path, int index, Object tree) {
        if (index == path.size()) {
            return tree;
        }
        if (!(node instanceof Map) && tree == null) {
            return node;
        }
        Map<String, Object> map = node instanceof Map ? Values.asNode(node) : Values.newNode();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, tree);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
