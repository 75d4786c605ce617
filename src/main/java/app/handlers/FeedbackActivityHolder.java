/*
 * Immutable wrapper that keeps one FeedbackActivity reference, fixed at construction.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.FeedbackActivity;

public final class FeedbackActivityHolder {

    public final FeedbackActivity activity;

    public FeedbackActivityHolder(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }
}
