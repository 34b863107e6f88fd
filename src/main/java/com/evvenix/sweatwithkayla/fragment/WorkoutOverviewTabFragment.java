/*
 * Shows a workout's circuits as a scrolling list of rows, taking the workout from Global, and
 * hides the "already complete" banner while a countdown runs. onCreateView takes State from the
 * saved Bundle or from a cardio host activity, inflates the layout and wires the banner to a
 * confirm dialog that opens the trophy screen. It then either restores or initialises the list.
 * onResume rebuilds the list under a cardio host when its countdown flag or Global's current
 * circuit no longer match what State recorded. State is saved through Parceler, and video playback
 * follows the visibility hint.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.StringsKt;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity;
import com.evvenix.sweatwithkayla.workout.overview.OverviewCircuitItem;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoList;

import java.util.Calendar;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Overview tab inside the cardio and the workout overview screens. Its UI depends on whether the
 * countdown is running and on the circuit Global points at, and both are tracked in State.
 */
public class WorkoutOverviewTabFragment extends Fragment
{
	private static final String TAG = "WorkoutOverviewTabFragment";

	private LayoutInflater mInflater;
	private Workout mWorkout;
	protected static final String STATE_SELF = "state";

	private View mView;

	/**
	 * Replaced wholesale when restoring from a Bundle, so its defaults only apply to a fresh
	 * start.
	 */
	private State state = new State();
	private WorkoutVideoList mRecyclerView;
	/**
	 * Set only when the host is CardioOverviewActivity.
	 */
	private long mProgramId;
	private TextView mAlready;
	private int mColor;
	private Toolbar tb;
	private TabLayout tabLayout;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// mRecyclerView is still null if the hint arrives before onCreateView, so video control is
		// skipped then.
		if (mRecyclerView != null)
		{
			if (isVisibleToUser)
			{
				mRecyclerView.resumeVideo();
			}
			else
			{
				mRecyclerView.pauseVideo();
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		LogUtils.log(TAG, "OverviewFragment.onCreateView " + (savedInstanceState == null ? "" : "with state"));
		mInflater = inflater;
		getActivity().getIntent().getBundleExtra("argument");

		if (savedInstanceState != null)
		{
			// The workout itself is not saved with State, so it is read again from Global after
			// recreation.
			state = Parcels.unwrap(savedInstanceState.getParcelable(STATE_SELF));
			mWorkout = Global.getWork();
		}
		else if (getActivity() instanceof CardioOverviewActivity)
		{
			// Only a cardio host supplies type, id, countdown flag and program id; under other
			// hosts State keeps its defaults (id 0, null type, countdown off).
			CardioOverviewActivity a = (CardioOverviewActivity)getActivity();

			mWorkout = Global.getWork();
			state.mWorkoutType = a.getWorkoutType();
			state.mWorkoutId = a.getWorkoutId();
			state.mCountdownRunning = a.isCountDownRunning();
			mProgramId = a.getProgramId();
		}
		else
		{
			mWorkout = Global.getWork();
		}
		LogUtils.log(TAG, "onCreateView: mWorkout = " + mWorkout);
		LogUtils.log(TAG, "onCreateView: state.mCountdownRunning = " + state.mCountdownRunning);


		mView = mInflater.inflate(R.layout.fragment_workout_overview_content, container, false);
		tb = (Toolbar) getActivity().findViewById(R.id.overview_app_bar);
		tabLayout = (TabLayout) getActivity().findViewById(R.id.overview_tab_bar);

		Log.d("WORKOUT", "Intents: " + getActivity().getIntent().getExtras());
		mRecyclerView = mView.findViewById(R.id.overview_scroll_list);
		mAlready = mView.findViewById(R.id.overview_already_finish);
		mAlready.setText(StringsKt.getWorkoutAlreadyCompleteBannerText(getActivity()));
		// The host must be one of the two overview activities; any other host fails this cast.
		mColor = getActivity() instanceof CardioOverviewActivity ? ((CardioOverviewActivity) getActivity()).getPrimaryColor()
				: ((WorkoutOverviewActivity) getActivity()).getPrimaryColor();
		mAlready.setBackgroundColor(mColor);
		mAlready.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SweatDialogFragment.popUp(getFragmentManager(), 6, getString(R.string.warning_complete_message), new SweatDialogFragment.DialogListener()
				{
					@Override
					public void onPositiveButtonClicked()
					{
						// Uses State's id and type with the workout's program, name, trainer and
						// week, stamped with the current time; mWorkout must be set by this point.
						CompleteTrophyActivity.startFromWorkoutType(getActivity(), state.mWorkoutId, mWorkout.getProgram().getProgramName(), state.mWorkoutType, mWorkout.getName(), mWorkout.getTrainerName(), mWorkout.getWeek(), Calendar.getInstance(), true);
					}

					@Override
					public void onNegativeButtonClicked()
					{

					}
				});
			}
		});

		if (savedInstanceState != null)
		{
			// A restored State keeps its saved countdown flag and circuit position, because initUI
			// would overwrite them with fresh values.
			restoreUI();
		}
		else
		{
			LogUtils.log(TAG, "onCreateView - calling initUI(state.mCountdownRunning); " + state.mCountdownRunning + " by " + toString());
			initUI(state.mCountdownRunning);
		}

		LogUtils.log(TAG, "OverviewFragment.onCreateView workout exists? " + (mWorkout != null));
		return mView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		final FragmentActivity activity = getActivity();
		if (activity instanceof CardioOverviewActivity)
		{
			boolean isCountdownRunning = ((CardioOverviewActivity) activity).isCountDownRunning();
			// Example: State recorded circuit 2 and Global now reports 3, so the list is rebuilt
			// even though the countdown flag is unchanged.
			if (state.mCountdownRunning != isCountdownRunning
					|| state.mCircuitPosition != Global.getCircuit())
			{
				initUI(isCountdownRunning);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Parcels.wrap yields the generated State parcelable, and onCreateView unwraps it under
		// the same key.
		outState.putParcelable(STATE_SELF, Parcels.wrap(state));
	}

	/**
	 * Records the countdown flag and Global's current circuit, which are the values onResume later
	 * compares against, then rebuilds.
	 */
	public void initUI(boolean isCountdownTime)
	{
		LogUtils.log(TAG, "initUI - countdown running? " + isCountdownTime);
		state.mCountdownRunning = isCountdownTime;
		state.mCircuitPosition = Global.getCircuit();

		restoreUI();
	}

	private void restoreUI()
	{
		LogUtils.log(TAG, "restoreUI workout not null? " + (mWorkout != null) + " " + this.toString());
		// With no workout or no circuits, no adapter is set, but the banner check below still
		// runs.
		if (mWorkout != null && mWorkout.getCircuits() != null)
		{
			LogUtils.log(TAG, "restoreUI filling list");
			// One row per circuit: its header and its numbered exercises.
			mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			// The adapter reads mWorkout.getCircuits() on every call, so the count and the rows
			// reflect the list at bind time.
			mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>()
			{
				@Override
				public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
				{
					OverviewCircuitItem row = new OverviewCircuitItem(parent.getContext());
					row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					// RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
					return new RecyclerView.ViewHolder(row) {};
				}

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
				{
					((OverviewCircuitItem) holder.itemView).setData(mWorkout.getCircuits().get(position), mColor);
				}

				@Override
				public int getItemCount()
				{
					return mWorkout.getCircuits().size();
				}
			});
		}
		// The banner is only ever hidden here, never shown again, so it stays gone until the view
		// is recreated.
		if (state.mCountdownRunning)
		{
			if (mAlready != null)
			{
				mAlready.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Parceler generates the parcel wrapper for this class and reads and writes its non-private
	 * fields directly; mShowMoreInfo starts true and mCircuitPosition starts at 0.
	 */
	@Parcel
	public static class State
	{
		protected long mWorkoutId;
		protected int mCircuitPosition = 0;
		protected boolean mShowMoreInfo = true;
		protected boolean mCountdownRunning;
		public boolean mOptional;
		protected String mWorkoutType;
	}

}
