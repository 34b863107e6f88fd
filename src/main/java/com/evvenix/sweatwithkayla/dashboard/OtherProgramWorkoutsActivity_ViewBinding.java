/*
 * Fills the activity's view fields by looking up each id under a root view and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. Each instance holds one target
 * until unbind releases it.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OtherProgramWorkoutsActivity_ViewBinding implements Unbinder {
  private OtherProgramWorkoutsActivity target;

  public OtherProgramWorkoutsActivity_ViewBinding(OtherProgramWorkoutsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherProgramWorkoutsActivity_ViewBinding(OtherProgramWorkoutsActivity target,
      View source) {
    this.target = target;

    // Each lookup is a required one: a missing view or a wrong type makes it throw, naming the
    // field in its message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", ProgressBar.class);
    target.heroImage = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'heroImage'", AppCompatImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Headline.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.program_description, "field 'description'", SweatTextView.class);
    target.switchProgram = Utils.findRequiredViewAsType(source, R.id.switch_program, "field 'switchProgram'", SweatTextView.class);
    target.workoutsListContainer = Utils.findRequiredViewAsType(source, R.id.workouts_list_container, "field 'workoutsListContainer'", FrameLayout.class);
    target.workoutsList = Utils.findRequiredViewAsType(source, R.id.display_list, "field 'workoutsList'", RecyclerView.class);
    target.workoutTitle = Utils.findRequiredViewAsType(source, R.id.workout_title, "field 'workoutTitle'", SweatTextView.class);
    target.chooseAnyWorkout = Utils.findRequiredViewAsType(source, R.id.choose_any_workout, "field 'chooseAnyWorkout'", SweatTextView.class);
    target.programOverviewTitle = Utils.findRequiredViewAsType(source, R.id.program_overview_title, "field 'programOverviewTitle'", SweatTextView.class);
    // The cells are listed in id order 1 to 3, which is the index order onCreate relies on when it
    // fills them; listFilteringNull drops any null entries.
    target.tableCells = Utils.listFilteringNull(new TableCell[]{
        Utils.<TableCell>findRequiredViewAsType(source, R.id.table_cell1, "field 'tableCells'", TableCell.class),
        Utils.<TableCell>findRequiredViewAsType(source, R.id.table_cell2, "field 'tableCells'", TableCell.class),
        Utils.<TableCell>findRequiredViewAsType(source, R.id.table_cell3, "field 'tableCells'", TableCell.class)});
  }

  @Override
  public void unbind() {
    OtherProgramWorkoutsActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so this binding no longer holds the
    // activity.
    this.target = null;

    target.container = null;
    target.loadingGauge = null;
    target.heroImage = null;
    target.header = null;
    target.description = null;
    target.switchProgram = null;
    target.workoutsListContainer = null;
    target.workoutsList = null;
    target.workoutTitle = null;
    target.chooseAnyWorkout = null;
    target.programOverviewTitle = null;
    target.tableCells = null;
  }
}
