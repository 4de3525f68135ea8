// Stand-in for Play In-App Review (com.google.android.play.core.review).
package com.google.android.play.core.review;

public final class ReviewInfo {
}
