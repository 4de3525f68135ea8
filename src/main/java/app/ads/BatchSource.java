/*
 * An interface with no code: a time reading, and the resume handles batched under a given time.
 */
package app.ads;

/** What RequestSlot claims a time from and hands that time back to. */
public interface BatchSource {

    long currentTime();

    ResumeHandle[] takeBatch(long time);
}
