/*
 * Keeps per-day step counts and step goals in the planner Room database. getStepEvents reads a
 * month's counts from the StepReader passed to setStepReader, writes one Step row per day of that
 * month, and serves the DAO's step events for that month as Result LiveData. setStepGoal writes on
 * the disk IO executor, while removeAll and insertTodaySteps go through AsyncCall. Step and goal
 * rows carry a DateHelper timestamp for their date.
 */
package com.evvenix.sweatwithkayla.planner.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase;
import com.evvenix.sweatwithkayla.planner.db.StepEventDao;
import com.evvenix.sweatwithkayla.planner.entities.db.Step;
import com.evvenix.sweatwithkayla.planner.entities.db.StepEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.StepGoal;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.planner.viewmodel.StepReader;
import com.evvenix.sweatwithkayla.utils.AppExecutors;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.AsyncCall;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.AsyncCallResult;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StepRepository {

	private StepEventDao stepEventDao;

	/**
	 * Stays null until setStepReader is called; until then, asyncCall returns null instead of
	 * reading counts.
	 */
	private StepReader stepReader;

	private AppExecutors appExecutors;

	public StepRepository(Context context) {
		stepEventDao = PlannerRoomDatabase.getDatabase(context).stepEventDao();
		appExecutors = new AppExecutors();
	}

	/**
	 * Reads the step counts for the given month, stores one entry per day and returns the stored events.
	 */
	public LiveData<Result<List<StepEvent>>> getStepEvents(final int year, final int month) {
		return new AsyncCallResult<List<StepEvent>, HashMap<Integer, Integer>>(appExecutors) {
			@Override
			protected void saveCallResult(HashMap<Integer, Integer> item) {
				stepEventDao.insertSteps(createSteps(item, year, month));
			}

			@Override
			protected Boolean shouldFetch(List<StepEvent> data) {
				// Always returns true, so every call reads the month again even when the database
				// already has rows for it.
				return true;
			}

			@Override
			protected LiveData<List<StepEvent>> loadFromDb() {
				return stepEventDao.getStepEvents(year, month);
			}

			@Override
			protected HashMap<Integer, Integer> asyncCall() {
				if (stepReader == null) {
					return null;
				}
				return stepReader.getSteps(year, month);
			}
		}.getResult();
	}

	public void setStepGoal(final int goal, final int year, final int month, final int day) {
		// Runs off the caller's thread and returns nothing, so the caller gets no signal when the
		// goal has been stored.
		appExecutors.getDiskIO().execute(() -> stepEventDao.insertStepGoal(createStepGoal(goal, year, month, day)));
	}

	private StepGoal createStepGoal(int stepGoal, int year, int month, int day) {
		StepGoal goal = new StepGoal();
		goal.setDay(day);
		goal.setMonth(month);
		goal.setYear(year);
		goal.setGoal(stepGoal);
		goal.setStepGoalTimeStamp(DateHelper.getTimeStamp(year, month, day));
		return goal;
	}

	private List<Step> createSteps(HashMap<Integer, Integer> item, int year, int month) {
		List<Step> steps = new ArrayList<>();
		// Builds a row for every day from 1 to the month's length; for example, a 30-day month
		// gives 30 Steps. A null map or a missing day gives 0 steps for that day.
		for (int i = 1; i <= DateHelper.getDaysInMonth(year, month); i++) {
			steps.add(createStep(item == null ? null : item.get(i), year, month, i));
		}
		return steps;
	}

	private Step createStep(Integer steps, int year, int month, int day) {
		Step step = new Step();
		step.setDay(day);
		step.setMonth(month);
		step.setYear(year);
		// Null counts become 0, so every day still gets a row.
		step.setSteps(steps == null ? 0 : steps);
		step.setTimeStamp(DateHelper.getTimeStamp(year, month, day));
		return step;
	}

	public void setStepReader(StepReader stepReader) {
		this.stepReader = stepReader;
	}

	/**
	 * Deletes step rows through deleteSteps on the AsyncCall path and reports the outcome as a
	 * Result.
	 */
	public LiveData<Result<Void>> removeAll() {
		return new AsyncCall<Void>(appExecutors) {
			@Override
			protected void asyncCall() {
				stepEventDao.deleteSteps();
			}
		}.getResult();
	}

	public LiveData<Result<Void>> insertTodaySteps(int steps) {
		return new AsyncCall<Void>(appExecutors) {
			@Override
			protected void asyncCall() {
				// Stores the given count as a Step for the current date taken from the device
				// clock, built the same way as the monthly rows.
				stepEventDao.insertStep(createStep(steps,
						DateHelper.getYear(System.currentTimeMillis()),
						DateHelper.getMonth(System.currentTimeMillis()),
						DateHelper.getDay(System.currentTimeMillis())));
			}
		}.getResult();
	}
}
