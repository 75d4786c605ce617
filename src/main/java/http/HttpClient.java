/*
 * Suspend-style HTTP client. Each verb takes a URL and headers, and patch, post and put also take
 * a JSON body. Each call finishes through the continuation with an HttpResponse.
 */
package http;

import kotlin.coroutines.Continuation;

import com.onesignal.core.internal.http.impl.i_2;

import org.json.JSONObject;

public interface HttpClient {
    Object delete(String url, i_2 headers, Continuation<? super HttpResponse> continuation);
    Object get(String url, i_2 headers, Continuation<? super HttpResponse> continuation);
    Object patch(String url, JSONObject body, i_2 headers, Continuation<? super HttpResponse> continuation);
    Object post(String url, JSONObject body, i_2 headers, Continuation<? super HttpResponse> continuation);
    Object put(String url, JSONObject body, i_2 headers, Continuation<? super HttpResponse> continuation);
}
