package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.share.model.ShareLinkContent;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.extensions.ViewExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.facebook.share.widget.ShareDialog;

/**
 * For type 0, the argument is a ShareLinkContent and the target must be a
 * WorkoutOverviewShareAction. Any other type treats the target as a FrameLayout and ignores the
 * argument.
 */
public final class WorkoutOverviewShareCallback implements Function1 {
    // Selects which callback this instance performs.
    public final int type;
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0:
                WorkoutOverviewActivity workoutOverviewActivity = ((WorkoutOverviewShareAction) target).outer;
                ShareLinkContent shareLinkContent = (ShareLinkContent) argument;
                // When the share dialog cannot show link content, the third-party alert is shown
                // instead.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareDialog.show(workoutOverviewActivity, shareLinkContent);
                    return null;
                }
                WorkoutOverviewActivity.showThirdPartyAlert(workoutOverviewActivity, R.string.rce_third_party_alert_title, R.string.rce_third_party_alert_description);
                return null;
            default:
                View view = (FrameLayout) target;
                // A radius of half the height fully rounds the ends. For example, a 48 px tall
                // view gets a 24 px radius. Before layout the height is 0, so there is no
                // rounding.
                ViewExtensions.roundCorners(view, view.getHeight() / 2.0f);
                return Unit.INSTANCE;
        }
    }

    public WorkoutOverviewShareCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
