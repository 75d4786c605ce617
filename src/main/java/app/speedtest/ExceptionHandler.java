package app.speedtest;

import app.network.MainViewModel;
import app.network.SpeedTestCallback;
import app.result.Error;

import tester.SpeedTester;

import coroutines.AbstractContextElement;
import coroutines.CoroutineContext;

import jobs.CoroutineExceptionHandler;
import jobs.ExceptionHandlerKey;

import flow.MutableStateFlow;
import flow.StateFlowImpl;

/**
 * One handler for two targets. The constructor fixes kind: 0 for a SpeedTester, 1 for a
 * MainViewModel.
 */
public final class ExceptionHandler extends AbstractContextElement implements CoroutineExceptionHandler {

    public final Object target;
    public final int kind;

    public ExceptionHandler(MainViewModel viewModel) {
        super(ExceptionHandlerKey.INSTANCE);
        this.kind = 1;
        this.target = viewModel;
    }

    public ExceptionHandler(SpeedTester speedTester) {
        super(ExceptionHandlerKey.INSTANCE);
        this.kind = 0;
        this.target = speedTester;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        switch (this.kind) {
            case 0:
                if (((SpeedTestCallback) ((SpeedTester) this.target).callback) != null && th != null) {
                    String message = th.getMessage();
                }
                break;
            default:
                MainViewModel viewModel = (MainViewModel) this.target;
                // A throwable with a null message leaves the state untouched. Otherwise the state
                // becomes an Error carrying the message.
                String message2 = th.getMessage();
                if (message2 != null) {
                    MutableStateFlow stateFlow = (MutableStateFlow) viewModel.stateFlow.getValue();
                    ((StateFlowImpl) stateFlow).updateState(null, new Error(message2));
                }
                break;
        }
    }
}
