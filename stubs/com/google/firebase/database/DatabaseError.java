/* Replacement for the Firebase Realtime Database: the in-memory tree never cancels a read. */
package com.google.firebase.database;

public class DatabaseError {
}
