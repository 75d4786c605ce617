/*
 * Runnable that reports an uncommitted transaction, with an error and snapshot, to a handler fixed
 * at construction; the entry-based runnables instead read their handler when run.
 */
package app.callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Transaction;

public final class TransactionErrorRunnable implements Runnable {
    public final Transaction.Handler handler;
    public final DatabaseError error;
    public final DataSnapshot snapshot;

    public TransactionErrorRunnable(Transaction.Handler handler, DatabaseError error, DataSnapshot snapshot) {
        this.handler = handler;
        this.error = error;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        handler.onComplete(error, false, snapshot);
    }
}
