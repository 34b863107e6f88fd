/*
 * Shows the activities of one workout section as rows: cardio, rest, or a plain exercise.
 * setExerciseList swaps in the list and its section and redraws. onBindViewHolder gives the holder
 * the section colour first, then picks one of three bind methods by activity type. Each bind
 * method shows its own panel, hides the others, and ends in setDetails, which builds the row's
 * label. Every row except a rest row opens the glossary through the presenter when tapped.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Cardio;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutRest;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat;

import java.util.ArrayList;

public class OverviewSectionExerciseAdapter extends RecyclerView.Adapter<OverviewSectionExerciseAdapter.SectionExerciseHolder>
{
    /**
     * Empty until setExerciseList is called, so getItemCount returns 0 before then.
     */
    private ArrayList<WorkoutActivity> exercises;
    private GlossaryPresenter glossaryPresenter;
    /**
     * Null until setExerciseList runs; every row takes its colour from it and passes it to the
     * glossary.
     */
    private WorkoutSection section;

    OverviewSectionExerciseAdapter(GlossaryPresenter glossaryPresenter)
    {
        this.exercises = new ArrayList<>();
        this.glossaryPresenter = glossaryPresenter;
    }

    /**
     * List and section are replaced together because each row's colour and glossary call depend on
     * the section the list belongs to.
     */
    public void setExerciseList(ArrayList<WorkoutActivity> exercises, WorkoutSection workoutSection)
    {
        this.exercises = exercises;
        this.section = workoutSection;
        notifyDataSetChanged();
    }

    @Override
    public SectionExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new SectionExerciseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.section_exercise_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionExerciseHolder holder, int position)
    {
        // Must run before the bind call, since the bind methods and setDetails read the holder's
        // colour field.
        holder.setColor(WorkoutSessionHelper.getSectionColor(section));
        boolean clickable = true;
        // Any type other than CARDIO or WORKOUT_REST falls to the default branch and is cast to
        // Exercise, so such activities must be Exercise instances or the cast throws.
        switch (exercises.get(position).getType())
        {
            case CARDIO:
                holder.bindCardio((Cardio) exercises.get(position));
                break;
            case WORKOUT_REST:
                clickable = false;
                holder.bindRest((WorkoutRest) exercises.get(position));
                break;
            default:
                holder.bindExercise((Exercise) exercises.get(position));
        }


        final boolean exerciseClickable = clickable;
        // A rest row gets a null listener, which also clears a listener the recycled view may
        // still hold from an earlier row.
        View.OnClickListener listener = exerciseClickable ? v -> {
            // Starts a New Relic timer named "WorkoutOptions" just before the glossary is shown.
            NewRelicHelper.addTimer("WorkoutOptions", new NewRelicHelper.NewRelicTimer(true, "default_exercise"));
            glossaryPresenter.showGlossary((Exercise) exercises.get(position), section);
        } : null;
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount()
    {
        return exercises.size();
    }

    static class SectionExerciseHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.video_thumbnail)
        AppCompatImageView videoThumbnail;
        @BindView(R.id.play_button)
        View playButton;
        @BindView(R.id.play_icon)
        AppCompatImageView playIcon;
        @BindView(R.id.rest_container)
        View restContainer;
        @BindView(R.id.rest_timer)
        RingTimerView restTimer;
        @BindView(R.id.cardio_container)
        View cardioContainer;
        @BindView(R.id.cardio_timer)
        RingTimerView cardioTimer;
        @BindView(R.id.exercise_name)
        SweatTextView exerciseName;

        /**
         * Set through setColor before each bind; read by all three bind methods and setDetails.
         */
        int color;

        SectionExerciseHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setColor(int color)
        {
            this.color = color;
        }

        /**
         * The thumbnail, play button and rest panel are hidden because a recycled holder may still
         * show them from an earlier row.
         */
        void bindCardio(Cardio cardio)
        {

            videoThumbnail.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);

            restContainer.setVisibility(View.INVISIBLE);

            cardioContainer.setVisibility(View.VISIBLE);

            cardioTimer.setTimerFormat(1);
            cardioTimer.setDigitColor(R.color.sweat_black);
            cardioTimer.setTotal(cardio.getDuration());
            cardioTimer.setTime(cardio.getDuration());
            cardioTimer.updateTimerText(cardio.getDuration());
            cardioTimer.hideLabel();
            cardioTimer.setTimerTextSize(30);
            // The 10dp dimension resource is converted to pixels for this device's screen density.
            cardioTimer.setStrokeWidth(itemView.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
            cardioTimer.setForegroundColor(color);

            setDetails(cardio);
        }

        void bindRest(WorkoutRest rest)
        {

            videoThumbnail.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);

            cardioContainer.setVisibility(View.INVISIBLE);

            restContainer.setVisibility(View.VISIBLE);

            restTimer.setTimerFormat(2);
            restTimer.setTotal(rest.getTime());
            restTimer.setTime(rest.getTime());
            restTimer.updateTimerText(rest.getTime());
            restTimer.setTimerTextSize(40);
            restTimer.setStrokeWidth(itemView.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
            restTimer.setForegroundColor(color);
            setDetails(rest);

        }

        /**
         * The rest and cardio panels are hidden here for the same recycling reason as in the other
         * bind methods.
         */
        void bindExercise(Exercise exercise)
        {
            restContainer.setVisibility(View.INVISIBLE);
            cardioContainer.setVisibility(View.INVISIBLE);

            videoThumbnail.setVisibility(View.VISIBLE);
            // The image is blanked before the new one is requested, so the previous row's picture
            // does not linger.
            videoThumbnail.setImageResource(R.drawable.blank_transparent);

            Images.loadImage(exercise.getImageUrl(), videoThumbnail, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);

            playButton.setVisibility(View.VISIBLE);
            // Tints the play icon with the section colour.
            playIcon.setColorFilter(color);

            setDetails(exercise);
        }

        /**
         * Builds a label whose first line is the activity name, or the cardio or rest string, and
         * whose second line is the detail. The detail part is coloured black and gets extra space
         * above it. For example, a rest row gives the rest string, a newline, then the formatted
         * time; the spans cover only that time.
         */
        private void setDetails(WorkoutActivity activity)
        {
            String text;

            exerciseName.setTextColor(color);
            Resources res = exerciseName.getResources();
            String detail;

            switch (activity.getType())
            {
                case CARDIO:
                    detail = WorkoutTimeFormat.time(((Cardio) activity).getDuration());
                    text = res.getString(R.string.cardio) + "\n" + detail;
                    break;
                case WORKOUT_REST:
                    detail = WorkoutTimeFormat.time(((WorkoutRest) activity).getTime());
                    text = res.getString(R.string.rest) + "\n" + detail;
                    break;
                default:
                    text = activity.getName();
                    Exercise exercise = (Exercise) activity;

                    // POSE rows keep the name alone. The detail stays empty, so there is no second
                    // line and no spans.
                    if (activity.getType() == WorkoutActivity.Type.POSE)
                    {
                        detail = "";
                    }
                    else
                    {
                        detail = exercise.getDetails(itemView.getContext());

                        if (exercise.getType() == WorkoutActivity.Type.EXERCISE_WITH_LOAD)
                        {
                            // The load text is appended to the same detail string, so the black
                            // span and the spacing cover it as well.
                            detail += ((Exercise) activity).getLoadDetail(itemView.getContext());
                        }
                        text += "\n" + detail;
                    }
            }

            // text can be null only for a POSE row whose name is null. Other branches build it by
            // concatenation, which never yields null.
            if (text == null)
            {
                exerciseName.setText("");
            }
            else
            {
                Spannable spannable = new SpannableString(text);

                if (!detail.isEmpty())
                {
                    // The detail follows the newline, so its start is found by searching the full
                    // text for it.
                    final int indexOfDetail = text.indexOf(detail);
                    spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.sweat_black)), indexOfDetail, indexOfDetail + detail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Adds extra space above the detail line and restores the metrics for the following lines
                    spannable.setSpan(new LineHeightSpan()
                    {
                        // Hold the detail line's original metrics so lines after the first can be
                        // reset to them.
                        int originalAccent;
                        int originalTop;

                        @Override
                        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm)
                        {
                            // Converts the 4dp dimension to pixels on each call.
                            int dimen = res.getDimensionPixelSize(R.dimen.dimen_4dp);

                            // chooseHeight runs for each line the span touches. Only the line
                            // starting at the detail is raised. Ascent and top are negative above
                            // the baseline, so subtracting makes that line taller. For example, if
                            // dimen is 8 and ascent is -20, the ascent becomes -28.
                            if (start == indexOfDetail)
                            {
                                originalAccent = fm.ascent;
                                originalTop = fm.top;
                                fm.ascent -= dimen;
                                fm.top -= dimen;
                            }
                            else
                            {
                                // Later wrapped lines of the detail take back the saved metrics.
                                // This depends on the first line's call running first on this span
                                // instance.
                                fm.ascent = originalAccent;
                                fm.top = originalTop;
                            }
                        }
                    }, indexOfDetail, indexOfDetail + detail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The spans are already in place, so the TextView shows the styled label.
                exerciseName.setText(spannable);
            }
        }
    }
}
