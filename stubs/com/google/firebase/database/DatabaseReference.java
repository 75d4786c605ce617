// Stand-in for Firebase Realtime Database (not served): a writable location; writes and transactions change the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) { super(db, path); }

    public DatabaseReference(Repo repo, Path path) { super(null, null); }

    public DatabaseReference child(String pathString) { return new DatabaseReference(db, FirebaseDatabase.join(path, pathString)); }

    public String getKey() { return path.isEmpty() ? null : path.get(path.size() - 1); }

    public Task<Void> setValue(Object value) {
        db.write(path, value);
        // Completes at once, whereas Firebase completes the task after the server accepts the
        // write.
        return Tasks.forResult(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed;
        DataSnapshot result;
        synchronized (db) {
            MutableData data = new MutableData(new Object[] {db.read(path)}, new ArrayList<>());
            Transaction.Result outcome;
            try {
                // doTransaction runs once here on the stored value, whereas Firebase may call it
                // again on conflicts.
                outcome = handler.doTransaction(data);
            } catch (RuntimeException e) {
                error = new DatabaseError(DatabaseError.USER_CODE_EXCEPTION, "User code threw an exception: " + e);
                outcome = Transaction.abort();
            }
            committed = outcome.isSuccess();
            if (committed) db.write(path, outcome.value);
            result = db.snapshot(path);
        }
        DatabaseError e = error;
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(e, committed, result));
    }
}
