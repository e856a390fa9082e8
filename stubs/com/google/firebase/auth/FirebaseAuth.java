/* Stand-in for Firebase Auth (sign-in): one user is signed in, with a uid made once per run. */
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }
}
