// Signature stand-in for OneSignal's internal subscription status: lets code no job reaches compile.
package app.subscription;

public enum SubscriptionStatus {
    SUBSCRIBED,
    UNSUBSCRIBE
}
