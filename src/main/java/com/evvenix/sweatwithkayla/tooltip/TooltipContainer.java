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
	public static final int BELOW = 1;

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

	public void setColor(int color)
	{
		mColor = color;
	}

	/**
	 * The view the tooltips' target ids are looked up in, usually the window's decor view.
	 */
	public void setRoot(View root)
	{
		mRoot = root;
	}

	/**
	 * A tooltip below its view, placed under the view's centre.
	 */
	public void addTooltip(int id, String message, TooltipCallBack callback)
	{
		addTooltip(id, message, callback, BELOW, false);
	}

	/**
	 * Adds the next step: a tooltip pointing at the view with this id, ABOVE or BELOW it, and
	 * centred on the screen when center is true. Only the first step shows at once; a tap moves on
	 * to the next. The tooltip is placed once the root has been laid out.
	 */
	public void addTooltip(int id, String message, TooltipCallBack callback, int direction, boolean center)
	{
		final int step = mIds.size();
		mIds.add(id);
		mMessages.put(step, message);
		mCallbacks.put(step, callback);
		mDirections.add(direction);
		mCenter.add(center);

		Tooltip tooltip = new Tooltip(getContext());
		tooltip.setTooltipColor(mColor);
		tooltip.setText(message);
		// Above its view the tip sits under the bubble.
		if (direction == ABOVE)
		{
			tooltip.flip();
		}
		tooltip.setAlpha(0f);
		mTooltips.put(step, tooltip);
		addViewInLayout(tooltip, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
		isAdded = true;

		post(new Runnable()
		{
			@Override public void run()
			{
				placeTooltip(step);
				if (step == mStep)
				{
					showStep(step);
				}
			}
		});
	}

	/**
	 * The step's callback may take the step over (beforeTooltip returns true); its tooltip then
	 * stays hidden.
	 */
	private void showStep(int step)
	{
		TooltipCallBack callback = mCallbacks.get(step);
		if (callback == null || !callback.beforeTooltip(mIds.get(step), new TooltipHostCallback() {}))
		{
			mTooltips.get(step).setAlpha(1f);
		}
	}

	/**
	 * Lays the tooltip out by hand (onLayout places no children): beside its view, whose position
	 * is kept in mLocations, in this container's coordinates.
	 */
	private void placeTooltip(int step)
	{
		View tooltipView = mTooltips.get(step);
		if (!(tooltipView instanceof Tooltip))
		{
			return;
		}
		Tooltip tooltip = (Tooltip) tooltipView;
		View target = mRoot != null ? mRoot.findViewById(mIds.get(step)) : null;

		int[] origin = new int[2];
		getLocationOnScreen(origin);
		int[] location = new int[2];
		int targetWidth = 0;
		int targetHeight = 0;
		if (target != null)
		{
			target.getLocationOnScreen(location);
			targetWidth = target.getWidth();
			targetHeight = target.getHeight();
		}
		location[0] -= origin[0];
		location[1] -= origin[1];
		mLocations.put(step, location);

		tooltip.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		final int width = tooltip.getMeasuredWidth();
		final int height = tooltip.getMeasuredHeight();
		final int targetCentre = location[0] + targetWidth / 2;

		int left;
		if (mCenter.get(step))
		{
			left = (getWidth() - width) / 2;
		}
		else
		{
			left = Math.max(0, Math.min(getWidth() - width, targetCentre - width / 2));
		}
		int top = mDirections.get(step) == ABOVE ? location[1] - height : location[1] + targetHeight;

		tooltip.setTipLeft(targetCentre);
		tooltip.layout(left, top, left + width, top + height);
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
					showStep(mStep);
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
		/**
		 * Called before the step's tooltip shows; true means the host handles the step itself and
		 * the tooltip stays hidden.
		 */
		boolean beforeTooltip(int id, TooltipHostCallback host);

		void onTooltipDismiss(int id);
	}
}
