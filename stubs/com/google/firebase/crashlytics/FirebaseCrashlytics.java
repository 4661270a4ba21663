// Stand-in for Firebase Crashlytics (not served by any registry here): keeps the logged messages in a list.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<String> logs = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    /** Test hook: every message logged so far, oldest first. */
    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }
}
