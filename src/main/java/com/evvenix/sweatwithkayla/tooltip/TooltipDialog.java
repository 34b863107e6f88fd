/*
 * Shows one tooltip next to an anchor view over a transparent overlay, and removes it on the first
 * tap. addTooltip converts the anchor's window position and measures the Tooltip. It then chooses
 * above or below, clamps the tooltip horizontally inside the parent and lays it out directly,
 * since onLayout places nothing. The overlay hides itself after the tooltip is dismissed.
 */
package com.evvenix.sweatwithkayla.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evvenix.sweatwithkayla.R;

public class TooltipDialog extends ViewGroup
{
	public static final int ABOVE = 0;
	public static final int BELOW = 1;

	private Tooltip mTooltip;

	public TooltipDialog(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	public TooltipDialog(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public TooltipDialog(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		setBackgroundColor(Color.TRANSPARENT);
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b)
	{

	}

	public void addTooltip(View anchor, View parent, String message, int color, int direction)
	{
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		// Before any placement maths, the anchor's window y is shifted up by the summed heights of
		// three dimension resources.
		location[1] -= getResources().getDimensionPixelSize(R.dimen.shorter_topbar_height) + getResources().getDimensionPixelSize(R.dimen.shorter_tab_height) + getResources()
				.getDimensionPixelSize(R.dimen.status_bar_height);

		mTooltip = new Tooltip(getContext());
		mTooltip.setText(message);
		// The tip points at the anchor's horizontal centre.
		mTooltip.setTipLeft(location[0] + anchor.getMeasuredWidth() / 2);

		addViewInLayout(mTooltip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), true);
		mTooltip.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		// The colour is applied before any flip, so flip() can reuse it on the upside-down tip
		// drawable.
		mTooltip.setTooltipColor(color);

		int[] parentLoc = new int[2];
		parent.getLocationInWindow(parentLoc);

		int top = location[1] + anchor.getMeasuredHeight();
		int bottom = top + mTooltip.getMeasuredHeight();

		if (direction == ABOVE)
		{
			mTooltip.flip();
			top = location[1] - mTooltip.getMeasuredHeight();
			bottom = location[1];
		}
		else
		{
			// Below is the default. When that would pass the parent's bottom and there is room
			// above (a top that is not negative), the tooltip flips above instead; otherwise it
			// stays below.
			if (bottom > parentLoc[1] + parent.getMeasuredHeight())
			{
				if (location[1] - mTooltip.getMeasuredHeight() >= 0)
				{
					mTooltip.flip();
					top = location[1] - mTooltip.getMeasuredHeight();
					bottom = location[1];
				}
			}
		}

		// The tooltip is centred on the anchor. For example, an anchor at x=100 that is 40 wide,
		// with a 200-wide tooltip, gives left 20 and right 220.
		int left = location[0] - (mTooltip.getMeasuredWidth() - anchor.getMeasuredWidth()) / 2;
		int right = location[0] + (mTooltip.getMeasuredWidth() + anchor.getMeasuredWidth()) / 2;

		// The two clamps keep a 30px margin from whichever side of the parent would be crossed.
		int padding = 30;
		if (left < 0)
		{
			left = padding;
			right = padding + mTooltip.getMeasuredWidth();
		}

		if (right > parent.getMeasuredWidth())
		{
			right = parent.getMeasuredWidth() - padding;
			left = right - mTooltip.getMeasuredWidth();

			// don't let the tooltip flow over the left screen side
			if (left < 0)
			{
				// Remeasured at the width between left and right so the text wraps within it. The
				// edge away from the anchor then follows the new height.
				left = padding;

				// use the full width and let the content fill the space
				mTooltip.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				// When the tooltip sits above the anchor, its bottom equals the anchor's top, so
				// the top edge moves; when it sits below, the bottom edge moves.
				if (bottom == location[1])
				{
					top = bottom - mTooltip.getMeasuredHeight();
				}
				else
				{
					bottom = top + mTooltip.getMeasuredHeight();
				}
			}
		}
		mTooltip.layout(left, top, right, bottom);
	}

	@Override public boolean onTouchEvent(MotionEvent event)
	{
		final int action = event.getActionMasked();
		if (action != MotionEvent.ACTION_DOWN)
		{
			return super.onTouchEvent(event);
		}

		// Returning true for the down event keeps the rest of the gesture coming here, where it
		// goes to the superclass. A repeated tap with no tooltip does nothing.
		if (mTooltip != null)
		{
			removeViewInLayout(mTooltip);
			mTooltip = null;
			setVisibility(GONE);
		}
		return true;
	}

}
