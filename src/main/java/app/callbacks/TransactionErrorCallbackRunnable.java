/*
 * Runnable that reports a transaction as not committed, with the given error and snapshot, to the
 * handler on the entry.
 */
package app.callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public final class TransactionErrorCallbackRunnable implements Runnable {
    public final TransactionEntry entry;
    public final DatabaseError error;
    public final DataSnapshot snapshot;

    public TransactionErrorCallbackRunnable(TransactionEntry entry, DatabaseError error, DataSnapshot snapshot) {
        this.entry = entry;
        this.error = error;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        // The handler is looked up on the entry at run time, so a handler replaced after
        // construction receives the call.
        entry.handler.onComplete(error, false, snapshot);
    }
}
