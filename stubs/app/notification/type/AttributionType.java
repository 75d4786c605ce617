// Signature stand-in for OneSignal's internal influence type (InfluenceType): lets code no job reaches compile.
package app.notification.type;

public enum AttributionType {
    UNATTRIBUTED
}
