// Stand-in for the Explorestack IAB (MRAID) library used by BidMachine: the view an MRAID creative renders in.
package com.explorestack.iab.mraid;

import android.content.Context;
import android.widget.FrameLayout;

public class MraidView extends FrameLayout {
    public MraidView(Context context) {
        super(context);
    }
}
