/*
 * A workout-overview card for the warm-up section: a tappable header, one choice row per
 * classified warm-up circuit plus a final "no warm-up" row, and below them the numbered exercises
 * of the chosen warm-up. setWarmUps turns circuits into WarmUpHolder entries, initUI rebuilds the
 * header and rows from them, and updateWarmUpWorkouts fills the exercise list for typeSelected.
 * Tapping the header collapses the card to the header plus the selected row, or expands it back,
 * animating heights and releasing exercise videos on collapse. Choice changes go out through
 * WarmUpSelectedListener, and the expanded and animating flags are shared between click handlers
 * and animator callbacks.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;
import com.evvenix.sweatwithkayla.ui.widget.HeightAdjustableLinearLayout;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.widget.CardioTimer;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

import java.util.ArrayList;

public class OverviewWarmUpItem extends OverviewItem {

    /**
     * Milliseconds for every height animation in expand and collapse, so the card and its rows
     * finish together.
     */
    private static final int EXPAND_COLLAPSE_ANIMATION_DURATION = 400;

    private View titleBar;
    private LinearLayout warmUpTypes;
    private LinearLayout workouts;
    /**
     * Starts true to match initUI activating the title bar; row clicks use it to decide between
     * selecting and expanding.
     */
    private boolean expanded = true;
    /**
     * Set when expand or collapse starts and cleared in the card animator's end callback;
     * setExpanded ignores toggles while it is true.
     */
    private boolean animating = false;
    /**
     * initUI resets this to null and then picks NO_WARMUP as the initial choice.
     */
    private WarmUpType typeSelected = WarmUpType.NO_WARMUP;
    /**
     * Holders in input order for circuits that getWarmUpType could classify, with a NO_WARMUP
     * holder appended last by setWarmUps.
     */
    private ArrayList<WarmUpHolder> warmUpItems;
    private int color;
    private WarmUpSelectedListener warmUpSelectedListener;


    /**
     * warmUpItems is still null here, so initUI returns at once; the views are built only when
     * setWarmUps is called.
     */
    public OverviewWarmUpItem(Context context) {
        super(context);
        initUI();
    }

    /**
     * The layout-inflation constructors skip initUI; the card stays empty until setWarmUps.
     */
    public OverviewWarmUpItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewWarmUpItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Collapses with no animation by waiting for the next pre-draw pass, when measured heights
     * exist; the listener removes itself so it runs once, and returning false skips that frame so
     * the next one draws with the new heights.
     */
    public void collapseWithoutAnimation() {
        expanded = false;
        titleBar.setActivated(false);
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                int finalHeight = 0;
                // Non-selected rows shrink to zero, and the card's height becomes selected row
                // plus title bar, e.g. a 120 px row and an 80 px title give 200.
                for (int i = 0; i < warmUpTypes.getChildCount(); i++) {
                    HeightAdjustableLinearLayout view = (HeightAdjustableLinearLayout) warmUpTypes.getChildAt(i);
                    if (view.isSelected()) {
                        finalHeight = view.getMeasuredHeight() + titleBar.getMeasuredHeight();
                    } else {
                        view.setHeight(0);
                    }
                }
                // With no selected row finalHeight stays 0 and the card keeps its current height.
                if (finalHeight > 0) {
                    setHeight(finalHeight);
                    postDelayed(() -> layoutChangedInternal(), 100);
                }

                // Exercise videos are released because their rows are hidden while collapsed.
                for (View view : getExerciseItems()) {
                    WorkoutVideoView videoView = view.findViewById(R.id.video);
                    if (videoView != null) {
                        // release the video view
                        videoView.release();
                    }
                }

                return false;
            }
        });
        // Requests a draw so the pre-draw listener above actually fires.
        invalidate();
    }

    /**
     * ObjectAnimator drives the "height" property through each view's setHeight(int), shrinking
     * non-selected rows to 0 and the card from its measured height to title bar plus selected row.
     */
    private void collapse() {
        expanded = false;
        animating = true;
        int finalHeight = 0;
        for (int i = 0; i < warmUpTypes.getChildCount(); i++) {
            HeightAdjustableLinearLayout view = (HeightAdjustableLinearLayout) warmUpTypes.getChildAt(i);
            if (view.isSelected()) {
                finalHeight = view.getMeasuredHeight() + titleBar.getMeasuredHeight();
            } else {
                ObjectAnimator.ofInt(view, "height", view.getMeasuredHeight(), 0)
                        .setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION).start();
            }
        }
        // Only the card's animator gets an end listener; the row animators share its duration, so
        // they finish at the same time.
        if (finalHeight > 0) {
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "height", getMeasuredHeight(), finalHeight);
            animator.setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutChangedInternal();
                    animating = false;
                }
            });
            animator.start();
        }

        // Videos are released right away rather than at the end of the animation.
        for (View view : getExerciseItems()) {
            WorkoutVideoView videoView = view.findViewById(R.id.video);
            if (videoView != null) {
                // release the video view
                videoView.release();
            }
        }
    }

    /**
     * Expands in two steps: rows and the card are first set to WRAP_CONTENT so the next layout
     * measures the full height, then the pre-draw listener animates from the collapsed height up
     * to that measured height.
     */
    private void expand() {
        expanded = true;
        animating = true;
        ArrayList<HeightAdjustableLinearLayout> pendingExpansion = new ArrayList<>();
        int startHeight = 0;
        for (int i = 0; i < warmUpTypes.getChildCount(); i++) {
            HeightAdjustableLinearLayout view = (HeightAdjustableLinearLayout) warmUpTypes.getChildAt(i);
            if (view.isSelected()) {
                // The collapsed height is the selected row plus the title bar, the same value
                // collapse animated down to.
                startHeight = view.getMeasuredHeight() + titleBar.getMeasuredHeight();
            } else {
                view.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                pendingExpansion.add(view);
            }
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);

        // Copied into a final local so the anonymous listener can read it.
        final int finalStartHeight = startHeight;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                ObjectAnimator animator = ObjectAnimator.ofInt(OverviewWarmUpItem.this, "height", finalStartHeight, getMeasuredHeight());
                animator.setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layoutChangedInternal(true);
                        animating = false;
                    }
                });
                animator.start();

                // Each restored row grows from 0 to the height measured in this layout pass.
                for (HeightAdjustableLinearLayout view : pendingExpansion) {
                    ObjectAnimator.ofInt(view, "height", 0, view.getMeasuredHeight())
                            .setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION)
                            .start();
                }
                // Returning false skips this frame, which would otherwise flash the card at full
                // height before the animators start.
                return false;
            }
        });
    }

    /**
     * Linear search that returns the first holder's circuit with this type; NO_WARMUP, or a type
     * with no holder, gives null.
     */
    private Circuit getWarmUpCircuit(WarmUpType type) {
        if (type != WarmUpType.NO_WARMUP) {
            for (WarmUpHolder holder : warmUpItems) {
                if (holder.type == type) {
                    return holder.circuit;
                }
            }
        }
        return null;
    }

    /**
     * Classifies by the first sub-circuit only, comparing code names case-insensitively: cardio
     * gives CARDIO, and movement gives CARDIO_AND_MOVEMENT if any of its exercises is cardio, else
     * MOVEMENT. A null circuit, no sub-circuits or another code name gives null, and setWarmUps
     * then drops the circuit.
     */
    private WarmUpType getWarmUpType(Circuit circuit) {
        if (circuit != null) {
            if (circuit.getSubCircuits() != null && !circuit.getSubCircuits().isEmpty()) {
                SubCircuit subCircuit = circuit.getSubCircuits().get(0);
                if (WarmUpType.CARDIO.codeName.equalsIgnoreCase(subCircuit.getCircuitType().getCodeName())) {
                    return WarmUpType.CARDIO;
                } else if (WarmUpType.MOVEMENT.codeName.equalsIgnoreCase(subCircuit.getCircuitType().getCodeName())) {
                    for (Exercise e : subCircuit.getExercises()) {
                        if (e.isCardio()) {
                            return WarmUpType.CARDIO_AND_MOVEMENT;
                        }
                    }
                    return WarmUpType.MOVEMENT;
                }
            }
        }
        return null;
    }

    private boolean hasWarmUps() {
        return warmUpItems != null && !warmUpItems.isEmpty();
    }

    /**
     * Rebuilds the whole card from warmUpItems; it does nothing while that list is null or empty.
     */
    private void initUI() {
        if (warmUpItems == null || warmUpItems.isEmpty()) {
            return;
        }

        // This also detaches workouts, which updateWarmUpWorkouts re-adds by checking for a null
        // parent.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        titleBar = inflater.inflate(R.layout.workout_overview_item_header_expandable, this, false);
        titleBar.setBackgroundColor(color);
        addView(titleBar);

        TextView name = titleBar.findViewById(R.id.name);
        name.setText(R.string.warm_up);

        titleBar.setActivated(true);
        titleBar.setOnClickListener((v) -> setExpanded(!titleBar.isActivated()));
        // Cleared so the loop below picks the NO_WARMUP row as the initial choice and reports it,
        // with a null circuit, to any listener.
        typeSelected = null;
        // The rows container is reused across rebuilds and only emptied.
        if (warmUpTypes != null) {
            warmUpTypes.removeAllViews();
        }
        for (WarmUpHolder holder : warmUpItems) {
            if (warmUpTypes == null) {
                warmUpTypes = new LinearLayout(getContext());
                warmUpTypes.setOrientation(LinearLayout.VERTICAL);
            }

            View typeView = inflater.inflate(R.layout.workout_overview_warm_up_type_item, this, false);
            TextView typeNameView = typeView.findViewById(R.id.name);
            typeNameView.setTextColor(color);
            TextView typeDescriptionView = typeView.findViewById(R.id.description);

            switch (holder.type) {
                case CARDIO_AND_MOVEMENT:
                    typeNameView.setText(R.string.cardio_movement);
                    typeDescriptionView.setText(R.string.cardio_movement_description);
                    break;
                case CARDIO:
                    typeNameView.setText(R.string.cardio_only);
                    typeDescriptionView.setText(R.string.cardio_only_description);
                    break;
                case MOVEMENT:
                    typeNameView.setText(R.string.movement_only);
                    typeDescriptionView.setText(R.string.movement_only_description);
                    break;
                case NO_WARMUP:
                    typeNameView.setText(R.string.no_warm_up);
                    typeDescriptionView.setText(R.string.no_warm_up_description);
                    break;
            }

            // Exact color matches against the two resource colors pick a themed checkbox; any
            // other color keeps the layout's default.
            if (color == getResources().getColor(R.color.challenge_base_color)) {
                typeView.findViewById(R.id.checkbox)
                        .setBackgroundResource(R.drawable.checkbox_circle_challenge_orange);
            } else if (color == getResources().getColor(R.color.recovery_base_color)) {
                typeView.findViewById(R.id.checkbox)
                        .setBackgroundResource(R.drawable.checkbox_circle_recovery_blue);
            }

            if (typeSelected == null && holder.type == WarmUpType.NO_WARMUP) {
                typeSelected = holder.type;
                typeView.setSelected(true);

                if (warmUpSelectedListener != null && warmUpItems != null) {
                    // initial selected warm up
                    warmUpSelectedListener.warmUpSelected(getWarmUpCircuit(typeSelected), typeSelected);
                }
            }

            // While collapsed a tap only expands; while expanded it selects this type and leaves
            // this row as the only selected one.
            typeView.setOnClickListener((v) -> {
                if (expanded) {
                    setWarmUpTypeSelected(holder.type);
                    for (int i = 0; i < warmUpTypes.getChildCount(); i++) {
                        warmUpTypes.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                } else {
                    setExpanded(true);
                }
            });

            // The last row, which is the appended NO_WARMUP option, gets a transparent background.
            if (warmUpItems.indexOf(holder) == warmUpItems.size() - 1) {
                typeView.setBackgroundColor(Color.TRANSPARENT);
            }
            warmUpTypes.addView(typeView);
        }
        // Children end up ordered header, choice rows, then the exercise list added by
        // updateWarmUpWorkouts.
        if (warmUpTypes != null) {
            addView(warmUpTypes);
        }

        updateWarmUpWorkouts();
    }

    /**
     * The title bar's activated state mirrors the requested state and is what the header click
     * negates on the next tap.
     */
    private void setExpanded(final boolean expand) {
        if (animating) {
            return;
        }

        titleBar.setActivated(expand);
        if (expand) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Choosing the type already selected does nothing; otherwise the listener is told, the
     * exercise list is rebuilt and a layout change is signalled.
     */
    private void setWarmUpTypeSelected(WarmUpType type) {
        if (type != typeSelected) {
            typeSelected = type;
            if (warmUpSelectedListener != null) {
                warmUpSelectedListener.warmUpSelected(getWarmUpCircuit(typeSelected), typeSelected);
            }
            updateWarmUpWorkouts();
            layoutChangedInternal();
        }
    }

    /**
     * First call creates and adds the exercise container; later calls empty it, re-add it if
     * initUI detached it, and reset the card to WRAP_CONTENT so a fixed height does not clip the
     * new list.
     */
    private void updateWarmUpWorkouts() {
        if (workouts == null) {
            workouts = new LinearLayout(getContext());
            workouts.setOrientation(LinearLayout.VERTICAL);
            addView(workouts);
        } else {
            workouts.removeAllViews();
            if (workouts.getParent() == null) {
                addView(workouts);
            }
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // NO_WARMUP leaves the list empty, which also avoids the null circuit getWarmUpCircuit
        // returns for it.
        if (typeSelected == WarmUpType.NO_WARMUP) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        Circuit circuit = getWarmUpCircuit(typeSelected);
        // Numbering runs across all sub-circuits, so sub-circuits of 2 and 3 exercises give labels
        // 1. to 5.; the first row's divider is hidden.
        int count = 1;
        for (SubCircuit subCircuit : circuit.getSubCircuits()) {
            for (Exercise exercise : subCircuit.getExercises()) {
                if (exercise.isCardio()) {
                    View view = inflater.inflate(R.layout.workout_overview_cardio_item, workouts, false);
                    if (count == 1) {
                        view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                    }
                    TextView name = view.findViewById(R.id.exercise_name);
                    name.setTextColor(color);
                    name.setText(String.format("%d. %s", count, exercise.getName()));
                    TextView duration = view.findViewById(R.id.duration);
                    duration.setText(exercise.getRepeats(getContext()));
                    exercise.setCardio(true);
                    view.setOnClickListener((v) -> {
                        if (exerciseSelectedListener != null) {
                            exerciseSelectedListener.onExerciseSelected(exercise, color);
                        }
                    });
                    CardioTimer timer = view.findViewById(R.id.cardio_timer);
                    timer.setColor(color);
                    timer.setDurationSeconds((int) exercise.getDuration(), (int) exercise.getDuration());
                    workouts.addView(view);
                } else {
                    View view = inflater.inflate(R.layout.workout_overview_exercise_item, workouts, false);
                    if (count == 1) {
                        view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                    }
                    TextView name = view.findViewById(R.id.exercise_name);
                    name.setTextColor(color);
                    name.setText(String.format("%d. %s", count, exercise.getName()));
                    TextView duration = view.findViewById(R.id.duration);
                    duration.setText(exercise.getRepeats(getContext()));

                    // The per-side label is shown only for exercises that display an alternate.
                    if (exercise.displayAlternate()) {
                        TextView durationType = view.findViewById(R.id.duration_type);
                        durationType.setVisibility(View.VISIBLE);
                        durationType.setText(exercise.getPerSideText(getContext()));
                    }

                    // Uses the cached URL when VideoCache has one, else the exercise's own video;
                    // the second argument tells the view which it got.
                    String cachedVideoUrl = VideoCache.getInstance(getContext()).getUrl(exercise.getVideo());
                    WorkoutVideoView videoView = view.findViewById(R.id.video);
                    videoView.init(cachedVideoUrl == null ? exercise.getVideo() : cachedVideoUrl,
                            cachedVideoUrl != null);
                    view.setOnClickListener((v) -> {
                        if (exerciseSelectedListener != null) {
                            exerciseSelectedListener.onExerciseSelected(exercise, color);
                        }
                    });
                    workouts.addView(view);
                }
                count++;
            }
        }
    }

    /**
     * Collects the exercise list's children whose id is exercise_item; workouts must already
     * exist, which updateWarmUpWorkouts ensures.
     */
    @Override
    protected ArrayList<View> getExerciseItems() {
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < workouts.getChildCount(); i++) {
            View v = workouts.getChildAt(i);
            if (v.getId() == R.id.exercise_item) {
                items.add(v);
            }
        }
        return items;
    }

    /**
     * Receives the chosen type and its circuit, which is null for NO_WARMUP.
     */
    public interface WarmUpSelectedListener {

        void warmUpSelected(Circuit circuit, WarmUpType warmUpType);
    }

    /**
     * A listener set after setWarmUps is told the current choice at once, so it still learns the
     * initial selection.
     */
    public void setWarmUpSelectedListener(WarmUpSelectedListener warmUpSelectedListener) {
        this.warmUpSelectedListener = warmUpSelectedListener;

        if (warmUpSelectedListener != null && warmUpItems != null) {
            warmUpSelectedListener.warmUpSelected(getWarmUpCircuit(typeSelected), typeSelected);
        }
    }

    /**
     * warmUps must be non-null; circuits that cannot be classified are dropped, and color is
     * stored before initUI because initUI tints the views with it.
     */
    public void setWarmUps(ArrayList<Circuit> warmUps, int color) {
        if (warmUpItems == null) {
            warmUpItems = new ArrayList<>();
        } else {
            warmUpItems.clear();
        }
        for (Circuit circuit : warmUps) {
            WarmUpType type = getWarmUpType(circuit);
            if (type != null) {
                warmUpItems.add(new WarmUpHolder(type, circuit));
            }
        }
        WarmUpHolder holder = new WarmUpHolder(WarmUpType.NO_WARMUP, null);
        warmUpItems.add(holder);
        this.color = color;
        initUI();
    }

    /**
     * codeName is matched against sub-circuit type code names in getWarmUpType; only CARDIO and
     * MOVEMENT are compared there.
     */
    public enum WarmUpType {
        CARDIO_AND_MOVEMENT("cardio_and_movement"),
        CARDIO("cardio"),
        MOVEMENT("movement"),
        NO_WARMUP("no_warm_up");

        WarmUpType(String codeName) {
            this.codeName = codeName;
        }

        final String codeName;
    }

    /**
     * Pairs a warm-up type with its circuit; the NO_WARMUP holder's circuit is null.
     */
    static class WarmUpHolder {

        WarmUpHolder(WarmUpType type, Circuit circuit) {
            this.type = type;
            this.circuit = circuit;
        }

        WarmUpType type;
        Circuit circuit;
    }
}
