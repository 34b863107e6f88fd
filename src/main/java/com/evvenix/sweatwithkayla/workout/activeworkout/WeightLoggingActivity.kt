/*
 * Shows an editable list of weight (and, for rep-based exercises, reps) entries for every matching
 * occurrence of one exercise in a section of the active workout, then publishes the edited values
 * when the screen closes. `launch` passes a session id, lap position and assessment flag in the
 * intent. `onCreate` uses `initData` to find the matching phase, section and activity in the
 * global workout session. It then builds a header row plus one `WeightInputItem` per qualifying
 * activity session, or restores them from saved state, and hands the list to `WeightInputAdapter`.
 * Text watchers change the shared `WeightInputData` objects in place as the user types. `onPause`,
 * when finishing, stamps start and end times on them and posts a sticky `UpdateWeightLogEvent`.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ActivityWeightLoggingBinding
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHeaderItemBinding
import com.evvenix.sweatwithkayla.databinding.WeightLoggingInputItemBinding
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.ui.components.TextField
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.SimpleDividerItemDecoration
import com.evvenix.sweatwithkayla.utils.DecimalDigitsInputFilter
import com.evvenix.sweatwithkayla.utils.FloatingButtonHelper
import com.evvenix.sweatwithkayla.utils.WindowHelper

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

class WeightLoggingActivity : SweatActivity() {

    companion object {
        private const val EXTRA_ACTIVITY_SESSION_ID = "extra_activity_session_id"
        private const val EXTRA_LAP_POSITION = "extra_lap_position"
        private const val EXTRA_IS_ASSESSMENT = "is_assessment"
        private const val STATE_RECYCLER_VIEW = "state_recycler_view"
        private const val STATE_RECYCLER_VIEW_DATA = "state_recycler_view_data"
        private const val STATE_WEIGHT_LOG_START_TIME = "state_weight_log_start_time"

        /**
         * Request code passed to startActivityForResult by launch, so the calling activity can
         * recognise this screen's result in onActivityResult.
         */
        const val REQUEST_CODE_WEIGHT_LOGGING = 9676

        @JvmStatic
        fun launch(activity: Activity?, activitySessionId: Long, lapPosition: Int, isAssessmentWorkout: Boolean) {
            if (activity != null) {
                val intent = Intent(activity, WeightLoggingActivity::class.java)
                        .putExtra(EXTRA_ACTIVITY_SESSION_ID, activitySessionId)
                        .putExtra(EXTRA_LAP_POSITION, lapPosition)
                        .putExtra(EXTRA_IS_ASSESSMENT, isAssessmentWorkout)
                activity.startActivityForResult(intent, REQUEST_CODE_WEIGHT_LOGGING)
            }
        }
    }

    /**
     * Differ from the weightInputData in WeightInputRecyclerItem as it also include items which have NO weightInputData.
     * Needed because we have an extra item on the recyclerView.
     */
    private var weightInputAdapter: WeightInputAdapter? = null
    /**
     * Set by initData when the phase behaviour type equals 2, and copied into every input row's
     * binding in bindWeightInputItem.
     */
    private var listBasedCircuit = false
    /**
     * Guards the one-time scroll-and-focus done in the layout manager's onLayoutCompleted, so
     * later layouts don't steal focus again.
     */
    var initialInputSelected = false
    private var workoutActivitySession: WorkoutActivitySession? = null
    private var workoutSectionSession: WorkoutSectionSession? = null
    private var workoutPhaseSession: WorkoutPhaseSession? = null
    private var isAssessmentWorkout = false
    /**
     * Read once when the activity is constructed. initData searches its running phases, and it is
     * also passed to getPhaseBehaviourType.
     */
    private val workoutSession = GlobalWorkout.getNewActiveWorkoutSession()
    /**
     * Seconds since the epoch. It is set on a fresh create and restored in onRestoreInstanceState
     * after recreation, then copied into every row when the screen finishes.
     */
    private var weightlogStartTime = 0L

    private lateinit var binding: ActivityWeightLoggingBinding

    override fun setShowTransition() {
        overridePendingTransition(R.anim.push_up_in, R.anim.stay)
    }

    override fun setCloseTransition() {
        overridePendingTransition(R.anim.stay, R.anim.push_down_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras fall back to id 0 and lap 0. If nothing matches them, initData closes the
        // screen.
        val activitySessionId = intent.getLongExtra(EXTRA_ACTIVITY_SESSION_ID, 0)
        val lapPosition = intent.getIntExtra(EXTRA_LAP_POSITION, 0)
        isAssessmentWorkout = intent.getBooleanExtra(EXTRA_IS_ASSESSMENT, false)

        // initData has already called finish() when it returns false, so setup stops here and
        // binding and the adapter are never created.
        if (!initData(activitySessionId, lapPosition)) {
            return
        }

        // The non-null assertions below rely on initData having found all three sessions.
        val navigationBar = NavigationBar.Builder()
                .title(workoutActivitySession!!.name)
                .backButton({ finish() }, true)
                .titleAlwaysVisible()
                .build(this)
        binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_weight_logging, navigationBar)
                as ActivityWeightLoggingBinding

        val weightInputItems = mutableListOf<WeightInputRecyclerItem>()
        // Only sessions of the same exercise that require a result are candidates. A candidate's
        // index in this filtered list becomes its 1-based count, even if the row is later skipped.
        val validActivitySessions = workoutSectionSession!!.activitySessions.filter {
            it.exerciseId == workoutActivitySession!!.exerciseId && it.isRequiresResult
        }
        weightInputItems.add(WeightInputRecyclerItem.HeaderWeightInputItem(getString(R.string.log_weights)))

        // After recreation, rows come from the saved WeightInputData list, including unsaved
        // edits, rather than from the session results.
        val savedRecyclerViewData = savedInstanceState?.getParcelable<Parcelable>(STATE_RECYCLER_VIEW_DATA)
        if (savedInstanceState != null && savedRecyclerViewData != null) {
            val weightInputDataList = Parcels.unwrap<List<WeightInputData>>(savedRecyclerViewData)
            weightInputDataList.forEach { weightInputData ->
                weightInputItems.add(WeightInputRecyclerItem.WeightInputItem(weightInputData))
            }
        } else {
            // Only a fresh create starts the timer. On recreation the saved start time is put back
            // in onRestoreInstanceState.
            weightlogStartTime = System.currentTimeMillis() / 1000
            val phaseBehaviourType = WorkoutPhaseSession.getPhaseBehaviourType(workoutSession, workoutPhaseSession!!)
            // A row is added if the phase behaviour type is 3 or the session has started, and only
            // if it has a result. Example: with three candidates and only the first and third
            // started (type not 3), rows get counts 1 and 3.
            validActivitySessions.forEachIndexed { index, activitySession ->
                if (phaseBehaviourType == 3
                        || activitySession.isStarted) {
                    activitySession.activityWorkoutResult?.apply {
                        weightInputItems.add(WeightInputRecyclerItem.WeightInputItem(WeightInputData(
                                activitySessionId = activitySession.id,
                                count = index + 1,
                                time = this.time,
                                reps = this.reps,
                                weight = this.weight,
                                isWeightLogged = this.isWeightLogged,
                                lapPosition = activitySession.lapPosition,
                                phaseBehaviourType = phaseBehaviourType,
                                timeBased = activitySession.isExerciseVolumeTimeBased
                        )))
                    }
                }
            }
        }

        val recyclerView = binding.recyclerView
        // The header row's view type is Type.Header.ordinal, matching getItemViewType, so no
        // divider is drawn under it.
        val divider = SimpleDividerItemDecoration(this).apply {
            disableDividerForViewTypes(Type.Header.ordinal)
        }
        recyclerView.addItemDecoration(divider)
        // After the first completed layout, this scrolls to the row matching the launched id and
        // lap and focuses its weight field.
        recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // The flag is set before the lookup, so a missing row or an unbound view holder
                // causes no retry on later layouts.
                if (!initialInputSelected) {
                    initialInputSelected = true
                    val weightInputRecyclerItem = weightInputItems.firstOrNull {
                        if (it is WeightInputRecyclerItem.WeightInputItem) {
                            it.weightInputData.activitySessionId == activitySessionId &&
                                    it.weightInputData.lapPosition == lapPosition
                        } else {
                            false
                        }
                    } ?: return
                    val recyclerItemIndex = weightInputItems.indexOf(weightInputRecyclerItem)
                    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(recyclerItemIndex, 0)
                    val weightInputViewHolder = recyclerView.findViewHolderForAdapterPosition(recyclerItemIndex) as?
                            WeightInputAdapter.WeightInputViewHolder ?: return
                    // The header's binding type differs, so the cast guards against focusing a
                    // non-input row.
                    val weightLoggingInputItemBinding = weightInputViewHolder.binding as? WeightLoggingInputItemBinding
                            ?: return
                    weightLoggingInputItemBinding.weightInput?.requestFocus()
                }
            }
        }
        weightInputAdapter = WeightInputAdapter(weightInputItems)
        recyclerView.adapter = weightInputAdapter

        val gradientButtonRoot = binding.gradientButtonLayout.root
        // If the floating button is already laid out, the list is adjusted now. Otherwise this
        // waits for the button's first layout change and removes the listener so the adjustment
        // runs once.
        if (ViewCompat.isLaidOut(gradientButtonRoot) && !gradientButtonRoot.isLayoutRequested) {
            FloatingButtonHelper.makeLastItemInRecyclerViewAboveFloatingButton(gradientButtonRoot, recyclerView)
        } else {
            gradientButtonRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    FloatingButtonHelper.makeLastItemInRecyclerViewAboveFloatingButton(binding.gradientButtonLayout.root, recyclerView)
                }
            })
        }

        // Closing is all the button does. Results are published from onPause once the activity is
        // finishing.
        binding.gradientButtonLayout.button.setOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()

        // Only a real finish publishes results. Pausing for rotation or backgrounding keeps the
        // edits in memory or saved state instead.
        if (isFinishing) {
            updateResultSessionData()
            WindowHelper.hideKeyboard(this, window.decorView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only input rows are saved. The header is rebuilt from a string resource in onCreate.
        val weightInputDataList = weightInputAdapter?.weightInputItems
                ?.filterIsInstance<WeightInputRecyclerItem.WeightInputItem>()
                ?.map { it.weightInputData }
        val recyclerViewData = Parcels.wrap(weightInputDataList)
        // Scroll state is stored separately and reapplied in onRestoreInstanceState, which runs
        // after onCreate has attached the layout manager.
        outState.putParcelable(STATE_RECYCLER_VIEW, binding.recyclerView.layoutManager?.onSaveInstanceState())
        outState.putParcelable(STATE_RECYCLER_VIEW_DATA, recyclerViewData)
        outState.putLong(STATE_WEIGHT_LOG_START_TIME, weightlogStartTime)

        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        savedInstanceState.getParcelable<Parcelable>(STATE_RECYCLER_VIEW)?.let {
            binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
        }

        // Defaults to 0 if the key is absent from the bundle.
        weightlogStartTime = savedInstanceState.getLong(STATE_WEIGHT_LOG_START_TIME)
    }

    /**
     * Searches every running phase and section for the first activity session whose id and lap
     * both match, and records the phase, section and activity it finds. Null running phases count
     * as none. The labelled break stops at the first match across both loops.
     */
    private fun initData(activitySessionId: Long, lapPosition: Int): Boolean {
        mainloop@ for (phase in workoutSession.runningPhases.orEmpty()) {
            for (section in phase.sectionSessions) {
                val activity = section.activitySessions.firstOrNull {
                    (it.id == activitySessionId)
                            && (it.lapPosition == lapPosition)
                } ?: continue
                workoutPhaseSession = phase
                workoutSectionSession = section
                workoutActivitySession = activity
                listBasedCircuit = WorkoutPhaseSession.getPhaseBehaviourType(workoutSession, phase) == 2
                break@mainloop
            }
        }
        // If any piece is missing, the screen sends the user back to the dashboard, closes itself
        // and records a non-fatal exception. It returns false so onCreate stops.
        if (workoutSession == null || workoutPhaseSession == null || workoutSectionSession == null
                || workoutActivitySession == null) {
            restartToDashboard()
            finish()
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Missing data for weight logging"))
            return false
        }
        return true
    }

    /**
     * Every row gets the same end time and the shared start time. Header rows are skipped. If the
     * adapter was never created, nothing is posted.
     */
    private fun updateResultSessionData() {
        val listOfUpdatedData = mutableListOf<WeightInputData>()
        weightInputAdapter?.let {
            val endTime = System.currentTimeMillis() / 1000
            it.weightInputItems.forEach { recyclerItem ->
                if (recyclerItem is WeightInputRecyclerItem.WeightInputItem) {
                    val weightInputData = recyclerItem.weightInputData
                    weightInputData.weightLogStartTime = weightlogStartTime
                    weightInputData.weightLogEndTime = endTime
                    listOfUpdatedData.add(weightInputData)
                }
            }
            // Sticky, so a subscriber that registers after this activity finishes still receives
            // the latest list. The list holds the same WeightInputData instances the adapter
            // edited.
            EventBus.getDefault().postSticky(UpdateWeightLogEvent(listOfUpdatedData))
        }
    }

    override fun isDeeplinkHandler() = false

    /**
     * The item list is fixed for the adapter's lifetime. Row view types are Type ordinals, and
     * every row, including the header, uses WeightInputViewHolder.
     */
    private inner class WeightInputAdapter(val weightInputItems: List<WeightInputRecyclerItem>)
        : RecyclerView.Adapter<WeightInputAdapter.WeightInputViewHolder>() {

        /**
         * A single filter array is shared by every weight field and reassigned on each bind.
         */
        private val decimalInputFilters = arrayOf<InputFilter>(DecimalDigitsInputFilter(3, 2, 0f, 999.99f))
        /**
         * Matches text containing at least one digit. For example, "." alone fails and is treated
         * as no weight.
         */
        private val containsNumberPattern = """.*\d.*""".toRegex()
        /**
         * Shows the reps error for blank text or exactly "0". "00" is not flagged.
         */
        private val repsInputErrorConditionListener = TextField.ShowErrorListener { it.isNullOrBlank() || it == "0" }

        override fun getItemCount(): Int = weightInputItems.size

        override fun getItemViewType(position: Int): Int {
            return weightInputItems[position].type.ordinal
        }

        override fun onBindViewHolder(viewHolder: WeightInputViewHolder, position: Int) {
            // The item is looked up by the holder's adapter position, while the position parameter
            // is what the row's watchers are pointed at.
            val weightInputItem = weightInputItems[viewHolder.adapterPosition]
            when (weightInputItem) {
                is WeightInputRecyclerItem.HeaderWeightInputItem -> {
                    bindHeaderItem(viewHolder, weightInputItem)
                }
                is WeightInputRecyclerItem.WeightInputItem -> {
                    bindWeightInputItem(viewHolder, weightInputItem, position)
                }
            }
        }

        private fun bindHeaderItem(viewHolder: WeightInputViewHolder, weightInputItem: WeightInputRecyclerItem.HeaderWeightInputItem) {
            val headerItemBinding = viewHolder.binding as WeightLoggingHeaderItemBinding
            headerItemBinding.logWeights.setText(weightInputItem.title)
        }

        private fun bindWeightInputItem(viewHolder: WeightInputViewHolder, weightInputViewItem:
                                        WeightInputRecyclerItem.WeightInputItem, position: Int) {
            // View holders are recycled, so each bind repoints the watcher at this row's data.
            // This happens before the binding below sets the text, so any text-change callback it
            // triggers writes to this row's data.
            viewHolder.weightInputTextWatcher?.position = position
            val binding = (viewHolder.binding as WeightLoggingInputItemBinding)
            // Rep-based rows get the reps watcher and the blank-or-zero error rule. Removing the
            // watcher before adding it keeps a rebound holder from registering it twice.
            if (!weightInputViewItem.weightInputData.timeBased) {
                viewHolder.repsInputTextWatcher?.position = position
                binding.repsSecsInput.apply {
                    setShowErrorCondition(repsInputErrorConditionListener)
                    editText.let {
                        it.removeTextChangedListener(viewHolder.repsInputTextWatcher)
                        it.addTextChangedListener(viewHolder.repsInputTextWatcher)
                        it.setOnEditorActionListener(viewHolder.inputDoneListener)
                    }
                }
            } else {
                // Time-based rows detach the reps watcher, so typing in this field never changes
                // reps, and their error rule is cleared.
                binding.repsSecsInput.apply {
                    setShowErrorCondition(null)
                    editText.let {
                        it.removeTextChangedListener(viewHolder.repsInputTextWatcher)
                        it.setOnEditorActionListener(viewHolder.inputDoneListener)
                    }
                }
            }
            binding.listBasedCircuit = listBasedCircuit
            binding.weightInputData = weightInputViewItem.weightInputData
            // Applies the new variables at once instead of on the next frame, so the fields show
            // this row's values before the filter is set and before the holder is displayed.
            binding.executePendingBindings()

            binding.weightInput.editText.filters = decimalInputFilters
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightInputViewHolder {
            // Turns the view type back into a Type by ordinal, the reverse of getItemViewType.
            return when (Type.values()[viewType]) {
                Type.WeightInput -> {
                    val binding = DataBindingUtil.inflate<WeightLoggingInputItemBinding>(
                            LayoutInflater.from(parent.context),
                            R.layout.weight_logging_input_item,
                            parent,
                            false
                    )
                    // Each input row gets its own watchers and done listener. The header holder
                    // gets none, so they stay null.
                    WeightInputViewHolder(
                            binding = binding,
                            weightInputTextWatcher = WeightInputTextWatcher(),
                            repsInputTextWatcher = RepsInputTextWatcher(),
                            inputDoneListener = InputDoneListener()
                    )
                }
                Type.Header -> {
                    val binding = DataBindingUtil.inflate<WeightLoggingHeaderItemBinding>(
                            LayoutInflater.from(parent.context),
                            R.layout.weight_logging_header_item,
                            parent,
                            false
                    )
                    WeightInputViewHolder(binding)
                }
            }
        }

        /**
         * Holds the row's binding and, for input rows, the per-row listeners that
         * bindWeightInputItem repoints on each bind.
         */
        inner class WeightInputViewHolder(
                val binding: ViewBinding,
                val weightInputTextWatcher: WeightInputTextWatcher? = null,
                val repsInputTextWatcher: RepsInputTextWatcher? = null,
                val inputDoneListener: InputDoneListener? = null
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The weight watcher and done listener are attached once when the holder is created.
             * Later binds only change the watcher's position.
             */
            init {
                when (binding) {
                    is WeightLoggingInputItemBinding -> binding.weightInput.editText.also {
                        it.addTextChangedListener(weightInputTextWatcher)
                        it.setOnEditorActionListener(inputDoneListener)
                    }
                }
            }
        }

        internal inner class WeightInputTextWatcher : TextWatcher {

            /**
             * Setting the position also caches that row's WeightInputData. A header position
             * leaves the previous cache in place.
             */
            var position = 0
                set(value) {
                    field = value
                    val currentItem = weightInputItems[value]
                    if (currentItem is WeightInputRecyclerItem.WeightInputItem) {
                        weightInputData = currentItem.weightInputData
                    }
                }

            /**
             * Stays null until the first bind sets a position, so earlier text changes are
             * ignored.
             */
            private var weightInputData: WeightInputData? = null


            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            /**
             * In assessment workouts a lone "0" is erased. The return skips the data update, but
             * clearing the text fires this watcher again with empty input, which resets the weight
             * to 0 and marks it not logged.
             */
            override fun afterTextChanged(editableInput: Editable?) {
                if (isAssessmentWorkout && !editableInput.isNullOrEmpty()) {
                    val input = editableInput.toString()
                    if (input.length == 1 && input == "0") {
                        editableInput.clear()
                        return
                    }
                }

                val currentWeightInputData = weightInputData ?: return
                var weightInputText = editableInput?.toString()
                // Blank text or text with no digit counts as no entry. For example, "." gives
                // weight 0 and isWeightLogged false.
                if (weightInputText.isNullOrBlank()
                        || (editableInput != null && !editableInput.matches(containsNumberPattern))) {
                    weightInputText = null
                }
                if (weightInputText != null) {
                    try {
                        // For example, "12.5" stores 12.5 and marks the weight as logged.
                        // Unparseable text takes the catch branch and is treated like no entry.
                        currentWeightInputData.weight = weightInputText.toFloat()
                        currentWeightInputData.isWeightLogged = true
                    } catch (numberFormatException: NumberFormatException) {
                        currentWeightInputData.weight = 0F
                        currentWeightInputData.isWeightLogged = false
                    }
                } else {
                    currentWeightInputData.weight = 0F
                    currentWeightInputData.isWeightLogged = false
                }
            }
        }

        /**
         * Same position-caching scheme as the weight watcher, applied to reps.
         */
        internal inner class RepsInputTextWatcher : TextWatcher {

            var position = 0
                set(value) {
                    field = value
                    val currentItem = weightInputItems[value]
                    if (currentItem is WeightInputRecyclerItem.WeightInputItem) {
                        weightInputData = currentItem.weightInputData
                    }
                }

            private var weightInputData: WeightInputData? = null


            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editableInput: Editable?) {
                val currentWeightInputData = weightInputData ?: return
                // Empty text leaves the previous reps value untouched instead of resetting it.
                if (editableInput != null && editableInput.isNotEmpty()) {
                    currentWeightInputData.reps = editableInput.toString().toInt()
                }
            }
        }

        /**
         * Shared by the weight and reps fields of a row.
         */
        internal inner class InputDoneListener : TextView.OnEditorActionListener {

            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // On the Done action the field loses focus. Returning false lets the editor's
                // default Done handling also run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView?.clearFocus()
                }
                return false
            }
        }
    }

    /**
     * Mutable per-row state shared between the adapter, its watchers and the posted event.
     * previousReps and previousWeight default to the reps and weight given at construction, so
     * isModified compares current values with what the row started with.
     */
    data class WeightInputData(val activitySessionId: Long,
                               val count: Int,
                               val time: Int,
                               var reps: Int,
                               var weight: Float,
                               var isWeightLogged: Boolean,
                               var weightLogStartTime: Long = 0L,
                               var weightLogEndTime: Long = 0L,
                               val previousReps: Int = reps,
                               val previousWeight: Float = weight,
                               val lapPosition: Int = 0,
                               val phaseBehaviourType: Int = 0,
                               val timeBased: Boolean) : Parcelable {
        /**
         * For example, a row built with weight 20 and changed to 22.5 reports true. Changing it
         * back to 20 reports false again.
         */
        val isModified: Boolean
            get() = reps != previousReps || weight != previousWeight

        /**
         * Field order must match createFromParcel exactly. Booleans are written as 1 or 0, and the
         * previous values are written explicitly so a restored row keeps its original baseline.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(activitySessionId)
            parcel.writeInt(count)
            parcel.writeInt(time)
            parcel.writeInt(reps)
            parcel.writeFloat(weight)
            parcel.writeInt(if (isWeightLogged) 1 else 0)
            parcel.writeLong(weightLogStartTime)
            parcel.writeLong(weightLogEndTime)
            parcel.writeInt(previousReps)
            parcel.writeFloat(previousWeight)
            parcel.writeInt(lapPosition)
            parcel.writeInt(phaseBehaviourType)
            parcel.writeInt(if (timeBased) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WeightInputData> = object : Parcelable.Creator<WeightInputData> {
                override fun createFromParcel(parcel: Parcel): WeightInputData
                        = WeightInputData(activitySessionId = parcel.readLong(),
                        count = parcel.readInt(),
                        time = parcel.readInt(),
                        reps = parcel.readInt(),
                        weight = parcel.readFloat(),
                        isWeightLogged = parcel.readInt() != 0,
                        weightLogStartTime = parcel.readLong(),
                        weightLogEndTime = parcel.readLong(),
                        previousReps = parcel.readInt(),
                        previousWeight = parcel.readFloat(),
                        lapPosition = parcel.readInt(),
                        phaseBehaviourType = parcel.readInt(),
                        timeBased = parcel.readInt() != 0)

                override fun newArray(size: Int): Array<WeightInputData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Posted sticky by updateResultSessionData with every input row's data when the screen
     * finishes.
     */
    class UpdateWeightLogEvent(val weightInputDataList: List<WeightInputData>)

    /**
     * Ordinals serve as RecyclerView view types and as the divider's excluded type, so each maps
     * to one layout in onCreateViewHolder.
     */
    private enum class Type {
        Header,
        WeightInput
    }

    /**
     * The sealed hierarchy lets onBindViewHolder's when cover both row kinds. Each subclass fixes
     * its Type for getItemViewType.
     */
    private sealed class WeightInputRecyclerItem(val type: Type) {
        data class HeaderWeightInputItem(val title: String) : WeightInputRecyclerItem(Type.Header)

        data class WeightInputItem(val weightInputData: WeightInputData) : WeightInputRecyclerItem(
                Type.WeightInput)
    }
}
