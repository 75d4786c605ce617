// Signature stand-in for Firebase Crashlytics' internal report with session id: lets code no job reaches compile.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class CrashlyticsReportWithSessionId {
    public CrashlyticsReport a() { return null; }

    public String c() { return null; }
}
