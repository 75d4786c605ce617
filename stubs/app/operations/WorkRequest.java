// Signature stand-in for OneSignal's internal queued operation (Operation): lets code no job reaches compile.
package app.operations;

public abstract class WorkRequest {
}
