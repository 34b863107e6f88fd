/*
 * Runs one posted task chosen by an integer selector: run() switches on kind, casts target to the
 * type that branch expects, and performs one short action on it. This lets one Runnable class
 * serve many unrelated callers. Most branches make a single call. The larger ones step a list of
 * animations and repost themselves through Choreographer, load a font and hand the result to a
 * callback under a lock, count down a latch, or join a deque into a preference string. Nothing is
 * kept between runs except what lives on target, so the kind and target pair fixed at construction
 * decides all behavior.
 */
package app.fcm.params

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.p0_2
import androidx.room.r0_2
import androidx.room.u0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bridge.SharedStateHolder
import app.lifecycle2.MotionDispatcher
import app.lifecycle2.PendingRunnable
import assertions.Assertions
import com.appsflyer.AFLogger
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.m0_2
import com.google.firebase.messaging.z_2
import com.evvenix.sweatwithkayla.dashboard.view.TabListManager
import com.evvenix.sweatwithkayla.login.IntroTourActivity
import com.evvenix.sweatwithkayla.login.LoginPageActivity
import com.evvenix.sweatwithkayla.login.SignupPageActivity
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleBillingClient
import com.evvenix.sweatwithkayla.payment.ui.screens.PaymentActivity
import com.evvenix.sweatwithkayla.settings.SubscriptionCancellationActivity
import com.evvenix.sweatwithkayla.ui.ImageViewerActivity
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DatePickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity
import com.evvenix.sweatwithkayla.workout.activeworkout.longform.LongFormProgressBar
import com.evvenix.sweatwithkayla.workout.running.services.RunningServiceViewModel
import eb.s_2
import feature.FeatureController
import fileutil.CursorColumnUtil
import fontloading.FontLoader
import guard.ReflectionGuard
import latch.TimedLatch
import launcher.CoroutineLauncher
import metadata.MetadataReader
import reporting.ErrorReporter
import reporting.FailureReason
import sidesheet.SideSheetHolder
import transitions.TransitionConstants
import typeface.TypefaceLoader
import java.util.ArrayDeque
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Runs one of several posted tasks on [target]; [kind] selects which one.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Each instance always takes the same branch because kind is a val. A target of the wrong
        // type for its kind fails with ClassCastException at the cast. Any kind outside 0..28,
        // including negative values, falls to the else branch and treats target as a FontLoader.
        when (kind) {
            0 -> (target as BackgroundWorker).execute()
            1 -> (target as AnimationState).activeIndex = -1
            2 -> (target as ResourceReleaser).release()
            3 -> {
                target as p0_2
                val registry = target.f
                // b is checked before a. ON_PAUSE is sent only when b is 0, and ON_STOP only when
                // a is 0 and c is already true. So when both are 0, one run sends ON_PAUSE then
                // ON_STOP, in that order, and sets both c and d.
                if (target.b == 0) {
                    target.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (target.a == 0 && target.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    target.d = true
                }
            }
            4 -> {
                target as r0_2
                // g() is called on every run, even after e has been set, so any side effect it has
                // repeats. Only the launch itself is guarded.
                val enabled = target.g()
                // The flag is flipped only when g() returned true, so this path launches at most
                // once until e is reset.
                if (enabled && target.e.compareAndSet(false, true)) {
                    run {
                        CoroutineLauncher.launch(
                            target.a.m(),
                            target.h,
                            null,
                            u0_2(target, null, 0),
                            2,
                        )
                    }
                }
            }
            5 -> decrementAndNotify()
            6 -> {
                target as SwipeRefreshLayout
                val ids = SwipeRefreshLayout.V
                target.l()
            }
            7 -> {
                target as FeatureController
                target.refresh()
            }
            8 -> {
                target as SideSheetHolder
                // pending is cleared before the checks, so it ends up false whichever branch runs.
                // hide(child) wins whenever i_3 exists and is running. x(child) is called only
                // when i_3 is absent or not running and h equals 2.
                target.pending = false
                val behavior = target.behavior as SideSheetBehavior<*>
                if (behavior.i_3 != null && behavior.i_3!!.isRunning) {
                    target.hide(target.child)
                } else if (behavior.h == 2) {
                    behavior.x(target.child)
                }
            }
            9 -> AFLogger.a(target as Function1<*, *>)
            10 -> persistJoinedValues()
            11 -> {
                target as m0_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + target.a.getAction() + " finishing.")
                target.b.d(null)
            }
            12 -> {
                target as TabListManager
                val companion = TabListManager.Companion
                target.updateTabs()
            }
            13 -> {
                target as IntroTourActivity
                val value = IntroTourActivity.value
                target.startActivity(Intent(target, LoginPageActivity::class.java))
            }
            14 -> {
                target as SignupPageActivity
                val companion = SignupPageActivity.Companion
                val argIsWinback = PaymentActivity.ARG_IS_WINBACK
                // The payment screen is launched before reset() and finish(), so it is started
                // while this activity has not yet been told to finish.
                target.launchActivity(Intent(target, PaymentActivity::class.java), false)
                target.viewModel().reset()
                target.finish()
            }
            15 -> ActiveMusicPlayer.updatePlayback(target as ActiveMusicPlayer)
            16 -> GoogleBillingClient.runWhenConnected(target as BillingService.StateCallback)
            17 -> {
                target as SubscriptionCancellationActivity
                val companion = SubscriptionCancellationActivity.Companion
                target.closeScreen()
            }
            18 -> {
                target as ImageViewerActivity
                val extraImages = ImageViewerActivity.EXTRA_IMAGES
                target.setControlsVisible(false)
            }
            19 -> {
                target as DatePickerBottomSheet
                target.dismissSheet()
            }
            20 -> NavigationBar.updateSelection(target as NavigationBar)
            21 -> SweatPicker.snapToSelection(target as SweatPicker)
            22 -> {
                target as CompleteTrophyActivity
                val extraName = CompleteTrophyActivity.EXTRA_NAME
                // Checking isFinishing means showTrophy is skipped when this runs after the
                // activity has begun finishing.
                if (!target.isFinishing) {
                    target.showTrophy()
                }
            }
            23 -> LongFormProgressBar.updateProgress(target as LongFormProgressBar)
            24 -> RunningServiceViewModel.restartExercise(target as RunningServiceViewModel)
            25 -> {
                target as FailureReason
                // Reporting is skipped while the guard marks ErrorReporter as disabled. Any
                // Throwable from report() goes to handleThrowable instead of escaping run().
                if (!ReflectionGuard.isDisabled(ErrorReporter::class.java)) {
                    try { ErrorReporter.report(target) } catch (e: Throwable) { ReflectionGuard.handleThrowable(ErrorReporter::class.java, e) }
                }
            }
            26 -> {
                target as PendingRunnable
                // task is cleared only after it returns, so a second run does nothing. If run()
                // throws, task stays set and a later run would call it again.
                if (target.task != null) {
                    target.task!!.run()
                    target.task = null
                }
            }
            27 -> MotionDispatcher.dispatch(target as MotionDispatcher)
            28 -> {
                // Advances every running spring animation by one frame and notifies finished ones.
                val handler = (target as e5.d_2).c.handlerRef as e5.d_2
                // Two clock reads are taken. uptimeMillis is the frame time stored into each
                // animation's i and used for the step, while uptimeMillis2 decides whether a
                // delayed entry is due yet.
                val uptimeMillis = SystemClock.uptimeMillis()
                val animations = handler.b
                val uptimeMillis2 = SystemClock.uptimeMillis()
                var i = 0
                // The size is reread on every pass. Finished entries are nulled rather than
                // removed inside the loop, so indices stay stable, and removal happens after the
                // loop when f is set.
                while (i < animations.size) {
                    val animationImpl = animations[i] as e5.i_2?
                    i++
                    if (animationImpl != null) {
                        val finished: Boolean
                        val initialDelay = handler.a[animationImpl] as Long?
                        if (initialDelay != null) {
                            if (initialDelay >= uptimeMillis2) {
                                continue
                            }
                            handler.a.remove(animationImpl)
                        }
                        val lastUpdateTime = animationImpl.i
                        // An i of 0 marks the first frame. Only the time is recorded and c(b) is
                        // called with the unchanged value, so no step is taken and no delta is
                        // measured from time 0.
                        if (lastUpdateTime == 0L) {
                            animationImpl.i = uptimeMillis
                            animationImpl.c(animationImpl.b)
                        } else {
                            animationImpl.i = uptimeMillis
                            val frameScale = e5.i_2.b().g
                            // Elapsed time is divided by the scale g. For example, 16 ms at scale
                            // 1.0 gives 16, and at 0.5 gives 32. A scale of 0 yields Int.MAX_VALUE
                            // instead of dividing by zero.
                            val deltaTime = if (frameScale == 0.0f) Int.MAX_VALUE.toLong() else ((uptimeMillis - lastUpdateTime) / frameScale).toLong()
                            // When o is set, the animation ends at once without calling m.c. A
                            // pending n is first applied to m.i, then b takes m.i and a becomes
                            // zero.
                            if (animationImpl.o) {
                                val pendingPosition = animationImpl.n
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animationImpl.m.i = pendingPosition.toDouble()
                                    animationImpl.n = Float.MAX_VALUE
                                }
                                animationImpl.b = animationImpl.m.i.toFloat()
                                animationImpl.a = 0.0f
                                animationImpl.o = false
                                finished = true
                            } else {
                                // With a pending n, the step is split in two. The first half of
                                // the delta runs against the old m.i, then m.i takes n and the
                                // second half runs from the intermediate pair. Integer halving
                                // drops a millisecond on odd deltas, so 33 becomes 16 plus 16.
                                if (animationImpl.n != Float.MAX_VALUE) {
                                    val pair = animationImpl.m.c(animationImpl.b.toDouble(), animationImpl.a.toDouble(), deltaTime / 2)
                                    animationImpl.m.i = animationImpl.n.toDouble()
                                    animationImpl.n = Float.MAX_VALUE
                                    val pair2 = animationImpl.m.c(pair.value.toDouble(), pair.velocity.toDouble(), deltaTime / 2)
                                    animationImpl.b = pair2.value
                                    animationImpl.a = pair2.velocity
                                } else {
                                    val pair3 = animationImpl.m.c(animationImpl.b.toDouble(), animationImpl.a.toDouble(), deltaTime)
                                    animationImpl.b = pair3.value
                                    animationImpl.a = pair3.velocity
                                }
                                // b is clamped to the range h..g before the end test. finished
                                // needs both abs(a) below m.e and the distance from b to m.i below
                                // m.d; when it holds, b snaps to m.i and a becomes zero.
                                animationImpl.b = min(max(animationImpl.b, animationImpl.h), animationImpl.g)
                                finished = abs(animationImpl.a) < animationImpl.m.e &&
                                    abs(animationImpl.b - animationImpl.m.i.toFloat()) < animationImpl.m.d
                                if (finished) {
                                    animationImpl.b = animationImpl.m.i.toFloat()
                                    animationImpl.a = 0.0f
                                }
                            }
                            // b is clamped again because the o branch and the snap both set b to
                            // m.i, which may lie outside h..g. c(b) then receives the final
                            // clamped value.
                            animationImpl.b = min(animationImpl.b, animationImpl.g)
                            animationImpl.b = max(animationImpl.b, animationImpl.h)
                            animationImpl.c(animationImpl.b)
                            if (finished) {
                                val arrayList = animationImpl.k
                                // The finished animation is removed from instance.a, and its slot
                                // in instance.b is nulled rather than removed, then instance.f is
                                // set. i is reset to 0 so a later start begins with a first-frame
                                // pass.
                                animationImpl.f = false
                                val instance = e5.i_2.b()
                                instance.a.remove(animationImpl)
                                val handlerAnimations = instance.b
                                val indexOf = handlerAnimations.indexOf(animationImpl)
                                if (indexOf >= 0) {
                                    handlerAnimations[indexOf] = null
                                    instance.f = true
                                }
                                animationImpl.i = 0L
                                animationImpl.c = false
                                var i2 = 0
                                // For each non-null entry of k, when b is below 1.0 the graph's
                                // first node is detached and relinked under rootIndex. Then g runs
                                // once and pending is cleared before the detached child is
                                // traversed. When b is 1.0 or above, the whole graph is traversed
                                // with false.
                                while (i2 < arrayList.size) {
                                    if (arrayList.get(i2) != null) {
                                        val animator = arrayList.get(i2) as s_2
                                        val floatValue = animationImpl.b
                                        val animation = animator.a
                                        val root = TransitionConstants.ROOT
                                        val graph = animation.h
                                        if (floatValue < 1.0f) {
                                            val rootIndex = graph.rootIndex
                                            val firstNode = graph.nodeAt(0)
                                            val childIndex = firstNode.next
                                            firstNode.next = null
                                            graph.link(-1L, animation.a)
                                            graph.link(rootIndex, -1L)
                                            animation.a = rootIndex
                                            val runnable = animation.g
                                            if (runnable != null) {
                                                runnable.run()
                                            }
                                            graph.pending.clear()
                                            if (childIndex != null) {
                                                childIndex.traverse(childIndex, root, true)
                                            }
                                        } else {
                                            graph.traverse(graph, root, false)
                                        }
                                    }
                                    i2++
                                }
                                // Null entries of k are dropped by walking backwards, so removeAt
                                // never shifts an index still to be visited.
                                for (i3 in arrayList.indices.reversed()) {
                                    if (arrayList.get(i3) == null) {
                                        arrayList.removeAt(i3)
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction runs only when f was set during this frame, and f is cleared
                // afterwards. With no animations left on API 33 or later, h is unregistered.
                if (handler.f) {
                    for (i2 in animations.indices.reversed()) {
                        if (animations[i2] == null) {
                            animations.removeAt(i2)
                        }
                    }
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.h.unregister()
                    }
                    handler.f = false
                }
                // A new frame callback is posted only while animations remain. This branch
                // therefore runs again every frame and stops by itself once the list is empty.
                if (animations.size > 0) {
                    val frameCallbackToJavaAdapter = handler.d
                    (handler.e.choreographer as Choreographer).postFrameCallback(e5.c_2(frameCallbackToJavaAdapter))
                }
            }
            else -> {
                // Loads the emoji font and hands the result to the waiting callback.
                target as FontLoader
                // The early return is checked under the lock and skips the fetch when no callback
                // is waiting. The callback is read again under the lock before delivery rather
                // than reusing this check.
                synchronized(target.lock) {
                    if (target.callback == null) {
                        return
                    }
                }
                try {
                    val loadedFont = target.fetchFonts()
                    val resultCode = loadedFont.statusCode
                    // Only status 0 proceeds. Status 2 first passes through an empty lock block.
                    // Every nonzero code, 2 included, becomes a RuntimeException that the outer
                    // catch sends to onFailed.
                    if (resultCode == 2) {
                        synchronized(target.lock) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val createMetadata = try {
                        val method = TypefaceLoader.traceMethod
                        // Nested trace sections are opened from here. Each catch ends its own
                        // section before rethrowing, so sections stay balanced whether the failure
                        // comes from the typeface, the file mapping or the metadata read.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fonts = arrayOf(loadedFont)
                        Trace.beginSection(Assertions.traceLabel("TypefaceCompat.createFromFontInfo"))
                        val buildTypeface = try {
                            u3.d_2.a.createFromFontInfo(target.context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val mapFile = CursorColumnUtil.mapFile(target.context, loadedFont.uri)
                        // A missing mapped file and a null typeface both abort with the same
                        // message.
                        if (mapFile == null || buildTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val metadata = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            z_2(buildTypeface, MetadataReader.read(mapFile))
                        } catch (error: Throwable) {
                            val method2 = TypefaceLoader.traceMethod
                            Trace.endSection()
                            throw error
                        }
                        Trace.endSection()
                        metadata
                    } catch (error: Throwable) {
                        val method3 = TypefaceLoader.traceMethod
                        Trace.endSection()
                        throw error
                    }
                    Trace.endSection()
                    synchronized(target.lock) {
                        val callback = target.callback
                        if (callback != null) {
                            callback.onLoaded(createMetadata)
                        }
                    }
                    // release() runs after both success and failure, but not on the early return
                    // taken when there was no callback.
                    target.release()
                    return
                } catch (error: Throwable) {
                    synchronized(target.lock) {
                        val callback = target.callback
                        if (callback != null) {
                            callback.onFailed(error)
                        }
                    }
                    target.release()
                }
            }
        }
    }

    private fun decrementAndNotify() {
        target as TimedLatch
        // The work is done only while released is false. For example, remaining 1 becomes 0 and
        // open() is called, and 3 becomes 2 with no other effect. A value of 0 becomes -1, and an
        // IllegalStateException is stored in failure instead of opening.
        synchronized(target.lock) {
            if (!target.released) {
                target.remaining = target.remaining - 1
                if (target.remaining > 0) {
                    return
                }
                if (target.remaining < 0) {
                    val error = IllegalStateException()
                    // This synchronized block locks the same object again; the JVM monitor is
                    // reentrant, so it does not block.
                    synchronized(target.lock) {
                        target.failure = error
                    }
                    return
                }
                target.open()
            }
        }
    }

    /**
     * キュー内の値を区切り文字で結合し、SharedPreferencesに保存する。
     */
    private fun persistJoinedValues() {
        target as SharedStateHolder
        // Iteration and commit() both run while holding the deque's own monitor. commit() writes
        // synchronously, so the lock is held until the write finishes.
        synchronized<Unit>(target.fourth as ArrayDeque<*>) {
            // The separator follows every element, including the last, so "a" and "b" with ";"
            // store "a;b;" and an empty deque stores an empty string. An element that is not a
            // String throws ClassCastException before anything is saved.
            val builder = StringBuilder()
            for (str in target.fourth as ArrayDeque<*>) {
                builder.append(str as String).append(target.third as String)
            }
            (target.first as SharedPreferences).edit().putString(target.second as String, builder.toString()).commit()
        }
    }
}
