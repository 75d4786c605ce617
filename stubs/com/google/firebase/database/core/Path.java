// Signature stand-in for a Firebase Realtime Database internal class (not served); does nothing a job needs.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.ChildKey;

public class Path {
    public Path() { }

    public Path(String pathString) { }

    public Path(ChildKey... segments) { }

    public boolean t(Path other) { return false; }

    public boolean isEmpty() { return true; }

    public ChildKey u() { return null; }

    public String z() { return null; }

    public Path e(Path child) { return null; }
}
