/*
 * Wraps the program, community event, user and survey requests of the shared network client in
 * SweatCall objects tied to one activity. Each method creates the API interface from
 * NetworkUtils.getClient() and builds the request from its arguments. It attaches a callback whose
 * success branch updates app-wide state: dashboard timing flags, the active community event, the
 * stored user, and the planner data held by the PlannerDataHelper instance got from the activity's
 * Application. Error and completion callbacks have empty bodies, so a failed request leaves that
 * state unchanged.
 */
package com.evvenix.sweatwithkayla.program;

import android.util.Pair;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.EventCompleteBody;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgramMacrocycle;
import com.evvenix.sweatwithkayla.entities.ProgramPhase;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.network.SweatCall;
import com.evvenix.sweatwithkayla.network.SweatCallback;
import com.evvenix.sweatwithkayla.onboarding.WeekData;
import com.evvenix.sweatwithkayla.planner.utils.PlannerDataHelper;

import java.util.ArrayList;

public class ProgramModel {

    /**
     * Passed to every SweatCall. The anonymous callbacks reach it through getActivity, for
     * analytics logging and to get the Application behind the planner helper.
     */
    private final SweatActivity sweatActivity;

    public ProgramModel(SweatActivity sweatActivity) {
        this.sweatActivity = sweatActivity;
    }

    public final SweatActivity getActivity() {
        return sweatActivity;
    }

