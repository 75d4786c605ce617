// Signature stand-in for Google DataTransport's internal schedule callback: lets code no job reaches compile.
package transport;

public interface ScheduleCallback {
    void onComplete(Exception error);
}
