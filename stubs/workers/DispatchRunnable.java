// Signature stand-in for Firebase Crashlytics' internal report-queue flush runnable: lets code no job reaches compile.
package workers;

public class DispatchRunnable implements Runnable {
    public DispatchRunnable(int kind, Object owner, Object latch) { }

    public void run() { }
}
