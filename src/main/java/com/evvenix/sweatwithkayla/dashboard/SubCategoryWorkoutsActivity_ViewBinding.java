/*
 * Fills the activity's bound view fields by id and later clears them. The one-argument constructor
 * searches the window's decor view. The two-argument one looks up each field under the given root
 * and checks its type, and the quoted field description names the field in the error raised when a
 * view is missing or of the wrong type. unbind nulls all eight fields and drops the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class SubCategoryWorkoutsActivity_ViewBinding implements Unbinder {
    private SubCategoryWorkoutsActivity target;

    public SubCategoryWorkoutsActivity_ViewBinding(SubCategoryWorkoutsActivity target) {
        // The decor view is the window's root, so all eight ids are looked up across the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public SubCategoryWorkoutsActivity_ViewBinding(SubCategoryWorkoutsActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", NewToolBar.class);
        target.progressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
        target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
        target.trainerImage = Utils.findRequiredViewAsType(source, R.id.trainer_image, "field 'trainerImage'", AppCompatImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", SweatTextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SweatTextView.class);
        target.workoutsList = Utils.findRequiredViewAsType(source, R.id.workouts_list, "field 'workoutsList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubCategoryWorkoutsActivity target = this.target;
        // target doubles as the "still bound" flag; clearing it first makes a repeated unbind fail
        // at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.progressContainer = null;
        target.progress = null;
        target.imageContainer = null;
        target.trainerImage = null;
        target.name = null;
        target.description = null;
        target.workoutsList = null;
    }
}
