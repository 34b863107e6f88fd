/*
 * Drives an onboarding screen in one of two modes, picked by the boolean "bbg" intent extra.
 * Without it, two buttons each send a start-workout request with a different program type and, on
 * success, open WorkoutStartActivity with the response's is_monday flag. With it, those buttons
 * are hidden and a week button opens a single-choice dialog instead. The dialog rows come from a
 * workouts request and form one flat list split across the first two returned WorkoutWeek entries.
 * The parsed weeks, the index mSelection and the highlighted row mSelectView are shared by the
 * adapter, the dialog listeners and a Continue button that appears only once the weeks have
 * loaded.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.fragment.SingleChoiceFragment;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Onboarding screen for choosing a program or the current bbg week
 */
public class SelectProgramActivity extends SweatActivity {

    /**
     * Assigned only in the bbg branch of onCreate, so it stays null in the program-choice mode.
     */
    private View selectWeekButton;
    private Today mWorkout;
    /**
     * Flat index into the week list: positions below weeks[0].getWeeks() are weeks of the first
     * entry, the rest belong to the second; it starts at 0, so the first row is drawn as selected
     * when the dialog opens.
     */
    private int mSelection;
    private TextView mContinue;
    private int mInitialSelection;
    /**
     * Parsed from the getWorkouts response; every reader indexes entries 0 and 1, so the response
     * has to hold at least two entries.
     */
    private WorkoutWeek[] weeks;
    /**
     * The row view currently drawn as selected, kept so that a later tap can reset it to gray
     * before highlighting the new row.
     */
    private View mSelectView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);

        View decorView = getWindow().getDecorView();
        // Lets the layout draw behind the status bar, which is then made fully transparent below
        // on API 21+, where setStatusBarColor exists.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0x00000000);
        }

        Intent intent = getIntent();
        // A missing extra counts as false, so the screen falls back to the program-choice mode.
        boolean isBbg = intent.getBooleanExtra("bbg", false);

        TextView onboarding_icon = (TextView) findViewById(R.id.onboarding_icon);
        onboarding_icon.setTypeface(FontUtils.getIcommon(this));
        if (isBbg) {
            onboarding_icon.setText("\ue668");
        } else {
            onboarding_icon.setText("\ue871");
        }

        TextView onboarding_success = (TextView) findViewById(R.id.onboarding_success);
        onboarding_success.setTypeface(FontUtils.getBebasNeueBold(this));
        if (isBbg) {
            onboarding_success.setText(getString(R.string.your_current_week));
        } else {
            onboarding_success.setText(getString(R.string.select_your_program));
        }

        TextView onboarding_content = (TextView) findViewById(R.id.onboarding_content);
        onboarding_content.setTypeface(FontUtils.getOpenSansRegular(this));
        if (isBbg) {
            onboarding_content.setText(getString(R.string.select_your_week_message));
        } else {
            onboarding_content.setText(getString(R.string.congratulations_on_starting));
        }

        TextView startTraining = (TextView) findViewById(R.id.bbg_button);
        startTraining.setTypeface(FontUtils.getBebasNeueBold(this));
        ImageUtils.changeDrawableColor(this, startTraining.getBackground(), Color.WHITE, false);

        // In bbg mode the training button is replaced by the week button, whose click opens the
        // week dialog rather than sending a request.
        if (isBbg) {
            startTraining.setVisibility(View.GONE);

            selectWeekButton = findViewById(R.id.bbg_alter_button);
            selectWeekButton.setVisibility(View.VISIBLE);
            TextView selectWeekButtonText = (TextView) selectWeekButton.findViewById(R.id.bbg_alter_button_text);
            selectWeekButtonText.setTypeface(FontUtils.getBebasNeueBold(this));
            TextView selectWeekButtonIcon = (TextView) selectWeekButton.findViewById(R.id.bbg_alter_button_icon);
            selectWeekButtonIcon.setTypeface(FontUtils.getIcommon(this));
            selectWeekButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWeekList();
                }
            });
        } else {
            startTraining.setText(getString(R.string.beginner_training));
            startTraining.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends "training" as the program type, where the other button sends
                    // "standard"; both handle the response the same way.
                    RequestFactory.startWorkout(false, "training", 0, new NetworkCallback(SelectProgramActivity.this) {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getBoolean throws if is_monday is absent or not a boolean, so a
                                // bad response lands in the catch and no screen is opened.
                                boolean is_monday = jsonObject.getBoolean("is_monday");
                                startActivity(new Intent(SelectProgramActivity.this, WorkoutStartActivity.class)
                                        .putExtra("isMonday", is_monday));
                            } catch (JSONException e) {
                                // A malformed response is only logged to Crashlytics; the user
                                // stays on this screen.
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            // Skips error handling once the activity is closing, since the
                            // callback can arrive after the user has left.
                            if (!isFinishing()) {
                                processError(errorCode, message);
                            }

                        }
                    });


                }
            });

        }

        TextView startNewTraining = (TextView) findViewById(R.id.brandnew_button);
        startNewTraining.setTypeface(FontUtils.getBebasNeueBold(this));
        startNewTraining.setText(getString(R.string.bbg_week_1));
        if (isBbg) {
            // The "week 1" button is offered only in the program-choice mode.
            startNewTraining.setVisibility(View.GONE);
        } else {

            startNewTraining.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RequestFactory.startWorkout(false, "standard", 0, new NetworkCallback(SelectProgramActivity.this) {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean is_monday = jsonObject.getBoolean("is_monday");
                                startActivity(new Intent(SelectProgramActivity.this, WorkoutStartActivity.class)
                                        .putExtra("isMonday", is_monday));
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            if (!isFinishing()) {
                                processError(errorCode, message);
                            }
                        }
                    });

                }
            });
        }
    }

    private void getSelectionFromWeek(WorkoutWeek[] list) {
        if (mWorkout.getWorkout_type().equalsIgnoreCase(list[0].getType())) {
            mSelection = mWorkout.getWeek() - 1;
        } else if (mWorkout.getWorkout_type().equalsIgnoreCase(list[1].getType())) {
            mSelection = mWorkout.getWeek() - 1 + list[0].getWeeks();
        }
    }

    private void getWeekFromSelection(WorkoutWeek[] list) {
        if (mSelection < list[0].getWeeks()) {
            mWorkout.setWeek(mSelection + 1);
            mWorkout.setWorkout_type(list[0].getType());
        } else if (mSelection >= list[0].getWeeks()) {
            mWorkout.setWeek(mSelection + 1 - list[0].getWeeks());
            mWorkout.setWorkout_type(list[1].getType());
        }
    }

    /**
     * Opens the dialog first, then fills it when the workouts response arrives, so the list stays
     * empty until then.
     */
    private void showWeekList() {
        // Does nothing unless isShown() reports true.
        if (!isShown()) {
            return;
        }

        final SingleChoiceFragment newFragment = showSingleChoiceDialog(getString(R.string.select_your_week), "");
        // Without a dialog there is nothing to fill, so no request is made.
        if (newFragment == null){
            return;
        }

        RequestFactory.getWorkouts(new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                final Gson gson = new Gson();
                weeks = gson.fromJson(response, WorkoutWeek[].class);

                // The Continue button is revealed only here, after weeks is assigned, so
                // selectWeek never runs before the data exists.
                showContinue();

                final LayoutInflater inflater = getLayoutInflater();
                newFragment.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // One row per week of the first two entries; for example 12 weeks plus 8
                        // weeks gives 20 rows.
                        return weeks[0].getWeeks() + weeks[1].getWeeks();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        if (convertView == null) {
                            convertView = inflater.inflate(R.layout.single_choice_dialog_item, parent, false);
                        }
                        // Every row is reset to the gray, unselected look first, because a
                        // recycled convertView may still carry the highlight of the row it was
                        // used for.
                        convertView.findViewById(R.id.dialog_item_button).
                                setBackgroundResource(R.drawable.single_choice_list_icon);
                        TextView itemTextView = (TextView) convertView.findViewById(R.id.dialog_item_text);
                        itemTextView.setTypeface(FontUtils.getOpenSansSemiBold(SelectProgramActivity.this));
                        itemTextView.setTextColor(getResources().getColor(R.color.gray));

                        String text;
                        // Maps the flat position back to an entry and its 1-based week: with 12
                        // weeks in the first entry, position 14 shows the second entry's name
                        // followed by 3.
                        if (position < weeks[0].getWeeks()) {
                            text = weeks[0].getName() + " " + (position + 1);
                        } else {
                            text = weeks[1].getName() + " " + (position + 1 - weeks[0].getWeeks());
                        }

                        itemTextView.setText(text);

                        // Re-applies the highlight to the selected row whenever it is redrawn, and
                        // records that view so the click listener can clear it later.
                        if (position == mSelection) {
                            itemTextView.setTextColor(getResources().getColor(R.color.setting_red));
                            convertView.findViewById(R.id.dialog_item_button).
                                    setBackgroundResource(R.drawable.radio_button);
                            mSelectView = convertView;
                        }

                        return convertView;
                    }
                }, 0);

                newFragment.setListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears the previous highlight before marking the tapped row, keeping at
                        // most one row highlighted.
                        if (mSelectView != null) {
                            TextView itemTextView = (TextView) mSelectView.findViewById(R.id.dialog_item_text);
                            itemTextView.setTextColor(getResources().getColor(R.color.gray));
                            mSelectView.findViewById(R.id.dialog_item_button).
                                    setBackgroundResource(R.drawable.single_choice_list_icon);
                        }

                        TextView itemTextView = (TextView) view.findViewById(R.id.dialog_item_text);
                        itemTextView.setTextColor(getResources().getColor(R.color.setting_red));
                        view.findViewById(R.id.dialog_item_button).
                                setBackgroundResource(R.drawable.radio_button);

                        // Only the index is stored here; the week button label changes later, when
                        // the dialog reports completion.
                        mSelection = position;
                        mSelectView = view;
                    }
                });

                newFragment.setCompleteListener(new SingleChoiceFragment.SelectionListener() {
                    @Override
                    public void onItemSelect() {
                        // selectWeekButton is non-null here, because this dialog is only opened
                        // from its click listener.
                        TextView selectWeekButtonText = (TextView) selectWeekButton.findViewById(R.id.bbg_alter_button_text);
                        String text;
                        // Uses the same split as the adapter, so the button label matches the row
                        // text the user picked.
                        if (mSelection < weeks[0].getWeeks()) {
                            text = weeks[0].getName() + " " + (mSelection + 1);
                        } else {
                            text = weeks[1].getName() + " " + (mSelection + 1 - weeks[0].getWeeks());
                        }
                        selectWeekButtonText.setText(text);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                processError(errorCode, message);
            }
        });
    }

    /**
     * Finds, shows and wires the Continue button; it is only called from the workouts success
     * callback.
     */
    private void showContinue() {
        mContinue = (TextView) findViewById(R.id.continue_button);
        mContinue.setVisibility(View.VISIBLE);
        mContinue.setTypeface(FontUtils.getBebasNeueBold(this));
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWeek();
            }
        });
    }

    private void selectWeek() {
        String type = null;
        int week = 0;
        if (mSelection >= weeks[0].getWeeks()) {
            type = weeks[1].getType();
            week = mSelection - weeks[0].getWeeks() + 1;
        } else {
            type = weeks[0].getType();
            week = mSelection + 1;
        }

        // After the first tap the Continue button is disabled, and so is the week button when it
        // exists (bbg mode only).
        mContinue.setEnabled(false);
        if (selectWeekButton != null){
            selectWeekButton.setEnabled(false);
        }
    }

}
