/*
 * Shows a screen that hosts the train-with-friends fragment below a toolbar whose Done action
 * moves on to the next screen. launch puts a planner flag and a year, month and day into the
 * intent. onCreate binds the views, sets up the toolbar and adds the fragment once. proceed later
 * reads the same extras back to choose where to go. ButterKnife.bind must run before
 * setupSweatToolBar, or the toolbar field is still null and no Done action is wired.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;

public class TrainWithFriendsActivity extends SweatActivity
{
    private static final String TAG = "TrainWithFriendsActivity";

    /**
     * These extra keys are shared by launch, which writes them, and proceed, which reads them.
     * Renaming a key on one side only makes proceed fall back to its defaults of false and 0.
     */
    public static final String EXTRA_FROM_PLANNER = "from_planner";
    public static final String EXTRA_PLANNER_YEAR = "planner_year";
    public static final String EXTRA_PLANNER_MONTH = "planner_month";
    public static final String EXTRA_PLANNER_DAY = "planner_day";

    private static final long DAY = 1000 * 60 * 60 * 24;

    public static void launch(Context context, boolean fromPlanner, int year, int month, int day) {
        context.startActivity(new Intent(context, TrainWithFriendsActivity.class)
                .putExtra(EXTRA_FROM_PLANNER, fromPlanner)
                .putExtra(EXTRA_PLANNER_YEAR, year)
                .putExtra(EXTRA_PLANNER_MONTH, month)
                .putExtra(EXTRA_PLANNER_DAY, day));
    }

    /**
     * Set by ButterKnife.bind in onCreate through the matching view binding class; it is null
     * before that and after unbind.
     */
    @BindView (R.id.tool_bar)
    NewToolBar toolBar;

    private void setupSweatToolBar() {
        boolean launchedFromPlanner = getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false);
        // The null check skips toolbar setup instead of crashing when the field was never bound.
        if (toolBar != null) {
            toolBar.setRightText(getString(R.string.done), getResources().getColor(R.color.sweat_pink));

            // With the back button hidden, the right-hand Done text, which calls proceed, is the
            // toolbar's only way forward.
            toolBar.hideBackButton();
            toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
                @Override
                public void onRightTextPressed() {
                    proceed();
                }
            });
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_with_friends);
        ButterKnife.bind(this);
        setupSweatToolBar();

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment already added under this tag, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            TrainWithFriendsFragment fragment = new TrainWithFriendsFragment();
            Bundle bundle = new Bundle();
            // The arguments travel with the fragment and survive recreation. The source is always
            // post_workout here, whatever the planner extras say.
            bundle.putString("source", "post_workout");
            fragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.train_with_friends_fragment, fragment,
                    "train_with_friends");
            // The add goes through even if the activity state was already saved, but the
            // transaction is lost if the activity is then killed before it is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Picks the next screen from the launch extras. From the planner it opens the timeline at the
     * stored year, month and day; otherwise it opens NewTodayActivity. Missing extras read as
     * false and 0, so a plain intent goes to the today screen.
     */
    public void proceed() {
        boolean launchedFromPlanner = getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false);
        int year = getIntent().getIntExtra(EXTRA_PLANNER_YEAR, 0);
        int month = getIntent().getIntExtra(EXTRA_PLANNER_MONTH, 0);
        int day = getIntent().getIntExtra(EXTRA_PLANNER_DAY, 0);

        if (launchedFromPlanner) {
            TimelineViewActivity.launch(TrainWithFriendsActivity.this, year, month, day);
        } else {
            // NEW_TASK together with CLEAR_TASK drops the whole current task, this screen
            // included, so pressing back cannot return here.
            startActivity(new Intent(this, NewTodayActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
