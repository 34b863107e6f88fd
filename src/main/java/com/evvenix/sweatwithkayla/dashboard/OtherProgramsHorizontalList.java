/*
 * Shows a titled, horizontally scrolling row of program cards. After construction, the owner calls
 * init with a title, a description and the program list. The inner adapter then reads that same
 * list for item count and binding. Each card loads the program image, name and trainer. A card
 * shows an animated shimmer badge when the program is new, or when any group in any of its workout
 * weeks is new. A tap on a card is forwarded to the optional listener, which is looked up at the
 * time of the tap.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.List;

public class OtherProgramsHorizontalList extends FrameLayout {

    private List<Program> otherPrograms;
    private OnProgramTappedListener onProgramTappedListener;

    public OtherProgramsHorizontalList(Context context) {
        super(context);
    }

    public OtherProgramsHorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherProgramsHorizontalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run once before the view is shown, because the list stays null until then. Each call
     * inflates the layout into this view again. The list is kept by reference and not copied.
     */
    public void init(String title, String description, List<Program> otherPrograms) {
        inflate(getContext(), R.layout.other_programs_horizontal_list, this);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.description)).setText(description);
        this.otherPrograms = otherPrograms;

        RecyclerView otherProgramsList = findViewById(R.id.other_programs_list);
        otherProgramsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        otherProgramsList.addItemDecoration(new RecyclerViewMarginDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_16dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_8dp), getResources().getDimensionPixelSize(R.dimen.dimen_8dp)));
        otherProgramsList.setAdapter(new OtherProgramsListAdapter());
        NestedHorizontalListOptimiser.smoothScrolling(otherProgramsList);
    }

    /**
     * Can be called before or after init, because the click handlers read this field only when a
     * tap happens.
     */
    public void setOnProgramTappedListener(OnProgramTappedListener onProgramTappedListener) {
        this.onProgramTappedListener = onProgramTappedListener;
    }

    public static class OtherProgramsListItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.program_name)
        SweatTextView programName;
        @BindView(R.id.trainer_name)
        SweatTextView trainerName;
        @BindView(R.id.shimmer_container)
        CardView shimmerContainer;
        @BindView(R.id.new_shimmer)
        ShimmerLayout newShimmer;

        public OtherProgramsListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An inner, non-static class, so it reads otherPrograms and onProgramTappedListener from the
     * enclosing view at bind and tap time.
     */
    class OtherProgramsListAdapter extends RecyclerView.Adapter<OtherProgramsListItemHolder> {

        @Override
        public OtherProgramsListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OtherProgramsListItemHolder(LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.other_program_item, parent, false));
        }

        @Override
        public void onBindViewHolder(OtherProgramsListItemHolder holder, int position) {
            // Kept final so the click handler below reports the program bound at this position.
            final Program program = otherPrograms.get(position);
            Images.loadImage(program.getProgramCardImage(), holder.image, Images.TRANSPARENT_DEFAULT);
            holder.programName.setText(program.getProgramName());
            holder.trainerName.setText(program.getProgramTrainerName());
            // With no listener set, taps are silently ignored.
            holder.itemView.setOnClickListener(v -> {
                if (onProgramTappedListener != null) {
                    onProgramTappedListener.onProgramTapped(program);
                }
            });

            // Finds the first new group in any week. The scan is skipped when the program itself
            // is new, because the badge is shown anyway.
            boolean hasNewSessionGroup = false;
            if (!program.isProgramNew()) {
                List<WorkoutWeek> weeks = program.getWorkoutWeeks();
                for (WorkoutWeek workoutWeek : weeks) {
                    List<WeekGroupData> weekGroupDatas = workoutWeek.getGroups();
                    for (WeekGroupData weekGroupData : weekGroupDatas) {
                        if (weekGroupData.isNew()) {
                            hasNewSessionGroup = true;
                            break;
                        }
                    }
                    // The inner break leaves only the group loop, so this check stops the week
                    // loop too.
                    if (hasNewSessionGroup) {
                        break;
                    }
                }
            }

            // For example, an old program whose groups are all old hides the badge. If one group
            // is new, the badge is shown. INVISIBLE keeps the badge's layout space.
            if (!program.isProgramNew() && !hasNewSessionGroup) {
                holder.shimmerContainer.setVisibility(INVISIBLE);
            } else {
                // Holders are recycled, so both branches set visibility explicitly, and a reused
                // card never keeps an earlier badge.
                holder.newShimmer.startShimmerAnimation();
                holder.shimmerContainer.setVisibility(VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Requires init to have run, because otherPrograms is null before that.
            return otherPrograms.size();
        }
    }

    public interface OnProgramTappedListener {
        void onProgramTapped(Program program);
    }
}
