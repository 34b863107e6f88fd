/*
 * Lists the warm-up choices for the active workout: a header, a no-warm-up row, then one row per
 * warm-up phase, tinted with a colour from the launching intent. The items list is filled once in
 * onCreate. The adapter derives each row's type from its position alone, so the order header,
 * no-warm-up, phases must be kept. Tapping a row records the choice in the active session, then
 * opens the warm-up detail screen, starts the workout directly, or opens the running workout
 * screen.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.running.RunningActiveWorkoutActivity;

import java.util.ArrayList;

public class WarmUpSelectionActivity extends SweatActivity {
    public static final String EXTRA_COLOR = "extra_color";

    /**
     * View types; getItemViewType maps position 0 to the header, position 1 to the no-warm-up row
     * and every later position to a warm-up.
     */
    static final int TYPE_HEADER = 1;
    static final int TYPE_NO_WARM_UP = 2;
    static final int TYPE_WARM_UP = 3;
    @BindView(R.id.white_toolbar_title)
    SweatTextView title;
    @BindView(R.id.top_back_arrow)
    AppCompatImageView backArrow;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Mixed list of HeaderItem, NoWarmUpItem and WorkoutPhase objects; only the phases are read
     * back, by casting at their positions.
     */
    ArrayList<Object> items = new ArrayList<>();
    int color;
    Workout workout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warm_up_selection);
        ButterKnife.bind(this);
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, Color.WHITE);

        title.setText(R.string.warm_up);

        color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));

        backArrow.setColorFilter(color);

        // Kept in a field because the click handler later reads the workout's sub-category.
        workout = GlobalWorkout.getNewActiveWorkout();

        // With no workout or no warm-ups there is nothing to choose, so the screen closes before
        // the adapter is set.
        if (workout == null || workout.getWarmups() == null || workout.getWarmups().isEmpty()) {
            finish();
            return;
        }

        items.add(new WarmUpSelectionActivity.HeaderItem());
        items.add(new WarmUpSelectionActivity.NoWarmUpItem());

        for (WorkoutPhase workoutPhase : workout.getWarmups()) {
            items.add(workoutPhase);
        }

        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(new WarmUpAdapter());
    }

    @OnClick(R.id.top_back_arrow)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Marker objects in items; they carry no data and only fill positions 0 and 1.
     */
    static class HeaderItem {
    }

    static class NoWarmUpItem {

    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class WarmUpHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.name)
        SweatTextView name;
        @BindView(R.id.description)
        SweatTextView description;

        public WarmUpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class WarmUpAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // No-warm-up and warm-up rows share one layout and holder class; onBindViewHolder
            // fills them differently.
            switch (viewType) {
                case TYPE_HEADER: {
                    return new HeaderHolder(getLayoutInflater().inflate(R.layout.warm_up_header_item, parent, false));
                }
                case TYPE_NO_WARM_UP:
                case TYPE_WARM_UP: {
                    return new WarmUpHolder(getLayoutInflater().inflate(R.layout.warm_up_item, parent, false));
                }
                default:
                    return null;
            }
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Holders are reused, so each bind sets the image, name and description again for the
            // row's own type.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_NO_WARM_UP: {
                    WarmUpHolder warmUpHolder = (WarmUpHolder) holder;
                    warmUpHolder.image.setImageResource(R.drawable.warm_up_no_warmup_icon);
                    warmUpHolder.name.setText(R.string.no_warm_up);
                    warmUpHolder.description.setText(R.string.no_warm_up_description);
                    break;
                }
                case TYPE_WARM_UP: {
                        // Items from position 2 onward are the phases, in the order the workout
                        // returned them; with two warm-ups, positions 2 and 3 map to them.
                        WorkoutPhase workoutPhase = (WorkoutPhase) items.get(position);
                        WarmUpHolder warmUpHolder = (WarmUpHolder) holder;
                        switch (WorkoutPhase.WarmUp.determineType(workoutPhase)) {
                            case CARDIO: {
                                warmUpHolder.image.setImageResource(R.drawable.warm_up_cardio_icon);
                                warmUpHolder.name.setText(R.string.cardio);
                                warmUpHolder.description.setText(R.string.cardio_description);
                                break;
                            }
                            case MOVEMENT: {
                                warmUpHolder.image.setImageResource(R.drawable.warm_up_movement_icon);
                                warmUpHolder.name.setText(R.string.movement_only);
                                warmUpHolder.description.setText(R.string.movement_description);
                                break;
                            }
                            case CARDIO_AND_MOVEMENT: {
                                warmUpHolder.image.setImageResource(R.drawable.warm_up_cardio_movement_icon);
                                warmUpHolder.name.setText(R.string.cardio_movement);
                                warmUpHolder.description.setText(R.string.cardio_movement_description);
                                break;
                            }
                        }
                    break;
                }
            }
            // The header never gets a listener; every other row's listener captures its type and
            // position at bind time.
            if (type != TYPE_HEADER) {
                holder.itemView.setOnClickListener(view -> {
                    WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
                    // No warm-up sets up the phases without one and starts the workout right away.
                    // A chosen warm-up records its type and opens the detail screen first. A
                    // running workout saves whether to warm up and runs in the running screen.
                    boolean runningWorkout = "running".equals(workout.getSubCategoryType());
                    // For a running workout, the enabled flag is saved through GlobalWorkout.save
                    // before any navigation: false for the no-warm-up row, true for a warm-up row.
                    if (runningWorkout) {
                        workoutSession.setWarmUpEnabled(type != TYPE_NO_WARM_UP);
                        GlobalWorkout.save(workoutSession);
                    }
                    // Only a running workout with no warm-up skips applyWarmupSelection; a running
                    // workout with a chosen warm-up falls to the last branch like any other.
                    if (type == TYPE_NO_WARM_UP && runningWorkout) {
                        startActivity(new Intent(WarmUpSelectionActivity.this, RunningActiveWorkoutActivity.class));
                    } else if (type == TYPE_NO_WARM_UP) {
                        workoutSession.applyWarmupSelection(WorkoutPhase.WarmUp.Type.NO_WARM_UP);
                        NewActiveWorkoutActivity.startWorkout(WarmUpSelectionActivity.this);
                    } else {
                        // The phase is read again from items at the tapped position, so the
                        // selection applied matches the row that was tapped.
                        WorkoutPhase workoutPhase = (WorkoutPhase) items.get(position);
                        workoutSession.applyWarmupSelection(WorkoutPhase.WarmUp.determineType(workoutPhase));
                        WarmUpDetailActivity.launch(WarmUpSelectionActivity.this, color);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Equals the number of warm-ups plus two, for the header and no-warm-up rows.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type depends only on position, so items must keep the header first and the
            // no-warm-up row second.
            switch (position) {
                case 0:
                    return TYPE_HEADER;
                case 1:
                    return TYPE_NO_WARM_UP;
                default:
                    return TYPE_WARM_UP;
            }
        }
    }
}
