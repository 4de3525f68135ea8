/*
 * allocate tells whether owner got the slot. free returns an array of continuations, which can
 * hold several callers.
 */
package app.ads;

/** A slot a caller claims (allocate) and gives back (free), getting the callers to resume. */
public abstract class RequestHandler {

    public abstract boolean allocate(Object owner);

    public abstract ResumeHandle[] free(Object owner);
}
