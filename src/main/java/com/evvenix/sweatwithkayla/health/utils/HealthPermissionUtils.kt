/*
 * Tracks whether the user has connected Google Fit with the required scopes, and decides when to
 * show a health-permission education screen. Two versioned FitnessOptions sets are checked newest
 * first. On Android Q and above, each check also needs runtime permissions, and it records the
 * checked set in grantedFitnessOptions, which hasDistancePermission later reads. A stored JSON
 * status, a tries counter and an app-launch count in the global shared preferences drive the
 * prompt decision and the analytics event logged when the status changes. A process-wide flag
 * limits the general prompt to one positive decision per session, and a stored flag limits the
 * cardio prompt to one true result.
 */
package com.evvenix.sweatwithkayla.health.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.HealthEducateActivity
import com.evvenix.sweatwithkayla.permissions.PermissionHelper
import com.evvenix.sweatwithkayla.utils.DateTimeUtils
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

object HealthPermissionUtils {

    /**
     * Holds a JSON string with "status" and "updated_at" fields. updateHealthStatusAndLogEvent
     * writes it and isShowHealthEducateRequired reads it.
     */
    private const val HEALTH_PERMISSION_STATUS_PREFERENCE_KEY = "newHealthPermissionStatus"
    /**
     * Reads as 0 when absent and is reported as the tries field of the health permission event.
     */
    private const val HEALTH_PERMISSION_TRIES_PREFERENCE_KEY = "newHealthPermissionSkipCounter"
    /**
     * Set to true the first time the cardio check finds Fit not connected, so that check returns
     * true only once while the flag stays stored.
     */
    private const val HEALTH_EDUCATE_SHOWN_FOR_CARDIO_PREFERENCE_KEY = "health_educate_shown_for_cardio"

    private const val HEALTH_PERMISSION_TYPE_EDUCATE_SCREEN = "educate_screen"
    private const val HEALTH_PERMISSION_TYPE_NATIVE = "native"

    private const val GOOGLE_FIT_PACKAGE_NAME = "com.google.android.apps.fitness"

    private const val HEALTH_PERMISSION_STATUS_JSON_KEY = "status"
    private const val HEALTH_PERMISSION_UPDATED_AT_JSON_KEY = "updated_at"

    /**
     * Higher versions are treated as newer. Version 2 adds distance scopes on top of version 1.
     */
    data class FitnessOptionsData(val version: Int, val fitnessOptions: FitnessOptions)

