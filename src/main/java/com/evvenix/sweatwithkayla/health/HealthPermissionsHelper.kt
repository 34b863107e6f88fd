/*
 * Handles the app's Health Connect permission flow. It defines the permission sets the app asks
 * for, decides once per process whether to prompt the user, shows a setup bottom sheet, records
 * the user's answer, and checks which permissions are granted. The prompt decision parses the
 * status JSON that logHealthPermissionStatus stores under the same preference key, so a recorded
 * "denied" suppresses later prompts. The once-per-session flag is a field of this object, so it
 * resets only when the process restarts. The permission checks are suspend functions and must be
 * called from a coroutine.
 */
package com.evvenix.sweatwithkayla.health

import android.content.Context
import android.os.Build
import androidx.health.connect.client.HealthConnectClient

import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.HydrationRecord

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DefaultBottomSheet
import com.evvenix.sweatwithkayla.utils.DateTimeUtils

import androidx.health.connect.client.permission.HealthPermission

import org.json.JSONException
import org.json.JSONObject

import java.util.Date

object HealthPermissionsHelper {
    /**
     * Used to look up Health Connect's launch intent; a null intent is treated as the app not
     * being installed.
     */
    const val HEALTH_CONNECT_PACKAGE_NAME: String = "com.google.android.apps.healthdata"
    private const val GOOGLE_FIT_PACKAGE_NAME: String = "com.google.android.apps.fitness"
    /**
     * The setup sheet passes this key or SETUP_HEALTH_CONNECT_PROMPT as its requestKey, so a
     * result listener can tell which variant was shown.
     */
    const val SETUP_OPEN_SETTINGS_PROMPT: String = "setup_open_settings_prompt"
    const val SETUP_HEALTH_CONNECT_PROMPT: String = "setup_health_connect_prompt"
    const val INSTALL_HEALTH_CONNECT_PROMPT: String = "install_health_connect_prompt"
    /**
     * Holds a JSON object with status and updated_at fields, written by logHealthPermissionStatus
     * and read back by shouldShowHealthPermissionPrompt.
     */
    private const val HEALTH_PERMISSION_STATUS_PREFERENCE_KEY: String = "newHealthPermissionStatus"
    /**
     * This file only reads this key, reporting it as the tries count in analytics; it defaults to
     * 0 when absent.
     */
    private const val HEALTH_PERMISSION_TRIES_PREFERENCE_KEY: String = "newHealthPermissionSkipCounter"
    private const val HEALTH_PERMISSION_STATUS_JSON_KEY: String = "status"
    private const val HEALTH_PERMISSION_UPDATED_AT_JSON_KEY: String = "updated_at"
    private const val HEALTH_PERMISSION_TYPE_NATIVE: String = "native"
    private const val HEALTH_PERMISSION_TYPE_EDUCATE_SCREEN: String = "educate_screen"
    private const val HEALTH_EDUCATE_SHOWN_FOR_CARDIO_PREFERENCE_KEY: String =
        "health_educate_shown_for_cardio"
    private const val HEALTH_EDUCATE_SHOWN_FOR_ACTIVITY_TAB: String = "health_educate_activity_tab"

    /**
     * Process-wide and never reset here, so only the first call per process can return true.
     */
    private var alreadyCheckedThisSession = false

