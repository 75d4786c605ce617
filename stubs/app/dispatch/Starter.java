// Signature stand-in for an unidentified library's internal start listener: lets code no job reaches compile.
package app.dispatch;

public interface Starter {
    void onStart();
}
