package app.ads;

import kotlinx.coroutines.Job;

/** The parent job a ChildLink reports. */
public interface ParentJob extends Job {
}
