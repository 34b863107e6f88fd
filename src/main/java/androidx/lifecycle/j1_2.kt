/*
 * Packs many unrelated single-argument callbacks into one Function1 class. The constructor stores
 * a captured object b and a selector a, and invoke casts b and its argument to the types that
 * selector expects, then runs the matching body. The bodies range widely: forwarding to a static
 * handler on an activity or view model, updating screen UI, scroll arithmetic that carries a
 * fractional remainder between calls, and paging load-state delivery. Instances share no state
 * beyond whatever b refers to. Each instance must be built with an a whose branch matches the real
 * types of b and of every argument later passed in.
 */
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.media3.exoplayer.ExoPlayer

import app.functions.w1_2

import com.braze.storage.u3_2
import com.evvenix.sweatwithkayla.FirestoreCallback
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.achievements.AchievementBadgeActivity
import com.evvenix.sweatwithkayla.achievements.AchievementsActivity
import com.evvenix.sweatwithkayla.dashboard.series.ui.CollectionWorkoutSeriesItem
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.Trainer
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement
import com.evvenix.sweatwithkayla.health.GdprConsentActivity
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity
import com.evvenix.sweatwithkayla.login.SignupPageActivity
import com.evvenix.sweatwithkayla.login.SignupViewModel
import com.evvenix.sweatwithkayla.network.pagination.PaginationLoadStateAdapter
import com.evvenix.sweatwithkayla.onboarding.TutorialActivity
import com.evvenix.sweatwithkayla.onboarding.prenatal.PrenatalSurveyActivity
import com.evvenix.sweatwithkayla.program.ViewAllProgramsViewModel
import com.evvenix.sweatwithkayla.settings.TutorialCollectionActivity
import com.evvenix.sweatwithkayla.trainer.ViewAllTrainersViewModel
import com.evvenix.sweatwithkayla.ui.FullScreenLoadingOverlay
import com.evvenix.sweatwithkayla.ui.UiState
import com.evvenix.sweatwithkayla.ui.components.Headline
import com.evvenix.sweatwithkayla.utils.FirestoreHelper
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory
import com.evvenix.sweatwithkayla.workout.activeworkout.longform.LongFormActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.AvailableEquipmentFragment
import com.evvenix.sweatwithkayla.workout.running.RunningActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.running.models.ExerciseSession

import flow.r2_2

import h2.z1_2

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

import okhttp3.WebSocket

/**
 * a picks the branch of invoke and b is the object that branch works on, and both are fixed at
 * construction. Each branch casts b and the argument unchecked, so a mismatch raises
 * ClassCastException when invoke runs, not when the object is built.
 */
