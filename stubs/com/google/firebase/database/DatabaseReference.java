// Stand-in for Firebase Realtime Database (not served by any registry here): a path into the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Values.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** Stores value as Firebase would: beans become maps of their properties, null removes. */
    public Task<Void> setValue(Object value) {
        database.write(path, Values.toTree(value));
        return completed();
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return completed();
    }

    /** Calls listener once, on the main looper, with the node as it is then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(key(), database.read(path)));
            }
        });
    }

    private String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private Task<Void> completed() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        database.post(new Runnable() {
            @Override
            public void run() {
                source.setResult(null);
            }
        });
        return source.getTask();
    }
}
