// Signature stand-in for a play-services-base internal class (not served); does nothing a job needs.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {}
