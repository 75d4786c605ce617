// Signature stand-in for Firebase Realtime Database's internal auth-token provider: lets code no job reaches compile.
package com.google.firebase.database.connection;

public interface ConnectionTokenProvider {
    interface GetTokenCallback {
        void onSuccess(String token);

        void a(String error);
    }
}
