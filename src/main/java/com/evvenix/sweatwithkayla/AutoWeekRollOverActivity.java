package com.evvenix.sweatwithkayla;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.WeekRecommencementData;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;

import java.util.Date;

/**
 * The week roll over of a user who comes back after a break: once a program is picked up again,
 * the week it restarts at and the time the restart is due are kept, and this screen tells the user
 * where the program continues.
 */
public class AutoWeekRollOverActivity extends SweatActivity {

    private static final String PREFS_KEY_SCHEDULED_ROLL_OVER = "auto_week_roll_over";
    private static final String STATE_ROLL_OVER = "state_roll_over";

    private WeekRecommencementData rollOver;

    /**
     * Keeps the roll over until it is shown; a later schedule replaces an earlier one.
     */
    public static void scheduleRollOver(WeekRecommencementData data) {
        EncryptedSharedPreferences preferences = GlobalApp.getSharedPreferences();
        if (data == null || preferences == null) {
            return;
        }
        preferences.edit().putString(PREFS_KEY_SCHEDULED_ROLL_OVER, new Gson().toJson(data)).apply();
    }

    private static WeekRecommencementData takeScheduledRollOver() {
        EncryptedSharedPreferences preferences = GlobalApp.getSharedPreferences();
        if (preferences == null) {
            return null;
        }
        String json = preferences.getString(PREFS_KEY_SCHEDULED_ROLL_OVER, null);
        if (json == null) {
            return null;
        }
        preferences.edit().remove(PREFS_KEY_SCHEDULED_ROLL_OVER).apply();
        return new Gson().fromJson(json, WeekRecommencementData.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedRollOver = savedInstanceState != null ? savedInstanceState.getString(STATE_ROLL_OVER) : null;
        rollOver = savedRollOver != null
                ? new Gson().fromJson(savedRollOver, WeekRecommencementData.class) : takeScheduledRollOver();
        if (rollOver == null) {
            // Nothing is scheduled, so there is nothing to tell.
            restartToDashboard(false);
            return;
        }
        setContentView(R.layout.auto_week_roll_over_activity);
        TextView message = findViewById(R.id.auto_week_roll_over_message);
        message.setText(getString(R.string.auto_week_roll_over_message, rollOver.getStartWeek(),
                DateFormat.getLongDateFormat(this).format(new Date(rollOver.getRecommenceAt()))));
        findViewById(R.id.auto_week_roll_over_continue).setOnClickListener(v -> restartToDashboard());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (rollOver != null) {
            outState.putString(STATE_ROLL_OVER, new Gson().toJson(rollOver));
        }
    }
}
