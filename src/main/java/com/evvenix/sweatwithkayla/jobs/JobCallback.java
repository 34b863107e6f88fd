/*
 * Receives a job's outcome: onResult with a value, onException with a failure.
 */
package com.evvenix.sweatwithkayla.jobs;

public interface JobCallback<T>
{
	void onResult(T result);
	void onException(Throwable e);
}
