/*
 * Builds the dashboard's info strip by inflating a layout with week, program and temperature texts
 * and a WeatherView, then filling them from the global user's program and the last weather given
 * to any board. The weather model is kept in a static field, so a board created later shows the
 * most recent reading at once. showWeather maps a numeric condition code to one WeatherView scene
 * and writes the temperature in the user's unit system. The public setters let callers overwrite
 * the derived labels.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.ui.widget.WeatherView;
import com.evvenix.sweatwithkayla.utils.WeatherUtils;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public class InfoBoard extends RelativeLayout {

    private TextView mWeek;
    private TextView mProgram;
    private WeatherView mWeather;
    private TextView mDegree;

    /**
     * Shared by every board in the process. showWeather overwrites it on each call, including with
     * null, so each new board's init repeats the last call.
     */
    @Nullable
    private static WeatherUtils.WeatherModel sCachedWeather;

    public InfoBoard(Context context) {
        super(context);
        init();
    }

    public InfoBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfoBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoBoard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The four lookups must come before the update calls, which write to those views. getWeek and
     * getProgramName dereference Global.getUser() and its program without a null check, so a user
     * with a program must be loaded before a board is built.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_dashboard_info, this);
        mWeek = (TextView) findViewById(R.id.dashboard_info_week);
        mProgram = (TextView) findViewById(R.id.dashboard_info_program);
        mWeather = (WeatherView) findViewById(R.id.dashboard_info_weather);
        mDegree = (TextView) findViewById(R.id.dashboard_info_degree);
        showWeather(sCachedWeather);
        updateWeek(getWeek());
        updateProgram(getProgramName());
    }

    /**
     * Only the first workout week's code name decides the label. "intro" gives the intro string.
     * "beginner" or "normal" give the capitalized week word, a period and the user's week number,
     * e.g. "Wk. 3" if the word were "wk" and the week 3. Any other code name, or a null or empty
     * list, gives "".
     */
    private String getWeek() {
        ArrayList<WorkoutWeek> workoutWeeks = Global.getUser().getProgram().getWorkoutWeeks();
        if (workoutWeeks != null && !workoutWeeks.isEmpty()) {
            switch (workoutWeeks.get(0).getCodeName()) {
                case "intro":
                    return getContext().getString(R.string.intro_wk);
                case "beginner":
                case "normal":
                    return StringsKt.capitalize(getContext().getString(R.string.wk)) + ". " + Global.getUser().getWeek();
            }
        }
        return "";
    }

    /**
     * An intro-week program shows its acronym. Otherwise the current week group's name is shown,
     * falling back to the acronym when there is no group data.
     */
    private String getProgramName() {
        Program program = Global.getUser().getProgram();
        if (program.isIntroWeek()) {
            return program.getAcronym();
        } else {
            WeekGroupData data = program.getWorkoutWeek().getCurrentWeekGroupData();
            if (data != null) {
                return data.getName();
            } else {
                return program.getAcronym();
            }
        }
    }

    public void updateWeek(String week) {
        mWeek.setText(week);
    }

    public void updateProgram(String program) {
        mProgram.setText(program);
    }

    public WeatherView getWeatherView() {
        return mWeather;
    }

    public void updateDegree(String degree) {
        mDegree.setText(degree);
    }

    /**
     * The model is stored before the checks, so a null model or one with no conditions clears the
     * cache while leaving the shown temperature and scene as they were.
     */
    public void showWeather(WeatherUtils.WeatherModel weather) {
        sCachedWeather = weather;

        if (null == weather || null == weather.weather || weather.weather.length <= 0) {
            return;
        }
        // Only the first condition is used. A non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        int code = Integer.parseInt(weather.weather[0].id);
        User user = Global.getUser();
        // unit system 2 shows Fahrenheit, anything else (or no user) Celsius
        if (user != null && user.getUnit_system_id() == 2) {
            updateDegree(WeatherUtils.convertToFahrenheit(weather.main.temp));
        } else {
            updateDegree(WeatherUtils.convertToCelcius(weather.main.temp));
        }

        WeatherView view = getWeatherView();
        view.clearAnimation();

        // Codes map by hundreds: 2xx lightning, 3xx drizzle, 5xx rain, 6xx snow, 7xx atmosphere.
        // Exactly 800 is sun, 801 to 899 cloud (so 802 shows cloud), and 900 up reuses atmosphere.
        // Codes matching no branch, such as 100 or 450, keep the previous scene.
        if (code >= 200 && code <= 299) {
            view.applyAnimationLightning();
        } else if (code >= 300 && code <= 399) {
            view.applyAnimationDrizzle();
        } else if (code >= 500 && code <= 599) {
            view.applyAnimationRain();
        } else if (code >= 600 && code <= 699) {
            view.applyAnimationSnow();
        } else if (code >= 700 && code <= 799) {
            view.applyAnimationAtmosphere();
        } else if (code == 800) {
            view.applyAnimationSun();
        } else if (code > 800 && code <= 899) {
            view.applyAnimationCloud();
        } else if (code >= 900) {
            view.applyAnimationAtmosphere();
        }
    }
}
