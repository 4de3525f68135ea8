/*
 * Drives a suspending producer block as an iterator. Each hasNext resumes the block until it
 * suspends with one value (emit) or a whole iterator (collectIterator), or until it ends. state
 * records which happened, and nextValue, nextIterator and nextStep hold the pending value, the
 * pending iterator and the continuation to resume next. setNextStep must supply the block's first
 * step before the first hasNext. For example, a block that emits 1, then collects [2, 3], then
 * ends gives 1, 2, 3. After that, hasNext resumes it once more, resumeWith sets DONE, and hasNext
 * returns false.
 */
package app.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The iterator SequenceBuilderKt hands out: hasNext runs the block up to its next emit (or to its
 * end), next hands out what it emitted. The block is both the receiver and, as completion, told
 * when the block ends.
 */
public final class SequenceBuilderIterator extends IteratorCollector implements Iterator, Continuation<Object>, IteratorMarker {
    /**
     * NOT_READY means nothing is pending and the block must run. MANY_NOT_READY means an iterator
     * is pending but has not yet been asked for its next element, and MANY_READY means it has one.
     * READY means nextValue holds a value. DONE means the block has ended. FAILED is set while the
     * block runs.
     */
    private static final int NOT_READY = 0;
    private static final int MANY_NOT_READY = 1;
    private static final int MANY_READY = 2;
    private static final int READY = 3;
    private static final int DONE = 4;
    private static final int FAILED = 5;

    private int state = NOT_READY;
    private Object nextValue;
    private Iterator nextIterator;
    private Continuation nextStep;

    public void setNextStep(Continuation nextStep) {
        this.nextStep = nextStep;
    }

    @Override
    public boolean hasNext() {
        while (true) {
            switch (state) {
                case NOT_READY:
                    break;
                case MANY_NOT_READY:
                    // The pending iterator is drained here, one element per hasNext, before the
                    // block runs again.
                    if (nextIterator.hasNext()) {
                        state = MANY_READY;
                        return true;
                    }
                    // Dropped once it is empty, so it is not held, and control falls through to
                    // resume the block.
                    nextIterator = null;
                    break;
                case DONE:
                    return false;
                case READY:
                case MANY_READY:
                    return true;
                default:
                    throw exceptionalState();
            }
            // Stays FAILED if the block throws before it emits or ends.
            state = FAILED;
            // Cleared before resuming because the block stores a new step when it next suspends;
            // each step is resumed only once.
            Continuation step = nextStep;
            nextStep = null;
            step.resumeWith(UnitValue.INSTANCE);
        }
    }

    @Override
    public Object next() {
        switch (state) {
            case NOT_READY:
            case MANY_NOT_READY:
                // hasNext leaves the state at READY or MANY_READY, so the recursive call takes one
                // of those branches; a finished block throws here instead.
                if (!hasNext()) throw new NoSuchElementException();
                return next();
            case MANY_READY:
                state = MANY_NOT_READY;
                return nextIterator.next();
            case READY:
                state = NOT_READY;
                Object result = nextValue;
                // Cleared so that the iterator does not keep the handed-out value alive.
                nextValue = null;
                return result;
            default:
                throw exceptionalState();
        }
    }

    private RuntimeException exceptionalState() {
        if (state == DONE) return new NoSuchElementException();
        if (state == FAILED) return new IllegalStateException("Iterator has failed.");
        return new IllegalStateException("Unexpected state of the iterator: " + state);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        nextValue = value;
        state = READY;
        nextStep = continuation;
        // Returning COROUTINE_SUSPENDED unwinds the block back to the resumeWith call in hasNext,
        // whose loop then sees READY.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public Object collectIterator(Iterator iterator, Continuation continuation) {
        // An empty iterator returns Unit without suspending, so the block keeps running, and
        // hasNext never sees MANY_READY with nothing to give.
        if (!iterator.hasNext()) return UnitValue.INSTANCE;
        nextIterator = iterator;
        state = MANY_READY;
        nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** The block has ended: a failure is thrown to the hasNext call that ran it. */
    @Override
    public void resumeWith(Object result) {
        ResultKt.throwOnFailure(result);
        state = DONE;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
