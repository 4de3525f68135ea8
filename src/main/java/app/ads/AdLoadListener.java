/*
 * Declares one callback, onAdLoaded, which takes no arguments and returns nothing.
 */
package app.ads;

public interface AdLoadListener {
	void onAdLoaded();
}
