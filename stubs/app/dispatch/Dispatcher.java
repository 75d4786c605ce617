// Signature stand-in for an unidentified library's internal dispatcher: lets code no job reaches compile.
package app.dispatch;

public interface Dispatcher {
    void register(Starter listener);
}
