// Signature stand-in for Firebase Realtime Database's internal repo: lets code no job reaches compile.
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;
import java.util.List;

public class Repo {
    public SyncTree m;

    public void l(QuerySpec query, boolean keep, boolean skipDedup) { }

    public void n(List events) { }
}
