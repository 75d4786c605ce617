// Stand-in for Google UMP (not served): a user in a consent region who already gave consent: consent obtained, privacy options required, ads may be requested; an update request succeeds on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() { }

    public int getConsentStatus() { return ConsentStatus.OBTAINED; }

    public boolean canRequestAds() { return true; }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
