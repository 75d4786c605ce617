// Stand-in for Google UMP (not served): consent request parameters and their builder.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() { }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
