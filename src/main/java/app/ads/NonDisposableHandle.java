package app.ads;

public final class NonDisposableHandle implements Disposable, ChildLink {
    /**
     * This shared handle does nothing on dispose, reports no parent and returns false for every
     * child cancellation.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public ParentJob getParent() {
        return null;
    }

    @Override
    public boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
