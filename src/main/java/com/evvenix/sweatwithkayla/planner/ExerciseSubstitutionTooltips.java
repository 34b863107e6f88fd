/*
 * Shows a one-step tooltip pointing at an exercise's substitution tag, but only while
 * GlobalTooltips.showGlossarySubstituteTooltip() returns true. An anonymous Tooltip subclass
 * supplies the title, the message, the anchor view and the one-element id list, and
 * startTooltips() runs it. When it finishes, onTooltipFinish turns the global flag off, so the
 * early return stops later calls.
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
 * The one-step tooltip that points at the substitution tag of an exercise's instructions. It is
 * shown once; finishing it clears the global flag.
 */
public class ExerciseSubstitutionTooltips {

    private static final int TOOLTIP_GLOSSARY_SUBSTITUTE = 1;

    /**
     * The only id handed to Tooltip. getMessage and getTitle ignore the id they are given, so
     * every id here gets the same text.
     */
    private static final int[] TOOLTIPS = {TOOLTIP_GLOSSARY_SUBSTITUTE,};

    public static void showGlossarySubstituteTooltip(Context context, ViewGroup viewHolder, View substitutionTag, FrameLayout tooltipContentFrame) {
        // Checked before any view work, so once the flag is off nothing is built or shown.
        if (!GlobalTooltips.showGlossarySubstituteTooltip()) {
            return;
        }
        Tooltip tooltip = new Tooltip(context, viewHolder, tooltipContentFrame) {

            @Override
            public String getMessage(int tooltipID) {
                return context.getString(R.string.tooltip_glossary_substitute_detail);
            }

            @Override
            public String getTitle(int tooltipID) {
                return context.getString(R.string.tooltip_glossary_substitute_title);
            }

            @Override
            public int getOffsetX() {
                return 0;
            }

            @Override
            public View getAnchorView(int tooltipID) {
                return substitutionTag;
            }

            @Override
            public void onTooltipFinish() {
                GlobalTooltips.setShowGlossarySubstituteTooltip(false);
            }

            @Override
            public int[] getTooltipIds() {
                return TOOLTIPS;
            }

            @Override
            protected void adjustTooltipPosition(int parentViewWidth, TextView tooltipView) {
                ViewGroup.LayoutParams lp = tooltipView.getLayoutParams();
                int margin = context.getResources().getDimensionPixelSize(R.dimen.tooltip_margin);
                // Leaves one margin on each side of the parent, for example a 1080px parent with a
                // 48px margin gives a 984px-wide tooltip.
                lp.width = parentViewWidth - margin * 2;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tooltipView.setLayoutParams(lp);
                // Shifts the tooltip right by one margin, less 4dp, so it sits 4dp to the left of
                // an evenly inset position.
                tooltipView.setTranslationX(margin - tooltipView.getResources().getDimensionPixelSize(R.dimen.dimen_4dp));
            }

            @Override
            public int getAlignment() {
                return 2;
            }
        };
        tooltip.startTooltips();
    }
}
