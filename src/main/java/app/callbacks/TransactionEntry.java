/*
 * Mutable per-transaction record whose natural order is by timestamp alone.
 */
package app.callbacks;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.Node;

public final class TransactionEntry implements Comparable {
    public Transaction.Handler handler;
    public long timestamp;
    public DatabaseError error;
    public Node rawNode;
    public boolean sent;
    public ValueEventListener listener;
    public Path path;
    public int state;
    public int attempts;
    public long sequence;
    public Node pendingNode;
    public Node committedNode;

    /**
     * Uses explicit comparisons rather than subtraction, so extreme long values cannot overflow.
     * For example, timestamps 5 and 9 give -1, and equal timestamps give 0 whatever the other
     * fields hold.
     */
    @Override
    public int compareTo(Object o) {
        TransactionEntry other = (TransactionEntry) o;
        long thisTimestamp = this.timestamp;
        long otherTimestamp = other.timestamp;
        return thisTimestamp < otherTimestamp ? -1 : (thisTimestamp == otherTimestamp ? 0 : 1);
    }
}
