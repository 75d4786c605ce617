// Signature stand-in for Firebase Realtime Database's internal query params: lets code no job reaches compile.
package com.google.firebase.database.core.view;

import com.google.firebase.database.snapshot.Index;

public class QueryParams {
    public Index e;

    public boolean d() { return false; }
}
