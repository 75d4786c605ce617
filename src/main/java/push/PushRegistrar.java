/*
 * Suspend-style contract with a single call that registers for push, yielding a PushResult.
 */
package push;

import kotlin.coroutines.Continuation;

public interface PushRegistrar {
    Object registerForPush(Continuation<? super PushResult> continuation);
}
