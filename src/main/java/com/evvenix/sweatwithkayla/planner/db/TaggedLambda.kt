package com.evvenix.sweatwithkayla.planner.db

import android.content.Intent
import android.os.CancellationSignal
import android.view.View

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.recyclerview.widget.a3_2
import androidx.room.d1_2

import com.braze.BrazeUser
import com.braze.models.inappmessage.IInAppMessage
import com.braze.storage.DataStoreProvider
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.internal.measurement.z3_2
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehabWorkout
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout
import com.evvenix.sweatwithkayla.planner.entities.db.StepEvent
import com.evvenix.sweatwithkayla.planner.model.SummaryWorkout
import com.evvenix.sweatwithkayla.planner.repository.PlannerExternalEventDao_Impl
import com.evvenix.sweatwithkayla.settings.DeleteAccountActivity
import com.evvenix.sweatwithkayla.ui.FullScreenLoadingOverlay
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult
import com.evvenix.sweatwithkayla.planner.viewmodel.WorkoutSummaryViewModel

import f0.b1_2
import f0.c1_2
import f0.i0_2
import f0.u_2

import f2.m0_2
import f2.n0_2

import gv.a0_2
import gv.s1_2
import gv.y_2

import iv.r_2
import iv.s_2

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import okhttp3.internal.cache.DiskLruCache

import t0.d2
import t0.i1_2
import t0.l1_2

import u2.b0_2
import u2.c0_2
import u2.l_2
import u2.t_2
import u2.z_2

import w.e0_2
import w.o_2

/**
 * One Function1 that runs one of several fixed actions chosen by tag. first and second are the
 * captured values and p1 is the call argument. Each tag expects specific types in all three, and a
 * mismatch only shows up as a ClassCastException when invoked, not when the instance is built. Any
 * tag outside 0 to 28 runs the font resolution branch.
 */
