/*
 * Renders the cooldown circuit as a block that can expand and collapse. It has a header bar, a
 * description, and one clickable row per cooldown exercise. setCooldown stores the circuit and
 * colour and builds the views, and the block starts expanded. Tapping the header toggles the
 * state, while tapping the description only expands. Collapsing animates the view's height down to
 * just the header plus description and releases the row videos. Expanding waits for a fresh
 * measure and then animates back up. The animating flag blocks new toggles until the current
 * animation ends.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

public class OverviewCooldownItem extends OverviewItem {
    private static final String TAG = OverviewCooldownItem.class.getSimpleName();
    private static final int EXPAND_COLLAPSE_ANIMATION_DURATION = 400;

    /**
     * Starts true to match the initially activated header and the full layout.
     */
    boolean expanded = true;
    /**
     * True while a height animation runs; setExpanded returns early during this time so two
     * animators never fight over the height.
     */
    boolean animating = false;

    View titleBar;
    SweatTextView description;
    Circuit cooldown;
    int color;


    public OverviewCooldownItem(Context context) {
        super(context);
        initUI();
    }

    public OverviewCooldownItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewCooldownItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The one-argument constructor calls initUI while cooldown is still null, so it builds
     * nothing; this call is where the views first appear.
     */
    public void setCooldown(Circuit cooldownCircuit, int color) {
        this.cooldown = cooldownCircuit;
        this.color = color;
        initUI();
    }
    private void initUI() {
        if (cooldown == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        titleBar = layoutInflater.inflate(R.layout.workout_overview_item_header_expandable, this, false);
        titleBar.setBackgroundColor(color);

        TextView title = (TextView) titleBar.findViewById(R.id.name);
        title.setText(getResources().getString(R.string.cooldown));

        // The header's activated state mirrors expansion, and the click handler toggles based on
        // it.
        titleBar.setActivated(true);
        titleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!titleBar.isActivated());
            }
        });
        addView(titleBar);

        description = (SweatTextView) layoutInflater.inflate(R.layout.workout_overview_cooldown_description, this, false);
        description.setText(getResources().getString(R.string.cool_down_description));
        addView(description);

        // A tap on the description only expands a collapsed block, so tapping it while expanded
        // does nothing.
        description.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!expanded) {
                    setExpanded(true);
                }
            }
        });


        int index = 1;
        for (final Exercise exercise : cooldown.getExercises()) {
            View exerciseItemView = layoutInflater.inflate(R.layout.workout_overview_exercise_item, this, false);
            TextView nameTextView = (TextView) exerciseItemView.findViewById(R.id.exercise_name);
            nameTextView.setText(String.format("%d. %s", index, exercise.getName()));
            nameTextView.setTextColor(color);

            TextView durationTextView = (TextView) exerciseItemView.findViewById(R.id.duration);
            durationTextView.setText(exercise.getRepeats(getContext()));

            if (exercise.displayAlternate()) {
                final TextView durationTypeTextView = (TextView) exerciseItemView.findViewById(R.id.duration_type);
                durationTypeTextView.setVisibility(VISIBLE);
                durationTypeTextView.setText(exercise.getPerSideText(getContext()));
            }

            String videoUrl = VideoCache.getInstance(getContext()).getUrl(exercise.getVideo());
            final WorkoutVideoView video = (WorkoutVideoView) exerciseItemView.findViewById(R.id.video);
            video.init(videoUrl == null ? exercise.getVideo() : videoUrl,
                    videoUrl != null);
            exerciseItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exerciseSelectedListener != null) {
                        exerciseSelectedListener.onExerciseSelected(exercise, color);
                    }
                }
            });
            addView(exerciseItemView);

            index++;
        }
    }

    /**
     * The header is updated before the animation starts, so the icon state changes immediately
     * even though the height animates afterwards.
     */
    private void setExpanded(boolean expanded) {
        if (animating) {
            return;
        }
        titleBar.setActivated(expanded);
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    private void expand() {
        animating = true;
        expanded = true;
        // The starting height is the collapsed height, the header plus the description, taken from
        // the last measurement before the layout changes.
        final int finalFromHeight = titleBar.getMeasuredHeight() + description.getMeasuredHeight();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Switching back to WRAP_CONTENT makes the next layout pass measure the full height with
        // every exercise row, which the pre-draw callback then reads as the target.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                // The listener removes itself, so it runs for one frame only.
                viewTreeObserver.removeOnPreDrawListener(this);
                int fromHeight = finalFromHeight;
                int toHeight = getMeasuredHeight();

                // ObjectAnimator drives the "height" property by calling this view's setHeight
                // with each interpolated value.
                ObjectAnimator heightAnimator = ObjectAnimator.ofInt(OverviewCooldownItem.this, "height", fromHeight, toHeight);
                heightAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The expand path passes true here, while the collapse path calls the
                        // no-argument form.
                        layoutChangedInternal(true);
                        animating = false;
                    }
                });
                heightAnimator.setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION);
                heightAnimator.start();
                // Returning false cancels this frame's draw, so the view is not shown at its full
                // height for one frame before the animation starts.
                return false;
            }
        });
    }

    private void collapse() {
        animating = true;
        expanded = false;
        int fromHeight = getMeasuredHeight();
        // The target is the header plus the description. For example, 120 px and 200 px give 320
        // px, so every exercise row is clipped away.
        int toHeight = titleBar.getMeasuredHeight() + description.getMeasuredHeight();

        // Before the first measure both heights are 0, and no animation starts.
        if (toHeight > 0) {
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "height", fromHeight, toHeight);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutChangedInternal();
                    animating = false;
                }
            });
            animator.setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION);
            animator.start();
        }
        // Videos are released on every collapse, whether or not the animation ran, since the rows
        // become hidden.
        for (View view : getExerciseItems()) {
            WorkoutVideoView workoutVideoView = (WorkoutVideoView) view.findViewById(R.id.video);
            if (workoutVideoView != null) {
                workoutVideoView.release();
            }
        }
    }

    /**
     * Sets the collapsed state with no animation. It does not check or change the animating flag.
     */
    public void collapseWithoutAnimation() {
        expanded = false;
        titleBar.setActivated(false);

        // The work is deferred until the frame before drawing so the header and description have
        // measured sizes to add up.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                viewTreeObserver.removeOnPreDrawListener(this);

                int toHeight = titleBar.getMeasuredHeight() + description.getMeasuredHeight();
                setHeight(toHeight);

                for (View view : getExerciseItems()) {
                    WorkoutVideoView workoutVideoView = (WorkoutVideoView) view.findViewById(R.id.video);
                    if (workoutVideoView != null) {
                        workoutVideoView.release();
                    }
                }
                return false;
            }
        });
    }
}
