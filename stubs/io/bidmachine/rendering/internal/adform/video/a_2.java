// Stand-in for the BidMachine SDK (rendering): a video ad form; w() and o(form) are its two video steps,
// each counted.
package io.bidmachine.rendering.internal.adform.video;

public class a_2 {
    public int wSteps;
    public int oSteps;

    public void w() {
        wSteps++;
    }

    public static void o(a_2 form) {
        form.oSteps++;
    }
}
