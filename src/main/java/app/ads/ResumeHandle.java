package app.ads;

import kotlin.coroutines.Continuation;

/** A suspended caller to resume. */
public interface ResumeHandle extends Continuation {
}
