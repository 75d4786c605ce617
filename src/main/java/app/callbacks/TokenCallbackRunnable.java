/*
 * Runnable that delivers a stored token to a connection token callback, choosing the callback
 * method by an integer type.
 */
package app.callbacks;

import com.google.firebase.database.connection.ConnectionTokenProvider;

public final class TokenCallbackRunnable implements Runnable {
    public final int type;
    public final ConnectionTokenProvider.GetTokenCallback callback;
    public final String token;

    public TokenCallbackRunnable(ConnectionTokenProvider.GetTokenCallback callback, String token, int type) {
        this.type = type;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        // Type 0 calls onSuccess; every other value, negatives included, calls a with the same
        // token.
        switch (type) {
            case 0:
                callback.onSuccess(token);
                break;
            default:
                callback.a(token);
                break;
        }
    }
}
