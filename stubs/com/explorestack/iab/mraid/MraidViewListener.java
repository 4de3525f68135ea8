// Stand-in for the Explorestack IAB (MRAID) library used by BidMachine: what an MraidView reports.
package com.explorestack.iab.mraid;

import com.explorestack.iab.IabError;
import com.explorestack.iab.utils.IabClickCallback;

public interface MraidViewListener {
    void onClose(MraidView view);

    void onExpand(MraidView view);

    void onExpired(MraidView view, IabError error);

    void onLoadFailed(MraidView view, IabError error);

    void onLoaded(MraidView view);

    void onOpenBrowser(MraidView view, String url, IabClickCallback clickCallback);

    void onPlayVideo(MraidView view, String url);

    void onShowFailed(MraidView view, IabError error);

    void onShown(MraidView view);
}
