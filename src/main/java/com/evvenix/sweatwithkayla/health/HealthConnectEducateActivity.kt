/*
 * Shows a screen that asks the user to allow health-data access, then hands the outcome back to
 * the screen that opened it. Callers launch it through start or startFromFragment, which pack the
 * origin screen, an optional follow-up intent and an optional permission set into extras. onCreate
 * reads these and picks the text by origin. The allow button runs checkPermissions: for cardio
 * sessions it requests activity recognition and fine location through PermissionHelper, and
 * otherwise it asks HealthViewModel for the Health Connect state, then requests what is missing,
 * offers an install prompt, or goes on to onHealthConnectReady. finish is overridden to launch the
 * stored follow-up intent first, and onResume closes the screen once the needed permissions are
 * found granted.
 */
package com.evvenix.sweatwithkayla.health

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.databinding.ActivityHealthEducateBinding
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.permissions.PermissionHelper
import com.evvenix.sweatwithkayla.permissions.PermissionRequestResult
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DefaultBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import kotlinx.coroutines.launch
import timber.log.Timber

class HealthConnectEducateActivity : SweatActivity() {

    /**
     * Assigned in onCreate; any use before that throws because it is lateinit.
     */
    private lateinit var binding: ActivityHealthEducateBinding
    val healthViewModel: HealthViewModel by viewModels()
    /**
     * Starts as SKIPPED and becomes ALLOWED in onHealthConnectReady or DENIED in denyAndFinish and
     * cancelAndFinish. onDestroy logs it only while it is still SKIPPED, so an exit that has
     * already logged a status is not logged again as a skip.
     */
    private var healthPermissionStatus = HealthPermissionStatus.SKIPPED
    /**
     * Handed to the layout through binding.isLoading; it starts as false.
     */
    private val isLoading = MutableLiveData(false)
    /**
     * Wall-clock milliseconds of the last onPause, or 0 if the screen has never paused.
     * cancelAndFinish uses it to spot a cancel that arrives within 400 ms of a pause.
     */
    private var onPauseTime: Long = 0
    /**
     * Follow-up screen to open when this one closes. finish clears it after starting it, so a
     * second finish call does not launch it twice.
     */
    private var startNextActivityOnFinishIntent: Intent? = null
    private var fromScreenLocation: String? = null
    private var healthConnectClient: HealthConnectClient? = null
    /**
     * Filled in onCreate from the extra, or from HealthPermissionsHelper.permissions when there is
     * none. checkPermissions narrows it to the permissions still missing, and onPermissionsGranted
     * checks the grant result against it.
     */
    private var requiredPermissions: Set<String>? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. The contract returns the set of granted permission strings, which
     * goes straight to onPermissionsGranted.
     */
    private val requestPermissions = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract()
    ) { onPermissionsGranted(it) }

    enum class HealthPermissionStatus {
        SKIPPED, ALLOWED, DENIED
    }

    companion object {

        const val EXTRA_ON_FINISH_INTENT = "on_finish_intent"
        const val EXTRA_FROM = "from"
        const val EXTRA_REQUIRED_PERMISSIONS = "required_permissions"

        /**
         * Compared with the skip counter read before it is increased. On the select-workout screen
         * the counter reads 0, 1 and 2 on the first three visits, so the button stays hidden, and
         * it reads 3 on the fourth visit, so the button appears. Visits from post-program
         * selection raise the same counter.
         */
        const val HEALTH_PERMISSION_SHOW_DONT_ASK_AGAIN_ATTEMPTS = 3

        /**
         * The caller's onActivityResult receives the outcome under this request code.
         */
        const val REQUEST_CODE_HEALTH_EDUCATE = 9679

        /**
         * JvmOverloads creates Java overloads for the default arguments. A null activity makes the
         * call do nothing.
         */
        @kotlin.jvm.JvmOverloads
        @kotlin.jvm.JvmStatic
        fun start(
            activity: android.app.Activity?,
            fromScreenLocation: String,
            startIntentOnFinish: Intent? = null,
            requiredPermissions: Set<String>? = null
        ) {
            Timber.d(requiredPermissions.toString())
            if (activity != null) {
                val intent = Intent(activity, HealthConnectEducateActivity::class.java).apply {
                    putExtra(EXTRA_FROM, fromScreenLocation)
                    putExtra(EXTRA_ON_FINISH_INTENT, startIntentOnFinish)
                    // A null set stores a null extra, and onCreate then falls back to
                    // HealthPermissionsHelper.permissions.
                    putStringArrayListExtra(
                        EXTRA_REQUIRED_PERMISSIONS, requiredPermissions?.toCollection(ArrayList())
                    )
                }
                activity.startActivityForResult(
                    intent, REQUEST_CODE_HEALTH_EDUCATE
                )
            }
        }

        /**
         * Uses the fixed origin "ACTIVITY_PROGRESS", which matches no branch in onCreate, so the
         * default title and description are shown. No follow-up intent is given, so onCreate falls
         * back to the full default permission set, and the result goes to the fragment's
         * onActivityResult.
         */
        @kotlin.jvm.JvmStatic
        fun startFromFragment(fragment: Fragment?) {
            if (fragment != null) {
                val intent = Intent(fragment.activity, HealthConnectEducateActivity::class.java)
                intent.putExtra(EXTRA_FROM, "ACTIVITY_PROGRESS")
                // The cast picks the Parcelable overload of putExtra, because a bare null would
                // match several overloads.
                intent.putExtra(EXTRA_ON_FINISH_INTENT, null as Parcelable?)
                intent.putStringArrayListExtra(
                    EXTRA_REQUIRED_PERMISSIONS, null
                )
                fragment.startActivityForResult(
                    intent, REQUEST_CODE_HEALTH_EDUCATE
                )
            }
        }

        const val HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_SUCCESS: Int = 2001
        const val HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL: Int = 2002
        const val FROM_SELECT_WORKOUT = "select_workout"
        const val FROM_POST_PROGRAM_SELECTION =
            "post_program_selection"

        const val FROM_PROGRAM_AGNOSTIC = "program_agnostic"
        const val FROM_SWEAT_SUMMARY = "sweat_summary"
        const val FROM_WORKOUT_OVERVIEW_SETTINGS =
            "workout_overview_settings"
        const val FROM_ACTIVE_WORKOUT_SETTINGS =
            "active_workout_settings"

        // Use Activity Recognition/Location for cardio sessions
        const val FROM_CARDIO_ACTIVE_WORKOUT =
            "cardio_active_workout"
        const val FROM_PLANNER_TIMELINE =
            "planner_timeline"
    }

    /**
     * Up navigation is handled like a cancel, after the base class has run its own handling.
     */
    override fun navigateUp() {
        super.navigateUp()
        cancelAndFinish()
    }

    override fun handleBackPressed() {
        cancelAndFinish()
    }

    override fun applyExitTransition() {
        overridePendingTransition(R.anim.stay, R.anim.push_down_out)
    }

    override fun applyEnterTransition() {
        overridePendingTransition(R.anim.push_up_in, R.anim.stay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Skip button in the navigation bar takes the same cancel path as back and up.
        val builder = NavigationBar.Builder()
        builder.addButton(R.string.skip, {
            cancelAndFinish()
        })
        binding = setContentViewWithNavigationBarDatabinding(
            R.layout.activity_health_educate,
            builder.build(this)
        ) as ActivityHealthEducateBinding

        // A list from the extra becomes a set, so duplicates collapse. A missing extra selects the
        // helper's full set.
        intent.getStringArrayListExtra(EXTRA_REQUIRED_PERMISSIONS)?.let { arrayList ->
            requiredPermissions = arrayList.toSet()
        } ?: kotlin.run {
            requiredPermissions = HealthPermissionsHelper.permissions
        }
        Timber.d(TextUtils.join(":", requiredPermissions ?: emptySet<String>()))

        startNextActivityOnFinishIntent = intent.getParcelableExtra(EXTRA_ON_FINISH_INTENT)
        binding.isLoading = isLoading
        // A lifecycle owner is needed for the layout to follow changes to the isLoading LiveData.
        binding.lifecycleOwner = this

        val from = intent.getStringExtra(EXTRA_FROM)
        fromScreenLocation = from
        // With no origin extra, none of these branches runs and the layout keeps its own text.
        from?.let {
            when (from) {
                FROM_SELECT_WORKOUT -> {
                    binding.healthTitle.text = getString(R.string.health_connect_educate_title)
                    binding.healthDescription.text =
                        getString(R.string.health_connect_educate_select_workout_screen_description)
                    // The button is only ever made visible here. On every other route it keeps the
                    // visibility the layout gives it.
                    binding.dontAskAgainButton.run {
                        if (GlobalApp.getSharedPreferences()
                                .getInt("newHealthPermissionSkipCounter", 0) >= HEALTH_PERMISSION_SHOW_DONT_ASK_AGAIN_ATTEMPTS
                        ) {
                            visibility = View.VISIBLE
                        }

                    }
                    // The increase happens after the visibility check above, so this visit's count
                    // affects the next visit, not this one.
                    GlobalApp.getSharedPreferences()
                        .getInt("newHealthPermissionSkipCounter", 0).apply {
                            val editor = GlobalApp.getSharedPreferences().edit()
                            editor.putInt("newHealthPermissionSkipCounter", this + 1)
                            editor.apply()
                        }
                }

                FROM_POST_PROGRAM_SELECTION -> {
                    binding.healthTitle.text = getString(R.string.health_connect_educate_title)
                    binding.healthDescription.text =
                        getString(R.string.health_connect_educate_post_program_screen_description)
                    GlobalApp.getSharedPreferences()
                        .getInt("newHealthPermissionSkipCounter", 0).apply {
                            val editor = GlobalApp.getSharedPreferences().edit()
                            editor.putInt("newHealthPermissionSkipCounter", this + 1)
                            editor.apply()
                        }
                }

                // Cardio sessions need different permissions, so this branch shows its own text
                // and leaves the skip counter unchanged.
                FROM_CARDIO_ACTIVE_WORKOUT -> {
                    binding.healthTitle.text = getString(R.string.steps_distance_permissions_title)
                    binding.healthDescription.text =
                        getString(R.string.steps_distance_permissions_android)
                }

                else -> {
                    binding.healthTitle.text = getString(R.string.health_connect_educate_title)
                    binding.healthDescription.text =
                        getString(R.string.health_connect_educate_description)
                }
            }
        }

        binding.dontAskAgainButton.setOnClickListener {
            denyAndFinish()
        }
        // Request proper permissions
        binding.allowButton.setOnClickListener {
            checkPermissions()
        }
    }

    private fun checkPermissions() {
        // With no network, the screen closes with RESULT_OK and no permissions are requested.
        if (NetworkUtils.isNetworkAvailable(this@HealthConnectEducateActivity)) {
            if (fromScreenLocation == FROM_CARDIO_ACTIVE_WORKOUT) {
                // ACTIVITY_RECOGNITION became a runtime permission in API 29. Below that level,
                // pressing allow on the cardio route does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionHelper.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACTIVITY_RECOGNITION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ),
                        object : PermissionHelper.PermissionRequestListener {
                            override fun onPermissionRequestResult(result: PermissionRequestResult) {
                                if (!(result.isGranted(Manifest.permission.ACTIVITY_RECOGNITION) &&
                                    result.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) &&
                                    (result.isPermanentlyDenied(Manifest.permission.ACTIVITY_RECOGNITION) ||
                                    result.isPermanentlyDenied(Manifest.permission.ACCESS_FINE_LOCATION))
                                ) {
                                }
                                // The screen closes whatever the result was, so the follow-up
                                // intent starts in finish whether or not the permissions were
                                // granted.
                                finish()
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>?,
                                token: PermissionToken?
                            ) {
                                // Continues straight to the system dialog instead of pausing to
                                // show a custom rationale.
                                token?.continuePermissionRequest()
                            }
                        },
                        resources.getString(R.string.steps_distance_permissions_android)
                    )
                }
            } else {
                lifecycleScope.launch {
                    // This local shadows the field and takes the set passed in the extra, or the
                    // helper's full set when none was given. The field is reached below through
                    // this@.
                    val requiredPermissions = this@HealthConnectEducateActivity.requiredPermissions
                        ?: HealthPermissionsHelper.permissions
                    when (
                        val permissionState =
                            healthViewModel.getPermissionState(
                                this@HealthConnectEducateActivity,
                                requiredPermissions,
                            )
                    ) {
                        is HealthViewModel.PermissionState.PermissionNotAllowed -> {
                            // The field is narrowed to the missing permissions so
                            // onPermissionsGranted compares the grant only against them. For
                            // example, if A is already allowed out of {A, B, C}, the state lists
                            // {B, C}, and a result holding B and C passes the check.
                            this@HealthConnectEducateActivity.requiredPermissions = permissionState.permissions
                            requestPermissions.launch(permissionState.permissions)
                        }

                        HealthViewModel.PermissionState.SdkNotInstalled -> {
                            // The tag lets onAttachFragment attach the listener. The primary
                            // action opens the store listing, and the secondary action closes this
                            // screen.
                            DefaultBottomSheet.show(
                                this@HealthConnectEducateActivity.supportFragmentManager,
                                getString(R.string.health_connect_not_installed_title),
                                getString(R.string.health_connect_not_installed_description),
                                null,
                                getString(R.string.googlefit_educate_not_installed_cta_primary),
                                getString(R.string.googlefit_educate_will_do_later),
                                false,
                                tag = "install_health_connect_prompt"
                            )
                        }

                        is HealthViewModel.PermissionState.PermissionsAllowed -> {
                            onHealthConnectReady(permissionState.client)
                        }
                    }
                }
            }
        } else {
            finishWithResult(Activity.RESULT_OK, null, null)
        }
    }

    /**
     * Logs DENIED and closes without calling setResult, so the follow-up intent, if there is one,
     * still starts in finish.
     */
    private fun denyAndFinish() {
        healthPermissionStatus = HealthPermissionStatus.DENIED
        HealthPermissionsHelper.logHealthPermissionStatus(
            healthPermissionStatus, fromScreenLocation, false,
        )
        finish()
    }

    /**
     * The check passes only if every required permission is in the granted set. An empty result
     * with a non-empty requirement goes down the cancel path.
     */
    private fun onPermissionsGranted(granted: Set<String>) {
        if (granted.containsAll(requiredPermissions ?: HealthPermissionsHelper.permissions)) {
            Timber.d(granted.toString())
            val healthConnectClient = HealthConnectClient.getOrCreate(this@HealthConnectEducateActivity)
            onHealthConnectReady(healthConnectClient)
        } else {
            cancelAndFinish()
            Timber.d(granted.toString())
        }
    }

    /**
     * The follow-up intent starts before super.finish. For cardio sessions, starting the workout
     * is also tracked at this point.
     */
    override fun finish() {
        val intent = startNextActivityOnFinishIntent
        if (intent != null) {
            startActivityWithAnimation(intent, false)
            if (fromScreenLocation == FROM_CARDIO_ACTIVE_WORKOUT) {
                SegmentEvents.trackWorkoutStarted(GlobalWorkout.getNewActiveWorkoutSession())
            }
            startNextActivityOnFinishIntent = null
        }
        super.finish()
    }

    /**
     * Runs for each fragment attached to this activity, so each tagged bottom sheet gets its
     * listener when it is attached.
     */
    override fun onAttachFragment(fragment: Fragment) {
        fragment.tag?.let { tag ->
            when (tag) {
                "install_health_connect_prompt",
                "setup_health_connect_prompt",
                "setup_open_settings_prompt" -> {
                    (fragment as? DefaultBottomSheet)?.setBottomSheetListener(object :
                        DefaultBottomSheet.BottomSheetListener {
                        override fun onPrimaryAction(view: DefaultBottomSheet) {
                            (fragment as DefaultBottomSheet).tag?.let {
                                when (it) {
                                    "setup_open_settings_prompt" -> {
                                        startActivity(Intent(Settings.ACTION_SETTINGS))
                                    }

                                    "install_health_connect_prompt" -> {
                                        // Opens the Health Connect store listing with an
                                        // onboarding link, pinned to the store package named here.
                                        Intent(Intent.ACTION_VIEW).apply {
                                            setPackage("com.android.vending")
                                            data = Uri.parse(
                                                "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
                                            )
                                            putExtra("overlay", true)
                                            putExtra("callerId", packageName)
                                        }.apply {
                                            startActivityWithAnimation(this, false)
                                        }
                                    }

                                    "setup_health_connect_prompt" -> {
                                        HealthPermissionsHelper.openHealthConnect(this@HealthConnectEducateActivity)
                                    }
                                }
                            }
                            // The sheet is dismissed after every primary action, including tags
                            // that match no branch above.
                            view.dismiss()
                        }

                        // The secondary action closes the screen without setting a result.
                        override fun onSecondaryAction(view: DefaultBottomSheet) {
                            view.dismiss()
                            finish()
                        }
                    })
                }

                else -> {}
            }
        }
        super.onAttachFragment(fragment)
    }

    /**
     * Logs a skip only when no other status was recorded before this activity is destroyed.
     */
    override fun onDestroy() {
        if (healthPermissionStatus == HealthPermissionStatus.SKIPPED) {
            HealthPermissionsHelper.logHealthPermissionStatus(
                healthPermissionStatus, fromScreenLocation, false
            )
        }


        super.onDestroy()
    }

    override fun onPause() {
        onPauseTime = System.currentTimeMillis()
        super.onPause()
    }

    /**
     * Runs again when the user returns from a system dialog or from settings, and closes the
     * screen if the permissions are now in place. On the cardio route below API 29 the screen
     * stays open.
     */
    override fun onResume() {
        super.onResume()
        if (fromScreenLocation == FROM_CARDIO_ACTIVE_WORKOUT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                PermissionHelper.isPermissionGranted(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) &&
                PermissionHelper.isPermissionGranted(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                finish()
            }
        } else {
            // Any state other than PermissionsAllowed leaves the screen open so the user can still
            // choose.
            lifecycleScope.launch {
                val requiredPermissions =
                    requiredPermissions ?: HealthPermissionsHelper.permissions
                when (
                    healthViewModel.getPermissionState(
                        this@HealthConnectEducateActivity,
                        requiredPermissions,
                    )
                ) {
                    is HealthViewModel.PermissionState.PermissionsAllowed -> {
                        finish()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Stores the client, logs ALLOWED and passes the client to the view model. The planner
     * timeline receives RESULT_OK and the screen closes at once, with the origin compared
     * case-insensitively. For other origins, the screen closes when the observed status becomes
     * true, and stays open while it is false or null.
     */
    fun onHealthConnectReady(healthConnectClient: HealthConnectClient) {
        this.healthConnectClient = healthConnectClient
        Timber.d("healthConnectClient set")
        healthPermissionStatus = HealthPermissionStatus.ALLOWED
        HealthPermissionsHelper.logHealthPermissionStatus(
            healthPermissionStatus,
            fromScreenLocation,
            true,
        )
        healthViewModel.setHealthConnectClient(healthConnectClient)
        if (FROM_PLANNER_TIMELINE.equals(fromScreenLocation, ignoreCase = true)) {
            setResult(RESULT_OK)
            finish()
        } else {
            healthViewModel.getPermissionStatus(healthConnectClient).observe(
                this,
            ) { aBoolean: Boolean? ->
                if (aBoolean == null) return@observe
                else if (aBoolean == true) {
                    finish()
                }
            }
        }
    }

    /**
     * If onPauseTime is 10000 and the cancel comes at 10250, the gap of 250 ms is under 400, so
     * the setup prompt is shown and nothing is logged or closed. At 10500 the gap is 500 ms, so
     * DENIED is logged and the screen closes. An onPauseTime of 0 always takes the closing path.
     */
    fun cancelAndFinish() {
        if (onPauseTime > 0 && (System.currentTimeMillis() - onPauseTime) < 400) {
            HealthPermissionsHelper.showHealthConnectSetupPrompt(this)
            return
        }
        healthPermissionStatus = HealthPermissionStatus.DENIED
        HealthPermissionsHelper.logHealthPermissionStatus(
            healthPermissionStatus,
            fromScreenLocation,
            true
        )
        // Set before finish so the caller sees RESULT_CANCELED. The follow-up intent still starts
        // in finish.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
