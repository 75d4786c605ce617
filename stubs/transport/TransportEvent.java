// Signature stand-in for Google DataTransport's internal event: lets code no job reaches compile.
package transport;

public class TransportEvent {
    public TransportEvent(Object payload, TransportPriority priority, Object productData) { }
}
