/*
 * The two outcomes of the policy dialog: accepted or exit.
 */
package app.ads;

/**
 * The answer to the privacy policy dialog.
 */
public interface PolicyListener {
    void onAccept();

    void onExit();
}
