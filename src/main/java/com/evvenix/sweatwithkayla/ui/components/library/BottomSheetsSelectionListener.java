/*
 * Reacts to selections made in four kinds of bottom sheet by showing a short toast that describes
 * the choice. It then posts a dismissal of that sheet to the activity's handler, to run 2000 ms
 * later. The date callback builds its own lambda, while the day-time, list and picker callbacks
 * post small Runnable classes that call dismissSheet. The id chooses the toast wording and the id
 * handed to those runnables; the date callback ignores it.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.widget.Toast;

import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DatePickerBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.PickerBottomSheet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public final class BottomSheetsSelectionListener implements PickerBottomSheet.BottomSheetSelectionListener, ListViewRadioBoxBottomSheet.BottomSheetSelectionListener, DayTimePickerBottomSheet.BottomSheetSelectionListener, DatePickerBottomSheet.BottomSheetSelectionListener {
    // Selects which of the activity's selection handlers this listener runs.
    public final int id;
    public final BottomSheetsActivity bottomSheetsActivity;

    public BottomSheetsSelectionListener(BottomSheetsActivity bottomSheetsActivity, int id) {
        this.id = id;
        this.bottomSheetsActivity = bottomSheetsActivity;
    }

    @Override
    public final void onDateSelected(DatePickerBottomSheet datePickerBottomSheet, int year, int month, int day) {
        BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
        // GregorianCalendar takes a zero-based month, so month 0 formats as "01" in the yyyy-MM-dd
        // pattern. The time of day is midnight in the default time zone.
        Date time = new GregorianCalendar(year, month, day).getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The toast appears right away, before the delayed post below.
        Toast.makeText(bottomSheetsActivity, "Selected Date: " + simpleDateFormat.format(time), Toast.LENGTH_SHORT).show();
        // The dismiss runs 2000 ms later on the activity's handler, through the sheet reference
        // captured by the lambda.
        bottomSheetsActivity.getHandler().postDelayed(() -> datePickerBottomSheet.dismissSheet(), 2000);
    }

    @Override
    public final void onDayTimeSelected(DayTimePickerBottomSheet dayTimePickerBottomSheet, long seconds) {
        // Id 3 labels the toast "Day / Time" and any other id labels it "Time". Both branches
        // format the same instant and post a dismissal after 2000 ms; they differ only in the
        // runnable id.
        switch (this.id) {
            case 3: {
                BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
                // The seconds value is scaled by 1000 before formatting, so 90 seconds is passed
                // as 90000. The multiplication is done in long arithmetic.
                Toast.makeText(bottomSheetsActivity, "Selected Day / Time: " + DateHelper.formatDate(seconds * 1000, "dd MMMM, yyyy, h:mm a, "), Toast.LENGTH_SHORT).show();
                bottomSheetsActivity.getHandler().postDelayed(new DayTimePickerBottomSheetRunnable(dayTimePickerBottomSheet, 0), 2000);
                return;
            }
            default: {
                BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
                Toast.makeText(bottomSheetsActivity, "Selected Time: " + DateHelper.formatDate(seconds * 1000, "dd MMMM, yyyy, h:mm a, "), Toast.LENGTH_SHORT).show();
                bottomSheetsActivity.getHandler().postDelayed(new DayTimePickerBottomSheetRunnable(dayTimePickerBottomSheet, 1), 2000);
                return;
            }
        }
    }

    @Override
    public final void onListItemSelected(ListViewRadioBoxBottomSheet listViewRadioBoxBottomSheet, int index) {
        // The default branch is written first but still catches only ids other than 1 and 2. Ids 1
        // and 2 use the "Selected item index" wording, while id 0 and all other ids use "Selected
        // item".
        switch (this.id) {
            default: {
                BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
                Toast.makeText(bottomSheetsActivity, "Selected item = " + index, Toast.LENGTH_SHORT).show();
                // The runnable id mirrors the case: 0 for the default branch, and 1 and 2 for
                // their own cases.
                bottomSheetsActivity.getHandler().postDelayed(new ListViewBottomSheetRunnable(listViewRadioBoxBottomSheet, 0), 2000);
                return;
            }
            case 1: {
                BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
                Toast.makeText(bottomSheetsActivity, "Selected item index = " + index, Toast.LENGTH_SHORT).show();
                bottomSheetsActivity.getHandler().postDelayed(new ListViewBottomSheetRunnable(listViewRadioBoxBottomSheet, 1), 2000);
                return;
            }
            case 2: {
                BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
                Toast.makeText(bottomSheetsActivity, "Selected item index = " + index, Toast.LENGTH_SHORT).show();
                bottomSheetsActivity.getHandler().postDelayed(new ListViewBottomSheetRunnable(listViewRadioBoxBottomSheet, 2), 2000);
                return;
            }
        }
    }

    @Override
    public final void onPickerItemSelected(PickerBottomSheet pickerBottomSheet, int index) {
        // Id 0 posts a PickerBottomSheetRunnable with id 2, and every other id posts one with id
        // 1. The toast text is identical in both branches.
        switch (this.id) {
            case 0: {
                BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
                Toast.makeText(bottomSheetsActivity, "Selected item = " + index, Toast.LENGTH_SHORT).show();
                bottomSheetsActivity.getHandler().postDelayed(new PickerBottomSheetRunnable(pickerBottomSheet, 2), 2000);
                return;
            }
            default: {
                BottomSheetsActivity bottomSheetsActivity = this.bottomSheetsActivity;
                Toast.makeText(bottomSheetsActivity, "Selected item = " + index, Toast.LENGTH_SHORT).show();
                bottomSheetsActivity.getHandler().postDelayed(new PickerBottomSheetRunnable(pickerBottomSheet, 1), 2000);
                return;
            }
        }
    }
}
