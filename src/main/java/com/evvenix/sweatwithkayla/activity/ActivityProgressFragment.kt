/*
 * Runs the progress tab: it shows a loading state, checks whether Health Connect is available,
 * then loads health data through the fragment-scoped HealthViewModel and passes each result to
 * ActivityProgressStateHandler or, without Health Connect, ActivityProgressCallback.
 * bindMetricsCards fills the four metric cards from the same view model and orders them in
 * metricsContainer. checkGoalAchievements hands today's values to Metrics, which may open a trophy
 * screen. The binding must exist, so onCreateView must have run before any method that touches
 * views. onResume and onActivityResult decide when to reload, using the GlobalHealth refresh flag
 * and the results returned by the detail and education screens.
 */
package com.evvenix.sweatwithkayla.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.FragmentActivityProgressBinding
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.globals.GlobalHealth
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel
import com.evvenix.sweatwithkayla.ui.components.MetricsCard
import com.evvenix.sweatwithkayla.utils.extensions.ViewExtensions

/**
 * Progress tab showing the user's daily health metrics and progress photos.
 */
class ActivityProgressFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment and
     * survives configuration changes.
     */
    val healthViewModel: HealthViewModel by viewModels()

    /**
     * Assigned in onCreateView; calling showLoading, setPhotosEmptyState or bindMetricsCards
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentActivityProgressBinding

    /**
     * Captured when the fragment is built and read again in onResume, so a unit change made on
     * another screen shows the next time the cards are bound.
     */
    private var isMetricUnitSystem: Boolean = GlobalUser.getUser().isMetricUnits

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_activity_progress,
            container,
            false
        )

        // Gives the layout's data-binding expressions this fragment as their click handler.
        binding.clickListener = this

        // Start with loading state
        showLoading(true)

        // Check permissions and load data
        healthViewModel.isHealthConnectAvailable(requireContext())
            .observe(viewLifecycleOwner) { isAvailable ->
                if (isAvailable) {
                    // showLogin is true only when Health Connect is present but not authorized.
                    observeHealthData(!healthViewModel.isHealthConnectAuthorized())
                } else {
                    // Without Health Connect the permission state is SdkNotInstalled.
                    healthViewModel.requestHealthAccess(requireActivity())
                        .observe(viewLifecycleOwner) { ActivityProgressCallback(1, this).invoke(it) }
                }
            }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        isMetricUnitSystem = GlobalUser.getUser().isMetricUnits

        // A pending refresh reloads everything, but only when authorized.
        if (GlobalHealth.needsRefresh()) {
            if (healthViewModel.isHealthConnectAuthorized()) {
                // Data might have changed, fetch latest
                observeHealthData(false)
            }
            // The flag is cleared even when no reload happened, so an unauthorized user's pending
            // refresh is dropped instead of retried on each later resume.
            GlobalHealth.setNeedsRefresh(false)
        } else if (healthViewModel.isHealthConnectAuthorized()) {
            // Refresh data when returning to this tab
            healthViewModel.refreshHealthData(requireContext())
                .observe(this) { success ->
                    if (success) {
                        // A successful refresh only rebinds the cards; goal checks are not rerun
                        // on this path.
                        bindMetricsCards()
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Returning from the metric detail screen
            MetricsDetailActivity.REQUEST_CODE_METRICS_DETAIL -> {
                // Only a reported change triggers a full reload; any other result code leaves the
                // current data in place.
                if (resultCode == MetricsDetailActivity.RESULT_CODE_METRICS_CHANGED) {
                    // Refresh entire data
                    observeHealthData(false)
                }
            }
            // Whatever the result code, the data is reloaded, and showLogin stays true while the
            // user is still unauthorized.
            HealthConnectEducateActivity.REQUEST_CODE_HEALTH_EDUCATE -> {
                // Re-check authorization status
                observeHealthData(!healthViewModel.isHealthConnectAuthorized())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Observes the health dashboard data.
     *
     * @param showLogin Flag passed on once the data has been loaded
     */
    fun observeHealthData(showLogin: Boolean) {
        // Each call registers another observer on the LiveData that loadHealthData returns, tied
        // to the view lifecycle, and passes every emission to ActivityProgressStateHandler
        // together with showLogin and 0.
        healthViewModel.loadHealthData(
            requireContext()
        ).observe(viewLifecycleOwner) { ActivityProgressStateHandler(showLogin, 0, this).invoke(it) }
    }

    /**
     * Show state: loading only
     *
     * @param show True to show the loading indicator instead of the content
     */
    fun showLoading(show: Boolean) {
        binding.loading.visibility = if (show) View.VISIBLE else View.GONE
        binding.content.visibility = if (show) View.GONE else View.VISIBLE
        // The retry layout is hidden in both states.
        binding.retryLayout.root.visibility = View.GONE
    }

    /**
     * Runs the goal checks first, then swaps the loading indicator for the content.
     */
    private fun showLogin(show: Boolean) {
        checkGoalAchievements()

        binding.loading.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
    }

    /**
     * Shows the trophy for the first newly reached daily goal,
     * checking steps, then distance, then water.
     */
    fun checkGoalAchievements() {
        // Missing values default to 0, so a null metric never counts as reached unless its goal is
        // 0 or below; for example, null steps against a 10000 goal gives 0 >= 10000, which is
        // false.
        if (healthViewModel.isHealthConnectAuthorized()) {
            val steps: Int = healthViewModel.getSteps() ?: 0
            val distance: Float = healthViewModel.getDistance() ?: 0f
            val water: Float = healthViewModel.getWater() ?: 0f

            // The checks are chained, so a single call opens at most one trophy screen. With steps
            // 12000 against a goal of 10000 and no award yet, the steps trophy opens and distance
            // and water are skipped. On a later call steps are already awarded, the check returns
            // false, and distance is checked next.
            if (!Metrics.checkStepGoal(
                    requireContext(),
                    steps
                )) {
                if (!Metrics.checkDistanceGoal(
                        requireContext(),
                        distance
                    )) {
                    Metrics.checkWaterGoal(
                        requireContext(),
                        water
                    )
                }
            }
        }
    }

    /**
     * Open metrics detail activity for the tapped metric, or the Health Connect
     * education screen if that metric is not available.
     */
    fun openMetricDetail(metric: String) {
        // valueOf throws IllegalArgumentException unless metric exactly matches a MetricType
        // constant name.
        val metricType = MetricType.valueOf(metric)

        if (!healthViewModel.hasMetricAccess(metricType)) {
            // The education screen's result comes back through REQUEST_CODE_HEALTH_EDUCATE in
            // onActivityResult, which reloads the data.
            HealthConnectEducateActivity.startFromFragment(this)
            return
        }

        // Both analytics events are logged before the detail screen is launched.
        val builder = AppEvent.Builder("SWTAppEventActivityMetricsDetails")
        builder.addParameter("SWTAppEventParameterMetricId", healthViewModel.getMetricId(metricType))
        builder.addParameter("SWTAppEventParameterMetricType", metricType.name)
        EventLogger.logEvent(builder.build(), false)
        SegmentEvents.trackMetricEvent(
            "Daily Metric Detail Viewed",
            metricType
        )

        val intent = Intent(requireContext(), MetricsDetailActivity::class.java)
        intent.putExtra("metric_type", metricType.name)
        // Started for a result so that onActivityResult can reload when the detail screen reports
        // a change.
        startActivityForResult(intent, MetricsDetailActivity.REQUEST_CODE_METRICS_DETAIL)
    }

    /**
     * Show your photos and 'Add your first progress photo'
     *
     * @param show Flag to indicate if there are no photos
     */
    fun setPhotosEmptyState(show: Boolean) {
        val yourPhotos = binding.yourPhotos
        // show true means there are no photos: the container is hidden and the empty text and
        // button are shown.
        yourPhotos.progressPhotoContainer.visibility =
            if (show) View.GONE else View.VISIBLE
        yourPhotos.progressEmptyText.visibility =
            if (show) View.VISIBLE else View.GONE
        yourPhotos.progressEmptyButton.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Sets up the four metrics cards (Steps, Distance, Water, Calories), places them
     * in their order and moves the ones without data to the end.
     */
    fun bindMetricsCards() {
        // Collects visible cards that have no value or no order, so they can be moved behind the
        // positioned cards once all four are handled.
        val unavailableMetrics: MutableList<View> = ArrayList()

        val stepsCard = binding.steps

        // A card is shown only when its metric has an id; otherwise it is hidden and kept out of
        // the unavailable list.
        if (healthViewModel.getMetricId(MetricType.STEPS)
            != null) {
            stepsCard.visibility = View.VISIBLE
            val steps = healthViewModel.getSteps()
            if (steps != null) {
                val goal: Int = GlobalHealth.getStepGoal()
                stepsCard.setValue(Metrics.formatIntWithCommas(steps))
                // With 8500 steps and a goal of 10000, the value reads "8,500" and the unit reads
                // "/10,000".
                stepsCard.setUnit("/" + Metrics.formatIntWithCommas(goal))

                val createdAt =
                    healthViewModel.getMetricOrder(MetricType.STEPS)
                // A null order counts the card as unavailable, and resetValue clears the value
                // that was just set.
                if (createdAt != null) {
                    // The order value is passed to moveChildTo as the card's index within
                    // metricsContainer.
                    ViewExtensions.moveChildTo(
                        binding.metricsContainer,
                        stepsCard,
                        createdAt.toInt()
                    )
                } else {
                    stepsCard.resetValue()
                    unavailableMetrics.add(stepsCard)
                }
            } else {
                stepsCard.resetValue()
                unavailableMetrics.add(stepsCard)
            }
        } else {
            stepsCard.visibility = View.GONE
        }
        
        // Configure DISTANCE card
        val distanceCard = binding.distance

        if (healthViewModel.getMetricId(MetricType.DISTANCE)
            != null) {
            distanceCard.visibility = View.VISIBLE
            val distance: Float? = healthViewModel.getDistance()

            if (distance != null) {
                val goal: Float = GlobalHealth.getDistanceGoal()
                // Distance is in metres. In metric units 5230 becomes "5.23" km; in imperial units
                // it becomes 5230 / 1000 × 0.621371 ≈ 3.2498, shown as "3.25", because the
                // formatter keeps at most two decimals.
                distanceCard.setValue(
                    Metrics.formatDistance(
                        distance,
                        isMetricUnitSystem
                    )
                )
                val unit: String = getString(
                    if ((isMetricUnitSystem)) R.string.unit_kilometres_short else R.string.unit_miles_short
                )
                // The goal goes through the same formatter, so it must also be in metres; a 10000
                // goal in metric units gives "/10" followed by the kilometre label.
                distanceCard.setUnit(("/" + Metrics.formatDistance(
                    (goal),
                    isMetricUnitSystem
                )) + unit)
                val createdAt =
                    healthViewModel.getMetricOrder(MetricType.DISTANCE)
                if (createdAt != null) {
                    ViewExtensions.moveChildTo(
                        binding.metricsContainer,
                        distanceCard,
                        createdAt.toInt()
                    )
                } else {
                    distanceCard.resetValue()
                    unavailableMetrics.add(distanceCard)
                }
            } else {
                distanceCard.resetValue()
                unavailableMetrics.add(distanceCard)
            }
        } else {
            distanceCard.visibility = View.GONE
        }

        // Configure WATER card
        val waterCard: MetricsCard = binding.water

        if (healthViewModel.getMetricId(MetricType.WATER)
            != null) {
            waterCard.visibility = View.VISIBLE
            val water: Float? = healthViewModel.getWater()

            if (water != null) {
                val goal: Float = GlobalHealth.getWaterGoal()
                // Water is in millilitres: 1500 becomes "1.5" litres, or 1500 × 0.03381402 ≈ 50.72
                // fl oz.
                waterCard.setValue(
                    Metrics.formatWater(
                        water,
                        isMetricUnitSystem
                    )
                )
                val unit: String = getString(
                    if ((isMetricUnitSystem)) R.string.litre_unit else R.string.fl_oz
                )
                waterCard.setUnit(("/" + Metrics.formatWater(
                    (goal),
                    isMetricUnitSystem
                )) + unit)
                val createdAt =
                    healthViewModel.getMetricOrder(MetricType.WATER)
                if (createdAt != null) {
                    ViewExtensions.moveChildTo(
                        binding.metricsContainer,
                        waterCard,
                        createdAt.toInt()
                    )
                } else {
                    waterCard.resetValue()
                    unavailableMetrics.add(waterCard)
                }
            } else {
                waterCard.resetValue()
                unavailableMetrics.add(waterCard)
            }
        } else {
            waterCard.visibility = View.GONE
        }
        
        // Configure CALORIES card
        val caloriesCard = binding.calories
        
        if (healthViewModel.getMetricId(MetricType.ACTIVE_CALORIES)
            != null) {
            caloriesCard.visibility = View.VISIBLE
            val calories = healthViewModel.getActiveCalories()

            if (calories != null) {
                // Calories are truncated rather than rounded, so 312.9 shows as "312". There is no
                // goal, only a unit.
                caloriesCard.setValue(calories.toInt().toString())
                caloriesCard.setUnit(R.string.kcal_unit)
                val createdAt =
                    healthViewModel.getMetricOrder(MetricType.ACTIVE_CALORIES)
                if (createdAt != null) {
                    ViewExtensions.moveChildTo(
                        binding.metricsContainer,
                        caloriesCard,
                        createdAt.toInt()
                    )
                } else {
                    caloriesCard.resetValue()
                    unavailableMetrics.add(caloriesCard)
                }
            } else {
                caloriesCard.resetValue()
                unavailableMetrics.add(caloriesCard)
            }
        } else {
            caloriesCard.visibility = View.GONE
        }


        // Each unavailable card is removed and appended again, so these cards end up last, in the
        // order steps, distance, water, calories. Hidden cards are not moved.
        for (metricView: View in unavailableMetrics) {
            val metricsContainer = binding.metricsContainer
            metricsContainer.removeView(metricView)
            metricsContainer.addView(metricView)
        }
    }
}
