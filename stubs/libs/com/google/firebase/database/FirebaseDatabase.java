// Stand-in for com.google.firebase.database (Firebase Realtime Database client), written for this build.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The database of this process: one in-memory JSON-like tree shared by every reference taken from
 * {@link #getInstance()}. Nodes are maps ordered by key; leaves are String, Long, Double or Boolean.
 * Writing null (or an empty map) removes a node, and parents left empty are removed with it.
 * Value listeners are called on the main looper when attached and after each write that changes
 * the value at their location.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Keys that are whole numbers come first in numeric order, then the others in string order. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long na = asIndex(a);
            Long nb = asIndex(b);
            if (na != null && nb != null) {
                int c = na.compareTo(nb);
                return c != 0 ? c : a.compareTo(b);
            }
            if (na != null) return -1;
            if (nb != null) return 1;
            return a.compareTo(b);
        }
    };

    private final Map<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the location at the given slash-separated path ("" or "/" is the root). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        if (path == null) return segments;
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return segments;
    }

    static Long asIndex(String key) {
        if (key.isEmpty() || key.length() > 18) return null;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c < '0' || c > '9') return null;
        }
        if (key.length() > 1 && key.charAt(0) == '0') return null;
        return Long.parseLong(key);
    }

    // ---- tree ----

    /** A copy of the value at path, or null when nothing is there. */
    synchronized Object read(List<String> path) {
        Object node = root.isEmpty() ? null : root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Replaces the value at path with the given converted value (null removes it). */
    void set(List<String> path, Object value) {
        synchronized (this) {
            put(path, value);
            fireChanges(Collections.singletonList(path));
        }
    }

    /** Writes each relative path of the map below base, then tells listeners once. */
    void update(List<String> base, Map<String, Object> values) {
        synchronized (this) {
            List<List<String>> changed = new ArrayList<>();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                List<String> path = new ArrayList<>(base);
                path.addAll(parsePath(e.getKey()));
                put(path, e.getValue());
                changed.add(path);
            }
            fireChanges(changed);
        }
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return;
        }
        // Walk down, creating maps where a leaf or nothing is in the way, but only when writing.
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        // Remove parents that were left empty.
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    // ---- listeners ----

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean single;
        Object lastValue;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener, boolean single) {
        Registration r = new Registration(path, listener, single);
        r.lastValue = read(path);
        registrations.add(r);
        deliver(r, r.lastValue);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration r = it.next();
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                it.remove();
            }
        }
    }

    private void fireChanges(List<List<String>> changedPaths) {
        for (Registration r : registrations) {
            if (r.single || !overlaps(r.path, changedPaths)) continue;
            Object now = read(r.path);
            if (!Objects.equals(now, r.lastValue)) {
                r.lastValue = now;
                deliver(r, now);
            }
        }
    }

    private static boolean overlaps(List<String> listened, List<List<String>> changedPaths) {
        for (List<String> changed : changedPaths) {
            int n = Math.min(listened.size(), changed.size());
            if (listened.subList(0, n).equals(changed.subList(0, n))) return true;
        }
        return false;
    }

    private void deliver(final Registration r, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(
                r.path.isEmpty() ? null : r.path.get(r.path.size() - 1), copy(value));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!r.active) return;
                    if (r.single) {
                        // A single-value listener is detached after its one call.
                        r.active = false;
                        registrations.remove(r);
                    }
                }
                r.listener.onDataChange(snapshot);
            }
        });
    }
}
