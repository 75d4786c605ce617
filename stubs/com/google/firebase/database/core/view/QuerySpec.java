// Signature stand-in for Firebase Realtime Database's internal query spec: lets code no job reaches compile.
package com.google.firebase.database.core.view;

import com.google.firebase.database.core.Path;

public class QuerySpec {
    public Path a;
    public QueryParams b;
}
