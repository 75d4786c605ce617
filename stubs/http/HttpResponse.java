// Signature stand-in for OneSignal's internal HTTP response: lets code no job reaches compile.
package http;

public class HttpResponse {
}
