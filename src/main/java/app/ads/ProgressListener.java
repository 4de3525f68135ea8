/*
 * The download calls this repeatedly as progress grows, then once more with done set.
 */
package app.ads;

/** Download progress from 0 to 1; done is true once, after the whole file is written. */
public interface ProgressListener {
    void onProgress(float progress, boolean done);
}
