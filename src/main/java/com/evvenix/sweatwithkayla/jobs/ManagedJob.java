/*
 * Runs a Callable whose result or failure goes to the callback registered for it.
 */
package com.evvenix.sweatwithkayla.jobs;

import java.util.concurrent.Callable;

public interface ManagedJob <T>
{
	void submit(Callable<T> job);
}
