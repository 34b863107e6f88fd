/*
 * Supplies a HealthViewModelFactory built from the owner's Application. Type picks the owner
 * class: 0 is ActivityProgressFragment, 1 is EditMetricBottomSheet and anything else is
 * MetricsDetailActivity.
 */
package com.evvenix.sweatwithkayla.activity

import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModelFactory

class HealthViewModelFactoryProvider(
    val owner: Any,
    val type: Int
) : Function0<ViewModelProvider.Factory> {

    public override operator fun invoke(): ViewModelProvider.Factory {
        when (type) {
            // requireActivity throws if the fragment is not attached when the factory is
            // requested.
            0 -> return HealthViewModelFactory((owner as ActivityProgressFragment).requireActivity().application)
            
            1 -> return HealthViewModelFactory((owner as EditMetricBottomSheet).requireActivity().application)
            
            else -> return HealthViewModelFactory((owner as MetricsDetailActivity).application)
        }
    }
}
