/*
 * Holds only the Listener callback type; the private constructor prevents instances.
 */
package app.ads;

/** The offer to unlock a locked template; nothing in the app opens it, its list takes the choices. */
public final class UnlockDialog {

    private UnlockDialog() {
    }

    public interface Listener {
        void onBuyAll();

        void onUnlockByAd();
    }
}
