// Signature stand-in for Google Play services' internal connection telemetry configuration: lets code no job reaches compile.
package app.remote;

public class TelemetryConfiguration {
    public TelemetryData data;
}