    private val fitnessOptionsV1: FitnessOptionsData = FitnessOptionsData(
        version = 1,
        fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HYDRATION, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_HYDRATION, FitnessOptions.ACCESS_WRITE)
            .build()
    )

    /**
     * The added distance read scopes are why this version also requires fine location permission
     * in the check below.
     */
    private val fitnessOptionsV2: FitnessOptionsData = FitnessOptionsData(
        version = 2,
        fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HYDRATION, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_HYDRATION, FitnessOptions.ACCESS_WRITE)
            .build()
    )

    /**
     * Callers do not rely on this order: the connection check sorts by version and
     * getNewestFitnessOptions takes the maximum.
     */
    private val fitnessOptionsList: List<FitnessOptionsData> = listOf(fitnessOptionsV1, fitnessOptionsV2)

    /**
     * Kept in memory only, so it is null after a process restart until a versioned check passes
     * its runtime-permission gate.
     */
    private var grantedFitnessOptions: FitnessOptionsData? = null

    /**
     * Once a call finds Fit not connected, later calls in the same process return false.
     */
    private var alreadyCheckedThisSession = false

    @JvmStatic
    fun getHealthEducateTriesCounter(): Int =
        GlobalApp.getGlobalSharedPreferences().getInt(HEALTH_PERMISSION_TRIES_PREFERENCE_KEY, 0)

    @JvmStatic
    fun getLaunchGoogleFitIntent(context: Context): Intent? = context.packageManager.getLaunchIntentForPackage(
        GOOGLE_FIT_PACKAGE_NAME
    )

    @JvmStatic
    fun incrementHealthEducateTriesCounter() {
        // An absent key reads as 0, so the first increment stores 1.
        val tries = getHealthEducateTriesCounter()
        GlobalApp.getGlobalSharedPreferences()
            .edit()
            .putInt(HEALTH_PERMISSION_TRIES_PREFERENCE_KEY, tries+1)
            .apply()
    }

    @JvmStatic
    fun isGoogleFitAccountConnected(context: Context) : Boolean {
        // check newest first
        val sortedFitnessOptionsList = fitnessOptionsList.sortedByDescending { fitnessOptionsData -> fitnessOptionsData.version }
        // Version 2 is tried first, and the loop stops at the first connected version. If version
        // 2 fails but version 1 connects, grantedFitnessOptions ends as version 1.
        for (fitnessOptions in sortedFitnessOptionsList) {
            if (isGoogleFitAccountConnected(context, fitnessOptions.version)) {
                return true
            }
        }
        return false
    }

    /**
     * Notice: this function has the side effect of setting
     * `grantedFitnessOptions` to be either list version
     */
    @JvmStatic
    fun isGoogleFitAccountConnected(context: Context, version: Int) : Boolean {
        // An unknown version returns false without touching grantedFitnessOptions.
        when (version) {
            fitnessOptionsV1.version -> {
                // Below Android Q, activity recognition is not a runtime permission, so only the
                // OAuth scopes decide the result.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || PermissionHelper.isPermissionAlreadyGranted(context, Manifest.permission.ACTIVITY_RECOGNITION)) {
                    val isConnected = oAuthPermissionsApproved(context, fitnessOptionsV1.fitnessOptions)
                    // Assigned once the runtime gate passes, whether or not the OAuth check
                    // succeeded.
                    grantedFitnessOptions = fitnessOptionsV1
                    isConnected
                } else {
                    false
                }
            }
            fitnessOptionsV2.version -> {
                // Version 2 needs both activity recognition and fine location on Q and above.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || (PermissionHelper.isPermissionAlreadyGranted(context, Manifest.permission.ACTIVITY_RECOGNITION) && PermissionHelper.isPermissionAlreadyGranted(context, Manifest.permission.ACCESS_FINE_LOCATION))) {
                    val isConnected = oAuthPermissionsApproved(context, fitnessOptionsV2.fitnessOptions)
                    grantedFitnessOptions = fitnessOptionsV2
                    isConnected
                } else {
                    false
                }
            }
            else -> return false
        }
    }

    @JvmStatic
    fun isGoogleFitInstalled(context: Context): Boolean {
        try {
            context.packageManager
                .getPackageInfo(GOOGLE_FIT_PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
            // Any package info means Fit is installed, and NameNotFoundException means it is
            // absent.
            return true
        } catch (ignored: PackageManager.NameNotFoundException) {}
        return false
    }

    @JvmStatic
    fun isShowHealthEducateRequired(context: Context): Boolean {
        // Connected users never see the prompt and do not use up the per-session flag.
        if (!isGoogleFitAccountConnected(context)) {
            if (alreadyCheckedThisSession) {
                return false
            }
            // Set before the checks below, so a false result from the JSON branch still counts as
            // this session's decision.
            alreadyCheckedThisSession = true
            val sharedPreferences = GlobalApp.getGlobalSharedPreferences()
            // No stored status means the user has never answered, so the prompt is shown.
            val statusJsonString = sharedPreferences.getString(
                HEALTH_PERMISSION_STATUS_PREFERENCE_KEY,
                null
            ) ?: return true;
            var statusString: String?
            try {
                val statusJson = JSONObject(statusJsonString)
                if (statusJson.has(HEALTH_PERMISSION_STATUS_JSON_KEY)) {
                    statusString = statusJson.getString(HEALTH_PERMISSION_STATUS_JSON_KEY)
                    // Statuses are stored as lowercase enum names. Any stored status other than
                    // denied falls through to the subscription checks.
                    if (statusString == HealthEducateActivity.HealthPermissionStatus.DENIED.name.lowercase()) {
                        return false;
                    }
                }
            } catch (e: JSONException) {
                // Malformed stored JSON suppresses the prompt.
                e.printStackTrace();
                return false;
            }

            // Trial users always get the prompt and cancelled-but-active users never do. Other
            // subscriptions, and a null subscription, fall through to the launch count.
            val subscription = Subscription.get()
            if (subscription != null) {
                if (subscription.isTrial) {
                    return true;
                }
                if (subscription.isCancelledAndActive) {
                    return false;
                }
            }

            // Reads as 0 when the key is absent.
            val numberOfAppLaunches: Int = sharedPreferences.getInt("appLaunches ", 0)
            // Shows on every third count. For example, 0, 3 and 6 return true, while 4 returns
            // false. A missing key reads as 0, so it returns true.
            if (numberOfAppLaunches % 3 == 0) {
                return true;
            }
        }
        return false;
    }

    @JvmStatic
    fun launchPlayStoreGoogleFit(context: Context) {
        val i = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$GOOGLE_FIT_PACKAGE_NAME")
        )
        // Restricted to the Play Store package with no browser fallback. startActivity throws
        // ActivityNotFoundException if nothing handles the intent.
        i.setPackage("com.android.vending")
        context.startActivity(i)
    }

    @JvmStatic
    fun updateHealthStatusAndLogEvent(
        healthPermissionStatus: HealthEducateActivity.HealthPermissionStatus,
        fromScreenLocation: String?,
        fromNativeDialog: Boolean,
    ) {
        try {
            // A JSONException skips the preference write, but the event below is still logged.
            val editor: EncryptedSharedPreferences.Editor = GlobalApp.getGlobalSharedPreferences().edit()

            val statusJsonObject = JSONObject()
            statusJsonObject.put(
                HEALTH_PERMISSION_STATUS_JSON_KEY,
                healthPermissionStatus.name.lowercase()
            )
            // The timestamp is only stored here and is never read within this object.
            statusJsonObject.put(
                HEALTH_PERMISSION_UPDATED_AT_JSON_KEY,
                DateTimeUtils.FULLYEAR_MONTH_DATE_TIME_FORMAT
                    .format(
                        Date()
                    )
            )
            editor.putString(HEALTH_PERMISSION_STATUS_PREFERENCE_KEY, statusJsonObject.toString())
                .apply()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The tries count is read at log time, so callers that increment first report the new
        // value.
        EventLogger.log(
                AppEvent.Builder("SWKAppEventNameHealthPermission")
                        .addField("SWKAppEventParameterHealthAction", healthPermissionStatus.name.lowercase())
                        .addField("SWKAppEventParameterHealthScreenLocation", fromScreenLocation)
                        .addField("SWKAppEventParameterHealthType",if (fromNativeDialog) HEALTH_PERMISSION_TYPE_NATIVE else HEALTH_PERMISSION_TYPE_EDUCATE_SCREEN)
                        .addField("SWKAppEventParameterHealthTries", this.getHealthEducateTriesCounter())
                        .build()
        )
    }

    fun getGoogleSignInAccount(
        context: Context,
        fitnessOptions: FitnessOptions
    ): GoogleSignInAccount {
        // The returned account is passed to hasPermissions, which decides whether the scopes are
        // granted.
        return GoogleSignIn.getAccountForExtension(context, fitnessOptions)
    }

    fun oAuthPermissionsApproved(context: Context, fitnessOptions: FitnessOptions) : Boolean {
        return GoogleSignIn.hasPermissions(getGoogleSignInAccount(context, fitnessOptions), fitnessOptions)
    }

    /**
     * The Elvis fallback only applies to an empty list. Here the maximum is always version 2.
     */
    fun getNewestFitnessOptions(): FitnessOptionsData = fitnessOptionsList.maxByOrNull { fitnessOptionsData -> fitnessOptionsData.version } ?: fitnessOptionsList.last()

    /**
     * Returns `true` if grantedFitnessOptions's version is >= fitnessOptionsV2.version. This function assumes that the grantedFitnessOptions was defined in the same session
     */
    fun hasDistancePermission(): Boolean {
        // The local copy allows a smart cast on the mutable property.
        val currentGrantedFitnessOptions = grantedFitnessOptions
        // Reflects only what the latest connection check recorded. It returns false if no check
        // has run in this process.
        return currentGrantedFitnessOptions != null && currentGrantedFitnessOptions.version >= fitnessOptionsV2.version
    }

    /**
     * Specialized version of [HealthPermissionUtils::isShowHealthEducateRequired] for cardio
     */
    fun isShowHealthEducateRequiredForCardio(context: Context): Boolean {
        // Unlike the general check, this ignores the stored status, the subscription and the
        // launch count.
        if (!isGoogleFitAccountConnected(context)) {
            val sharedPreferences = GlobalApp.getGlobalSharedPreferences()
            val shown = sharedPreferences.getBoolean(HEALTH_EDUCATE_SHOWN_FOR_CARDIO_PREFERENCE_KEY, false)
            if (!shown) {
                // Written before returning true, so the next call returns false even if the screen
                // is never displayed.
                sharedPreferences.edit().putBoolean(HEALTH_EDUCATE_SHOWN_FOR_CARDIO_PREFERENCE_KEY, true).apply()
            }
            return !shown
        }
        return false
    }
}
