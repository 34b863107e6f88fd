/*
 * Shows a welcome screen after onboarding whose message depends on the boolean "isMonday" intent
 * extra, defaulting to the not-Monday text. Only the Continue button is shown; it opens
 * TodayActivity as a new task that replaces the current one.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class WorkoutStartActivity extends SweatActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE  |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // A missing extra counts as not Monday.
        final boolean isMonday = getIntent().getBooleanExtra("isMonday", false);

        TextView t = (TextView) findViewById(R.id.onboarding_icon);
        t.setTypeface(FontUtils.getIcommon(this));
        // The text is a glyph in the icon font set on the line above.
        t.setText("\ue654");
        t = (TextView) findViewById(R.id.onboarding_success);
        t.setTypeface(FontUtils.getBebasNeueBold(this));
        t.setText(getString(R.string.welcome_to_community));
        t = (TextView) findViewById(R.id.onboarding_content);
        t.setTypeface(FontUtils.getOpenSansRegular(this));
        if (isMonday)
            t.setText(getString(R.string.joined_monday));
        else
            t.setText(getString(R.string.joined_not_monday));
         
        t = (TextView) findViewById(R.id.bbg_button);
        t.setTypeface(FontUtils.getBebasNeueBold(this));
        ImageUtils.changeDrawableColor(this, t.getBackground(), Color.WHITE, false);
        t.setText(getString(R.string.beginner_training));
        // The beginner-training button is styled but hidden, so it neither shows nor takes space.
        t.setVisibility(View.GONE);
        t = (TextView) findViewById(R.id.brandnew_button);
        t.setTypeface(FontUtils.getBebasNeueBold(this));
        t.setText(getString(R.string.scontinue));
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the task drops this screen and the ones beneath it, so Back from
                // TodayActivity does not return here.
                startActivity(new Intent(WorkoutStartActivity.this, TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        
    }
}
