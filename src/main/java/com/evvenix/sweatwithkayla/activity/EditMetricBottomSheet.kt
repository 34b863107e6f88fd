/*
 * Shows a bottom sheet where the user either adds a water amount to today's log or sets a daily
 * goal for distance, steps or water, depending on two enum arguments. The show helper packs both
 * enums into the fragment arguments as names, and onCreate reads them back and loads the goal
 * limits before createContentView builds titles, hints and unit controls from them. On the primary
 * action the entered text is converted to a stored unit (metres, millilitres or steps) and checked
 * against the limits. If it passes, a log or set-goal request goes to the activity-scoped
 * HealthViewModel, and the observed result closes the sheet and records analytics. Unit toggles
 * mutate shared flags that the hint, label, input filter and conversion all read, so they must be
 * refreshed together.
 */
package com.evvenix.sweatwithkayla.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.internal.CheckableImageButton
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.EditMetricBottomSheetBinding
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet
import com.evvenix.sweatwithkayla.utils.DecimalDigitsInputFilter
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.TextUtils
import com.evvenix.sweatwithkayla.utils.extensions.StringExtensions

class EditMetricBottomSheet : BaseBottomSheet() {

    /**
     * Static entry points so that callers outside the instance can drive the sheet; each simply
     * forwards to the matching private member.
     */
    companion object {
        const val TAG = "EditMetricBottomSheet"

        /**
         * Hands the result of logging a metric to the sheet that asked for it.
         */
        @JvmStatic
        fun onLogMetricResult(sheet: EditMetricBottomSheet, result: SweatResult<*>) {
            sheet.onLogMetricResult(result)
        }

        /**
         * Switches the sheet's unit toggle, for the unit dropdown's click listener.
         */
        @JvmStatic
        fun toggleUnits(sheet: EditMetricBottomSheet) {
            sheet.toggleUnits()
        }
        private const val NETWORK_ERROR_TAG = "network_error"

        private const val ARG_METRICS_TYPE = "metrics_type"
        private const val ARG_EDIT_TYPE = "edit_type"

        /**
         * Enums go into the arguments as their names because onCreate rebuilds them with valueOf;
         * the fragment tag lets callers find the sheet again.
         */
        fun show(
            fragmentManager: FragmentManager,
            metricType: MetricType,
            editType: EditType,
        ) {
            val editMetricBottomSheet = EditMetricBottomSheet()
            val bundle = Bundle()
            bundle.putString(ARG_METRICS_TYPE, metricType.name)
            bundle.putString(ARG_EDIT_TYPE, editType.name)
            editMetricBottomSheet.arguments = bundle

            editMetricBottomSheet.show(fragmentManager, TAG)
        }
    }

    enum class EditType {
        ADD_METRIC, SET_GOAL
    }

    /**
     * Both are filled in onCreate from the arguments and read by every other method, so nothing
     * else may run before onCreate.
     */
    private lateinit var metricType: MetricType
    private lateinit var editType: EditType
    /**
     * Limits are held in stored units, since onPrimaryAction compares converted values against
     * them; both staying 0 makes onCreate close the sheet.
     */
    private var goalMinLimit = 0f
    private var goalMaxLimit = 0f
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private lateinit var binding: EditMetricBottomSheetBinding
    /**
     * Shared with the host activity, so values such as the current logged amount come from the
     * same model the calling screen uses.
     */
    private val sharedHealthViewModel: HealthViewModel by activityViewModels()

    fun getHealthViewModel(): HealthViewModel = sharedHealthViewModel

