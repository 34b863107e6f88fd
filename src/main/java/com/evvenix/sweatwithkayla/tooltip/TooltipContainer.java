package com.evvenix.sweatwithkayla.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Semi-transparent black overlay that shows tooltips one step at a time.
 */
public class TooltipContainer extends ViewGroup
{
	public static final int ABOVE = 0;

	private int mColor;

	// callbacks notified when a tooltip is dismissed
	private SparseArray<TooltipCallBack> mCallbacks;

	// tooltip content
	private SparseArray<String> mMessages;

	// tooltip views, one per step
	private SparseArray<View> mTooltips;

	private SparseArray<int[]> mLocations;

	// keep reference to the id
	private ArrayList<Integer> mIds;

	private SparseArray<Integer> mViewGroup;

	private int mSequence;

	private ArrayList<Integer> mDirections;

	// index of the current tooltip
	private int mStep;

	// true if popup windows isn't dismissed yet
	private boolean isShowingTooltip;

	// flag to check if tooltips are displayed already
	private boolean isAdded;

	// reference to root view
	private View mRoot;

	// tip offset
	private SparseArray<Integer> mOffset;

	// determine if the tip should be centered
	private ArrayList<Boolean> mCenter;

	public TooltipContainer(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	public TooltipContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public TooltipContainer(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		setBackgroundColor(0x4c000000);

		mCallbacks = new SparseArray<>();

		mMessages = new SparseArray<>();

		mIds = new ArrayList<>();

		mLocations = new SparseArray<>();

		mTooltips = new SparseArray<>();

		mViewGroup = new SparseArray<>();

		mOffset = new SparseArray<>();

		mCenter = new ArrayList<>();

		mDirections = new ArrayList<>();
	}

	/**
	 * Children are not positioned here.
	 */
	@Override protected void onLayout(boolean changed, int l, int t, int r, int b)
	{

	}

	/**
	 * Only ACTION_DOWN advances a step. Returning true consumes it, so the rest of the gesture
	 * keeps arriving here.
	 */
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		final int action = event.getActionMasked();
		if (action != MotionEvent.ACTION_DOWN)
		{
			return super.onTouchEvent(event);
		}

		if (!isShowingTooltip && isAdded)
		{
			isShowingTooltip = false;

			// mStep indexes mIds, and mTooltips and mCallbacks are keyed by step, not by id. A
			// tooltip must exist for every step below mIds.size(), or get() returns null and this
			// throws.
			if (mStep < mIds.size())
			{
				final int id = mIds.get(mStep);
				mTooltips.get(mStep).setAlpha(0f);

				TooltipCallBack callback = mCallbacks.get(mStep);
				if (callback != null)
				{
					callback.onTooltipDismiss(id);
				}
				// On the last step mStep stays put, so later taps repeat that step's dismiss.
				if (mStep < mIds.size() - 1)
				{
					mStep++;
					final int nextId = mIds.get(mStep);
					mTooltips.get(mStep).setAlpha(1f);
				}
			}
		}
		return true;
	}

	public interface TooltipHostCallback
	{
	}

	/**
	 * Receives the id from mIds, not the step index.
	 */
	public interface TooltipCallBack
	{
		void onTooltipDismiss(int id);
	}
}
