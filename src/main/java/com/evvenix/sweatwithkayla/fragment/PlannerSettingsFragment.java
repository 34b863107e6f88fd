/*
 * Shows planner settings as two switch rows and a help entry. onCreateView binds the views with
 * Butter Knife, seeds each switch from the global Settings object and installs listeners that
 * write changes back to it. The suggested-plan switch also sends the new value to the server.
 * onDestroyView releases the binding, and the help row opens SupportActivity.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SupportActivity;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.settings.ui.SettingSwitchRow;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;

public class PlannerSettingsFragment extends BaseFragment {

    @BindView(R.id.sync_to_calendar)
    SettingSwitchRow syncToCalendarRow;

    @BindView(R.id.use_suggested_plan)
    SettingSwitchRow useSuggestedPlanRow;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_planner_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This object is read only for the starting states; the listeners fetch
        // GlobalApp.getSetting() again on every change.
        Settings setting = GlobalApp.getSetting();

        // Each state is set before its listener is attached, so seeding the switch cannot trigger
        // the listener.
        syncToCalendarRow.setSwitchState(setting.getCalendarSync());
        syncToCalendarRow.setSwitchListener((buttonView, isChecked) -> {
            // Calendar sync is stored locally only; no request is made.
            GlobalApp.getSetting().setCalendarSync(isChecked);
        });

        useSuggestedPlanRow.setSwitchState(setting.getSuggestedWeekPlan());
        useSuggestedPlanRow.setSwitchListener((buttonView, isChecked) -> {
            // The local setting changes first, whatever the outcome of the request below, whose
            // response goes to EmptyNetworkCallback.
            GlobalApp.getSetting().setSuggestedWeekPlan(isChecked);
            Apis.Users usersService = NetworkUtils.getRetrofit().create(Apis.Users.class);
            // The value goes as the text "true" or "false", paired through parallel arrays with
            // outer key "user" and field "use_suggestion_template".
            String value = (isChecked ? "true" : "false");
            // The second argument is null whenever the id returned by GlobalApp.getAppsFlyerId()
            // is empty.
            usersService.saveUser(NetworkUtils.createFormUrlEncodedMap(new String[]{"user"}, new String[]{"use_suggestion_template"}, new String[]{value}), TextUtils.isEmpty(GlobalApp.getAppsFlyerId()) ? null : GlobalApp.getAppsFlyerId()).enqueue(new EmptyNetworkCallback<>());
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView harmless, because a second unbind
        // throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.help_and_support)
    public void showHelpAndSupport() {
        startActivity(new Intent(getActivity(), SupportActivity.class));
    }
}
