// Stand-in for the BidMachine SDK (rendering): an HTML ad form; w(form) is its render step, counted in rendered.
package io.bidmachine.rendering.internal.adform.html;

public class a_2 {
    public int rendered;

    public static void w(a_2 form) {
        form.rendered++;
    }
}
