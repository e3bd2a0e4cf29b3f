// Stand-in for com.google.firebase.database (Firebase Realtime Database client), written for this build.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A location in the in-memory database. Writes take effect at once; the returned tasks are already
 * complete.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = new ArrayList<>(path);
    }

    /**
     * Replaces the value here. A model object is stored as a map of its public fields and getters
     * (minus those marked {@link Exclude}); null removes the location.
     */
    public Task<Void> setValue(Object value) {
        database.set(path, ValueMapping.toTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        database.set(path, null);
        return Tasks.forResult(null);
    }

    /**
     * Writes each key (a child name or a relative path) to its value, leaving the other children
     * as they are. A null value removes that child.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> converted = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            converted.put(e.getKey(), ValueMapping.toTree(e.getValue()));
        }
        database.update(path, converted);
        return Tasks.forResult(null);
    }

    /** Calls the listener now (on the main looper) and after every change of the value here. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener, false);
        return listener;
    }

    /** Calls the listener once with the current value, then detaches it. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
