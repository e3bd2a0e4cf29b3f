// Stand-in for com.google.firebase.database (Firebase Realtime Database client), written for this build.
package com.google.firebase.database;

/**
 * Why a listener was cancelled. The in-memory database never cancels one, so this only carries the
 * type that {@link ValueEventListener#onCancelled(DatabaseError)} names.
 */
public class DatabaseError {

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error (" + code + "): " + message);
    }
}
