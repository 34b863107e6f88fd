/*
 * Builds a horizontal row: a bold leading label for reps or secs, then one box per rep range, with
 * the first box highlighted. setSets rebuilds every child from scratch and keeps the boxes in
 * repViews. setColor chooses a background drawable from a colour resource and applies it to
 * existing boxes and to boxes created later. Calling setColor before setSets matters, because
 * until then backgroundRes is 0 and the boxes get no background drawable.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;
import androidx.core.util.Pair;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class RepsSetView extends LinearLayout {
    /**
     * Values for setSets' type argument; any other value leaves the leading label without text.
     */
    private static final int TYPE_REPS = 1;
    private static final int TYPE_SECS = 2;
    private List<TextView> repViews = new ArrayList<>();
    private int backgroundRes;

    public RepsSetView(final Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }


    public RepsSetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public RepsSetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public RepsSetView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
    }

    public void setSets(final List<Pair<Integer, Integer>> repRanges, int type) {
        // Both are cleared together so repViews stays in step with the box children, which sit
        // after the leading label.
        repViews.clear();
        removeAllViews();

        TextView repLeading = new TextView(getContext());
        repLeading.setTypeface(FontUtils.getMontSerratBold(getContext()));
        repLeading.setTextSize(14);
        repLeading.setTextColor(getResources().getColor(R.color.sweat_black));
        if(type == TYPE_REPS){
            repLeading.setText(LocaleUtils.getRepsText(getContext())+":");
        }else if(type == TYPE_SECS){
            repLeading.setText(getResources().getString(R.string.secs)+":");
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(repLeading, layoutParams);

        for (final Pair<Integer, Integer> repRange : repRanges) {
            TextView rep = new TextView(getContext());
            rep.setTypeface(FontUtils.getMontSerratSemiBold(getContext()));
            rep.setTextSize(14);
            rep.setBackgroundResource(backgroundRes);

            final int repLayoutSize = getResources().getDimensionPixelSize(R.dimen.rep_box_size);
            LinearLayout.LayoutParams repLayoutParams;
            // ObjectsCompat.equals compares Integer values, so equal numbers outside the
            // small-value cache still match where == would compare references. A pair like (10,10)
            // shows "10" in a square box, and (8,12) shows "8-12" in a box that widens to fit its
            // text with 25px side padding.
            if (ObjectsCompat.equals(repRange.first, repRange.second)) {
                repLayoutParams = new LayoutParams(repLayoutSize, repLayoutSize);
                rep.setText(String.valueOf(repRange.first));
            } else {
                rep.setText(repRange.first + "-" + repRange.second);
                repLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, repLayoutSize);
                rep.setPadding(25,0,25,0);
            }

            repViews.add(rep);
            // Margin and padding are raw pixel counts, not scaled for screen density.
            repLayoutParams.leftMargin = 20;
            rep.setGravity(Gravity.CENTER);
            addView(rep, repLayoutParams);
        }

        // Highlights the first box; if repRanges is empty, nothing is selected.
        setSelection(0);
    }


    /**
     * Sets the selected state and, by hand, the text colour: white for the chosen index and grey
     * for the rest.
     */
    private void setSelection(final int repNumber) {
        for (int i = 0; i < repViews.size(); i++) {
            if (repNumber == i) {
                repViews.get(i).setSelected(true);
                repViews.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                repViews.get(i).setSelected(false);
                repViews.get(i).setTextColor(getResources().getColor(R.color.rep_grey));
            }
        }
    }

    public void setColor(int color) {
        // Starts from the default drawable, so any colour other than the two matched ones falls
        // back to it.
        backgroundRes = R.drawable.rep_background;
        switch (color) {
            case R.color.sweat_blue:
                backgroundRes = R.drawable.rep_blue_background;
                break;
            case R.color.challenge_base_color:
                backgroundRes = R.drawable.rep_challenge_background;
        }

        // Re-applied to boxes already shown, since setSets reads backgroundRes only when it
        // creates a box.
        for (int i = 0; i < repViews.size(); i++) {
            repViews.get(i).setBackgroundResource(backgroundRes);
        }
    }
}
