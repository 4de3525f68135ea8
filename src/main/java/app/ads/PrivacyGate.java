/*
 * A single yes-or-no query; this type offers no way to change the answer.
 */
package app.ads;

/** Answers whether the user has turned down the privacy policy. */
public interface PrivacyGate {
    boolean isPrivacyDenied();
}
