// Signature stand-in for Google Play services' internal root telemetry configuration: lets code no job reaches compile.
package app.remote;

public class TelemetryData {
    public int version;
}
