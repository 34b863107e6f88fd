/*
 * Shows a one-step tooltip anchored to a given substitute icon, in three variants that differ only
 * in text, horizontal offset, position adjustment and gating flag. Each static method checks its
 * own GlobalTooltips flag, then builds an anonymous Tooltip that supplies the message, title,
 * anchor, alignment, offset and position adjustment for the single id in TOOLTIPS. It then calls
 * startTooltips. When the Tooltip calls onTooltipFinish, the matching GlobalTooltips setter is
 * passed false, so each variant has its own flag.
 */
package com.evvenix.sweatwithkayla.planner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.utils.Tooltip;

public class WorkoutOverviewTooltip
{
	/**
	 * The only tooltip id, so every override here ignores its id argument.
	 */
	private static final int TOOLTIP_ADD_EVENT = 1;
	/**
	 * Shared by all three anonymous Tooltips as their id sequence; the array is mutable, so
	 * writing to it would change every variant at once.
	 */
	private static final int TOOLTIPS[] = new int[]{ TOOLTIP_ADD_EVENT };

	public static void showGlossarySubstituteTooltip(final Context context, ViewGroup container,
													 final View substituteIcon, FrameLayout pageLock)
	{
		// Nothing is built or started while this flag is false.
		if (GlobalTooltips.showGlossarySubstituteTooltip())
		{
			Tooltip glossarySubstituteTooltip = new Tooltip(context, container, pageLock)
			{
				@Override
				public String getMessage(int id) {
					return context.getString(R.string.exercise_subs_tooltip_text);
				}

				@Override
				public String getTitle(int id) {
					return context.getString(R.string.exercise_subs_tooltip_title);
				}

				@Override
				public View getAnchorView(int id) {
					return substituteIcon;
				}

				@Override
				public int getAlignment(int id) {
					return 2;
				}

				@Override
				public int getOffsetX(int id) {
					return 0;
				}

				@Override
				protected void adjustTooltipPosition(int id, int parentWidth, TextView tooltipHolder)
				{
					// Shifts the holder left and up relative to the translation it already has,
					// rather than setting an absolute position; getDimensionPixelSize rounds each
					// dimen to whole pixels.
					tooltipHolder.setTranslationX(tooltipHolder.getTranslationX() -
							context.getResources().getDimensionPixelSize(R.dimen.dimen_7dp));
					tooltipHolder.setTranslationY(tooltipHolder.getTranslationY() -
							context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp));
				}

				@Override
				public int[] getTooltipIds() {
					return TOOLTIPS;
				}

				@Override
				public void onTooltipFinish() {
					// The flag is cleared in the finish callback, not when the tooltip is started.
					GlobalTooltips.setShowGlossarySubstituteTooltip(false);
				}
			};
			// The instance is not kept, so nothing in this class can dismiss it later.
			glossarySubstituteTooltip.startTooltips();
		}
	}

	public static void showBeforeSubstituteTooltip(final Context context, ViewGroup container,
												   final View substituteIcon, FrameLayout pageLock)
	{
		if (GlobalTooltips.showBeforeSubstituteTooltip()) {
			Tooltip beforeSubstituteTooltip = new Tooltip(context, container, pageLock)
			{
				@Override
				public String getMessage(int id) {
					return context.getString(R.string.exercise_subs_tooltip_text);
				}

				@Override
				public String getTitle(int id) {
					return context.getString(R.string.exercise_subs_tooltip_title);
				}

				@Override
				public View getAnchorView(int id) {
					return substituteIcon;
				}

				@Override
				public int getAlignment(int id) {
					return 2;
				}

				// Unlike the glossary variant, which returns 0, this returns a dimen resource in
				// pixels as the horizontal offset.
				@Override
				public int getOffsetX(int id) {
					return context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
				}

				@Override
				protected void adjustTooltipPosition(int id, int parentWidth, final TextView tooltipHolder)
				{
					// Places the holder so its right edge stops one dimen short of the parent's
					// right edge. For example, if parentWidth is 1080 and the two dimens resolve
					// to 780 and 42 pixels, X becomes 1080 - 780 - 42 = 258, so the 780-wide box
					// ends at 1038; getDimensionPixelOffset truncates each value to whole pixels.
					tooltipHolder.setTranslationX(parentWidth -
							tooltipHolder.getResources().getDimensionPixelOffset(R.dimen.dimen_260dp) -
							tooltipHolder.getResources().getDimensionPixelOffset(R.dimen.dimen_14dp));

					// Width uses the same dimen as the X calculation above, so the box fills
					// exactly the space computed there, while the height follows the text.
					ViewGroup.LayoutParams layoutParams = tooltipHolder.getLayoutParams();
					layoutParams.width = tooltipHolder.getResources().getDimensionPixelOffset(R.dimen.dimen_260dp);
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					tooltipHolder.setLayoutParams(layoutParams);
				}

				@Override
				public int[] getTooltipIds() {
					return TOOLTIPS;
				}

				@Override
				public void onTooltipFinish() {
					GlobalTooltips.setShowBeforeSubstituteTooltip(false);
				}
			};
			beforeSubstituteTooltip.startTooltips();
		}
	}

	/**
	 * Same structure as showBeforeSubstituteTooltip, but with the substituted-exercise strings, a
	 * different offset dimen and its own flag.
	 */
	public static void showAfterSubstituteTooltip(final Context context, ViewGroup container,
												  final View substituteIcon, FrameLayout pageLock)
	{
		if (GlobalTooltips.showAfterSubstituteTooltip()) {
			Tooltip afterSubstituteTooltip = new Tooltip(context, container, pageLock)
			{
				@Override
				public String getMessage(int id) {
					return context.getString(R.string.exercise_substituted_tooltip_text);
				}

				@Override
				public String getTitle(int id) {
					return context.getString(R.string.exercise_substituted_tooltip_title);
				}

				@Override
				public View getAnchorView(int id) {
					return substituteIcon;
				}

				@Override
				public int getAlignment(int id) {
					return 2;
				}

				@Override
				public int getOffsetX(int id) {
					return context.getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
				}

				// Matches the before variant's adjustment line for line; change both together to
				// keep the two tooltips positioned alike.
				@Override
				protected void adjustTooltipPosition(int id, int parentWidth, final TextView tooltipHolder)
				{
					tooltipHolder.setTranslationX(parentWidth -
							tooltipHolder.getResources().getDimensionPixelOffset(R.dimen.dimen_260dp) -
							tooltipHolder.getResources().getDimensionPixelOffset(R.dimen.dimen_14dp));

					ViewGroup.LayoutParams layoutParams = tooltipHolder.getLayoutParams();
					layoutParams.width = tooltipHolder.getResources().getDimensionPixelOffset(R.dimen.dimen_260dp);
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					tooltipHolder.setLayoutParams(layoutParams);
				}

				@Override
				public int[] getTooltipIds() {
					return TOOLTIPS;
				}

				@Override
				public void onTooltipFinish() {
					GlobalTooltips.setShowAfterSubstituteTooltip(false);
				}
			};
			afterSubstituteTooltip.startTooltips();
		}
	}
}
