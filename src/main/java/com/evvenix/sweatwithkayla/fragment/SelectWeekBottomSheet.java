package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.PickerBottomSheet;

import java.util.ArrayList;

/**
 * Offers the weeks 1 to ARG_WEEK_COUNT in a picker sheet, starting at ARG_WEEK. The week confirmed
 * in the sheet is handed to the fragment manager it was shown in as the fragment result
 * REQUEST_KEY, with the week (one-based) under RESULT_WEEK; then the sheet and this fragment go.
 */
public class SelectWeekBottomSheet extends Fragment {

    public static final String REQUEST_KEY = "select_week";
    public static final String RESULT_WEEK = "week";

    private static final String ARG_WEEK_COUNT = "week_count";
    private static final String ARG_WEEK = "week";
    private static final String TAG = "select_week";
    private static final String PICKER_TAG = "select_week_picker";

    public static SelectWeekBottomSheet show(FragmentManager fragmentManager, int weekCount, int week) {
        SelectWeekBottomSheet fragment = new SelectWeekBottomSheet();
        Bundle args = new Bundle();
        args.putInt(ARG_WEEK_COUNT, weekCount);
        args.putInt(ARG_WEEK, week);
        fragment.setArguments(args);
        fragmentManager.beginTransaction().add(fragment, TAG).commit();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickerBottomSheet picker = (PickerBottomSheet) getChildFragmentManager().findFragmentByTag(PICKER_TAG);
        // A recreated sheet only needs its listener back; a new one is shown once.
        if (picker == null) {
            picker = new PickerBottomSheet();
            picker.setArguments(pickerArguments());
            picker.setListener(new ProgressFragmentCallbacks(this));
            picker.show(getChildFragmentManager(), PICKER_TAG);
        } else {
            picker.setListener(new ProgressFragmentCallbacks(this));
        }
    }

    private Bundle pickerArguments() {
        int weekCount = requireArguments().getInt(ARG_WEEK_COUNT);
        int week = requireArguments().getInt(ARG_WEEK, 1);
        ArrayList<String> weeks = new ArrayList<>();
        for (int i = 1; i <= weekCount; i++) {
            weeks.add(getString(R.string.week_with_variable, String.valueOf(i)));
        }
        Bundle args = new Bundle();
        args.putString(BaseBottomSheet.ARG_BOTTOM_SHEET_TITLE, getString(R.string.select_your_week));
        args.putString(BaseBottomSheet.ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, getString(R.string.done));
        args.putStringArrayList(PickerBottomSheet.ARG_FIRST_VALUES, weeks);
        args.putInt(PickerBottomSheet.ARG_FIRST_SELECTION, Math.max(0, Math.min(week - 1, weekCount - 1)));
        return args;
    }

    /**
     * The picker's confirmed position; position 0 is week 1.
     */
    public static void onWeekSelected(SelectWeekBottomSheet sheet, int index) {
        Bundle result = new Bundle();
        result.putInt(RESULT_WEEK, index + 1);
        FragmentManager fragmentManager = sheet.getParentFragmentManager();
        fragmentManager.setFragmentResult(REQUEST_KEY, result);
        fragmentManager.beginTransaction().remove(sheet).commitAllowingStateLoss();
    }
}
