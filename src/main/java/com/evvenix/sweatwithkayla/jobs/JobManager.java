/*
 * Keeps a list of tagged jobs alive across activity recreation. Each manager has an integer id. On
 * save, if any job is still running or holds an undelivered outcome, the list is parked in a
 * static SparseArray under that id and the id goes into the Bundle. onCreate either takes that
 * list back, after which registerJob reattaches callbacks by tag, or starts an empty list. Jobs
 * run Callables on a background executor and record their outcome on the main-thread executor. The
 * outcome reaches the callback only while one is set and delivery is not suspended; otherwise it
 * waits for resumeListening. Expected order: onCreate, registerJob per tag,
 * startDeliveringResults, then stop, save and destroy.
 */
package com.evvenix.sweatwithkayla.jobs;

import android.os.Bundle;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evvenix.sweatwithkayla.entities.ApiErrorException;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

public class JobManager implements JobRegistry
{
	/**
	 * Static, so parked lists outlive the activity instance but not the process; entries are
	 * removed on restore or on a finishing destroy.
	 */
	private static final SparseArray<List<Job>> sCachedRegistries = new SparseArray<List<Job>>(4);
	private static final String TAG = "JOB";
	private static final String STATE_REGISTRY_ID = "registry-id";

	/**
	 * Random starting point, incremented for each fresh onCreate to give that manager its cache
	 * key.
	 */
	private static int sUniqueCount = new Random().nextInt();


	/**
	 * True only when the list came from the cache; it switches registerJob from creating jobs to
	 * looking them up by tag.
	 */
	private boolean restoredJobs = false;
	private boolean started;
	private boolean created;

	private final String managerTag;
	private int myNumber;
	private List<Job> jobs;

	public JobManager(String tag)
	{
		started = false;
		created = false;
		this.managerTag = tag;
	}

	/**
	 * Returns true only when the Bundle carried an id but the cache had no list for it, as when
	 * the process was recreated and the static cache started empty.
	 */
	public boolean onCreate(Bundle savedInstanceState)
	{
		boolean shouldLoadDataAgain = false;

		if(savedInstanceState != null && savedInstanceState.containsKey(STATE_REGISTRY_ID))
		{
			myNumber = savedInstanceState.getInt(STATE_REGISTRY_ID);
			List<Job> restoredList = sCachedRegistries.get(myNumber);
			// Removed at once so the restored list belongs to this manager alone.
			sCachedRegistries.delete(myNumber);

			if (restoredList == null)
			{
				shouldLoadDataAgain = true;
				Answers.getInstance().logCustom(new CustomEvent("DEV: Failed to restore jobs"));
				// no cached jobs for this registry id
				jobs = new ArrayList<>(2);
				LogUtils.log(TAG, "Registry.onCreate " + this.managerTag + " failed to restore jobs for " + myNumber);
			}
			else
			{
				jobs = restoredList;
				restoredJobs = true;
				LogUtils.log(TAG, "Registry.onCreate " + this.managerTag + " restored jobs for " + myNumber );
			}
		}
		else
		{
			myNumber = sUniqueCount++;

			jobs = new ArrayList<>(2);
			LogUtils.log(TAG, "Registry.onCreate " + this.managerTag + " fresh start " + myNumber);
		}
		created = true;


		LogUtils.log(TAG, "Registry.onCreate " + this.managerTag + " total jobs: " + jobs.size() + " cached registries: " + sCachedRegistries.size());

		return shouldLoadDataAgain;
	}

	public void onSaveInstanceState(Bundle outState)
	{
		// When every job is idle nothing is parked, so the next onCreate sees no id and
		// registerJob creates new jobs.
		if (hasRunningJobsOrPendingResults())
		{
			LogUtils.log(TAG, "Registry.onSaveInstanceState " + this.managerTag + " caching jobs");
			sCachedRegistries.put(myNumber, jobs);
			outState.putInt(STATE_REGISTRY_ID, myNumber);
		}
		else
		{
			LogUtils.log(TAG, "Registry.onSaveInstanceState " + this.managerTag + " has no running jobs");
		}

	}

	private boolean hasRunningJobsOrPendingResults()
	{
		for (Job registery : jobs)
		{
			if (registery.hasRunningJobsOrPendingResults())
			{
				return true;
			}
		}
		return false;
	}

	public void startDeliveringResults()
	{
		started = true;
		for (Job job : jobs)
		{
			job.resumeListening();
		}
	}

	public void stopDeliveringResults()
	{
		for (Job job : jobs)
		{
			job.stopListening();
		}
	}

	@Override
	public <T> ManagedJob<T> registerJob(String tag, final JobCallback<T> callback)
	{
		// Only reported to analytics; the registration still goes ahead.
		if (started || !created)
		{
			Answers.getInstance().logCustom(new CustomEvent("DEV: register job after starting or before creating"));
		}
		Job<T> job;
		if (restoredJobs)
		{
			// Tags must match those used before recreation; with duplicate tags the first match
			// wins.
			job = findJobForTag(tag);
		}
		else
		{
			job = new Job<>(tag);
			checkDuplicatedTags(tag);
			jobs.add(job);
		}
		job.setCallback(callback);
		return job;
	}

	private void checkDuplicatedTags(String tag)
	{
	}

	public void onDestroy(boolean isFinishing)
	{
		LogUtils.log(TAG, "Registry.onDestroy " + this.managerTag + " isFinishing? " + isFinishing);
		if (isFinishing)
		{
			// When not finishing, the entry parked in onSaveInstanceState is kept for the next
			// onCreate.
			sCachedRegistries.delete(myNumber);
		}
		for (Job registery : jobs)
		{
			// Clearing callbacks makes outcomes that arrive after this stay pending instead of
			// reaching the destroyed screen.
			registery.setCallback(null);
		}
	}

