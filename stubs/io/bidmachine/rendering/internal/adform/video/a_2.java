// Stand-in for the BidMachine SDK (rendering): a video ad form; w() and o(form) are its two video
// steps, which render nothing here.
package io.bidmachine.rendering.internal.adform.video;

public class a_2 {
    public void w() {
    }

    public static void o(a_2 form) {
    }
}
