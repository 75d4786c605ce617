// Signature stand-in for a Firebase Realtime Database internal class (not served); does nothing a job needs.
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;

public interface Node {
    default Object q(boolean useExportFormat) { return null; }

    default Node i(Path path, Node node) { return null; }

    default boolean isEmpty() { return true; }
}
