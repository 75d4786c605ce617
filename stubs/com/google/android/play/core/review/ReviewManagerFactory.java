// Stand-in for Play In-App Review (store service not rebuilt): creates the review manager.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) { return new ReviewManager(); }
}
