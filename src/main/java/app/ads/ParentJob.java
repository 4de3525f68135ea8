package app.ads;

import kotlinx.coroutines.Job;

/** The parent job a ChildHandle reports. */
public interface ParentJob extends Job {
}