	private <T> Job<T> findJobForTag(String tag)
	{
		for (Job job : jobs)
		{
			if (job.jobTag.equals(tag))
			{
				return job;
			}
		}
		Crashlytics.logException(new Exception("failed to findJobForTag " + this.managerTag));
		// This fallback job is not added to the list, so it is never cached, resumed or suspended
		// by the manager.
		return new Job<>(tag);
	}

	static class Job<T> implements ManagedJob<T>
	{
		/**
		 * Incremented in submit on the caller's thread and decremented in onJobCompleted on the
		 * main executor; above zero means unfinished work.
		 */
		int runningJobs = 0;
		boolean hasPendingResult;
		boolean suspended;

		private final String jobTag;
		private JobCallback<T> callback;
		private T result;

		private Throwable exception;

		public Job(String tag)
		{
			this.jobTag = tag;
		}

		private void setCallback(JobCallback<T> callback)
		{
			this.callback = callback;
		}

		boolean hasRunningJobsOrPendingResults()
		{
			return runningJobs > 0 || hasPendingResult;
		}

		void resumeListening()
		{
			LogUtils.log(TAG, "Job.resumeListening " + this.jobTag);
			suspended = false;
			if (hasPendingResult)
			{
				// Delivery is posted to the main-thread executor, not run inline, and still checks
				// callback and suspension when it runs.
				Tasks.call(AndroidExecutors.MAIN_THREAD, new Callable<Void>()
				{
					@Override
					public Void call()
					{
						deliverResultIfPossible();
						return null;
					}
				}).addOnFailureListener(new DeliveryFailureListener());
			}
		}

		void stopListening()
		{
			LogUtils.log(TAG, "Job.stopListening " + this.jobTag);
			suspended = true;
		}

		@Override
		public void submit(Callable<T> jobCallback)
		{
			runningJobs++;
			LogUtils.log(TAG, "Job.submit " + this.jobTag + " running jobs = " + runningJobs);

			if (suspended)
			{
				CustomEvent evt = new CustomEvent("DEV:submit job while it is suspended");
				evt.putCustomAttribute("jobTag", this.jobTag);
				Answers.getInstance().logCustom(evt);
			}
			Tasks.call(AndroidExecutors.BACKGROUND_EXECUTOR, jobCallback)
					.continueWith(AndroidExecutors.MAIN_THREAD, new Continuation<T, Void>()
					{
						@Override
						public Void then(Task<T> task) throws Exception
						{
							onJobCompleted(task);
							return null;
						}
					})
					.addOnFailureListener(new DeliveryFailureListener());
		}

		private boolean isExipreException(ApiErrorException e)
		{
			return e.getHttpCode() == 0;
		}

		private void onJobCompleted(Task<T> task)
		{
			// A second completion before delivery overwrites the first outcome; this is only
			// reported.
			if (hasPendingResult)
			{
				CustomEvent evt = new CustomEvent("DEV:onJobCompleted overwriting previous result");
				evt.putCustomAttribute("jobTag", this.jobTag);
				Answers.getInstance().logCustom(evt);
			}

			hasPendingResult = true;
			runningJobs--;

			LogUtils.log(TAG, "Job.onJobCompleted " + this.jobTag + " running jobs = " + runningJobs);

			if (task.isSuccessful())
			{
				// Success clears any stored exception; failure keeps the stored result, which is
				// null unless an earlier success went undelivered.
				result = task.getResult();
				exception = null;
				LogUtils.log(TAG, "Job.onJobCompleted " + this.jobTag + " with success " + this.result);
			}
			else
			{
				LogUtils.log(TAG, "Job.onJobCompleted " + this.jobTag + " with error", task.getException());
				exception = task.getException();
			}

			boolean delivered = deliverResultIfPossible();
			if (!delivered)
			{
				LogUtils.log(TAG, "Job.onJobCompleted " + this.jobTag + " postponing delivery of result");
			}
		}

		private boolean deliverResultIfPossible()
		{
			// Delivery needs a callback, an undelivered outcome and listening not suspended;
			// otherwise the outcome stays pending.
			if (callback == null || !hasPendingResult || suspended)
			{
				return false;
			}
			// Cleared before calling back, so an outcome is delivered at most once.
			hasPendingResult = false;

			if (exception != null)
			{
				LogUtils.log(TAG, "Job.deliverResultIfPossible to " + this.jobTag + " with exception", exception);
				callback.onException(this.exception);

				if (exception instanceof ApiErrorException)
				{
					ApiErrorException errorException = (ApiErrorException) exception;
					// For an API error with HTTP code 0, onResult is also called after
					// onException, with whatever result is stored.
					if (isExipreException(errorException))
					{
						callback.onResult(result);
					}
				}
				exception = null;
			}
			else
			{
				LogUtils.log(TAG, "Job.deliverResultIfPossible to " + this.jobTag + " with result " + result);
				callback.onResult(result);
				result = null;
			}
			return true;
		}

		/**
		 * Logs failures of the delivery step itself, such as an exception thrown from a callback.
		 */
		private static class DeliveryFailureListener implements OnFailureListener
		{
			@Override
			public void onFailure(Exception e)
			{
				LogUtils.logWithCrashlytics(TAG, "Job delivery failed", e);
			}
		}
	}
}
