/*
 * Connects ProfileActivity's view fields to views inside a given root and sends their taps to the
 * activity's handler methods, then undoes both on unbind. The constructor looks up each view by id
 * and casts it to the field's type where needed. It stores the view on the activity and keeps its
 * own reference to every view that got a click listener. unbind first clears the activity fields,
 * then detaches and drops each stored listener view. It must be called once only, because a second
 * call throws.
 */
package com.evvenix.sweatwithkayla.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.settings.ui.SettingSwitchRow;
import com.evvenix.sweatwithkayla.settings.ui.SettingValueRow;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * As a ButterKnife Unbinder, this binding belongs to whoever created it, and that owner must call
 * unbind when the activity's views are torn down.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Written by the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    private ProfileActivity target;
    /**
     * These thirteen view fields each hold one view that had a click listener set in the
     * constructor, one field per listener, so unbind can remove every listener later.
     */
    private View view7f0a0133;
    private View view7f0a014e;
    private View view7f0a015b;
    private View view7f0a028f;
    private View view7f0a0294;
    private View view7f0a0297;
    private View view7f0a0298;
    private View view7f0a0299;
    private View view7f0a029b;
    private View view7f0a029c;
    private View view7f0a029d;
    private View view7f0a029e;
    private View view7f0a05bf;

    /**
     * Binds against the window's decor view, so every lookup searches the whole window. The
     * content view must already be set, or the required lookups fail.
     */
    public ProfileActivity_ViewBinding(ProfileActivity profileActivity) {
        this(profileActivity, profileActivity.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a layout missing any of these ids throws partway through, and
     * the fields assigned before that point stay set. Each field is assigned before its listener
     * is attached.
     */
    public ProfileActivity_ViewBinding(final ProfileActivity profileActivity, View view) {
        this.target = profileActivity;
        // findRequiredViewAsType finds and casts in one step. The quoted text is only used in the
        // exception message when the id is absent or the view has another type.
        profileActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.dashboard_tool_bar, "field 'toolBar'", NewToolBar.class);
        profileActivity.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        profileActivity.profileImageAdd = Utils.findRequiredViewAsType(view, R.id.profile_image_add, "field 'profileImageAdd'", AppCompatImageView.class);
        // A row that needs both a field and a handler is found once as a plain View and then cast
        // for the field. The same object gets the listener and is kept for unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.name, "field 'nameRow' and method 'nameRowClicked'");
        profileActivity.nameRow = Utils.castView(findRequiredView, R.id.name, "field 'nameRow'", SettingValueRow.class);
        this.view7f0a028f = findRequiredView;
        // DebouncingOnClickListener ignores a repeat tap that arrives before it re-arms, so a fast
        // double tap calls nameRowClicked once rather than twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.nameRowClicked();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.height, "field 'heightRow' and method 'heightRowClicked'");
        profileActivity.heightRow = Utils.castView(findRequiredView2, R.id.height, "field 'heightRow'", SettingValueRow.class);
        this.view7f0a0294 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.heightRowClicked();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.starting_weight, "field 'startingWeightRow' and method 'startingWeightRowClicked'");
        profileActivity.startingWeightRow = Utils.castView(findRequiredView3, R.id.starting_weight, "field 'startingWeightRow'", SettingValueRow.class);
        this.view7f0a029e = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.startingWeightRowClicked();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.current_weight, "field 'currentWeightRow' and method 'currentWeightRowClicked'");
        profileActivity.currentWeightRow = Utils.castView(findRequiredView4, R.id.current_weight, "field 'currentWeightRow'", SettingValueRow.class);
        this.view7f0a0298 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.currentWeightRowClicked();
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.goal_weight, "field 'goalWeightRow' and method 'goalWeightRowClicked'");
        profileActivity.goalWeightRow = Utils.castView(findRequiredView5, R.id.goal_weight, "field 'goalWeightRow'", SettingValueRow.class);
        this.view7f0a0299 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.goalWeightRowClicked();
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.diet, "field 'dietRow' and method 'dietRowClicked'");
        profileActivity.dietRow = Utils.castView(findRequiredView6, R.id.diet, "field 'dietRow'", SettingValueRow.class);
        this.view7f0a0133 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.dietRowClicked();
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.units, "field 'unitsRow' and method 'unitsRowClicked'");
        profileActivity.unitsRow = Utils.castView(findRequiredView7, R.id.units, "field 'unitsRow'", SettingValueRow.class);
        this.view7f0a029d = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.unitsRowClicked();
            }
        });
        // The timezone row is bound without a click handler, so it has no stored view and nothing
        // to detach in unbind.
        profileActivity.timezoneRow = Utils.findRequiredViewAsType(view, R.id.timezone, "field 'timezoneRow'", SettingValueRow.class);
        View findRequiredView8 = Utils.findRequiredView(view, R.id.email, "field 'emailRow' and method 'emailClicked'");
        profileActivity.emailRow = Utils.castView(findRequiredView8, R.id.email, "field 'emailRow'", SettingValueRow.class);
        this.view7f0a014e = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.emailClicked();
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.language, "field 'languageRow' and method 'languageRowClicked'");
        profileActivity.languageRow = Utils.castView(findRequiredView9, R.id.language, "field 'languageRow'", SettingValueRow.class);
        this.view7f0a015b = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.languageRowClicked();
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.date_of_birth, "field 'dateOfBirthRow' and method 'dateOfBirthRowClicked'");
        profileActivity.dateOfBirthRow = Utils.castView(findRequiredView10, R.id.date_of_birth, "field 'dateOfBirthRow'", SettingValueRow.class);
        this.view7f0a0297 = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.dateOfBirthRowClicked();
            }
        });
        // notificationsRow is a SettingSwitchRow and no listener is set for it here.
        profileActivity.notificationsRow = Utils.findRequiredViewAsType(view, R.id.notifications, "field 'notificationsRow'", SettingSwitchRow.class);
        View findRequiredView11 = Utils.findRequiredView(view, R.id.connect_facebook, "field 'connectFacebook' and method 'connectFacebookClicked'");
        // connectFacebook is assigned as a plain View with no cast, so any view type at this id is
        // accepted.
        profileActivity.connectFacebook = findRequiredView11;
        this.view7f0a029b = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.connectFacebookClicked();
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.connect_email, "field 'connectEmail' and method 'connectEmailClicked'");
        profileActivity.connectEmail = Utils.castView(findRequiredView12, R.id.connect_email, "field 'connectEmail'", SweatTextView.class);
        this.view7f0a029c = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.connectEmailClicked();
            }
        });
        // These four views are only assigned to fields and get no listener.
        profileActivity.progressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
        profileActivity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", DropLoadingGauge.class);
        profileActivity.signUpButtonsLayout = Utils.findRequiredViewAsType(view, R.id.signup_buttons_layout, "field 'signUpButtonsLayout'", CardView.class);
        profileActivity.memberIdTextView = Utils.findRequiredViewAsType(view, R.id.member_id, "field 'memberIdTextView'", SweatTextView.class);
        // The profile image container has a click handler but no activity field, so view7f0a05bf
        // is the only reference this binding keeps to it.
        View findRequiredView13 = Utils.findRequiredView(view, R.id.profile_image_layout, "method 'profileImageClicked'");
        this.view7f0a05bf = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                profileActivity.profileImageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before being nulled, so the activity's fields can still
        // be cleared through the local.
        ProfileActivity profileActivity = this.target;
        // A null target means unbind already ran. Without this check a second call would fail on
        // the already-nulled view fields instead of giving a clear error.
        if (profileActivity != null) {
            this.target = null;
            profileActivity.toolBar = null;
            profileActivity.profileImage = null;
            profileActivity.profileImageAdd = null;
            profileActivity.nameRow = null;
            profileActivity.heightRow = null;
            profileActivity.startingWeightRow = null;
            profileActivity.currentWeightRow = null;
            profileActivity.goalWeightRow = null;
            profileActivity.dietRow = null;
            profileActivity.unitsRow = null;
            profileActivity.timezoneRow = null;
            profileActivity.emailRow = null;
            profileActivity.languageRow = null;
            profileActivity.dateOfBirthRow = null;
            profileActivity.notificationsRow = null;
            profileActivity.connectFacebook = null;
            profileActivity.connectEmail = null;
            profileActivity.progressLayout = null;
            profileActivity.progress = null;
            profileActivity.signUpButtonsLayout = null;
            profileActivity.memberIdTextView = null;
            // Listeners are removed before the references are dropped because each anonymous
            // listener holds the activity. Left on views that outlive it, they would keep the
            // activity reachable and could call it after teardown.
            this.view7f0a028f.setOnClickListener(null);
            this.view7f0a028f = null;
            this.view7f0a0294.setOnClickListener(null);
            this.view7f0a0294 = null;
            this.view7f0a029e.setOnClickListener(null);
            this.view7f0a029e = null;
            this.view7f0a0298.setOnClickListener(null);
            this.view7f0a0298 = null;
            this.view7f0a0299.setOnClickListener(null);
            this.view7f0a0299 = null;
            this.view7f0a0133.setOnClickListener(null);
            this.view7f0a0133 = null;
            this.view7f0a029d.setOnClickListener(null);
            this.view7f0a029d = null;
            this.view7f0a014e.setOnClickListener(null);
            this.view7f0a014e = null;
            this.view7f0a015b.setOnClickListener(null);
            this.view7f0a015b = null;
            this.view7f0a0297.setOnClickListener(null);
            this.view7f0a0297 = null;
            this.view7f0a029b.setOnClickListener(null);
            this.view7f0a029b = null;
            this.view7f0a029c.setOnClickListener(null);
            this.view7f0a029c = null;
            this.view7f0a05bf.setOnClickListener(null);
            this.view7f0a05bf = null;
            return;
        }
        // Reached only when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
