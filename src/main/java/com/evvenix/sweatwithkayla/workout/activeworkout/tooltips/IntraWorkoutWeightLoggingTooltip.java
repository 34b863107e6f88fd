package com.evvenix.sweatwithkayla.workout.activeworkout.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.Tooltip;

/**
 * Points out, on the rest screen between sections, the exercise row where the weights of the
 * section can be logged. One instance is shared, so the tooltip shows only once per app run.
 */
public class IntraWorkoutWeightLoggingTooltip {

    private static final int TOOLTIP_LOG_WEIGHTS = 1;
    private static final int[] TOOLTIPS = {TOOLTIP_LOG_WEIGHTS};

    private static IntraWorkoutWeightLoggingTooltip instance;

    private boolean shown;

    public static IntraWorkoutWeightLoggingTooltip getInstance() {
        return instance;
    }

    public static void setInstance(IntraWorkoutWeightLoggingTooltip tooltip) {
        instance = tooltip;
    }

    /**
     * Shows the tooltip over anchor, unless this instance has shown it already.
     */
    public void show(Context context, ViewGroup root, FrameLayout tooltipContentFrame, View anchor) {
        if (shown) {
            return;
        }
        shown = true;
        Tooltip tooltip = new Tooltip(context, root, tooltipContentFrame) {
            @Override
            public String getMessage(int tooltipID) {
                return context.getString(R.string.weight_logging_tooltip_message);
            }

            @Override
            public String getTitle(int tooltipID) {
                return context.getString(R.string.log_weights);
            }

            @Override
            public int getOffsetX() {
                return 0;
            }

            @Override
            public View getAnchorView(int tooltipID) {
                return anchor;
            }

            @Override
            public void onTooltipFinish() {
            }

            @Override
            public int[] getTooltipIds() {
                return TOOLTIPS;
            }

            @Override
            protected void adjustTooltipPosition(int parentViewWidth, TextView tooltipView) {
                ViewGroup.LayoutParams lp = tooltipView.getLayoutParams();
                int margin = context.getResources().getDimensionPixelSize(R.dimen.tooltip_margin);
                lp.width = parentViewWidth - margin * 2;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tooltipView.setLayoutParams(lp);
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
