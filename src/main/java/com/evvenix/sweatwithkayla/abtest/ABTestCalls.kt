package com.evvenix.sweatwithkayla.abtest

import android.content.Context
import android.content.SharedPreferences
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.ABTest
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback
import com.evvenix.sweatwithkayla.utils.NetworkCallback
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * The A/B test assignments the API hands out (ab-tests/{code name}), kept on the device by code
 * name, and the test definitions that use them. A definition registers itself when first used.
 */
object ABTestCalls {

    private const val PREFERENCES_NAME = "ab_tests"
    private val gson = Gson()
    private val refreshers = LinkedHashMap<String, (SweatActivity?, (ABTest) -> Unit) -> Unit>()

    /**
     * Keeps how to fetch the test's assignment again, for retrieveABTests.
     */
    internal fun register(codeName: String, refresh: (SweatActivity?, (ABTest) -> Unit) -> Unit) {
        synchronized(refreshers) {
            refreshers[codeName] = refresh
        }
    }

    private fun preferences(): SharedPreferences? =
        GlobalApp.getApplicationContext()?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The assignment stored for the test, or null before the first fetch.
     */
    internal fun storedValue(codeName: String): String? = preferences()?.getString(codeName, null)

    /**
     * Stores the assignment; true when the test had none before.
     */
    internal fun store(codeName: String, value: String): Boolean {
        val preferences = preferences() ?: return false
        val firstSave = !preferences.contains(codeName)
        preferences.edit().putString(codeName, value).apply()
        return firstSave
    }

    /**
     * An assignment made on the device, for when the API could not be asked.
     */
    internal fun localAssignment(codeName: String, value: String): ABTest {
        val json = JsonObject()
        json.addProperty("code_name", codeName)
        json.addProperty("value", value)
        return gson.fromJson(json, ABTest::class.java)
    }

    /**
     * Asks the API for the test's assignment; the answer (null when the call failed) goes to
     * onResult on the main thread.
     */
    internal fun fetch(activity: SweatActivity?, codeName: String, onResult: (ABTest?) -> Unit) {
        NetworkUtils.getRetrofit().create(Apis.ABTests::class.java)
            .getABTesting(codeName, null)
            .enqueue(object : NetworkCallback<ABTest>(activity) {
                override fun onResult(result: ABTest?) {
                    onResult(result?.takeIf { !it.value.isNullOrEmpty() })
                }

                override fun handleError(error: ApiError) {
                    Timber.w("A/B test %s not fetched: %s", codeName, error)
                    onResult(null)
                }

                override fun onSubscriptionExpired(flag: Int) {
                }
            })
    }

    /**
     * Fetches every registered test again and tells the listener once all have answered (at
     * once when none is registered).
     */
    @JvmStatic
    fun retrieveABTests(activity: SweatActivity?, listener: ABTestCallCompleteListener) {
        val pending = synchronized(refreshers) { refreshers.values.toList() }
        if (pending.isEmpty()) {
            listener.onComplete()
            return
        }
        var remaining = pending.size
        for (refresh in pending) {
            refresh(activity) {
                remaining--
                if (remaining == 0) {
                    listener.onComplete()
                }
            }
        }
    }

    /**
     * The user's account changed (a guest account was created or the user signed in): the
     * assignments made so far are reported for the account (ab-tests), so the server keeps them.
     */
    @JvmStatic
    fun onUserUpdated() {
        val stored = preferences()?.all ?: return
        val versions = HashMap<String, JsonArray>()
        for ((codeName, value) in stored) {
            if (value is String) {
                versions[codeName] = JsonArray().apply { add(value) }
            }
        }
        if (versions.isEmpty()) {
            return
        }
        NetworkUtils.getRetrofit().create(Apis.ABTests::class.java)
            .updateABTests(versions)
            .enqueue(EmptyNetworkCallback())
    }
}
