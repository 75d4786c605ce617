package app.support;

import android.util.Log;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.SnapshotHolder;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

@SuppressWarnings("all")
public final class ActiveUsersAddHandler implements Transaction.Handler {
    @Override
    public void a(DatabaseError error, boolean committed) {
        if (error != null) {
            Log.e("DB_ERROR", "Transaction failed: " + error.b);
        } else if (!committed) {
            // Without an error, an uncommitted result is logged as the limit being reached.
            Log.w("DB_WARNING", "Server user limit reached. Cannot add more users.");
        }
    }

    @Override
    public Transaction.Result b(MutableData currentData) {
        String key = "active_users";
        
        // 1. Safe path joining
        Validation.a(key);
        Path path = currentData.b;
        Path childPath = path.e(new Path(key));
        
        // Reads the child through a view over the same snapshot holder. A missing value counts as
        // 0, so the first call writes 1.
        MutableData serverUsers = new MutableData(currentData.a, childPath);
        Object rawValue = serverUsers.a.a.f(serverUsers.b).getValue();
        
        Long currentValue = com.google.firebase.database.core.utilities.encoding.CustomClassMapper.b(rawValue, long.class);
        final long newValue = (currentValue != null ? currentValue : 0) + 1;

        Validation.a(key);
        Path nextPath = path.e(new Path(key));
        MutableData updateData = new MutableData(currentData.a, nextPath);
        
        // 2. Validate the new value for the target path
        new ValidationPath(nextPath).e(newValue);

        // 3. Set Value
        Object mappedValue = CustomClassMapper.f(newValue);
        Validation.c(mappedValue); 
        Node mappedNode = NodeUtilities.a(mappedValue, EmptyNode.C);
        SnapshotHolder holder = currentData.a;
        // The write goes into the shared holder at the child path. The result below is read from
        // the transaction location, so it includes this write.
        holder.a = holder.a.i(nextPath, mappedNode);

        // 4. Return Success
        Node resultNode = currentData.a.a.f(currentData.b);
        return new Transaction.Result(true, resultNode);
    }
}
