/*
 * Connects the views of the planner edit screen to the activity's fields in ButterKnife style and
 * later clears them. The constructor looks up twelve ids under a root view and assigns them.
 * Lookups made with findRequiredViewAsType also check the view's class, so a missing id or wrong
 * type fails right away. unbind drops every reference so the views are not kept alive, and it may
 * be called only once.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

public class PlannerEditActivity_ViewBinding implements Unbinder {
    private PlannerEditActivity target;

    public PlannerEditActivity_ViewBinding(PlannerEditActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public PlannerEditActivity_ViewBinding(PlannerEditActivity target, View source) {
        this.target = target;

        // The quoted field description appears only in the error raised when the id is missing or
        // the view has the wrong type.
        target.resistanceIcon = Utils.findRequiredViewAsType(source, R.id.planner_cardview_resistance, "field 'resistanceIcon'", ImageView.class);
        target.cardioIcon = Utils.findRequiredViewAsType(source, R.id.planner_cardview_cardio, "field 'cardioIcon'", ImageView.class);
        target.recoveryIcon = Utils.findRequiredViewAsType(source, R.id.planner_cardview_recovery, "field 'recoveryIcon'", ImageView.class);
        target.challengeIcon = Utils.findRequiredViewAsType(source, R.id.planner_cardview_challenge, "field 'challengeIcon'", ImageView.class);
        target.lifestyleIcon = Utils.findRequiredViewAsType(source, R.id.planner_cardview_lifestyle, "field 'lifestyleIcon'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.planner_cardview_viewpager, "field 'viewPager'", SlowViewPager.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.planner_cardview_delete, "field 'deleteButton'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.planner_cardview_cancel, "field 'cancelButton'", TextView.class);
        target.addSaveButton = Utils.findRequiredViewAsType(source, R.id.planner_cardview_add_save, "field 'addSaveButton'", TextView.class);
        // loading and background are bound as plain View, so no class check is made for them.
        target.loading = Utils.findRequiredView(source, R.id.drop_loading_gauge, "field 'loading'");
        target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
        target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", CardView.class);
    }

    @Override
    public void unbind() {
        PlannerEditActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so this binding stops pointing at the activity
        // even though the fields are nulled through the local copy.
        this.target = null;

        target.resistanceIcon = null;
        target.cardioIcon = null;
        target.recoveryIcon = null;
        target.challengeIcon = null;
        target.lifestyleIcon = null;
        target.viewPager = null;
        target.deleteButton = null;
        target.cancelButton = null;
        target.addSaveButton = null;
        target.loading = null;
        target.background = null;
        target.popup = null;
    }
}
