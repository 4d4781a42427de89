/*
 * Stand-in for a Firebase Realtime Database reference (see FirebaseDatabase).
 */
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }
}
