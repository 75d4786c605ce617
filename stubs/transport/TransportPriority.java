// Signature stand-in for Google DataTransport's internal priority: lets code no job reaches compile.
package transport;

public enum TransportPriority { HIGHEST }
