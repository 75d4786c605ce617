// Signature stand-in for Google Play services' internal telemetry configuration manager: lets code no job reaches compile.
package app.remote;

public class TelemetryManager {
    public static final TelemetryData DEFAULT_DATA = null;
    public Object data;

    public static TelemetryManager getInstance() { return new TelemetryManager(); }
}
