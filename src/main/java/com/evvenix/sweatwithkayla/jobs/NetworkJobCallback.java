/*
 * A JobCallback for network jobs that turns failures into SweatActivity.processError calls;
 * onResult does nothing here. onException picks a handler by exception type, and each handler
 * returns whether it dealt with the failure. Anything not dealt with is sent to analytics and then
 * passed to processError with code 0 and an empty message. Subclasses can override the handlers to
 * change this.
 */
package com.evvenix.sweatwithkayla.jobs;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiErrorException;

import java.io.IOException;

public class NetworkJobCallback<T> implements JobCallback<T>
{

	protected final SweatActivity activity;

	public NetworkJobCallback(SweatActivity activity)
	{

		this.activity = activity;
	}

	@Override
	public void onResult(T result)
	{

	}

	@Override
	public void onException(Throwable t)
	{
		boolean isHandled = true;

		if (t instanceof ApiErrorException)
		{
			isHandled = handleApiException((ApiErrorException)t);
		}
		else if (t instanceof IOException)
		{
			isHandled = handleNetworkProblem();
		}
		else
		{
			isHandled = handleOtherException(t);
		}

		if (!isHandled)
		{
			logUnhandledExceptionAnalytics(t);
			activity.processError(0, "");
		}
	}

	protected boolean handleApiException(ApiErrorException error)
	{
		// 401, 404, 422 and 500 pass on the error's own code and server message; 0 and every other
		// code count as unhandled.
		switch (error.getHttpCode())
		{
			case 401:
			case 404:
			case 422:
			case 500:
				activity.processError(error.getProcessErrorCode(), error.getServerMessage());
				return true;

			case 0:
				return false;
		}
		return false;
	}

	protected boolean handleNetworkProblem()
	{
		// Any IOException is reported to the activity as code -1.
		activity.processError(-1, "");
		return true;
	}

	protected boolean handleOtherException(Throwable t)
	{
		return false;
	}

	private static void logUnhandledExceptionAnalytics(Throwable t)
	{
		final CustomEvent evt = new CustomEvent("DEV: NetworkJobCallback exception not handled");
		final String tMessage = t.toString();
		// Keeps at most the first 100 characters, so a 250-character message is cut to characters
		// 0 to 99.
		evt.putCustomAttribute("extra", tMessage.substring(0, Math.min(100, tMessage.length())));
		Answers.getInstance().logCustom(evt);
	}
}