    /**
     * Unit choices only matter when the dropdown is shown; they default to kilometres and litres,
     * and onCreate switches water to millilitres for ADD_METRIC.
     */
    private var distanceUnitsInKms = true
    private var waterUnitsInL = true
    /**
     * Read once when the sheet is constructed, so a change to the user's setting while the sheet
     * is open is not picked up.
     */
    private var useMetricUnits = GlobalUser.getUser().isMetricUnits

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.edit_metric_bottom_sheet, dialogLayout, false)

        // Only adjusts the padding of the end icon inside the dropdown field, and only when the
        // dropdown will be shown.
        with(binding.unitDropdown) {
            if (hasUnitDropdown()) {
                val endIconImageButton = findViewById<CheckableImageButton>(com.evvenix.sweatwithkayla.R.id.text_input_end_icon)
                endIconImageButton?.let {
                    it.adjustViewBounds = true
                    with(it) {
                        setPadding(0, resources.getDimensionPixelSize(R.dimen.dimen_14dp), resources.getDimensionPixelSize(R.dimen.dimen_6dp), 0)
                    }
                }
            }
        }


        // An empty title or subtitle covers combinations that have no text of their own, such as
        // adding any metric other than water.
        val title = when (editType) {
            EditType.ADD_METRIC -> {
                when (metricType) {
                    MetricType.WATER -> getString(R.string.progress_add_water)
                    else -> ""
                }
            }

            EditType.SET_GOAL -> {
                when (metricType) {
                    MetricType.ACTIVE_CALORIES -> ""
                    MetricType.DISTANCE -> getString(R.string.progress_sheet_title_distance)
                    MetricType.STEPS -> getString(R.string.p_agnostic_steps_goal)
                    MetricType.WATER -> getString(R.string.progress_sheet_title_water)
                    MetricType.UNKNOWN__ -> ""
                }
            }
        }
        setTitle(title)

        val subtitle = when(editType) {
            EditType.ADD_METRIC -> {
                when(metricType) {
                    MetricType.WATER -> getString(R.string.progress_sheet_subtitle_add_water)
                    else -> ""
                }
            }
            EditType.SET_GOAL -> {
                when (metricType) {
                    MetricType.ACTIVE_CALORIES -> ""
                    MetricType.DISTANCE -> getString(R.string.progress_sheet_subtitle_distance)
                    MetricType.STEPS -> getString(R.string.progress_sheet_subtitle_steps)
                    MetricType.WATER -> getString(R.string.progress_sheet_subtitle_water)
                    MetricType.UNKNOWN__ -> ""
                }
            }
        }
        setSubtitle(subtitle)

        val buttonText = when (editType) {
            EditType.ADD_METRIC -> TextUtils.capitalize(getString(R.string.add))
            EditType.SET_GOAL -> getString(R.string.progress_set_goal)
        }
        setPrimaryButtonText(buttonText)

        updateHint()
        updateInputFilter()
        // Only the add flow shows today's logged amount, so the user sees what they are adding to.
        if (editType == EditType.ADD_METRIC) {
            binding.currentValue.isVisible = true
            binding.today.isVisible = true
            with(binding.currentValue) {
                // This branch checks only useMetricUnits and not the litre toggle: at 1000 or more
                // the value goes through formatWaterLitres with a litre unit, so 1500 is shown in
                // litres, while 750 is shown as 750 plus the millilitre suffix.
                if (useMetricUnits) {
                    val context = context
                    val litresOfWaterCurrentlyLogged = getHealthViewModel().currentMetricValue() ?: 0f
                    text = if (litresOfWaterCurrentlyLogged >= 1000) {
                        val litresOfWaterAsString = Metrics.formatWaterLitres(litresOfWaterCurrentlyLogged)
                        "%s %s".format(litresOfWaterAsString, context.getString(R.string.litre_unit))
                    } else {
                        "${litresOfWaterCurrentlyLogged.toInt()}${context.getString(R.string.milliliter)}"
                    }
                } else {
                    // Imperial users get the current value run through formatWaterFlOz with a
                    // fluid-ounce label.
                    val flOzOfWaterCurrentlyLogged = getHealthViewModel().currentMetricValue() ?: 0f
                    val flOzOfWaterAsString = Metrics.formatWaterFlOz(flOzOfWaterCurrentlyLogged)

                    text = "%s %s".format(flOzOfWaterAsString, getString(R.string.fl_oz))
                }

                // Registered on the view tree so the listener runs before the current-value text
                // is drawn.
                viewTreeObserver.addOnPreDrawListener(GradientPreDrawListener(this, this@EditMetricBottomSheet))
            }
        }

        // The dropdown is only offered to metric users for distance or water; for everyone else
        // the unit is fixed.
        if (hasUnitDropdown()) {
            binding.unitDropdown.isVisible = true
            binding.unitDropdownClickHandler.setOnClickListener {
                toggleUnits()
            }
            updateUnitLabel()
        }

        return binding.root
    }

    /**
     * Clears the text and any error after switching, because a number typed for one unit would
     * mean something else in the other. The hint, label and filter are all refreshed so they match
     * the new flag.
     */
    private fun toggleUnits() {
        when (metricType) {
            MetricType.DISTANCE -> distanceUnitsInKms = !distanceUnitsInKms
            MetricType.WATER -> waterUnitsInL = !waterUnitsInL
            MetricType.ACTIVE_CALORIES, MetricType.STEPS, MetricType.UNKNOWN__ -> {}
        }
        updateHint()
        updateUnitLabel()
        updateInputFilter()
        binding.value.editText!!.setText("")
        binding.value.error = null
    }

    /**
     * True only for metric users editing distance or water, which are the two metrics with two
     * metric units to pick from.
     */
    private fun hasUnitDropdown(): Boolean {
        return useMetricUnits && (metricType == MetricType.DISTANCE || metricType == MetricType.WATER)
    }

    /**
     * Validates before sending anything. Empty input counts as 0, so it fails whenever the minimum
     * is above 0. Each metric's value is converted to its stored unit before being compared, and
     * the limits are formatted for the message in the unit the user is typing in.
     */
    override fun onPrimaryAction() {
        val enteredValue = binding.value.text.toString().trim()
        val metricMinLimit: Float = goalMinLimit
        val metricMaxLimit: Float = goalMaxLimit
        val errorText = when (metricType) {
            MetricType.DISTANCE -> {
                val enteredValueInMetres = if (enteredValue.isEmpty()) 0.0 else enteredValue.toDouble()
                val convertedValue = convertToStoredValue(enteredValueInMetres)
                // For example, 5 entered in kilometres becomes 5000 metres, and that is the figure
                // checked against the limits.
                if (convertedValue < metricMinLimit || convertedValue > metricMaxLimit) {
                    if (useMetricUnits && distanceUnitsInKms) {
                        getString(
                            R.string.progress_metrics_error_message,
                            "%s %s".format(Metrics.formatDistanceKilometres(metricMinLimit), getString(R.string.unit_kilometres_short)),
                            "%s %s".format(Metrics.formatDistanceKilometres(metricMaxLimit), getString(R.string.unit_kilometres_short))
                        )
                    } else if(useMetricUnits && !distanceUnitsInKms) {
                        getString(
                            R.string.progress_metrics_error_message,
                            "%s %s".format(Metrics.formatFloatWithCommas(metricMinLimit), getString(R.string.unit_metres_short)),
                            "%s %s".format(Metrics.formatFloatWithCommas(metricMaxLimit), getString(R.string.unit_metres_short))
                        )
                    } else {
                        getString(
                            R.string.progress_metrics_error_message,
                            "%s %s".format(Metrics.formatDistanceMiles(metricMinLimit), getString(R.string.unit_miles_short)),
                            "%s %s".format(Metrics.formatDistanceMiles(metricMaxLimit), getString(R.string.unit_miles_short))
                        )
                    }
                } else {
                    null
                }
            }
            MetricType.STEPS -> {
                val enteredValueInSteps: Int = if (enteredValue.isEmpty()) 0 else enteredValue.toInt()
                val stepsAsFloat = enteredValueInSteps.toFloat()
                if (stepsAsFloat < metricMinLimit || stepsAsFloat > metricMaxLimit) {
                    getString(
                        R.string.progress_metrics_error_message,
                        metricMinLimit.toInt().toString(),
                        metricMaxLimit.toInt().toString()
                    )
                } else {
                    null
                }
            }
            MetricType.WATER -> {
                val enteredValueInLitres: Double = if (enteredValue.isEmpty()) 0.0 else enteredValue.toDouble()
                val convertedValue = convertToStoredValue(enteredValueInLitres)
                if (convertedValue < metricMinLimit || convertedValue > metricMaxLimit) {
                    if (useMetricUnits && waterUnitsInL) {
                        getString(
                            R.string.progress_metrics_error_message,
                            "%s %s".format(Metrics.formatWaterLitres(metricMinLimit), getString(R.string.litre_unit)),
                            "%s %s".format(Metrics.formatWaterLitres(metricMaxLimit), getString(R.string.litre_unit))
                        )
                    } else if (useMetricUnits && !waterUnitsInL) {
                        getString(
                            R.string.progress_metrics_error_message,
                            "${metricMinLimit.toInt()}${getString(R.string.milliliter)}",
                            "${metricMaxLimit.toInt()}${getString(R.string.milliliter)}"
                        )
                    } else {
                        getString(
                            R.string.progress_metrics_error_message,
                            "${Metrics.formatWaterFlOz(metricMinLimit)}",
                            "%s %s".format(Metrics.formatWaterFlOz(metricMaxLimit), getString(R.string.fl_oz))
                        )
                    }
                } else {
                    null
                }
            }
            // These types have no limits check, so they go straight on to the request step.
            MetricType.ACTIVE_CALORIES, MetricType.UNKNOWN__ -> null
        }

        // On failure the error is shown on the field and the busy state is cleared, so the user
        // can correct the value and try again.
        if (errorText != null) {
            binding.value.error = errorText
            setBusy(false)
            return
        }

        // The text is parsed and converted again here, giving the same stored value that the
        // validation above used.
        val enteredFloat = if (enteredValue.isEmpty()) 0.0 else enteredValue.toDouble()
        val storedFloat = convertToStoredValue(enteredFloat)

        when (editType) {
            EditType.ADD_METRIC -> {
                when (metricType) {
                    // Only water can be added; for any other metric the add flow just closes the
                    // sheet.
                    MetricType.WATER -> {
                        val result = getHealthViewModel().logMetric(storedFloat)
                        // The result is observed with the activity as lifecycle owner, and the
                        // handler dismisses the sheet.
                        result.observe(requireActivity()) {
                            onLogMetricResult(it)
                        }
                    }

                    else -> {
                        dismiss()
                    }
                }
            }

            EditType.SET_GOAL -> {
                // A request is only made when the view model has an id for this metric type;
                // without one, nothing is sent.
                val metricId = getHealthViewModel().metricIdFor(metricType)
                if (metricId != null) {
                    val result = getHealthViewModel().setGoal(metricId, storedFloat)
                    result.observe(requireActivity()) {
                        onSetGoalResult(metricId, it)
                    }
                }
            }
        }
    }

    // Converts the entered value into the stored unit (metres for distance, millilitres for water)
    private fun convertToStoredValue(value: Double): Double {
        return when (metricType) {
            MetricType.DISTANCE -> {
                when {
                    useMetricUnits && distanceUnitsInKms -> value * 1000
                    useMetricUnits -> value
                    else -> (((value.toFloat() / 0.621371f ) * 1000)).toDouble()
                }
            }

            MetricType.WATER -> {
                when {
                    useMetricUnits && waterUnitsInL -> {
                        value * 1000
                    }

                    useMetricUnits -> value
                    else -> {
                        ((value.toFloat() / 0.03381402f).toDouble())
                    }
                }
            }

            MetricType.STEPS -> value
            else -> 0.0
        }
    }

    /**
     * On success the sheet closes, the caller's dismiss listener is called by hand, and both an
     * app event and a Segment event are recorded. Any other result just closes the sheet.
     */
    private fun onLogMetricResult(result: SweatResult<*>) {
        if (result is SweatResult.Success) {
            dismiss()
            onDismissListener?.onDismiss(dialog)
            val metricId = getHealthViewModel().metricIdFor(metricType)
            if (metricId != null) {
                // The app event is only logged when the view model can supply a metric id; the
                // Segment event is sent either way.
                val event = AppEvent.Builder("SWTAppEventActivityMetricsLog").apply {
                    param("SWTAppEventParameterMetricId", metricId)
                    param("SWTAppEventParameterMetricType", metricType.name)
                }.build()
                EventLogger.logEvent(event, false)
            }
            SegmentEvents.trackMetricEvent("Daily Metric Logged", metricType)

        } else {
            dismiss()
        }
    }

    /**
     * Success closes the sheet and logs a goal event. An error keeps the sheet open behind a
     * modal, while any other result simply closes it.
     */
    private fun onSetGoalResult(metricId: String, result: SweatResult<*>) {
        if (result is SweatResult.Success) {
            dismiss()
            onDismissListener?.onDismiss(dialog)
            val event = AppEvent.Builder("SWTAppEventActivityMetricsGoal").apply {
                param("SWTAppEventParameterAction", "set_goal")
                param("SWTAppEventParameterMetricId", metricId)
                param("SWTAppEventParameterMetricType", metricType.name)
            }.build()
            EventLogger.logEvent(event, false)
        } else if (result is SweatResult.Error) {
            val dialog = DialogModal.show(
                childFragmentManager,
                null,
                getString(R.string.error_network_connection),
                getString(R.string.retry),
                getString(R.string.close),
                NETWORK_ERROR_TAG
            )
            // Confirming closes both the modal and the sheet. Cancelling closes only the modal and
            // clears the busy state, so the user can submit again.
            dialog.setDialogListener(object : DialogModal.DialogListener {
                override fun onConfirm() {
                    dialog.dismiss()
                    dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                    setBusy(false)
                }
            })
        } else {
            dismiss()
        }
    }

    override fun onSecondaryAction() {
    }

    /**
     * Runs before createContentView, so it must set both enums and the goal limits that the view
     * setup reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metricsType = arguments?.getString(ARG_METRICS_TYPE)
        val editType = arguments?.getString(ARG_EDIT_TYPE)

        if(metricsType == null || editType == null) {
            dismiss()
        } else {
            this.metricType = MetricType.valueOf(metricsType)
            this.editType = EditType.valueOf(editType)
            // Adding water starts in millilitres, while setting a water goal keeps the litre
            // default.
            if(editType == EditType.ADD_METRIC.name) waterUnitsInL = false
        }

        // The range comes from the view model in stored units; without one, both limits stay 0 and
        // the check below closes the sheet.
        val range = getHealthViewModel().goalLimits(metricType)
        if (range != null) {
            goalMinLimit = range.first.toFloat()
            goalMaxLimit = range.second.toFloat()
        }

        // Calories and unknown types have no form, and a 0 to 0 range would reject every value, so
        // the sheet is closed in those cases.
        if (metricType == MetricType.UNKNOWN__ || metricType == MetricType.ACTIVE_CALORIES || (goalMinLimit == 0f && goalMaxLimit == 0f)) {
            dismiss()
        }
    }


    /**
     * The listener is only called after a successful log or goal update, not on every dismissal.
     */
    fun setDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Because distanceUnitsInKms defaults to true, imperial distance matches this check on more
     * than one term. Either way, decimal entry is allowed for kilometres, miles, litres and fluid
     * ounces.
     */
    private fun updateInputFilter() {
        with(binding.value.editText as TextView) {
            val showDecimalPlaceInput = (metricType == MetricType.DISTANCE && !useMetricUnits) ||
                    (metricType == MetricType.DISTANCE && distanceUnitsInKms) ||
                    (metricType == MetricType.WATER && waterUnitsInL) ||
                    (metricType == MetricType.WATER && !useMetricUnits)

            if (showDecimalPlaceInput) {
                // Decimal units get the decimal keyboard and the first filter setting; metres,
                // millilitres and steps get whole-number entry with the second.
                filters = arrayOf(DecimalDigitsInputFilter(3, 2,0f, 100_000f))
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                filters = arrayOf(DecimalDigitsInputFilter(6, 0,0f, 1_000_000f))
                inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
    }

    /**
     * The hint names the unit the user is typing in, so it must be refreshed whenever a unit flag
     * changes.
     */
    private fun updateHint() {
        binding.value.hint = when(metricType) {
            MetricType.ACTIVE_CALORIES -> ""
            MetricType.DISTANCE -> {
                val hintString = if(useMetricUnits) {
                    getString(if(distanceUnitsInKms) R.string.unit_kilometres else R.string.unit_metres)
                } else {
                    getString(
                    R.string.unit_miles)
                }
                StringExtensions.capitalize(hintString)
            }
            MetricType.STEPS -> getString(R.string.steps)
            MetricType.UNKNOWN__ -> ""
            MetricType.WATER -> {
                val hintString = if(useMetricUnits) {
                    getString(if (waterUnitsInL) R.string.litres else R.string.unit_millilitres)
                } else {
                    getString(R.string.unit_fluid_ounces)
                }
                StringExtensions.capitalize(hintString)
            }
        }
    }

    /**
     * Shows the short unit name for the current choice. It is only called when the dropdown
     * exists, so other metric types never see the empty fallback.
     */
    private fun updateUnitLabel() {

        binding.unitDropdown.editText!!.setText(
            when (metricType) {
                MetricType.DISTANCE -> getString(if (distanceUnitsInKms) R.string.unit_kilometres_short else R.string.unit_metres_short)
                MetricType.WATER -> getString(if (waterUnitsInL) R.string.litre_unit else R.string.milliliter)
                else -> ""
            }
        )
    }

}
