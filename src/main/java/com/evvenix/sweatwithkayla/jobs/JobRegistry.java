/*
 * Hands out a ManagedJob for a tag, attaching the callback that receives its outcome.
 */
package com.evvenix.sweatwithkayla.jobs;

public interface JobRegistry
{
	<T> ManagedJob<T> registerJob(String tag, JobCallback<T> callback);
}
