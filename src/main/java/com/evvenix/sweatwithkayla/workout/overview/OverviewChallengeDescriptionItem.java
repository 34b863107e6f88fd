/*
 * Shows a fixed header bar above a single description text block, with the header's drop-down
 * indicator hidden so the block cannot expand or collapse. The one-argument constructor inflates
 * both views with default cooldown text and a blue header. setDescription and setTitle later
 * replace that text and the header colour in place, without rebuilding.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewChallengeDescriptionItem extends OverviewItem {
    private static final String TAG = OverviewCooldownItem.class.getSimpleName();
    private static final int EXPAND_COLLAPSE_ANIMATION_DURATION = 400;


    View titleBar;
    SweatTextView description;
    Circuit cooldown;
    private TextView title;


    public OverviewChallengeDescriptionItem(Context context) {
        super(context);
        initUI();
    }

    public OverviewChallengeDescriptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewChallengeDescriptionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The header reuses the expandable-header layout, and hiding its indicator is what makes it
     * read as a plain title bar.
     */
    private void initUI() {
        int color = getResources().getColor(R.color.sweat_blue);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        titleBar = layoutInflater.inflate(R.layout.workout_overview_item_header_expandable, this, false);
        titleBar.setBackgroundColor(color);

        title = (TextView) titleBar.findViewById(R.id.name);
        title.setText(getResources().getString(R.string.cooldown));

        View indicator = titleBar.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);

        addView(titleBar);

        description = (SweatTextView) layoutInflater.inflate(R.layout.workout_overview_cooldown_description, this, false);
        description.setText(getResources().getString(R.string.cool_down_description));
        addView(description);
    }

    /**
     * Newlines are removed rather than turned into spaces, so "Line one\nLine two" becomes "Line
     * oneLine two". Null or empty text is passed to the view unchanged. The header colour is
     * updated on every call.
     */
    public void setDescription(String text, int color) {
        if (!TextUtils.isEmpty(text)) {
            text = text.replaceAll("\n", "");
        }
        description.setText(text);
        titleBar.setBackgroundColor(color);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
