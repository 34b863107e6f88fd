/*
 * Routes one observed value to a screen chosen by type. Type 0 takes a UiState: only SUCCESS
 * rebinds the progress fragment's metric cards and checks goal achievements. Type 1 takes a Health
 * permission state. When permission is missing or the SDK is not installed, the education screen
 * is shown once, remembered by a shared-preferences flag, and later calls observe health data
 * instead. Any other type forwards a SweatResult to EditMetricBottomSheet.
 */
package com.evvenix.sweatwithkayla.activity

import androidx.fragment.app.Fragment
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel
import com.evvenix.sweatwithkayla.ui.UiState
import com.evvenix.sweatwithkayla.utils.SweatResult

// Shared callback; [type] selects which behaviour runs for the given fragment.
class ActivityProgressCallback(
    val type: Int,
    val fragment: Fragment
) : Function1<Any?, Any?> {

    public override operator fun invoke(input: Any?): Any? {
        return when (type) {
            0 -> {
                val progressFragment = fragment as ActivityProgressFragment
                // LOADING, ERROR and null do nothing here and only return Unit.
                if ((input as UiState?) == UiState.SUCCESS) {
                    progressFragment.bindMetricsCards()
                    progressFragment.checkGoalAchievements()
                }
                Unit
            }
            
            1 -> {
                val progressFragment = fragment as ActivityProgressFragment
                when (input as HealthViewModel.PermissionState?) {
                    is HealthViewModel.PermissionState.PermissionNotAllowed, HealthViewModel.PermissionState.SdkNotInstalled -> {
                        val hasShownActivityTabEducation = GlobalApp.getSharedPreferences().getBoolean(
                            "health_educate_activity_tab",
                            false
                        )
                        
                        // On the first missing-permission event the education screen opens and the
                        // flag is saved, but health data is not observed on that call. Later
                        // events skip the screen and observe straight away.
                        if (!hasShownActivityTabEducation) {
                            HealthConnectEducateActivity.startFromFragment(progressFragment)
                            val preferences = GlobalApp.getSharedPreferences()
                            val editor = preferences.Editor()
                            editor.putBoolean("health_educate_activity_tab", true)
                            editor.apply()
                        } else {
                            progressFragment.observeHealthData(true)
                        }
                    }
                    
                    is HealthViewModel.PermissionState.PermissionsAllowed -> {
                        progressFragment.observeHealthData(true)
                    }
                    
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            
            else -> {
                // Returns whatever onLogMetricResult returns, unlike the Unit of the other
                // branches.
                EditMetricBottomSheet.onLogMetricResult(fragment as EditMetricBottomSheet, input as SweatResult<*>)
            }
        }
    }
}
