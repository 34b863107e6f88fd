/*
 * Sends a report on a post or a comment once the user picks a reason in a dialog, and shows a
 * loading modal while the request runs.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.DialogInterface;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;
import com.evvenix.sweatwithkayla.utils.CommunityApis;

public final class ReportOptionClickListener implements DialogInterface.OnClickListener {
    public final String[] options;
    public final SweatActivity activity;
    public final int reportType;
    public final String postId;

    public ReportOptionClickListener(String[] options, SweatActivity activity, int reportType, String postId) {
        this.options = options;
        this.activity = activity;
        this.reportType = reportType;
        this.postId = postId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the index of the tapped option and must lie within options. The option's text is
        // sent as the reason.
        String reason = this.options[which];
        SweatActivity activity = this.activity;
        // The loading modal is shown before the request is enqueued and handed to the callback
        // along with the activity.
        DialogModal modal = DialogModal.showLoading(activity.getSupportFragmentManager());
        // A reportType of 1 reports a comment and any other value reports a post; either way, the
        // id sent is postId.
        NetworkUtils.getClient().create(CommunityApis.Reports.class).report(this.reportType == 1 ? "comment" : "post", this.postId, reason).enqueue(new CommunityUtil.ReportCallback(activity, modal));
    }
}
