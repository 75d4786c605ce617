// Signature stand-in for Firebase Realtime Database's internal sync tree: lets code no job reaches compile.
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.Node;
import java.util.List;
import java.util.concurrent.Callable;

public class SyncTree {
    public Persistence g;

    public List g(Path path, Node node) { return null; }

    public Tag m(QuerySpec query) { return null; }

    public interface Persistence {
        Object g(Callable transaction);
    }
}
