// Stand-in for com.google.firebase.database (Firebase Realtime Database client), written for this build.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An unchanging copy of the value at one location, taken when it was delivered.
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The last path segment of the location, or null for the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The children in key order; empty for a leaf or a missing value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    /**
     * The value mapped to the class: keys go to same-named setters or public fields. Null when
     * nothing is here. Throws DatabaseException when a value does not fit its property.
     */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapping.fromTree(value, valueType);
    }
}
