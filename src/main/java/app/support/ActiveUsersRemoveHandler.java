/*
 * Transaction handler that lowers the number stored directly at its location by one, stopping at
 * zero, and uses a default when no value is stored.
 */
package app.support;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

@SuppressWarnings("all")
public final class ActiveUsersRemoveHandler implements Transaction.Handler {
    public final long defaultUsers;
    public final String tag;

    public ActiveUsersRemoveHandler(long defaultUsers) {
        this.defaultUsers = defaultUsers;
        this.tag = "ab_remove";
    }

    @Override
    public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
        if (error != null) {
            Log.e(tag, "Transaction failed: " + error.getMessage());
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        // 1. Read the current count
        Long currentUsers = currentData.getValue(Long.class);
        // With defaultUsers 3 and nothing stored, 2 is written; a stored 0 or a negative value
        // leaves the data unchanged, yet the transaction still returns success.
        long count = (currentUsers != null) ? currentUsers : defaultUsers;

        Log.d(tag, "doTransaction: currentUsers:" + count);

        // 2. Decrement only while the count is positive
        if (count > 0) {
            long newValue = count - 1;

            currentData.setValue(newValue);
        }

        return Transaction.success(currentData);
    }
}
