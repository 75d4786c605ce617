// Stand-in for Firebase Realtime Database (not served): an error reported to listeners and transaction handlers.
package com.google.firebase.database;

public class DatabaseError {
    public static final int USER_CODE_EXCEPTION = -11;
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
