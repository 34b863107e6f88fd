/*
 * Asks a single Yes/No question and saves the answer both locally and on the server. Tapping a row
 * stores the choice as the suggested-week-plan setting, shows a spinner, disables the list and
 * submits the "save-user" job with "use_suggestion_template". continueToActivity needs
 * mSaveUserCallback to have been assigned in onRegisterJobCallbacks. Only a successful save clears
 * the first-planner flag and finishes with RESULT_OK. Leaving any other way keeps the
 * RESULT_CANCELED set in onCreate.
 */
package com.evvenix.sweatwithkayla;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.entities.First;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.jobs.JobRegistry;
import com.evvenix.sweatwithkayla.jobs.ManagedJob;
import com.evvenix.sweatwithkayla.jobs.NetworkJobCallback;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import java.util.concurrent.Callable;

public class PlannerIntroActivity extends SweatActivity {
    public static final int INTRO_REQUEST = 1007;

    /**
     * The row index is used as the selection, so index 0 (yes) means the suggested plan is used
     * and index 1 (no) means it is not.
     */
    private static final int[] options = new int[]{
            R.string.yes,
            R.string.no
    };

    /**
     * -1 means no row has been chosen yet.
     */
    private int mSelection = -1;

    @BindView(R.id.planner_intro_diet_list)
    protected ListView mList;
    @BindView(R.id.planner_intro_loading)
    protected ProgressBar mLoading;

    private ManagedJob<User> mSaveUserCallback;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under "selection" and read back in onCreate, so a chosen row survives activity
        // recreation.
        outState.putInt("selection", mSelection);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen with the RESULT_CANCELED already set.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initSystemUI() {
        Toolbar tBar = (Toolbar) findViewById(R.id.planner_intro_app_bar);
        setSupportActionBar(tBar);
        setTitle("");
        tBar.setTitleTextColor(Color.WHITE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour can only be set from Lollipop on. Older devices skip it.
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        // These flags let the layout extend under the status bar while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This default result holds until the save-user job succeeds and replaces it with
        // RESULT_OK.
        setResult(RESULT_CANCELED);

        if (savedInstanceState != null) {
            mSelection = savedInstanceState.getInt("selection");
        }

        setContentView(R.layout.activity_planner_intro);
        initSystemUI();

        ButterKnife.bind(this);

        mList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return options.length;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    // A recycled row view is reused, and only a missing one is inflated.
                    view = getLayoutInflater().inflate(R.layout.layout_item, viewGroup, false);
                }

                TextView text = (TextView) view.findViewById(R.id.select_item_name);
                text.setTextColor(getResources().getColor(R.color.text_grey));
                text.setText(options[i]);

                // INVISIBLE hides the row's trailing indicator while keeping its space, so the
                // text position does not shift.
                view.findViewById(R.id.select_item_more).setVisibility(View.INVISIBLE);

                // The row index is stored as a tag, because the click listener needs it and
                // recycled views are re-tagged on each bind.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        mSelection = position;
                        // Redraws the visible rows after the selection changes.
                        mList.invalidateViews();
                        continueToActivity();
                    }
                });

                return view;
            }
        });
    }

    private void continueToActivity() {
        // With no selection, each visible row wobbles in turn after a staggered delay. Row 0 waits
        // 100, row 1 waits 200, and the method returns without saving.
        if (mSelection < 0) {
            for (int i = 0; i < mList.getChildCount(); i++) {
                View child = mList.getChildAt(i);
                ImageUtils.wobble(child, 100 * i + 100);
            }
            return;
        }

        // The local setting is written before the server save, so it stays changed even if the
        // save fails.
        Global.getSetting().setSuggestedWeekPlan(mSelection == 0);

        mLoading.setVisibility(View.VISIBLE);
        mList.setEnabled(false);

        // The server receives the choice as the string "true" for yes and "false" for no.
        final String value = mSelection == 0 ? "true" : "false";
        // The job's onResult clears the first-planner flag and finishes with RESULT_OK once the
        // save has succeeded.
        mSaveUserCallback.submit(new Callable<User>() {
            @Override
            public User call() throws Exception {
                return RequestFactory.saveUser("use_suggestion_template", value);
            }
        });
    }

    @Override
    protected void onRegisterJobCallbacks(JobRegistry registry) {
        super.onRegisterJobCallbacks(registry);

        // The callback is registered under the key "save-user". Both outcomes hide the spinner and
        // show and re-enable the list.
        mSaveUserCallback = registry.registerJob("save-user", new NetworkJobCallback<User>(this) {
            @Override
            public void onResult(User user) {
                mLoading.setVisibility(View.GONE);
                mList.setVisibility(View.VISIBLE);
                mList.setEnabled(true);

                // The cleared first-planner flag is saved before RESULT_OK is set and the screen
                // closes.
                Global.getFirst().setFirstPlanner(false);
                Global.getFirst().save(PlannerIntroActivity.this);

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onException(Throwable e) {
                // After the base handling, the list is usable again so the user can retry, and the
                // result stays RESULT_CANCELED.
                super.onException(e);
                mLoading.setVisibility(View.GONE);
                mList.setVisibility(View.VISIBLE);
                mList.setEnabled(true);
            }
        });
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }
}
