/*
 * One Function1 class serves as three observers for MetricsDetailActivity, and the constructor's
 * kind picks which one it is. Kind 0 reacts to a health permission state, and kind 1 drives the
 * loading, content and retry views from a UiState. Any other kind passes a Boolean? to
 * MetricsDetailActivity.handleAddMetricResult and returns its result. Each registration needs its
 * own instance with the matching kind.
 */
package com.evvenix.sweatwithkayla.activity

import android.view.View
import com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel
import com.evvenix.sweatwithkayla.ui.UiState

/* Observer callbacks for MetricsDetailActivity, selected by kind */
class MetricsDetailActivityHandler(@JvmField val activity: MetricsDetailActivity, @JvmField val kind: Int) :
    Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // A kind other than 0 or 1, such as 2 or -1, reaches the last branch, so p1 must then be a
        // Boolean? or the cast throws ClassCastException.
        return when (kind) {
            0 -> {
                // handle permission state
                when (p1 as HealthViewModel.PermissionState?) {
                    is HealthViewModel.PermissionState.PermissionNotAllowed -> {
                        // A refused permission and a missing SDK both close the activity; every
                        // other state, null included, does nothing.
                        activity.finish()
                    }
                    HealthViewModel.PermissionState.SdkNotInstalled -> {
                        activity.finish()
                    }
                    else -> {}
                }
                Unit
            }
            1 -> {
                // handle UiState
                val recState = p1 as UiState?
                when (recState) {
                    UiState.Success -> {
                        // Loading is switched off before the metric data is bound into the views.
                        activity.setLoadingState(false)
                        activity.bindMetricData()
                    }
                    UiState.Loading -> activity.setLoadingState(true)
                    UiState.Error -> {
                        // Error hides the loading and content views and shows the retry layout,
                        // whose button gets a MetricsDetailClickListener of kind 3.
                        activity.binding.loading.setVisibility(View.GONE)
                        activity.binding.content.setVisibility(View.GONE)
                        val retry: GeneralRetryLayoutBinding = activity.binding.retryLayout
                        retry.root.setVisibility(View.VISIBLE)
                        retry.retryButton.setOnClickListener(MetricsDetailClickListener(activity, 3))
                    }
                    // A null UiState throws NoWhenBranchMatchedException, while the permission
                    // branch ignores null.
                    null -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> MetricsDetailActivity.handleAddMetricResult(activity, p1 as Boolean?)
        }
    }
}
