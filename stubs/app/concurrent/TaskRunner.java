// Signature stand-in for Google Mobile Ads' internal task runner: lets code no job reaches compile.
package app.concurrent;

public interface TaskRunner {
    void runTask(int value);
}
