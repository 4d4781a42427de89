/*
 * Stand-in for Firebase's database error (see FirebaseDatabase); the stand-in never cancels.
 */
package com.google.firebase.database;

/**
 * Empty, unlike Firebase's DatabaseError, which has getCode and getMessage.
 */
public class DatabaseError {
}
