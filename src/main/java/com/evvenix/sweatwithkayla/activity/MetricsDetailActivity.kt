/*
 * Shows a detail screen for one daily health metric (steps, distance, water or active calories),
 * picked by an intent extra. onCreate reads the type and builds the navigation bar. It then either
 * binds values the HealthViewModel already holds or observes a fetch whose UiState switches
 * between the loading, content and retry views. bindMetricData fills today's value, the ring or
 * calorie icon, and the max-output, daily-average and daily-goal cards. Bottom sheets get their
 * listeners when they attach, and a closed edit sheet marks the result as changed and binds again.
 */
package com.evvenix.sweatwithkayla.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType
import com.evvenix.sweatwithkayla.databinding.ActivityMetricsDetailBinding
import com.evvenix.sweatwithkayla.globals.GlobalHealth
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity
import com.evvenix.sweatwithkayla.health.HealthPermissionsHelper
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel
import com.evvenix.sweatwithkayla.ui.UiState
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DefaultBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.DateTimeUtils
import java.util.Date

class MetricsDetailActivity : SweatActivity() {

    /**
     * Read once when the activity is constructed, so every formatted value and unit label follows
     * the unit setting at that moment.
     */
    private var isMetricUnitSystem = GlobalUser.getUser().isMetricUnits
    /**
     * Set in onCreate; getUnitLabel, bindMetricData and the companion helpers read it, and as a
     * lateinit it throws if read before onCreate assigns it.
     */
    private lateinit var metricType: MetricType
    lateinit var binding: ActivityMetricsDetailBinding

    /**
     * Activity-scoped, so cached metrics outlive configuration changes and hasCachedMetrics() can
     * skip the fetch.
     */
    val healthViewModel: HealthViewModel by viewModels { defaultViewModelProviderFactory }

    override fun isNavigationEnabled(): Boolean = true

    /**
     * Listeners are set when a sheet attaches, not when it is shown, so sheets that the fragment
     * manager re-creates after recreation get their listeners back.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment.tag) {
            "EditMetricBottomSheet" -> {
                (fragment as EditMetricBottomSheet).setDismissListener {
                    // Tells the caller that started this screen with REQUEST_CODE_METRICS_DETAIL
                    // that values changed, then redraws with the edited goal or added amount.
                    setResult(RESULT_CODE_METRICS_CHANGED)
                    bindMetricData()
                }
                super.onAttachFragment(fragment)
            }
            "setup_health_connect_prompt",
            "setup_open_settings_prompt" -> {
                (fragment as? DefaultBottomSheet)?.setListener(object : DefaultBottomSheet.BottomSheetListener {
                    override fun onCancel(bottomSheet: DefaultBottomSheet) {
                        bottomSheet.dismiss()
                    }
                    override fun onConfirm(bottomSheet: DefaultBottomSheet) {
                        // One listener serves both prompts, and the tag checked at confirm time
                        // decides whether Health Connect or system settings opens.
                        when ((fragment as DefaultBottomSheet).tag) {
                            "setup_health_connect_prompt" -> {
                                HealthPermissionsHelper.openHealthConnect(this@MetricsDetailActivity)
                            }
                            "setup_open_settings_prompt" -> {
                                startActivity(Intent(Settings.ACTION_SETTINGS))
                            }
                        }
                        // Dismissed after either action, so the prompt is gone when the user
                        // returns.
                        bottomSheet.dismiss()
                    }
                })
                super.onAttachFragment(fragment)
            }
            else -> super.onAttachFragment(fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to steps, but a present string that matches no MetricType
        // constant makes valueOf throw IllegalArgumentException.
        val metricTypeString = intent.getStringExtra(EXTRA_METRIC_TYPE) ?: "STEPS"

        metricType = MetricType.valueOf(metricTypeString)

        val navBarBuilder = NavigationBar.Builder().apply {
            setBackButton({ finish() }, false)
            // The else branch covers UNKNOWN__, which falls back to the steps title before
            // bindMetricData finishes the activity.
            setTitle(when (metricType) {
                MetricType.ACTIVE_CALORIES -> R.string.progress_active_calories
                MetricType.DISTANCE -> R.string.distance
                MetricType.WATER -> R.string.water
                MetricType.STEPS -> R.string.steps
                else -> R.string.steps
            }, false)
            applyStyle()
        }

        // The binding must exist before any click listener or bind below touches it.
        binding = setContentViewWithNavigationBarDatabinding(
            R.layout.activity_metrics_detail,
            navBarBuilder.build(this),
        )

        binding.openSettings.setOnClickListener { startActivity(Intent(Settings.ACTION_SETTINGS)) }

        // Cached data can be shown right away, otherwise it is loaded first
        if (healthViewModel.hasCachedMetrics()) {
            // On this path no observer is set up, so the loading view is never shown.
            bindMetricData()
        } else {
            observeMetrics()
        }
    }

    fun onBackClicked() {
        finish()
    }

    /**
     * Loads the metrics again, e.g. from the retry button.
     */
    fun observeHealthData() {
        // Hides the retry view before observing again, since STATE_RETRY leaves it visible and
        // STATE_LOADING would otherwise show the spinner under it.
        binding.retryLayout.root.isVisible = false
        binding.content.isVisible = true
        observeMetrics()
    }

