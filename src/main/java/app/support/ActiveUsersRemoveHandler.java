package app.support;

import android.util.Log;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.core.SnapshotHolder;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

import formats.StringFormats;

@SuppressWarnings("all")
public final class ActiveUsersRemoveHandler implements Transaction.Handler {
    public final long defaultUsers;
    public final String tag;

    public ActiveUsersRemoveHandler(long defaultUsers) {
        this.defaultUsers = defaultUsers;
        this.tag = "ab_remove";
    }

    @Override
    public void a(DatabaseError error, boolean committed) {
        // Only errors are logged. An uncommitted result without an error is ignored.
        if (error != null) {
            Log.e(tag, "Transaction failed: " + error.b);
        }
    }

    @Override
    public Transaction.Result b(MutableData currentData) {
        // 1. Read the current count
        Object rawValue = currentData.a.a.f(currentData.b).getValue();
        Long currentUsers = CustomClassMapper.b(rawValue, long.class);
        // An absent value starts from defaultUsers. With defaultUsers 5, an empty location is
        // written as 4.
        long n = (currentUsers != null) ? currentUsers : defaultUsers;

        Log.d(tag, StringFormats.concat("doTransaction: currentUsers:", n));

        // 2. Decrement only while the count is positive
        if (n > 0) {
            long newValue = n - 1;

            // 3. Validate the new value for this path
            ValidationPath path = new ValidationPath(currentData.b);
            path.e(newValue);

            // 4. Set Value
            Object mappedValue = CustomClassMapper.f(newValue);
            Validation.c(mappedValue);
            Node node = NodeUtilities.a(mappedValue, EmptyNode.C);
            
            SnapshotHolder holder = currentData.a;
            holder.a = holder.a.i(currentData.b, node);
        }

        // Success is returned even when nothing changed, so a count of 0 commits unchanged.
        return new Transaction.Result(true, currentData.a.a.f(currentData.b));
    }
}
