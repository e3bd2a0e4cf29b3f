// Stand-in for com.google.firebase.database (Firebase Realtime Database client), written for this build.
package com.google.firebase.database;

/**
 * Thrown for values that cannot be stored or mapped, and returned by {@link DatabaseError#toException()}.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
