// Signature stand-in for Firebase Remote Config's internal fetch success continuation (R8-merged lambda): lets code no job reaches compile.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class IndexedContinuation implements SuccessContinuation {
    public IndexedContinuation(Object captured, int kind) { }

    public Task then(Object result) { return null; }
}
