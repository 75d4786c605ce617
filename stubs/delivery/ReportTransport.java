// Signature stand-in for Google DataTransport's internal transport: lets code no job reaches compile.
package delivery;

import transport.ScheduleCallback;
import transport.TransportEvent;

public interface ReportTransport {
    void schedule(TransportEvent event, ScheduleCallback callback);
}