    /**
     * Resolves the phase that holds the given macrocycle and sends its id with the macrocycle's
     * start week, plus a fixed true flag. On success it logs the onboarding event with the program
     * name and refreshes planner program data. Unlike changeProgram, it leaves the dashboard start
     * times alone.
     */
    public final SweatCall startProgram(Program program, ProgramMacrocycle programMacrocycle) {
        ProgramPhase programPhase = ProgramHelper.findPhase(program, programMacrocycle);
        return new SweatCall(sweatActivity, NetworkUtils.getClient().create(Apis.Trainers.class).startProgram(programMacrocycle.getStartWeek(), programPhase.getId(), true), new SweatCallback<Void>() {
            @Override
            public final void onError(ApiError apiError) {
            }

            @Override
            public final void onSuccess(Void obj) {
                AnalyticsEventHelper.logEvent(ProgramModel.this.getActivity(), "Sweat onboarding program", Pair.create("version", "v8.4 4978"), Pair.create("trainer", program.getProgramName()));

                PlannerDataHelper plannerDataHelper = PlannerDataHelper.Companion.getInstance(ProgramModel.this.getActivity().getApplication());
                plannerDataHelper.refreshProgramData();
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Sends the same start request as startProgram, but the phase id and start week come straight
     * from WeekData, such as a week built by ProgramWeek, so no phase lookup is needed. Success
     * handling matches startProgram.
     */
    public final SweatCall onboardProgram(WeekData weekData, Program program) {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.Trainers.class).startProgram(weekData.startWeek, weekData.phaseId, true), new SweatCallback<Void>() {
            @Override
            public final void onError(ApiError apiError) {
            }

            @Override
            public final void onSuccess(Void obj) {
                AnalyticsEventHelper.logEvent(ProgramModel.this.getActivity(), "Sweat onboarding program", Pair.create("version", "v8.4 4978"), Pair.create("trainer", program.getProgramName()));

                PlannerDataHelper plannerDataHelper = PlannerDataHelper.Companion.getInstance(ProgramModel.this.getActivity().getApplication());
                plannerDataHelper.refreshProgramData();
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Moves to another week or phase through the change endpoint using the WeekData fields. Its
     * success branch only logs analytics: dashboard start times, the program-changed flag and
     * planner data are not touched here.
     */
    public final SweatCall changeProgramWeek(WeekData weekData) {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.Trainers.class).changeProgram(weekData.startWeek, weekData.phaseId), new SweatCallback<Void>() {
            @Override
            public final void onError(ApiError apiError) {
            }

            @Override
            public final void onSuccess(Void response) {
                AnalyticsEventHelper.logEvent(ProgramModel.this.getActivity(), "Sweat change program", Pair.create("version", "v8.4 4978"), Pair.create("new_trainer", "program.getName()"));
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Change request built from a macrocycle as in startProgram, but without the true flag. On
     * success the dashboard program and week start times are zeroed and the program-changed flag
     * is set, before the planner refresh and the analytics log.
     */
    public final SweatCall changeProgram(Program program, ProgramMacrocycle programMacrocycle) {
        ProgramPhase programPhase = ProgramHelper.findPhase(program, programMacrocycle);
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.Trainers.class).changeProgram(programMacrocycle.getStartWeek(), programPhase.getId()), new SweatCallback<Void>() {
            @Override
            public final void onError(ApiError apiError) {
            }

            @Override
            public final void onSuccess(Void response) {
                GlobalDashboard.setProgramStartTime(0);
                GlobalDashboard.setWeekStartTime(0);
                GlobalDashboard.setProgramChanged(true);

                PlannerDataHelper plannerDataHelper = PlannerDataHelper.Companion.getInstance(ProgramModel.this.getActivity().getApplication());
                plannerDataHelper.refreshProgramData();

                AnalyticsEventHelper.logEvent(ProgramModel.this.getActivity(), "Sweat change program", Pair.create("version", "v8.4 4978"), Pair.create("new_trainer", program.getProgramName()));
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Selects a program by trainer id alone, so no phase or start week is sent. The success branch
     * repeats changeProgram's steps: zero both start times, flag the change, refresh planner
     * program data, then log with the program name.
     */
    public final SweatCall changeProgramByTrainer(long trainerId, Program program) {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.Trainers.class).selectProgram(trainerId), new SweatCallback<Void>() {
            @Override
            public final void onError(ApiError apiError) {
            }

            @Override
            public final void onSuccess(Void response) {
                GlobalDashboard.setProgramStartTime(0);
                GlobalDashboard.setWeekStartTime(0);
                GlobalDashboard.setProgramChanged(true);

                PlannerDataHelper plannerDataHelper = PlannerDataHelper.Companion.getInstance(ProgramModel.this.getActivity().getApplication());
                plannerDataHelper.refreshProgramData();

                AnalyticsEventHelper.logEvent(ProgramModel.this.getActivity(), "Sweat change program", Pair.create("version", "v8.4 4978"), Pair.create("new_trainer", program.getProgramName()));
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Completes the event. On success it clears the globally held active event and refreshes
     * planner event data; resetCommunityEvent below does the same after calling its own endpoint.
     */
    public final SweatCall completeCommunityEvent(long eventId, EventCompleteBody body) {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.CommunityEvents.class).completeEvent(eventId, body), new SweatCallback<Void>() {
            @Override
            public final void onError(ApiError apiError) {

            }

            @Override
            public final void onSuccess(Void response) {
                GlobalCommunity.setActiveEvent(null);
                PlannerDataHelper plannerDataHelper = PlannerDataHelper.Companion.getInstance(ProgramModel.this.getActivity().getApplication());
                plannerDataHelper.refreshEventData();
            }

            @Override
            public final void onComplete() {

            }
        });
    }

    public final SweatCall resetCommunityEvent(long eventId, EventCompleteBody body) {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.CommunityEvents.class).resetEvent(eventId, body), new SweatCallback<Void>() {
            @Override
            public final void onError(ApiError apiError) {

            }

            @Override
            public final void onSuccess(Void response) {
                GlobalCommunity.setActiveEvent(null);
                PlannerDataHelper plannerDataHelper = PlannerDataHelper.Companion.getInstance(ProgramModel.this.getActivity().getApplication());
                plannerDataHelper.refreshEventData();
            }

            @Override
            public final void onComplete() {

            }
        });
    }


    /**
     * Requests the equipment list for the given trainer id, wrapped in an activity-bound SweatCall
     * like the other requests here.
     */
    public final SweatCall loadTrainerEquipment(long trainerId) {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.Trainers.class).getEquipment(trainerId), new SweatCallback<ArrayList<Equipment>>() {
            @Override
            public final void onError(ApiError apiError) {

            }

            @Override
            public final void onSuccess(ArrayList<Equipment> arrayList) {
            }

            @Override
            public final void onComplete() {

            }
        });
    }

    /**
     * Replaces the global user with the server copy only on success, and drops the held week
     * (Global.getToday) and dashboard (Global.getDashboard, whose categories Manage my program's
     * tiles list), as both callers reload her after a program change: the next screen that needs
     * them reloads them. On error the previously stored user stays in place.
     */
    public final SweatCall loadUser() {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.Users.class).getUser(), new SweatCallback<User>() {
            @Override
            public final void onError(ApiError apiError) {
            }

            @Override
            public final void onSuccess(User user) {
                GlobalUser.setUser(user);
                Global.setToday(null);
                Global.setDashboard(null);
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Submits the survey named by the fixed code string and passes no callback, so no state in
     * this class changes after the request.
     */
    public final SweatCall submitPregnancyChecklist() {
        return new SweatCall(this.sweatActivity, NetworkUtils.getClient().create(Apis.UserSurveys.class).submitSurvey("post_pregnancy_checklist_updated_2022_11"), null);
    }
}
