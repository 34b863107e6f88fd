/*
 * Packs several planner database inserts and one delete-account result handler into a single
 * Function1, selected by an integer tag. A caller builds a TaggedLambda with a receiver and
 * payload as first and second, then invokes it with a connection or result as p1. invoke casts all
 * three and either forwards them to a helper called on the matching DAO implementation class or
 * updates the activity's screen. No state is kept between calls beyond the three constructor
 * values.
 */
package com.evvenix.sweatwithkayla.planner.db

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehabWorkout
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout
import com.evvenix.sweatwithkayla.planner.entities.db.StepEvent
import com.evvenix.sweatwithkayla.planner.repository.PlannerExternalEventDao_Impl
import com.evvenix.sweatwithkayla.settings.DeleteAccountActivity
import com.evvenix.sweatwithkayla.ui.FullScreenLoadingOverlay
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * One Function1 that runs one of several fixed actions chosen by tag. first and second are the
 * captured values and p1 is the call argument. Each tag expects specific types in all three, and a
 * mismatch only shows up as a ClassCastException when invoked, not when the instance is built. Tags
 * 0 to 2 and 4 to 6 insert through the planner DAOs and tag 7 handles the delete account result; any
 * other tag throws IllegalArgumentException.
 */
class TaggedLambda(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Generic ArrayList casts are unchecked because the element type is erased, so a list holding
     * the wrong element type passes the cast and fails only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The when is used as an expression, so each branch's last value becomes invoke's return:
        // null for the insert tags and Unit for tag 7.
        return when (tag) {
            // Tag 0: first is the rehab workout DAO, second the list of rehab workouts, and p1 the
            // SQLiteConnection passed through unchanged.
            0 -> {
                RecommendedRehabWorkoutDao_Impl.insertWorkouts(
                    this.first as RecommendedRehabWorkoutDao_Impl,
                    this.second as ArrayList<RecommendedRehabWorkout>,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                // The insert branches all return null.
                null
            }

            // Tag 1 stores a single ApiCallGetRecommendedWeek record rather than a list.
            1 -> {
                RecommendedWorkoutDao_Impl.insertApiCall(
                    this.first as RecommendedWorkoutDao_Impl,
                    this.second as ApiCallGetRecommendedWeek,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

            // Tag 2 uses the same DAO type as tag 1 but inserts a list of RecommendedWorkout.
            2 -> {
                RecommendedWorkoutDao_Impl.insertWorkouts(
                    this.first as RecommendedWorkoutDao_Impl,
                    this.second as ArrayList<RecommendedWorkout>,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

            4 -> {
                StepEventDao_Impl.insertStepEvents(
                    this.first as StepEventDao_Impl,
                    this.second as ArrayList<StepEvent>,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

            // Tags 5 and 6 share the external event DAO; 5 takes one event and 6 an ArrayList of
            // them.
            5 -> {
                PlannerExternalEventDao_Impl.insertEvent(
                    this.first as PlannerExternalEventDao_Impl,
                    this.second as PlannerExternalEvent,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

            6 -> {
                PlannerExternalEventDao_Impl.insertEvents(
                    this.first as PlannerExternalEventDao_Impl,
                    this.second as ArrayList<PlannerExternalEvent>,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

            // Tag 7 differs from the insert tags: p1 is a SweatResult, not a connection.
            7 -> {
                val activity = first as DeleteAccountActivity
                // The nullable cast accepts a null subscription, which leads to a null body text
                // in the success dialog.
                val subscription = second as Subscription?
                val result = p1 as SweatResult<*>
                // Empty and Loading do nothing, so the loading overlay stays up until a Success or
                // Error arrives.
                when (result) {
                    is SweatResult.Success -> {
                        // The overlay is dismissed on both finished outcomes before any dialog or
                        // error is shown.
                        FullScreenLoadingOverlay.dismiss(activity.supportFragmentManager)
                        // Body text: the Apple message is checked first, and the Optus message
                        // only when the subscription is not Apple. For example, an Optus
                        // subscription with isAppleSubscription false gets the Optus text. A null
                        // subscription, or one matching neither, gives null.
                        DialogModal.show(
                            activity.supportFragmentManager,
                            activity.getString(R.string.ud_delete_account_successful_title),
                            subscription.takeIf { it != null && it.isAppleSubscription() }
                                ?.let { activity.getString(R.string.ud_delete_account_successful_android_device_apple_subscription_text) }
                                ?: subscription.takeIf { it != null && it.isOptusSubscription() }
                                    ?.let { activity.getString(R.string.ud_delete_account_successful_optus_subscription_text) },
                            activity.getString(R.string.ok),
                            null,
                            "delete_account_successful"
                        )
                        Unit
                    }

                    is SweatResult.Error -> {
                        FullScreenLoadingOverlay.dismiss(activity.supportFragmentManager)
                        // After the overlay is dismissed, the failure is reported through the
                        // activity's own showError.
                        activity.showError(true)
                        Unit
                    }

                    is SweatResult.Empty, is SweatResult.Loading -> Unit
                }
            }

            else -> throw IllegalArgumentException("Unknown tag $tag")
        }
    }

}
