/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key, so any coroutine
 * whose context includes it reports its uncaught failures here.
 */
package app.speedtest;

import app.network.MainViewModel;
import app.network.SpeedTestCallback;
import app.result.Error;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The handler of a MainViewModel (kind 1): a failure's message becomes its Error state.
 */
public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final Object target;
    public final int kind;

    public ExceptionHandler(MainViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        // Always 1; the switch below has only a default branch, so every instance takes the
        // view-model path.
        this.kind = 1;
        this.target = viewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        switch (this.kind) {
            default:
                MainViewModel viewModel = (MainViewModel) this.target;
                String message = throwable.getMessage();
                // A failure without a message leaves the state untouched.
                if (message != null) {
                    // The current value of getServersState() is itself cast to MutableStateFlow,
                    // and the Error is set on it.
                    MutableStateFlow serversState = (MutableStateFlow) viewModel.getServersState().getValue();
                    serversState.setValue(new Error(message));
                }
                break;
        }
    }
}
