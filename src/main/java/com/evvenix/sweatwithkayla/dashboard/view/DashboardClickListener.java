/*
 * Handles two dashboard taps, chosen by kind. Kind 0 opens the support chat with the string
 * "dashboard". Any other kind opens WorkoutSearchActivity, then sends an "On Demand Search Tapped"
 * analytics event carrying the member's program code name.
 */
package com.evvenix.sweatwithkayla.dashboard.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlinx.serialization.json.JsonObjectBuilder;

import com.evvenix.sweatwithkayla.analytics.SegmentEvents;
import com.evvenix.sweatwithkayla.analytics.SegmentHelper;
import com.evvenix.sweatwithkayla.dashboard.search.WorkoutSearchActivity;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.support.ZendeskChat;

import kotlinx.serialization.json.JsonElementBuildersKt;

public final class DashboardClickListener implements View.OnClickListener {
    // 0 opens the support chat, any other value opens the workout search.
    public final int kind;
    public final Context context;

    public DashboardClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ZendeskChat.startChat(this.context, "dashboard");
                return;
            }
            default: {
                Context context = this.context;
                // The activity is started before the event is tracked, so if startActivity throws,
                // no event is sent.
                context.startActivity(new Intent(context, WorkoutSearchActivity.class));
                SegmentEvents segmentEvents = SegmentEvents.INSTANCE;
                JsonObjectBuilder properties = new JsonObjectBuilder();
                User currentUser = GlobalUser.getCurrentUser();
                Program program = currentUser == null ? null : currentUser.getProgram();
                String codeName;
                // The property is always sent. It falls back to an empty string when there is no
                // current user, the user has no program, or the program's code name is null.
                if (program == null || (codeName = program.getCodeName()) == null) {
                    codeName = "";
                }
                JsonElementBuildersKt.put(properties, "member_program_code_name", codeName);
                SegmentHelper.trackEvent("On Demand Search Tapped", properties.build());
                return;
            }
        }
    }
}
