// Signature stand-in for OneSignal's internal optional request headers (OptionalHeaders): lets code no job reaches compile.
package com.onesignal.core.internal.http.impl;

public class i_2 {
}
