/*
 * Builds the planner timeline's tooltips through one private show(), which the four public entry
 * points call with a fixed id sequence and up to two anchor views. The anonymous Tooltip picks the
 * title, message and anchor by id: TOOLTIP_COMPLETE uses completedView and every other id uses
 * recommendedView. When the sequence finishes, each id in it clears a GlobalTooltips flag, and
 * then the optional onFinish callback runs. No flag is checked before showing, so callers decide
 * whether a tooltip should appear.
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

/**
 * The planner timeline's tooltips: on a recommended workout, on a completed one, both in turn, and
 * the one shown after scheduling the week. Each is shown until the user has gone through it once.
 */
public class TimelineTooltip {

    private static final int TOOLTIP_RECOMMENDED = 1;
    private static final int TOOLTIP_COMPLETE = 2;
    private static final int TOOLTIP_SCHEDULE_MY_WEEK = 3;

    /**
     * Only the static methods are used; the class is never instantiated.
     */
    private TimelineTooltip() {
    }

    public static void showRecommendedTooltip(Context context, ViewGroup container, View recommendedView, FrameLayout pageLock, Runnable onFinish) {
        // The recommended id never asks for completedView, so null is passed for it.
        show(context, container, pageLock, new int[]{TOOLTIP_RECOMMENDED}, null, recommendedView, onFinish);
    }

    public static void showCompleteEventTooltip(Context context, ViewGroup container, View completedView, FrameLayout pageLock, Runnable onFinish) {
        // The complete id never asks for recommendedView, so null is passed for it.
        show(context, container, pageLock, new int[]{TOOLTIP_COMPLETE}, completedView, null, onFinish);
    }

    /**
     * The completed workout first, then the recommended one.
     */
    public static void showTimelineTooltip(Context context, ViewGroup container, View completedView, View recommendedView, FrameLayout pageLock, Runnable onFinish) {
        // Both anchors must be non-null here, because each id in the sequence asks for its own
        // view.
        show(context, container, pageLock, new int[]{TOOLTIP_COMPLETE, TOOLTIP_RECOMMENDED}, completedView, recommendedView, onFinish);
    }

    public static void showScheduleMyWeekPlannerTooltip(Context context, ViewGroup container, View recommendedView, FrameLayout pageLock, Runnable onFinish) {
        // This id falls to the recommendedView branch of getAnchorView, so that view is the
        // anchor.
        show(context, container, pageLock, new int[]{TOOLTIP_SCHEDULE_MY_WEEK}, null, recommendedView, onFinish);
    }

    private static void show(Context context, ViewGroup container, FrameLayout pageLock, int[] tooltipIds,
                             View completedView, View recommendedView, Runnable onFinish) {
        Tooltip tooltip = new Tooltip(context, container, pageLock) {

            @Override
            public String getMessage(int tooltipID) {
                // The default branch covers TOOLTIP_RECOMMENDED and any other id not listed.
                switch (tooltipID) {
                    case TOOLTIP_COMPLETE:
                        return context.getString(R.string.tooltip_timeline_complete_detail);
                    case TOOLTIP_SCHEDULE_MY_WEEK:
                        return context.getString(R.string.tooltip_timeline_schedule_my_week_detail);
                    default:
                        return context.getString(R.string.tooltip_timeline_recommended_detail);
                }
            }

            @Override
            public String getTitle(int tooltipID) {
                switch (tooltipID) {
                    case TOOLTIP_COMPLETE:
                        return context.getString(R.string.tooltip_timeline_complete_title);
                    case TOOLTIP_SCHEDULE_MY_WEEK:
                        return context.getString(R.string.tooltip_timeline_schedule_my_week_title);
                    default:
                        return context.getString(R.string.tooltip_timeline_recommended_title);
                }
            }

            @Override
            public int getOffsetX() {
                return 0;
            }

            @Override
            public View getAnchorView(int tooltipID) {
                // Returns null when the id's view was not passed, which the entry points above
                // avoid for the ids they use.
                return tooltipID == TOOLTIP_COMPLETE ? completedView : recommendedView;
            }

            @Override
            public void onTooltipFinish() {
                // TOOLTIP_COMPLETE clears the complete flag, and every other id in the sequence
                // clears the recommended flag.
                for (int id : tooltipIds) {
                    if (id == TOOLTIP_COMPLETE) {
                        GlobalTooltips.setShowTimelineCompleteTooltip(false);
                    } else {
                        GlobalTooltips.setShowTimelineRecommendedTooltip(false);
                    }
                }
                // Runs after the flags are cleared, so the callback sees them already off. A null
                // callback is skipped.
                if (onFinish != null) {
                    onFinish.run();
                }
            }

            @Override
            public int[] getTooltipIds() {
                return tooltipIds;
            }

            @Override
            protected void adjustTooltipPosition(int parentViewWidth, TextView tooltipView) {
                ViewGroup.LayoutParams lp = tooltipView.getLayoutParams();
                int margin = context.getResources().getDimensionPixelSize(R.dimen.tooltip_margin);
                // Leaves one margin on each side of the parent, as in the substitution tooltip.
                lp.width = parentViewWidth - margin * 2;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tooltipView.setLayoutParams(lp);
                // Shifting by exactly one margin gives equal space on both sides of the tooltip.
                tooltipView.setTranslationX(margin);
            }

            @Override
            public int getAlignment() {
                return 2;
            }
        };
        tooltip.startTooltips();
    }
}