    fun observeMetrics() {
        // The observer is tied to this activity's lifecycle. STATE_RETRY only hides the spinner
        // and shows the retry view, leaving content visibility as it was. Any other state is
        // ignored.
        healthViewModel.fetchMetrics(this, metricType).observe(this) { state ->
            when (state) {
                UiState.STATE_READY -> {
                    setLoadingState(false)
                    bindMetricData()
                }
                UiState.STATE_LOADING -> setLoadingState(true)
                UiState.STATE_RETRY -> {
                    binding.loading.isVisible = false
                    binding.retryLayout.root.isVisible = true
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The empty observer uses nothing; observing keeps the returned LiveData active. The check
        // reruns on every resume, such as after the user returns from Health Connect or settings.
        healthViewModel.checkHealthPermissions(this, metricType).observe(this) { }
    }

    /**
     * Only distance and water have a unit; steps, calories and unknown get an empty label, so
     * appending it adds nothing.
     */
    fun getUnitLabel() : String {
        return when (metricType) {
            MetricType.DISTANCE -> {
                getString(
                    if (isMetricUnitSystem) {
                        R.string.unit_kilometres_short
                    } else {
                        R.string.unit_miles_short
                    }
                )
            }
            MetricType.WATER -> {
                getString(
                    if (isMetricUnitSystem) {
                        R.string.litre_unit
                    } else {
                        R.string.fl_oz
                    }
                )
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Each metric branch calls finish() when today's value is null, but finish() does not return,
     * so the card sections below still run before the activity closes.
     */
    fun bindMetricData() {
        when (metricType) {
            MetricType.STEPS -> {
                val dailyGoal = GlobalHealth.getStepsGoal()
                val stepCount = healthViewModel.getTodaySteps()?.toInt()
                if (stepCount != null) {
                    binding.metricValue.text = Metrics.formatCountWithCommas(stepCount)
                    binding.metricIcon.setImageResource(R.drawable.metrics_steps_icon)
                    // The ring fraction is today's count over the goal; for example, 5,000 steps
                    // against a 10,000 goal fills half the ring.
                    binding.ringView.animateFillPercentage(stepCount.toFloat() / dailyGoal)

                    // Update goal text
                    binding.metricGoalOrUnit.text = getString(
                        R.string.progress_of_with_variable,
                        Metrics.formatCountWithCommas(dailyGoal)
                    ).lowercase()

                    binding.metricStatsTitle.text = getString(R.string.progress_steps_stats)

                    Metrics.checkStepGoal(this, stepCount)
                } else {
                    finish()
                }
            }
            MetricType.DISTANCE -> {
                val dailyGoal = GlobalHealth.getDistanceGoal()
                val distance = healthViewModel.getTodayDistance()?.toFloat()
                if (distance != null) {
                    binding.metricValue.text = Metrics.formatDistance(distance, isMetricUnitSystem)
                    binding.metricIcon.setImageResource(R.drawable.metrics_distance_icon)
                    binding.ringView.animateFillPercentage(distance / dailyGoal)
                    // The whole sentence is lowercased, including the formatted goal and unit
                    // label, which are joined with a space.
                    binding.metricGoalOrUnit.text = getString(
                        R.string.progress_of_with_variable,
                        "%s %s".format(Metrics.formatDistance(dailyGoal, isMetricUnitSystem), getUnitLabel()),
                    ).lowercase()

                    binding.metricStatsTitle.text = getString(R.string.progress_distance_stats)

                    Metrics.checkDistanceGoal(this, distance)
                } else {
                    finish()
                }
            }
            MetricType.WATER -> {
                val dailyGoal = GlobalHealth.getWaterGoal()
                val water = healthViewModel.getTodayWater()?.toFloat()
                if (water != null) {
                    binding.metricValue.text = Metrics.formatWater(water, isMetricUnitSystem)
                    binding.metricIcon.setImageResource(R.drawable.metrics_water_icon)
                    binding.ringView.animateFillPercentage(water / dailyGoal)
                    // Unlike distance, the unit label is appended after lowercasing and with no
                    // space, so it keeps its own case.
                    binding.metricGoalOrUnit.text = getString(
                        R.string.progress_of_with_variable,
                        Metrics.formatWater(dailyGoal, isMetricUnitSystem).toString(),
                    ).lowercase() + getUnitLabel()

                    binding.metricStatsTitle.text = getString(R.string.progress_water_stats)

                    Metrics.checkWaterGoal(this, water)
                } else {
                    finish()
                }

                // The add button is set up even when today's water is null. It opens the
                // ADD_METRIC sheet, whose dismissal onAttachFragment turns into a result and a
                // redraw.
                binding.addButton.isVisible = true
                binding.addButton.setText(R.string.progress_add_water)
                binding.addButton.setOnClickListener {
                    EditMetricBottomSheet.show(
                        supportFragmentManager,
                        metricType,
                        EditMetricBottomSheet.EditType.ADD_METRIC,
                    )
                }
            }
            MetricType.ACTIVE_CALORIES -> {
                val calories = healthViewModel.getTodayActiveCalories()?.toInt()
                if (calories != null) {
                    // Calories use their own container with a sized icon instead of the progress
                    // ring, and have no goal.
                    binding.ringMetricsContainer.visibility = View.GONE
                    binding.caloriesContainer.visibility = View.VISIBLE

                    binding.caloriesValue.text = Metrics.formatIntWithCommas(calories)
                    // Icon grows with the number of burned calories
                    binding.caloriesIcon.setImageResource(
                        if (calories <= 299) {
                            R.drawable.metrics_calories_icon
                        } else if (calories <= 599) {
                            R.drawable.metrics_calories_icon_80
                        } else if (calories <= 799) {
                            R.drawable.metrics_calories_icon_120
                        } else {
                            R.drawable.metrics_calories_icon_160
                        }
                    )

                    // This ladder must match the icon ladder above, so that 450 kcal also gets the
                    // 80dp size.
                    val iconSize = binding.caloriesIcon.resources.getDimensionPixelSize(if (calories <= 299) {
                        R.dimen.dimen_40dp
                    } else if (calories <= 599) {
                        R.dimen.dimen_80dp
                    } else if (calories <= 799) {
                        R.dimen.dimen_120dp
                    } else {
                        R.dimen.dimen_160dp
                    })

                    binding.caloriesIcon.layoutParams.width = iconSize
                    binding.caloriesIcon.layoutParams.height = iconSize

                    (binding.caloriesIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin = binding.caloriesIcon.resources.getDimensionPixelSize(R.dimen.dimen_32dp)

                    // Assigning the params back makes the view request a new layout, so the new
                    // size and margin take effect.
                    binding.caloriesIcon.layoutParams = binding.caloriesIcon.layoutParams

                    binding.metricStatsTitle.text = getString(R.string.progress_active_calories_stats)
                } else {
                    finish()
                }
            }
            // The when covers every enum constant; an unknown type closes the screen and the card
            // whens below do nothing for it.
            MetricType.UNKNOWN__ -> {
                finish()
            }
        }

        // The max card uses the steps icon for every metric type.
        binding.maxOutput.setTitle(R.string.progress_max_output)
        binding.maxOutput.setImage(R.drawable.metrics_steps_icon)
        when (metricType) {
            MetricType.STEPS -> {
                // The pair gives a timestamp and a value. Date(long) takes epoch milliseconds, so
                // the timestamp is expected in milliseconds. When getMaxSteps() returns null, the
                // card is reset.
                healthViewModel.getMaxSteps()?.let { (timestamp, stepCount) ->
                    binding.maxOutput.setValue(Metrics.formatCountWithCommas(stepCount.toInt()))
                    binding.maxOutput.setUnit(
                        DateTimeUtils.DATE_SHORT.format(
                            Date(timestamp.toLong()),
                        )
                    )
                } ?: binding.maxOutput.resetValue()
            }
            MetricType.DISTANCE -> {
                healthViewModel.getMaxDistance()?.let { (timestamp, distance) ->
                    binding.maxOutput.setValue(Metrics.formatDistance(distance.toFloat(), isMetricUnitSystem) + getUnitLabel())
                    binding.maxOutput.setUnit(
                        DateTimeUtils.DATE_SHORT.format(
                            Date(timestamp.toLong()),
                        )
                    )
                } ?: binding.maxOutput.resetValue()
            }
            MetricType.WATER -> {
                healthViewModel.getMaxWater()?.let { (timestamp, water) ->
                    binding.maxOutput.setValue(Metrics.formatWater(water.toDouble().toFloat(), isMetricUnitSystem) + getUnitLabel())
                    binding.maxOutput.setUnit(
                        DateTimeUtils.DATE_SHORT.format(
                            Date(timestamp.toLong()),
                        )
                    )
                } ?: binding.maxOutput.resetValue()
            }
            MetricType.ACTIVE_CALORIES -> {
                // Active calories have no max-output card at all.
                binding.maxOutput.visibility = View.GONE
            }
            MetricType.UNKNOWN__ -> {}
        }

        binding.dailyAverage.setTitle(R.string.progress_daily_average)
        binding.dailyAverage.setImage(R.drawable.metrics_daily_icon)
        when (metricType) {
            MetricType.STEPS -> {
                healthViewModel.getAverageSteps()?.let {
                    binding.dailyAverage.setValue(Metrics.formatCountWithCommas(it.toInt()))
                } ?: binding.dailyAverage.resetValue()
            }
            MetricType.DISTANCE -> {
                healthViewModel.getAverageDistance()?.let {
                    binding.dailyAverage.setValue(Metrics.formatDistance(it.toFloat(), isMetricUnitSystem) + getUnitLabel())
                } ?: binding.dailyAverage.resetValue()
            }
            MetricType.WATER -> {
                healthViewModel.getAverageWater()?.let {
                    binding.dailyAverage.setValue(Metrics.formatWater(it.toFloat(), isMetricUnitSystem) + getUnitLabel())
                } ?: binding.dailyAverage.resetValue()
            }
            MetricType.ACTIVE_CALORIES -> {
                healthViewModel.getAverageActiveCalories()?.let {
                    // The kcal unit string is appended directly after the formatted number.
                    binding.dailyAverage.setValue(Metrics.formatIntWithCommas(it.toInt()) + getString(R.string.kcal_unit))
                } ?: binding.dailyAverage.resetValue()
            }
            MetricType.UNKNOWN__ -> {}
        }

        // Only steps, distance and water have a goal card, so the else branches inside these whens
        // are not reached.
        if (metricType != MetricType.ACTIVE_CALORIES && metricType != MetricType.UNKNOWN__) {
            binding.dailyGoal.setTitle(
                when (metricType) {
                    MetricType.STEPS -> getString(R.string.daily_step_goal)
                    MetricType.DISTANCE -> getString(R.string.progress_daily_distance_goal)
                    MetricType.WATER -> getString(R.string.daily_water_goal)
                    else -> ""
                }
            )

            binding.dailyGoal.setImage(R.drawable.metrics_target_icon)
            binding.dailyGoal.setActionClickListener(MetricsDetailClickListener(this, 4))
            binding.dailyGoal.setValue(
                when (metricType) {
                    MetricType.STEPS -> Metrics.formatCountWithCommas(GlobalHealth.getStepsGoal())
                    MetricType.DISTANCE -> "%s %s".format(
                        Metrics.formatDistance(GlobalHealth.getDistanceGoal(), isMetricUnitSystem),
                        getUnitLabel(),
                    )
                    MetricType.WATER -> "%s %s".format(
                        Metrics.formatWater(GlobalHealth.getWaterGoal(), isMetricUnitSystem),
                        getUnitLabel(),
                    )
                    else -> ""
                }
            )
        } else {
            binding.dailyGoal.isVisible = false
        }
    }

    /**
     * Any loading change also hides the retry view, so a successful retry clears it.
     */
    fun setLoadingState(isLoading: Boolean) {
        binding.loading.isVisible = isLoading
        binding.content.isVisible = !isLoading
        binding.retryLayout.root.isVisible = false
    }

    companion object {
        /**
         * Request and result codes shared with the screen that opens this activity and checks
         * whether metrics changed.
         */
        const val REQUEST_CODE_METRICS_DETAIL = 3251
        const val RESULT_CODE_METRICS_CHANGED = 3252
        /**
         * When this extra is absent, onCreate falls back to steps.
         */
        private const val EXTRA_METRIC_TYPE = "metric_type"

        /**
         * Takes the activity as a parameter because companion functions have no instance; being
         * inside the class, they can still read its private metricType.
         */
        @JvmStatic
        fun showSetGoalSheet(metricsDetailActivity: MetricsDetailActivity) {
            EditMetricBottomSheet.show(
                metricsDetailActivity.supportFragmentManager,
                metricsDetailActivity.metricType,
                EditMetricBottomSheet.EditType.SET_GOAL,
            )
        }

        @JvmStatic
        fun handleAddMetricResult(metricsDetailActivity: MetricsDetailActivity, authorized: Boolean?) {
            when (authorized) {
                true -> {
                    EditMetricBottomSheet.show(
                        metricsDetailActivity.supportFragmentManager,
                        metricsDetailActivity.metricType,
                        EditMetricBottomSheet.EditType.ADD_METRIC,
                    )
                }
                false -> {
                    // Without authorization, the user is sent to Health Connect education instead
                    // of the add sheet.
                    HealthConnectEducateActivity.start(metricsDetailActivity, "ACTIVITY_PROGRESS")
                }
                null -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
