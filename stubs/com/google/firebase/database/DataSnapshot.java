/*
 * Stand-in for Firebase's snapshot of one node (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.Collection;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean hasChildren() {
        return value instanceof Map ? !((Map<?, ?>) value).isEmpty()
                : value instanceof Collection && !((Collection<?>) value).isEmpty();
    }
}
