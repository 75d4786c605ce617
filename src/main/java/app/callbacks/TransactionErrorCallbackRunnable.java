package app.callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public final class TransactionErrorCallbackRunnable implements Runnable {
    public final TransactionEntry entry;
    public final DatabaseError error;

    public TransactionErrorCallbackRunnable(TransactionEntry entry, DatabaseError error, DataSnapshot snapshot) {
        this.entry = entry;
        this.error = error;
    }

    @Override
    public void run() {
        // The handler is read from the entry at run time, so a handler replaced after construction
        // is the one called.
        entry.handler.a(error, false);
    }
}
