/*
 * Runnable that reports a committed transaction, with no error and the given snapshot, to the
 * entry's handler.
 */
package app.callbacks;

import com.google.firebase.database.DataSnapshot;

public final class TransactionCompletionRunnable implements Runnable {
    public final TransactionEntry entry;
    public final DataSnapshot snapshot;

    public TransactionCompletionRunnable(TransactionEntry entry, DataSnapshot snapshot) {
        this.entry = entry;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        // The handler is read from the mutable entry when the runnable runs, not when it is built.
        entry.handler.onComplete(null, true, snapshot);
    }
}
