/*
 * A one-shot slot that takes the current time from a BatchSource when it is claimed. On release it
 * hands that time back to the source to collect an array of ResumeHandles. A timestamp of -1 marks
 * the slot as free.
 */
package app.ads;

public final class RequestSlot extends RequestHandler {

    public ResumeHandle pendingBatch;
    public long timestamp = -1;

    @Override
    public boolean allocate(Object x) {
        return offer((BatchSource) x);
    }

    @Override
    public ResumeHandle[] free(Object x) {
        return drain((BatchSource) x);
    }

    public final boolean offer(BatchSource x) {
        // A second offer before drain fails and keeps the first timestamp.
        if (timestamp >= 0) return false;
        timestamp = x.currentTime();
        return true;
    }

    public final ResumeHandle[] drain(BatchSource x) {
        // State is reset before takeBatch runs, so the slot is free again even if takeBatch
        // throws. Draining a free slot passes -1 to takeBatch.
        long t = timestamp;
        timestamp = -1;
        pendingBatch = null;
        return x.takeBatch(t);
    }
}
