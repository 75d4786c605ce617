// Stand-in for Play In-App Review (store service not rebuilt): the token of one review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() { }
}
