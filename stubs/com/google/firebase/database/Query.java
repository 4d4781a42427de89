/*
 * Stand-in for a Firebase Realtime Database query (see FirebaseDatabase): a listener gets the
 * node at the query's path on the main thread, unless it is removed before then.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Query {

    private final String path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    Query(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // Delivers the node once only; Firebase calls onDataChange again after every change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onDataChange(new DataSnapshot(FirebaseDatabase.read(path)));
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
