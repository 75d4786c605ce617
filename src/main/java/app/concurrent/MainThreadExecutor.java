/*
 * Executor that posts each runnable to a Handler, so tasks run later, in post order, on that
 * handler's thread; the no-argument constructor binds it to the main looper, making it a UI-thread
 * executor.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {


    // properties---------------------------------------------------------
    public final int mode;
    public final Handler handler;


    // constructor---------------------------------------------------------
    public MainThreadExecutor(int mode, Handler handler) {
        this.mode = mode;
        this.handler = handler;
    }

    public MainThreadExecutor() {
        mode = 1;
        handler = new Handler(Looper.getMainLooper());
    }


    // overridden methods---------------------------------------------------------
    @Override
    public final void execute(Runnable runnable) {
        // All branches post the same way, so mode changes nothing here; if the handler's looper
        // has quit, post returns false and the runnable is dropped without error.
        switch (mode){
            case 0:
                handler.post(runnable);
                break;

            case 1:
                handler.post(runnable);
                break;

            default:
                handler.post(runnable);
                break;
        }
    }
}
