// Signature stand-in for Google Play services' internal GetServiceRequest: lets code no job reaches compile.
package app.remote;

public class GetServiceRequest { }