class TaggedLambda(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            0 -> {
                RecommendedRehabWorkoutDao_Impl.insertWorkouts(
                    this.first as RecommendedRehabWorkoutDao_Impl,
                    this.second as ArrayList<RecommendedRehabWorkout>,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                // The insert branches all return null, while tag 3 returns Unit.
                null
            }

            1 -> {
                RecommendedWorkoutDao_Impl.insertApiCall(
                    this.first as RecommendedWorkoutDao_Impl,
                    this.second as ApiCallGetRecommendedWeek,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

            2 -> {
                RecommendedWorkoutDao_Impl.insertWorkouts(
                    this.first as RecommendedWorkoutDao_Impl,
                    this.second as ArrayList<RecommendedWorkout>,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

            3 -> {
                (first as StepEventDao_Impl).fetchRelationship(
                    second as androidx.sqlite.SQLiteConnection, p1 as o_2
                )
                Unit
            }

            4 -> {
                StepEventDao_Impl.insertStepEvents(
                    this.first as StepEventDao_Impl,
                    this.second as ArrayList<StepEvent>,
                    p1 as androidx.sqlite.SQLiteConnection
                )
                null
            }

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

            7 -> {
                val activity = first as DeleteAccountActivity
                val subscription = second as Subscription?
                val result = p1 as SweatResult<*>
                when (result) {
                    is SweatResult.Success -> {
                        // Success and Error both dismiss the overlay first, while Empty and
                        // Loading leave it showing.
                        FullScreenLoadingOverlay.dismiss(activity.supportFragmentManager)
                        // Apple subscription wording is checked first, then Optus. Any other
                        // subscription, or a null one, shows the dialog with no body text.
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
                        activity.showError(true)
                        Unit
                    }

                    is SweatResult.Empty, is SweatResult.Loading -> Unit
                }
            }

            8 -> WorkoutSummaryViewModel.onPlannerResult(
                this.first as SummaryWorkout,
                this.second as WorkoutSummaryViewModel,
                p1 as PlannerResult
            )

            9 -> DataStoreProvider.j(
                this.first as String,
                this.second as DataStoreProvider,
                p1 as y4.b_2
            )

            10 -> {
                val host = this.first as g.c_2
                val entry = this.second as f.f_2
                val registry = host.a
                if (registry != null) {
                    ba.c_2.a(registry, entry.b)
                } else {
                    // With no registry the dispatcher must be set, and having neither throws
                    // IllegalStateException.
                    val dispatcher = host.b ?: throw IllegalStateException("Unreachable")
                    dispatcher.a(entry.a)
                }
                f.d_2(0, host, entry)
            }

            11 -> {
                val source = this.first as i0_2
                val shape = this.second as n0_2
                val drawScope = p1 as m0_2
                if (source.s) {
                    m0_2.j(
                        drawScope,
                        shape,
                        drawScope.X(
                            source.o
                        ),
                        drawScope.X(
                            source.p
                        )
                    )
                } else {
                    m0_2.g(drawScope,
                        shape,
                        drawScope.X(
                            source.o
                        ),
                        drawScope.X(
                            source.p
                        )
                    )
                }
                Unit
            }

            12 -> {
                val owner = this.first as c1_2
                val view = this.second as View
                owner.a(view)
                f.d_2(1, owner, view)
            }

            13 -> {
                val handlerContext = this.first as hv.d_2
                val block = this.second as gf.j_2

                // Drops any pending post of block, and does nothing if none is queued.
                handlerContext.b.removeCallbacks(block)
                Unit
            }

            14 -> {
                val holder = this.first as i0.d_2
                val waiter = this.second as i0.e_2

                // Both fields are cleared after use, so a second invocation neither releases
                // holder.o nor resumes the waiter again.
                holder.o?.b()
                holder.o = null
                waiter.b?.M(Unit)
                waiter.b = null
                Unit
            }

            15 -> {
                val holder = this.first as i0.m0_2
                val value = this.second

                // value is passed on uncast and may be null.
                holder.c.i(value)
                f.d_2(2, holder, value)
            }

            // p1 is passed as the middle argument, between first and second.
            16 -> i0.m0_2(
                this.first as e1.g_2,
                p1 as Map<*, *>,
                this.second as e1.e_2
            )

            17 -> UserJavascriptInterfaceBase.F(
                this.first as String,
                this.second as Int?,
                p1 as BrazeUser
            )

            18 -> UserJavascriptInterfaceBase.v(
                this.first as String,
                this.second as Array<String>,
                p1 as BrazeUser
            )

            19 -> {
                val executor = this.first as Executor
                val callback = this.second as g4.g_2
                val error = p1 as h4.f_2
                // The callback runs on the given executor, not on the thread that invoked this.
                executor.execute(
                    m4.c_2(
                        callback,
                        error,
                        1
                    )
                )
                Unit
            }

            20 -> {
                val cancellationSignal = this.first as CancellationSignal?
                val controller = this.second as n4.f_2
                val context = controller.e
                val result = p1 as BeginSignInResult
                // A cancelled request launches nothing and yields Unit at once.
                if (l4.e_2.a(cancellationSignal)) {
                    Unit
                } else {
                    val intent = Intent(
                        context,
                        HiddenActivity::class.java
                    )
                    m4.b_2.a(
                        controller.i,
                        intent,
                        "BEGIN_SIGN_IN"
                    )
                    // HiddenActivity receives the sign-in PendingIntent through this extra.
                    intent.putExtra(
                        "EXTRA_FLOW_PENDING_INTENT",
                        result.pendingIntent
                    )
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // A failed launch is not rethrown. The n4.b_2 error path runs only if the
                        // request has not been cancelled in the meantime.
                        val onResultOrException = n4.b_2(
                            controller,
                            0
                        )
                        if (!l4.e_2.a(cancellationSignal)) {
                            onResultOrException.invoke()
                        }
                    }
                    Unit
                }
            }

            21 -> SetCustomUserAttributeStep.a(
                first as StepData,
                second,
                p1 as BrazeUser
            )

            22 -> DiskLruCache.Editor.a(
                this.first as DiskLruCache,
                this.second as DiskLruCache.Editor,
                p1 as IOException
            )

            23 -> {
                val holder = this.first as r0.e_2
                val previous = this.second as b1_2
                val current = p1 as b1_2
                (holder.a as d2).setValue(u_2(previous, current))
                Unit
            }

            24 -> {
                val job = this.first as s1_2
                val channel = this.second as s_2
                val value = p1 as qb.c_2
                // The job is acted on before the value reaches the channel.
                job.k(null)
                (channel as r_2).f(value)
                Unit
            }

            25 -> {
                val writer = this.first as rm.g_2
                val value = this.second as String
                val builder = p1 as c5.b_2
                builder.g(rm.g_2.d, value)
                writer.d(builder, value)
                null
            }

            26 -> BrazeInAppMessageManager.l(
                this.first as BrazeInAppMessageManager,
                this.second as String,
                p1 as IInAppMessage
            )

            27 -> {
                val target = this.first as t0.w_2
                val listener = this.second as w.f0_2?
                target.A(p1)
                listener?.a(p1)
                Unit
            }

            28 -> {
                val recomposer = this.first as l1_2
                val cause = this.second as Throwable?
                val completionCause = p1 as Throwable?
                val lock = recomposer.c
                synchronized(lock) {
                    // The completion cause is handed to xr.f_2.a with cause only when both exist
                    // and it is not a CancellationException, so a plain cancellation adds nothing
                    // to the recorded error.
                    if (cause != null && completionCause != null) {
                        var suppressed: Throwable? = completionCause
                        if (suppressed is CancellationException) {
                            suppressed = null
                        }
                        if (suppressed != null) {
                            xr.f_2.a(cause, suppressed)
                        }
                    }
                    // e is overwritten even when cause is null. The state moves to ShutDown under
                    // the same lock, so code holding the lock sees both changes together.
                    recomposer.e = cause
                    recomposer.u.j(null, i1_2.ShutDown)
                    Unit
                }
            }

            else -> {
                val resolver = this.first as u2.j_2
                val request = this.second as z_2
                val onAsyncCompletion = p1 as Function1<Any?, Unit>
                val adapter = resolver.d
                val loader = resolver.a
                val createDefaultTypeface = resolver.f
                val family = request.a
                var result: Any? = null
                if (family is l_2) {
                    var fonts: List<u2.w_2> = family.c
                    val weight = request.b
                    val style = request.c
                    var matched = ArrayList<u2.w_2>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (font.b == weight && style == 0) {
                            matched.add(font)
                        }
                    }
                    if (matched.isEmpty()) {
                        // No exact match: narrow to the requested style, then pick the closest weight
                        val sameStyle = ArrayList<u2.w_2>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        // An empty filter leaves the whole list in place, so the weight search
                        // below still has candidates.
                        if (sameStyle.isNotEmpty()) {
                            fonts = sameStyle
                        }
                        val targetWeight = weight.a
                        if (weight.a(u2.r_2.b) < 0) {
                            // Light weights prefer the nearest lighter font
                            var lighter: u2.r_2? = null
                            var heavier: u2.r_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = fonts[i].b
                                val candidateWeight = candidate.a
                                if (candidateWeight < targetWeight) {
                                    if (lighter == null || candidateWeight > lighter.a) {
                                        lighter = candidate
                                    }
                                } else if (candidateWeight == targetWeight) {
                                    lighter = candidate
                                    heavier = lighter
                                    // An exact weight match ends the search and is used as is. The
                                    // same holds in the two branches below.
                                    break
                                } else if (heavier == null || candidateWeight < heavier.a) {
                                    heavier = candidate
                                }
                            }
                            // With a target of 300 and fonts weighing 100, 200 and 500, the pick
                            // is 200. With only 500 and 700 there is nothing lighter, so 500 is
                            // used.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if (font.b == lighter) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val medium = u2.r_2.c
                            if (weight.a(medium) > 0) {
                                // Heavy weights prefer the nearest heavier font
                                var best: u2.r_2? = null
                                var heavier: u2.r_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = fonts[i].b
                                    val candidateWeight = candidate.a
                                    if (candidateWeight < targetWeight) {
                                        if (best == null || candidateWeight > best.a) {
                                            best = candidate
                                        }
                                    } else if (candidateWeight == targetWeight) {
                                        best = candidate
                                        heavier = best
                                        break
                                    } else if (heavier == null || candidateWeight < heavier.a) {
                                        heavier = candidate
                                    }
                                }
                                // A heavier font wins whenever one exists. With a target of 800
                                // and fonts 400, 600 and 900 the pick is 900, and with only 400
                                // and 600 it is 600.
                                if (heavier != null) {
                                    best = heavier
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if (font.b == best) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // Medium range: search up to the medium weight first, then above it
                                var best: u2.r_2? = null
                                var heavier: u2.r_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = fonts[i].b
                                    // Only fonts no heavier than u2.r_2.c take part in this pass.
                                    // Among them the nearest weight above the target wins, else
                                    // the nearest below.
                                    if (candidate.a <= medium.a) {
                                        val candidateWeight = candidate.a
                                        if (candidateWeight < targetWeight) {
                                            if (best == null || candidateWeight > best.a) {
                                                best = candidate
                                            }
                                        } else if (candidateWeight == targetWeight) {
                                            best = candidate
                                            heavier = best
                                            break
                                        } else if (heavier == null || candidateWeight < heavier.a) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    best = heavier
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if (font.b == best) {
                                        matched.add(font)
                                    }
                                }
                                // Reached only when no font is at or below u2.r_2.c, since any
                                // such font would have set best. The same preference is then
                                // applied to fonts at or above it.
                                if (matched.isEmpty()) {
                                    val minimum: u2.r_2? = u2.r_2.c
                                    var fallbackBest: u2.r_2? = null
                                    var fallbackHeavier: u2.r_2? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = fonts[i].b
                                        if (minimum == null || candidate.a >= minimum.a) {
                                            val candidateWeight = candidate.a
                                            if (candidateWeight < targetWeight) {
                                                if (fallbackBest == null || candidateWeight > fallbackBest.a) {
                                                    fallbackBest = candidate
                                                }
                                            } else if (candidateWeight == targetWeight) {
                                                fallbackBest = candidate
                                                fallbackHeavier = fallbackBest
                                                break
                                            } else if (fallbackHeavier == null || candidateWeight < fallbackHeavier.a) {
                                                fallbackHeavier = candidate
                                            }
                                        }
                                    }
                                    if (fallbackHeavier != null) {
                                        fallbackBest = fallbackHeavier
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if (font.b == fallbackBest) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = adapter.a
                    val pair: Pair<List<u2.w_2>?, Any?>
                    // matched is empty here only when the family has no fonts, because every
                    // weight branch above always picks some weight when there is at least one
                    // font.
                    if (matched.size > 0) {
                        // Only the first match is used, since several entries can share the chosen
                        // weight.
                        val font = matched[0]
                        val lock = cache.d as bk.f_2
                        val cached = synchronized(lock) {
                            val key = u2.e_2(font)
                            ((cache.b as a3_2).h(key) as u2.d_2?)
                                ?: ((cache.c as e0_2).g(key) as u2.d_2?)
                        }
                        val loadedTypeface: Any? = if (cached != null) {
                            cached.a
                        } else {
                            // The lock is not held while loading, so two threads can load the same
                            // font at once and each stores its own result.
                            val loaded: Any? = try {
                                loader.d(font)
                            } catch (e: Exception) {
                                createDefaultTypeface.invoke(request)
                            }
                            val key = u2.e_2(font)
                            // Failed loads are remembered separately from successful ones
                            synchronized(cache.d as bk.f_2) {
                                // A null load is stored in cache.c and a non-null one in cache.b,
                                // and lookups check cache.b first. A stored null is returned as a
                                // cached entry holding null, so that font goes straight to the
                                // default typeface without calling the loader again.
                                if (loaded == null) {
                                    (cache.c as e0_2).m(key, u2.d_2(null))
                                } else {
                                    (cache.b as a3_2).l(key, u2.d_2(loaded))
                                }
                            }
                            loaded
                        }
                        val typeface = loadedTypeface ?: createDefaultTypeface.invoke(request)
                        val synthesized = z3_2.z(request.d, typeface, font, request.b, request.c)
                        pair = Pair(null, synthesized)
                    } else {
                        pair = Pair(null, createDefaultTypeface.invoke(request))
                    }
                    val pendingFonts = pair.first
                    val typeface = pair.second
                    result = if (pendingFonts == null) {
                        c0_2(typeface, true)
                    } else {
                        val asyncLoader = u2.c_2(pendingFonts, typeface, request, adapter.a, onAsyncCompletion, loader)
                        a0_2.v(adapter.b, null, y_2.UNDISPATCHED, d1_2(asyncLoader, null, 13), 1)
                        b0_2(asyncLoader)
                    }
                }
                // result is still null only when the family is not an l_2. A null or u2.f_2 family
                // gets bk.f_2.d with no name, and a t_2 family gets it with "sans-serif".
                if (result == null) {
                    val platformAdapter = resolver.e.b
                    val requestedFamily = request.a
                    val style = request.c
                    val weight = request.b
                    val fallback: c0_2? = if (requestedFamily == null || requestedFamily is u2.f_2) {
                        c0_2(bk.f_2.d(null, weight, style), true)
                    } else if (requestedFamily is t_2) {
                        c0_2(bk.f_2.d("sans-serif", weight, style), true)
                    } else {
                        null
                    }
                    // Any other family type ends in an IllegalStateException instead of a
                    // typeface.
                    if (fallback == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = fallback
                }
                result
            }
        }
    }

}
