/* Replacement for the Firebase Realtime Database: a working tree held in memory for one run. */
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final Map<String, Object> root = new TreeMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
