/*
 * Draws a speech-bubble tooltip: a text bubble plus a small square tip view that points at a
 * target x position. onMeasure sizes the bubble to its text, caps it at a maximum width and adds
 * the tip's height. onLayout centres the tip on the x given by setTipLeft and puts it above the
 * bubble, or below it after flip(). The colour set through setTooltipColor is kept, so a later
 * flip() can tint the swapped tip drawable the same way.
 */
package com.evvenix.sweatwithkayla.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class Tooltip extends ViewGroup
{

	private View tip;

	private TextView content;

	private boolean flip;

	private int mTipLeft;

	private int mColor;

	private int tipSize;

	private int maxTooltipWidth;

	public Tooltip(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public Tooltip(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public Tooltip(Context context)
	{
		super(context);
		init(context);
	}

	private void init(Context context)
	{
		tip = new View(context);
		mColor = Color.WHITE;
		tipSize = getResources().getDimensionPixelSize(R.dimen.tipSize);
		tip.setBackgroundResource(R.drawable.tooltip_rectangle);
		// The tip goes in at index 0, and the content is then also inserted at index 0, so the tip
		// ends up last in child order and is drawn over the bubble.
		addViewInLayout(tip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), true);

		content = new TextView(context);
		content.setTypeface(FontUtils.getOpenSansBold(context));
		content.setSingleLine(false);
		// This padding is in raw pixels, not density-scaled.
		content.setPadding(40, 30, 40, 30);
		content.setTextSize(12);
		content.setGravity(Gravity.CENTER);
		content.setBackgroundResource(R.drawable.tooltip_background);
		content.setTextColor(Color.WHITE);
		addViewInLayout(content, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), true);
		maxTooltipWidth = getResources().getDimensionPixelSize(R.dimen.tooltip_max_width_old_method);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		tip.measure(MeasureSpec.makeMeasureSpec(tipSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(tipSize, MeasureSpec.EXACTLY));
		// The text is first measured with no limit to find its natural one-line width. For
		// example, a 700px line against a 500px cap is remeasured below at exactly 500, so it
		// wraps and grows taller.
		content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = content.getMeasuredWidth();
		int height = content.getMeasuredHeight();

		if (width > maxTooltipWidth)
		{
			width = maxTooltipWidth;
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = content.getMeasuredHeight();
		}

		// The specs passed in are not consulted. The height reserves a full tip height on top of
		// the bubble's height.
		setMeasuredDimension(width, height + tip.getMeasuredHeight());
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// mTipLeft is in the parent's coordinates, so subtracting this view's left edge l and half
		// the tip width centres the tip on it locally.
		final int left = mTipLeft - tip.getMeasuredWidth() / 2 - l;
		if (!flip)
		{
			// Unflipped, the tip spans from half a tip height above the view's top down to the
			// bubble's top edge.
			tip.layout(left, -tip.getMeasuredHeight() / 2, left + tip.getMeasuredWidth(), tip.getMeasuredHeight() / 2);
		}
		else
		{
			// Flipped, the tip starts at the bubble's bottom edge, which lies at the content
			// height plus half a tip height.
			tip.layout(left, tip.getMeasuredHeight() / 2 + content.getMeasuredHeight(), left + tip.getMeasuredWidth(),
				tip.getMeasuredHeight() / 2 + content.getMeasuredHeight() + tip.getMeasuredHeight());
		}

		content.layout(0, tip.getMeasuredHeight() / 2, content.getMeasuredWidth(), tip.getMeasuredHeight() / 2 + content.getMeasuredHeight());
	}

	public void flip()
	{
		flip = true;
		tip.setBackgroundResource(R.drawable.tooltip_upsidedown);
		// The tip is recoloured with the stored mColor so the replacement drawable matches the
		// bubble.
		ImageUtils.changeDrawableColor(getContext(), tip.getBackground(), mColor, false);
	}

	public void setTipLeft(int tipLeft)
	{
		// This value is only read in onLayout, so a change takes effect at the next layout pass.
		mTipLeft = tipLeft;
	}

	public void setTooltipColor(int color)
	{
		mColor = color;
		ImageUtils.changeDrawableColor(getContext(), content.getBackground(), mColor, false);
		ImageUtils.changeDrawableColor(getContext(), tip.getBackground(), mColor, false);
	}

	public void setText(String message)
	{
		if (content != null)
		{
			content.setText(message);
		}
	}
}
