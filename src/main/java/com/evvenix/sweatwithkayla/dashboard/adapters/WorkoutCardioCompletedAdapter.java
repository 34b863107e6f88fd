/*
 * Lists completed cardio workouts as cards showing an icon, a type name, the completion time and
 * the workout name. The today label and both date formats are prepared once in the constructor and
 * reused on every bind, with the 12- or 24-hour pattern chosen from the device setting. A nested
 * snap helper reduces the horizontal snap distance by a fixed offset for every item except the
 * first.
 */
package com.evvenix.sweatwithkayla.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.ui.LeftSnapHelper;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class WorkoutCardioCompletedAdapter extends RecyclerView.Adapter<WorkoutCardioCompletedAdapter.WorkoutCardioCompletedHolder> {
    private LayoutInflater inflater;
    private ArrayList<WorkoutSummary> completedItems;
    private String todayText;
    private SimpleDateFormat todayFormat;
    private SimpleDateFormat anotherDayFormat;

    public WorkoutCardioCompletedAdapter(Context context, ArrayList<WorkoutSummary> completedItems) {
        this.completedItems = completedItems;
        inflater = LayoutInflater.from(context);
        todayText = context.getString(R.string.today);
        // Workouts finished today get the today label followed by, for example, ", 14:05" or ",
        // 2:05PM". Other days start with the abbreviated weekday, for example "Tue, 14:05".
        todayFormat = DateTimeUtils.is24HourFormat(context) ? new SimpleDateFormat(", H:mm") : new SimpleDateFormat(", h:mma");
        anotherDayFormat = DateTimeUtils.is24HourFormat(context) ? new SimpleDateFormat("EEE, H:mm") : new SimpleDateFormat("EEE, h:mma");
    }

    @Override
    public int getItemCount() {
        return completedItems.size();
    }

    @Override
    public void onBindViewHolder(WorkoutCardioCompletedHolder holder, int position) {
        WorkoutSummary workout = completedItems.get(position);

        // Only LISS workouts get an icon for their cardio type and show that type's name. Code
        // names are matched case-sensitively, and any name not listed gets the swimming icon.
        if ("liss".equalsIgnoreCase(workout.getSubCategoryType())) {
            switch (workout.getCardioType().getCodeName()) {
                case "walking":
                    holder.image.setImageResource(R.drawable.cardio_walking);
                    break;
                case "cycling":
                    holder.image.setImageResource(R.drawable.cardio_cycling);
                    break;
                case "running":
                    holder.image.setImageResource(R.drawable.cardio_running);
                    break;
                default:
                    holder.image.setImageResource(R.drawable.cardio_swimming);
                    break;
            }
            holder.typeName.setText(workout.getCardioType().getName());
        } else {
            holder.image.setImageResource(R.drawable.cardio_running);
            holder.typeName.setText("");
        }

        // The completed time is in seconds, so 90 becomes 90000 milliseconds for DateHelper and
        // the formatters.
        long millisecondsFromCompletion = TimeUnit.SECONDS.toMillis(workout.getCompletedTime());
        if (DateHelper.isToday(millisecondsFromCompletion)) {
            holder.dateCompleted.setText(todayText + todayFormat.format(millisecondsFromCompletion));
        } else {
            holder.dateCompleted.setText(anotherDayFormat.format(millisecondsFromCompletion));
        }

        holder.cardioType.setText(workout.getName());
    }

    @Override
    public WorkoutCardioCompletedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkoutCardioCompletedHolder(inflater.inflate(R.layout.my_program_cardio_completed_item, parent, false));
    }

    public static class WorkoutCardioCompletedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.type_name)
        SweatTextView typeName;
        @BindView(R.id.date_completed)
        SweatTextView dateCompleted;
        @BindView(R.id.cardio_type)
        SweatTextView cardioType;

        WorkoutCardioCompletedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses the snap distances from LeftSnapHelper, but for every item after the first it subtracts
     * leftOffset from the x distance. The item therefore stops leftOffset pixels away from where
     * the base helper would put it.
     */
    public static class CardioCompletedListSnapHelper extends LeftSnapHelper {
        final int leftOffset;

        public CardioCompletedListSnapHelper(int leftOffset) {
            this.leftOffset = leftOffset;
        }

        @Override
        public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
            int position = layoutManager.getPosition(targetView);
            // The array returned by the base helper is changed in place and then returned.
            int[] out = super.calculateDistanceToFinalSnap(layoutManager, targetView);
            // Position 0 keeps the base distance, so the first item snaps exactly as
            // LeftSnapHelper places it.
            if (position > 0) {
                out[0] -= leftOffset;
            }
            return out;
        }
    }
}
