// Stand-in for Firebase Realtime Database (not served): a read location in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QuerySpec;
import java.util.List;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    public Repo a;
    public Path b;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) { db.listen(path, listener, true); }

    public void removeEventListener(ValueEventListener listener) { db.remove(path, listener); }

    /**
     * Completes at once with the in-memory value instead of reading from the server.
     */
    public Task<DataSnapshot> get() { return Tasks.forResult(db.snapshot(path)); }

    public void keepSynced(boolean keepSynced) { }

    public QuerySpec a() { return null; }
}
