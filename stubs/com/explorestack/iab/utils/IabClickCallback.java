// Stand-in for the Explorestack IAB (MRAID) library used by BidMachine: told when a click has been handled.
package com.explorestack.iab.utils;

public interface IabClickCallback {
    void clickHandled();
}
