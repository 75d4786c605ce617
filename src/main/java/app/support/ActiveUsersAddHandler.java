/*
 * Transaction handler that adds one to the active_users child of the transaction's location, and
 * logs failed or uncommitted outcomes.
 */
package app.support;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

@SuppressWarnings("all")
public final class ActiveUsersAddHandler implements Transaction.Handler {
    @Override
    public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
        if (error != null) {
            Log.e("DB_ERROR", "Transaction failed: " + error.getMessage());
        } else if (!committed) {
            Log.w("DB_WARNING", "Server user limit reached. Cannot add more users.");
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        String key = "active_users";
        
        // A missing value counts as 0, so the first call writes 1.
        MutableData serverUsers = currentData.child(key);
        Long currentValue = serverUsers.getValue(Long.class);
        // Example: a stored 4 becomes 5.
        final long newValue = (currentValue != null ? currentValue : 0) + 1;

        // The write goes to the child, so sibling values at the location keep their values.
        serverUsers.setValue(newValue);

        // The result is read from the transaction location, so it includes this write.
        return Transaction.success(currentData);
    }
}
