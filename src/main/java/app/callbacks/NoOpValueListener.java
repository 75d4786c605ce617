/*
 * Value listener whose two callbacks do nothing, so registering it reacts neither to new data nor
 * to cancellation errors.
 */
package app.callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class NoOpValueListener implements ValueEventListener {
    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // No-op
    }
}