class j1_2(@JvmField val b: Any?, @JvmField val a: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Any a outside 0 through 28 falls to the final branch.
        when (a) {
            0 -> {
                (b as j0_2<Any?>).p(p)
                return Unit
            }
            1 -> {
                val openHelper = b as androidx.room.f0_2
                // Stores the argument in field h of b and returns Unit; a null argument throws,
                // since the cast is to a non-nullable type.
                openHelper.h = p as wa.a_2
                return Unit
            }
            2 -> {
                val delegate = b as androidx.room.o0_2
                val config = p as androidx.room.c_2
                throw xr.q_2()
            }
            3 -> {
                val found = b as kotlin.jvm.internal.f0_2
                val node = p as z1_2?
                found.a = found.a || (node as c0.b1_2).o
                return !found.a
            }
            4 -> {
                val scrollState = b as b0.z0_2
                val delta = p as Float
                // Adds the remainder f left by the previous call so that fractions accumulate
                // across calls, then clamps the sum to the range 0 to e.g().
                val target = scrollState.a() + delta + scrollState.f
                val coerced = qs.k_2.b(target, 0.0f, scrollState.e.g().toFloat())
                val withinBounds = target == coerced
                val consumed = coerced - scrollState.a()
                // Worked example: a() is 10, delta is 2.7, f is 0.4 and the limit is 100. The
                // target is 13.1, which is in range, so consumed is 3.1, which rounds to 3. The
                // stored value becomes 13 and f becomes 0.1.
                val rounded = Math.round(consumed)
                val newValue = scrollState.a() + rounded
                scrollState.a.j(newValue)
                // Keeps only the part lost to rounding, always within plus or minus one half, for
                // the next call.
                scrollState.f = consumed - rounded
                // Returns the raw delta when nothing was clamped and the clamped amount otherwise.
                // For example, with a() at 98, a limit of 100, delta 5 and f 0, the target 103
                // clamps to 100 and 2 is returned.
                return if (!withinBounds) consumed else delta
            }
            5 -> {
                val writer = b as bc.f_2
                val error = p as IOException?
                writer.k = true
                return Unit
            }
            6 -> {
                val state = b as w1_2
                val offset = p as n1.b_2
                // Builds the result from b's k and j fields together with the offset's a value,
                // wrapped in a new n1.b_2.
                val c = state.c(state.k, offset.a, state.j)
                return n1.b_2(c)
            }
            7 -> {
                val serializer = b as cn.f0_2
                val ex = p as y4.b_2
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
                // Recovers from a corrupt store by logging the exception and returning a fresh
                // value built from serializer.a.a(null), with the other two fields set to null.
                return cn.e0_2(serializer.a.a(null), null, null)
            }
            8 -> {
                val activity = b as AchievementsActivity
                val achievement = p as SWTAchievement
                // Opens the badge screen with a one-element list holding only the tapped
                // achievement.
                AchievementBadgeActivity.Companion.start(activity, kotlin.collections.b0_2.d(*arrayOf(achievement)))
                return Unit
            }
            9 -> {
                val headerItem = b as CollectionWorkoutSeriesItem.HeaderItem
                val context = p as Context
                val headline = Headline(context)
                headline.setTopLabel(headerItem.header.topLabel)
                headline.setTitle(headerItem.header.title)
                headline.setTitleMaxLines(6)
                headline.setDescription(headerItem.header.description)
                headline.setDescriptionMaxLines(Integer.MAX_VALUE)
                return headline
            }
            10 -> {
                val activity = b as GdprConsentActivity
                val state = p as UiState?
                when (state) {
                    UiState.SUCCESS -> {
                        FullScreenLoadingOverlay.hide(activity.supportFragmentManager)
                        activity.navigationBar?.setRightTextButtonEnabled(true)
                        activity.navigationBar?.rightTextButton?.visibility = View.VISIBLE
                    }
                    UiState.LOADING -> {
                        FullScreenLoadingOverlay.show(activity.supportFragmentManager)
                    }
                    else -> {
                        FullScreenLoadingOverlay.hide(activity.supportFragmentManager)
                        activity.navigationBar?.setRightTextButtonEnabled(false)
                        activity.navigationBar?.rightTextButton?.visibility = View.GONE
                    }
                }
                return Unit
            }
            11 -> {
                val activity = b as HealthConnectEducateActivity
                val result = p as PlannerResult
                // Only success and error finish the activity, each with its own result code; any
                // other result leaves it open.
                if (result.isSuccess()) {
                    activity.setResult(2001)
                    activity.finish()
                } else if (result.isError()) {
                    activity.setResult(2002)
                    activity.finish()
                }
                return Unit
            }
            12 -> return SignupPageActivity.onSignupUiState(b as SignupPageActivity, p as SignupViewModel.SignupUiState)
            13 -> return PrenatalSurveyActivity.onSurveyResult(b as PrenatalSurveyActivity, p as SweatResult)
            14 -> return ViewAllProgramsViewModel.handleProgram(b as ViewAllProgramsViewModel, p as Program)
            15 -> {
                val activity: SweatActivity = b as TutorialCollectionActivity
                val category = p as VideoTipCategory
                val intent = Intent(activity, TutorialActivity::class.java)
                // The whole category goes in as the videos extra, which putExtra only accepts for
                // Parcelable or Serializable values.
                intent.putExtra("videos", category)
                activity.launchActivity(intent, false)
                return Unit
            }
            16 -> return ViewAllTrainersViewModel.handleTrainer(b as ViewAllTrainersViewModel, p as Trainer)
            17 -> return FirestoreHelper.handleResult(b as FirestoreCallback, p as fm.g_2)
            18 -> return LongFormActiveWorkoutActivity.onPlayerCreated(b as LongFormActiveWorkoutActivity, p as ExoPlayer)
            19 -> {
                val fragment = b as AvailableEquipmentFragment
                val equipment = p as List<*>?
                fragment.showLoading(false)
                fragment.updateEquipmentList()
                return Unit
            }
            20 -> return RunningActiveWorkoutActivity.onExerciseSession(b as RunningActiveWorkoutActivity, p as ExerciseSession)
            21 -> {
                val differ = b as da.e_2
                val loadStates = p as da.n
                val flag = differ.e
                val dispatch = differ.p
                // When e is false, listeners run at once on the calling thread in list order.
                // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during
                // the loop don't affect this pass.
                if (!(flag.value as Boolean)) {
                    for (listener in differ.m as CopyOnWriteArrayList<Function1<da.n, Any?>>) {
                        listener.invoke(loadStates)
                    }
                } else {
                    // Replaces any pending dispatch with the latest load states
                    val handler = differ.o.value as Handler
                    // Removing first keeps at most one dispatch posted, and the AtomicReference
                    // holds only the newest states, so rapid updates collapse into a single
                    // delivery.
                    handler.removeCallbacks(dispatch)
                    (dispatch.b as AtomicReference<da.n>).set(loadStates)
                    handler.post(dispatch)
                }
                return Unit
            }
            22 -> {
                val owner = b as rp.h_2
                val cause = p as Throwable?
                (owner.c as jv.y0_2).l(null)
                return Unit
            }
            23 -> {
                val launcher = b as r2_2
                val cause = p as Throwable?
                launcher.d(null)
                return Unit
            }
            24 -> {
                val adapter: da.g0_2 = b as PaginationLoadStateAdapter
                val loadStates = p as da.n
                // Forwards only the c component of the load states to the adapter's b.
                adapter.b(loadStates.c)
                return Unit
            }
            25 -> {
                val socket = b as WebSocket
                val cause = p as Throwable?
                socket.close(1001, null)
                return Unit
            }
            26 -> return u3_2.a(b as u3_2, p as String)
            27 -> {
                val canBeSaved = (b as e1.e_2).c
                // With no checker every value counts as savable; otherwise the checker's a
                // decides.
                return if (canBeSaved != null) canBeSaved.a(p) else true
            }
            28 -> {
                val observer = b as f1.v_2
                // All access to i and its c map happens while holding the lock on observer.g.
                synchronized(observer.g) {
                    // Both !! assertions throw NullPointerException if no scope or key is current
                    // when a read is recorded.
                    val scope = observer.i!!
                    val key = scope.b!!
                    val token = scope.d
                    var reads = scope.c
                    if (reads == null) {
                        // Creates the reads map on the first read for this key and registers it in
                        // scope.f under that key, so later reads reuse the same map.
                        reads = w.z_2()
                        scope.c = reads
                        scope.f.m(key, reads)
                    }
                    scope.b(p, token, key, reads)
                }
                return Unit
            }
            else -> {
                // The cast throws ClassCastException for anything but an Int, and b is then
                // returned unchanged, so this branch acts as a constant function.
                p as Int
                return b
            }
        }
    }
}
