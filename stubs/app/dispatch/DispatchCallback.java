// Signature stand-in for an unidentified library's internal dispatch callback: lets code no job reaches compile.
package app.dispatch;

public interface DispatchCallback {
    void onStart(Starter starter);

    void onResult(Object value);

    void onFinished();
}
