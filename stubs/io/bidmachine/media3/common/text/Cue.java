// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): one subtitle cue with its text.
package io.bidmachine.media3.common.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
