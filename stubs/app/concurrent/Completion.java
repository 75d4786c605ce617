// Signature stand-in for an unidentified library's internal progress callback: lets code no job reaches compile.
package app.concurrent;

public interface Completion {
    void onProgress(String name, long value);
}