    val stepsPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
    )

    /**
     * Water is the only set with a write permission as well as a read permission.
     */
    private val waterPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(HydrationRecord::class),
        HealthPermission.getWritePermission(HydrationRecord::class)
    )

    val distancePermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(DistanceRecord::class),
    )

    private val caloriesBurnedPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
    )

    /**
     * The union holds five distinct permission strings: one for steps, two for water, one for
     * distance and one for calories. checkHealthPermissions requires all of them.
     */
    val permissions: Set<String> =
        stepsPermissions + waterPermissions + distancePermissions + caloriesBurnedPermissions

    /**
     * The checks run in a fixed order: first the session flag, then any stored answer, then the
     * subscription state, then the launch count.
     */
    fun shouldShowHealthPermissionPrompt(): Boolean {
        // Only check this once per session
        if (alreadyCheckedThisSession) return false
        // The flag is set before any check, so a false result also uses up this session's single
        // check.
        alreadyCheckedThisSession = true

        val preferences = GlobalApp.getSharedPreferences()
        val healthPermissionStatus = preferences.getString(HEALTH_PERMISSION_STATUS_PREFERENCE_KEY, null)

        // No stored status means the user has never answered, so the prompt is shown.
        if (healthPermissionStatus == null) {
            return true
        }

        try {
            val healthPermissionStatusJson = JSONObject(healthPermissionStatus)
            // The comparison uses the lowercase enum name, which matches how
            // logHealthPermissionStatus writes the status.
            if (healthPermissionStatusJson.has(HEALTH_PERMISSION_STATUS_JSON_KEY) &&
                healthPermissionStatusJson.getString(HEALTH_PERMISSION_STATUS_JSON_KEY) ==
                    HealthConnectEducateActivity.HealthPermissionStatus.DENIED.name.lowercase()) {
                return false
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // Unparseable stored JSON suppresses the prompt instead of retrying.
            return false
        }

        // Trial users are prompted at every session start. Expired users are never prompted.
        // Active paid users and users with no subscription fall through to the launch-count rule.
        val subscription = Subscription.getCurrent()
        if (subscription != null) {
            if (subscription.isTrial()) {
                return true
            } else if (subscription.isExpired()) {
                return false
            }
        }

        // Prompts on every third launch: counts 3 and 6 give true, 4 gives false, and a missing
        // count defaults to 0, which gives true.
        return preferences.getInt("appLaunches ", 0) % 3 == 0
    }

    /**
     * Does nothing, without error, unless the SDK reports available and a launch intent exists.
     */
    fun openHealthConnect(context: Context) {
        val healthConnectIntent =
            context.packageManager.getLaunchIntentForPackage(HEALTH_CONNECT_PACKAGE_NAME)

        // Status 3 means Health Connect is available
        if (HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE && healthConnectIntent != null) {
            context.startActivity(healthConnectIntent)
        }
    }

    @JvmStatic
    fun showHealthConnectSetupPrompt(activity: SweatActivity) {
        val healthConnectIntent = activity.packageManager.getLaunchIntentForPackage(
            HEALTH_CONNECT_PACKAGE_NAME
        )
        // Whether a launch intent exists decides the description, the primary button label and the
        // requestKey together.
        val appIsInstalled = healthConnectIntent != null
        // When no launch intent is found, this API 34 check chooses between two settings-based
        // descriptions.
        val isAndroid14OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

        DefaultBottomSheet.Companion.show(
            fragmentManager = activity.supportFragmentManager,
            title = activity.getString(R.string.health_connect_setup_title),
            description =
                if (appIsInstalled) {
                    activity.getString(R.string.health_connect_setup_description)
                } else if (isAndroid14OrHigher) {
                    activity.getString(
                        R.string.health_connect_open_settings_description_android_14_and_higher
                    )
                } else {
                    activity.getString(
                        R.string.health_connect_open_settings_description_android_9_to_13
                    )
                },
            ctaLabel = if (appIsInstalled) {
                activity.getString(
                    R.string.googlefit_educate_not_active_cta_primary
                )
            } else {
                activity.getString(R.string.open_settings)
            },
            secondaryCtaLabel =
                activity.getString(R.string.googlefit_educate_will_do_later),
            showCloseButton = false,
            requestKey = if (appIsInstalled) {
                SETUP_HEALTH_CONNECT_PROMPT
            } else {
                SETUP_OPEN_SETTINGS_PROMPT
            }
        )
    }

    /**
     * Persists the user's choice first, then sends an analytics event. The event is sent even if
     * building the JSON fails.
     */
    fun logHealthPermissionStatus(
        action: HealthConnectEducateActivity.HealthPermissionStatus,
        location: String?,
        fromPrompt: Boolean
    ) {
        try {
            val sharedPreferencesEditor = GlobalApp.getSharedPreferences().Editor()
            val healthPermissionStatus = JSONObject()
            // Lowercased so shouldShowHealthPermissionPrompt can compare it with
            // DENIED.name.lowercase().
            healthPermissionStatus.put(HEALTH_PERMISSION_STATUS_JSON_KEY, action.name.lowercase())
            healthPermissionStatus.put(
                HEALTH_PERMISSION_UPDATED_AT_JSON_KEY,
                DateTimeUtils.FULLYEAR_MONTH_DATE_TIME_FORMAT.format(Date())
            )
            // Written with putEncryptedString, which replaces any earlier status and timestamp.
            sharedPreferencesEditor
                .putEncryptedString(HEALTH_PERMISSION_STATUS_PREFERENCE_KEY, healthPermissionStatus.toString())
            sharedPreferencesEditor.apply()
        } catch (e: JSONException) {
            // On a JSON failure nothing is stored, so the previous status, or none, stays in
            // effect.
            e.printStackTrace()
        }

        EventLogger.logEvent(
            AppEvent.Builder("SWKAppEventNameHealthPermission")
                .addStringParam("SWKAppEventParameterHealthAction", action.name.lowercase())
                .addStringParam("SWKAppEventParameterHealthScreenLocation", location)
                .addStringParam(
                    "SWKAppEventParameterHealthType",
                    if (fromPrompt) {
                        HEALTH_PERMISSION_TYPE_NATIVE
                    } else {
                        HEALTH_PERMISSION_TYPE_EDUCATE_SCREEN
                    }
                )
                .addIntParam(
                    GlobalApp.getSharedPreferences()
                        .getInt(HEALTH_PERMISSION_TRIES_PREFERENCE_KEY, 0),
                    "SWKAppEventParameterHealthTries"
                )
                .build(),
            false
        )
    }

    /**
     * Returns true only when every permission in permissions has been granted.
     */
    suspend fun checkHealthPermissions(context: Context): Boolean {
        return checkPermissions(context, permissions)
    }

    /**
     * Returns false when the SDK is not available, the client is null, or the granted set is null.
     * With an empty permissionsToCheck and an available SDK, containsAll returns true.
     */
    suspend fun checkPermissions(context: Context, permissionsToCheck: Set<String>): Boolean {
        val availabilityStatus = HealthConnectClient.getSdkStatus(context)
        // Status 3 means Health Connect is available
        if (availabilityStatus == HealthConnectClient.SDK_AVAILABLE) {
            val healthConnectClient = HealthConnectClient.getOrCreate(context)
            if (healthConnectClient != null) {
                val grantedPermissions =
                    healthConnectClient.permissionController.getGrantedPermissions()
                if (grantedPermissions != null) {
                    return grantedPermissions.containsAll(permissionsToCheck)
                }
            }
        }
        return false
    }
}
