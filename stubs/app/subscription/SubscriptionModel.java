// Signature stand-in for OneSignal's internal subscription model: lets code no job reaches compile.
package app.subscription;

public class SubscriptionModel {
    public boolean getOptedIn() {
        return false;
    }

    public SubscriptionStatus getStatus() {
        return SubscriptionStatus.UNSUBSCRIBE;
    }

    public String getAddress() {
        return "";
    }
}
