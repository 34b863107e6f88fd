/*
 * Shows a trainer's details, passed in through a Bundle, and lets the user pick that trainer. When
 * launched from onboarding, the button just returns the trainer's main title as the result and
 * finishes. Otherwise it checks the account, then submits a background job that updates the
 * trainer's programs, and the job's callback restarts to the dashboard. The Bundle is carried
 * across recreation through onSaveInstanceState.
 */
package com.evvenix.sweatwithkayla.trainer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.widget.InfoView;
import com.evvenix.sweatwithkayla.jobs.JobRegistry;
import com.evvenix.sweatwithkayla.jobs.ManagedJob;
import com.evvenix.sweatwithkayla.jobs.NetworkJobCallback;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.subscription.PaywallPopup;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import java.util.concurrent.Callable;

public class TrainerActivity extends SweatActivity
{
	public static final String PARAM = "info_view_param";
	public static final String PARAM_ID = "info_view_id";
	public static final String PARAM_ONBOARDING = "info_view_onboarding";

	public static final String PARAM_MAIN = "info_view_main";
	public static final String PARAM_SUB = "info_view_sub";
	public static final String PARAM_IMAGE = "info_view_image";
	public static final String PARAM_CONTENT = "info_view_content";

	public static final String PARAM_BEGINNER_WORKOUT_ID = "beginner_workout_id";
	public static final String PARAM_ADVANCED_WORKOUT_ID = "advanced_workout_id";

	private ManagedJob<Void> trainerProgramsJob;

	private Unbinder unBinder;

	@BindView(R.id.trainer_info_bar) protected Toolbar mToolbar;

	@BindView(R.id.trainer_info) protected InfoView mInfoView;

	@BindView(R.id.trainer_change_button) protected TextView mChangeButton;

	@BindView(R.id.progress_bar) protected ProgressBar mLoading;

	private Bundle mParam;

	private boolean fromOnboarding = false;

	@Override
	protected boolean isDeeplinkHandler()
	{
		// fromOnboarding is only set partway through onCreate, so until then this reports true.
		return !fromOnboarding;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void logScreen()
	{
		// Onboarding launches log a fixed event name instead of the default screen log. A missing
		// bundle or flag falls back to the default.
		Bundle bundle = getIntent().getBundleExtra(TrainerActivity.PARAM);
		if (bundle != null && bundle.getBoolean(TrainerActivity.PARAM_ONBOARDING, false))
		{
			EventLogger.log("OnboardingConfirmation");
		}
		else
		{
			super.logScreen();
		}
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_trainer_activity);
		unBinder = ButterKnife.bind(this);
		setSupportActionBar(mToolbar);
		setTitle("");
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The saved bundle takes precedence over the intent, so a recreated activity keeps the one
		// stored by onSaveInstanceState. Either way mParam must be non-null, since it is used
		// below without a check.
		if (savedInstanceState != null)
		{
			mParam = savedInstanceState.getBundle(PARAM);
		}
		else
		{
			mParam = getIntent().getBundleExtra(PARAM);
		}

		// getLong yields 0 when the key is absent, so a missing id also hides and disables the
		// button.
		if (mParam.getLong(PARAM_ID) == 0)
		{
			// no trainer id - hide action button
			mChangeButton.setVisibility(View.GONE);
			mChangeButton.setEnabled(false);
		}
		else
		{
			mChangeButton.setVisibility(View.VISIBLE);
			mChangeButton.setEnabled(true);
		}
		fromOnboarding = mParam.getBoolean(PARAM_ONBOARDING);
		if (mParam.getBoolean(PARAM_ONBOARDING))
		{
			mChangeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					// This path clears the request cache, swaps the label for the spinner and
					// hands back PARAM_MAIN with RESULT_OK. No job runs on this path.
					RequestFactory.clearCache();
					mLoading.setVisibility(View.VISIBLE);
					mChangeButton.setText("");
					Intent i = new Intent();
					i.putExtra(PARAM_MAIN, mParam.getString(PARAM_MAIN));
					setResult(RESULT_OK, i);
					AnalyticsEventHelper
							.logAnalyticsEvent(TrainerActivity.this, AnalyticsEventHelper.ONBOARDING_SWEAT, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
									new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_TRAINER, mParam.getString(PARAM_MAIN)));
					finish();
				}
			});
		}
		else
		{
			mChangeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					// Expired accounts get the paywall instead of a change, shown only while
					// isShown() is true. They return before the loading state is set.
					if (Global.isAccountExpired())
					{
						if (isShown())
						{
							PaywallPopup.popUp(getSupportFragmentManager());
						}
						return;
					}
					RequestFactory.clearCache();
					mLoading.setVisibility(View.VISIBLE);
					mChangeButton.setText("");

					// trainerProgramsJob is assigned in onRegisterJobCallbacks, and the result
					// arrives in JobCallback.onResult.
					trainerProgramsJob.submit(new Callable<Void>()
					{
						@Override
						public Void call() throws Exception
						{
							return RequestFactory.updateTrainerPrograms(mParam.getLong(PARAM_ID));
						}
					});

					// Prefixing with an empty string turns a missing PARAM_MAIN into the text
					// "null" rather than a null attribute value.
					AnalyticsEventHelper
							.logAnalyticsEvent(TrainerActivity.this, AnalyticsEventHelper.CHANGE_PROGRAM_SWEAT, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
									new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_NEW_TRAINER, "" + mParam.getString(PARAM_MAIN)));
				}
			});
		}

		mInfoView.setImage(mParam.getString(PARAM_IMAGE));
		mInfoView.setMainTitle(mParam.getString(PARAM_MAIN));
		// The localized "with" string is lowercased and joined to the sub-title with a single
		// space.
		mInfoView.setSubTitle(getString(R.string.with).toLowerCase() + " " + mParam.getString(PARAM_SUB));
		// Html.fromHtml parses the markup, and String.valueOf keeps only its plain text, dropping
		// any styling spans.
		mInfoView.setContent(String.valueOf(Html.fromHtml(mParam.getString(PARAM_CONTENT))));

		// The progress spinner's indeterminate drawable is tinted white.
		ImageUtils.changeDrawableColor(this, mLoading.getIndeterminateDrawable(), getResources().getColor(R.color.white), false);
	}

	@Override protected void onRegisterJobCallbacks(JobRegistry registry)
	{
		super.onRegisterJobCallbacks(registry);

		// The job is registered under the key "update_program". The non-onboarding click handler
		// submits to this job, so registration must happen before the button is tapped.
		trainerProgramsJob = registry.registerJob("update_program", new JobCallback(this));
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
		// The Butter Knife bindings are cleared after the superclass has finished tearing down.
		unBinder.unbind();
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// This stores the same bundle that onCreate reads back, so the screen's contents survive
		// recreation.
		outState.putBundle(PARAM, mParam);
	}

	private class JobCallback extends NetworkJobCallback<Void>
	{
		JobCallback(SweatActivity activity)
		{
			super(activity);
		}

		@Override
		public void onResult(Void o)
		{
			//reset everything
			Global.resetLastShownOneRmAssessmentPopup();
			// This runs when the update job returns a result. The popup state is reset before the
			// restart to the dashboard, and the spinner is hidden last.
			TrainerActivity.this.restartToDashboard();
			mLoading.setVisibility(View.GONE);
		}
	}
}
