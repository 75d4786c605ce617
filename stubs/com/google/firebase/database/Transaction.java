// Stand-in for Firebase Realtime Database (not served): transaction handler and result.
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        final Object value;

        Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }

        public boolean isSuccess() { return success; }
    }

    public static Result success(MutableData resultData) { return new Result(true, resultData.raw()); }

    public static Result abort() { return new Result(false, null); }
}
