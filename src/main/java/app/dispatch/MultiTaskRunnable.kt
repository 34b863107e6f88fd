/*
 * Runs one of many small deferred actions, chosen by an integer task id and fed two untyped
 * arguments that each branch casts to the types it expects. Callers build an instance with a
 * matching id and argument pair, then hand it to a thread, handler or executor; a mismatch
 * surfaces as a ClassCastException inside run(). The branches cover deep links, access-token
 * refresh results, view and bottom-sheet updates, video buffer timeouts, app-event queueing and
 * persistence, library detection, lifecycle and listener wiring, and periodic indexing. Several
 * branches first check ReflectionGuard and route any throwable to its handler.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.y0_2
import appevents.AppEventCollection
import appevents.ErrorReporter
import appevents.EventLogger
import appevents.EventRecord
import appevents.FailureReason
import appevents.TokenAppId
import cache.MemoryCache
import com.facebook.AccessToken
import com.facebook.login.j_2
import com.google.firebase.messaging.s_2
import com.evvenix.sweatwithkayla.databinding.NavigationBarLayoutBinding
import com.evvenix.sweatwithkayla.entities.ProgramAttribute
import com.evvenix.sweatwithkayla.onboarding.TutorialActivity
import com.evvenix.sweatwithkayla.permissions.PermissionHelper
import com.evvenix.sweatwithkayla.permissions.PermissionRequestResult
import com.evvenix.sweatwithkayla.program.ViewAllProgramsActivity
import com.evvenix.sweatwithkayla.ui.components.TextField
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.PickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.library.BottomSheetsOnCreateCallback4
import com.evvenix.sweatwithkayla.ui.components.library.BottomSheetsOnCreateCallback5
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.video.ExoPlayerHelper
import com.evvenix.sweatwithkayla.video.VideoErrorUtil
import com.evvenix.sweatwithkayla.video.ui.SweatVideoPlayerFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverlay
import com.evvenix.sweatwithkayla.workout.activeworkout.longform.LongFormActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.cardio.CardioActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.running.services.RunningServiceViewModel
import consumers.EventConsumer
import events.EventIdCache
import guard.ReflectionGuard
import holder.ItemHolder
import input.EditTextHelper
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.f0_2
import lifecycle.LifecycleBinder
import lifecycle.LifecycleHolder
import listeners.ListenerDispatcher
import listeners.ListenerHolder
import loading.AsyncLoader
import loading.LatchHolder
import logging.LoggedEvent
import motion.IndexingTask
import motion.MotionEventTracker
import motion.MotionIndexer
import player.PlayerImpl
import sdk.FeatureController
import sdk.RequestBatch
import sdk.RequestResult
import sdk.ResultCallback
import sdk.SdkContext
import sink.EventSink
import storage.EventsRepository
import tasks.CompletionSource
import workoutevents.WorkoutEvent

/**
 * Ids 0 through 28 each select a fixed action, and any other id falls into the indexing-timer
 * branch at the end of run(). The two arguments are stored untyped and only checked by the casts
 * at run time.
 */
class MultiTaskRunnable(
  @JvmField val taskId: Int,
  @JvmField val firstArg: Any?,
  @JvmField val secondArg: Any?
) : Runnable {
  /**
   * Each call runs exactly one branch; branch 2 also calls run() on a second instance passed in as
   * its argument.
   */
  override fun run() {
    when (taskId) {
      0 -> {
        val receiver = firstArg as DeepLinkHandler
        val uri = secondArg as Uri
        // The pending flag is cleared before handleUri runs, so the handler is no longer marked
        // pending while it processes this Uri.
        receiver.isPending = false
        receiver.handleUri(uri)
      }
      1 -> {
        val runnable = firstArg as Runnable
        val closeable = secondArg as y0_2
        try {
          runnable.run()
        } finally {
          // The second argument's a() is called in finally, so it runs even when the wrapped
          // runnable throws.
          closeable.a()
        }
      }
      2 -> {
        val receiver = firstArg as LatchHolder
        val fallback = secondArg as MultiTaskRunnable
        receiver.task.start()
        val latch = receiver.latch
        // The latch is opened and the nested runnable run while holding the latch's lock, so other
        // code synchronizing on that lock cannot get in between the two steps.
        synchronized(latch.lock) {
          latch.open()
          fallback.run()
        }
      }
      3 -> {
        val receiver = firstArg as AsyncLoader
        val holder = secondArg as ItemHolder
        // The computed value is published through the pending holder's set, with 0 passed as the
        // third argument to compute.
        receiver.pending.set(receiver.compute(holder, receiver.source, 0))
      }
      4 -> {
        @Suppress("UNCHECKED_CAST")
        val callbacks = firstArg as ArrayList<Pair<ResultCallback, RequestResult>>
        val requests = secondArg as RequestBatch
        // Every queued callback gets its result before any pending token refresh is applied.
        callbacks.forEach { it.first.onResult(it.second) }
        requests.requests.forEach { pending ->
          val refreshResult = pending.result
          val token = pending.token
          val permissionsCallSucceeded = pending.permissionsCallSucceeded
          var permissions = pending.permissions
          var declinedPermissions = pending.declinedPermissions
          var expiredPermissions = pending.expiredPermissions
          val instance = pending.controller
          // The controller's refreshing flag is captured here so the finally block can reset it
          // whatever path the refresh takes.
          val refreshInProgress = instance.refreshing
          try {
            val companion = FeatureController.Companion
            // With no current token there is nothing to refresh, so this request is skipped;
            // finally still resets the flag.
            if (companion.tokenTracker().currentAccessToken == null) {
              return@forEach
            }
            val tokenUserId = companion.tokenTracker().currentAccessToken?.userId
            // Content comparison of the user ids
            if (tokenUserId != token.userId) {
              return@forEach
            }
            var token2 = refreshResult.tokenString
            val expiresAt = refreshResult.expiresIn
            // The token is rebuilt only if the permissions call succeeded, a new token string
            // arrived or an absolute expiry was returned; a non-zero expiresInOffset alone does
            // not enter this branch.
            if (permissionsCallSucceeded.get() || token2 != null || expiresAt != 0) {
              var expiredAt = token.expires
              // An absolute expiry in seconds wins, then an offset from now, else the old expiry
              // stays; for example, an offset of 3600 gives now plus 3,600,000 ms.
              if (refreshResult.expiresIn != 0) {
                expiredAt = Date(refreshResult.expiresIn * 1000L)
              } else if (refreshResult.expiresInOffset != 0) {
                expiredAt = Date(Date().time + refreshResult.expiresInOffset * 1000L)
              }
              // Missing pieces fall back to the old token, and the three permission sets are
              // replaced only when the permissions call succeeded.
              token2 = token2 ?: token.token
              permissions = if (permissionsCallSucceeded.get()) permissions else token.permissions
              declinedPermissions = if (permissionsCallSucceeded.get()) declinedPermissions else token.declinedPermissions
              expiredPermissions = if (permissionsCallSucceeded.get()) expiredPermissions else token.expiredPermissions
              // The data-access expiry comes in seconds and is converted to milliseconds for Date;
              // without it, the old token's value is kept.
              val dataAccessExpirationTime = refreshResult.dataAccessExpirationSeconds
                ?.let { Date(it.toLong() * 1000) }
                ?: token.dataAccessExpirationTime
              val graphDomain = refreshResult.graphDomain ?: token.graphDomain
              // The new token keeps the old application id, user id and source, and records the
              // current time as its refresh time.
              val newToken = AccessToken(
                token2,
                token.applicationId,
                token.userId,
                permissions,
                declinedPermissions,
                expiredPermissions,
                token.source,
                expiredAt,
                Date(),
                dataAccessExpirationTime,
                graphDomain
              )
              companion.tokenTracker().setCurrentAccessToken(newToken, true)
            }
          } finally {
            // Runs even after an early return from the lambda or an exception, so a refresh never
            // stays marked as in progress.
            refreshInProgress.set(false)
          }
        }
      }
      5 -> {
        val receiver = firstArg as s_2
        val completionSource = secondArg as CompletionSource
        try {
          // Any Exception from h() is stored in the completion source instead of propagating out
          // of run().
          completionSource.setResult(receiver.h())
        } catch (exception: Exception) {
          completionSource.setException(exception)
        }
      }
      6 -> {
        val listener = firstArg as PermissionHelper.PermissionRequestListener
        val result = secondArg as PermissionRequestResult
        listener.onResult(result)
      }
      7 -> {
        val receiver = firstArg as ViewAllProgramsActivity
        val information = secondArg as f0_2
        // The current programs value must be a ProgramAttribute, or the cast throws before
        // showProgram is called.
        receiver.showProgram(
          receiver.viewModel().programs().value() as ProgramAttribute,
          information.a
        )
      }
      8 -> {
        val text = firstArg as String?
        val receiver = secondArg as TextField
        // A null text leaves the existing label unchanged.
        text?.let { receiver.labelText = it }
      }
      9 -> {
        val receiver = firstArg as ListViewRadioBoxBottomSheet
        val labels = secondArg as Array<String>
        // The array variant and the ArrayList variant in the next branch differ only in the
        // callback type built from the labels.
        receiver.setOnItemSelected(BottomSheetsOnCreateCallback5(labels))
      }
      10 -> {
        val receiver = firstArg as ListViewRadioBoxBottomSheet
        @Suppress("UNCHECKED_CAST")
        val labels = secondArg as ArrayList<String>
        receiver.setOnItemSelected(BottomSheetsOnCreateCallback4(labels))
      }
      11 -> {
        val pickerSheet = firstArg as PickerBottomSheet
        val values = secondArg as ArrayList<*>
        pickerSheet.setOptions(values, 2)
      }
      12 -> {
        val binding = firstArg as NavigationBarLayoutBinding
        val navBar = secondArg as NavigationBar
        // The motion layout is made visible before the navigation bar is shown at position 0.
        binding.motionLayout.visibility = View.VISIBLE
        navBar.showAt(0)
      }
      13 -> {
        val exoPlayer = firstArg as ExoPlayer
        val receiver = secondArg as SweatVideoPlayerFragment
        val exo = exoPlayer as PlayerImpl
        // 2: still buffering
        if (exo.playbackState == 2) {
          // After reset, playback is kept from resuming, and the timeout is reported with its
          // code, description and a player description; the listener must be a TutorialActivity or
          // the cast throws.
          receiver.resetPlayer()
          exo.playWhenReady = false
          val videoEventListener = receiver.videoEventListener as TutorialActivity
          val errorType = VideoErrorUtil.ErrorCode.TYPE_BUFFER_TIMEOUT
          videoEventListener.reportError(
            "TYPE_BUFFER_TIMEOUT",
            VideoErrorUtil.getErrorCode(errorType),
            VideoErrorUtil.getErrorDescription(errorType),
            ExoPlayerHelper.describePlayer(exo)
          )
        }
      }
      14 -> {
        val receiver = firstArg as ViewGroup
        val monitor = secondArg as LongFormActiveWorkoutActivity.PlaybackPositionMonitor?
        receiver.visibility = View.INVISIBLE
        monitor?.release()
      }
      15 -> {
        val receiver = firstArg as LongFormActiveWorkoutActivity
        val workoutEvent = secondArg as WorkoutEvent
        receiver.onWorkoutEvent(workoutEvent)
      }
      16 -> {
        val cardioWorkoutOverlay = firstArg as WorkoutOverlay
        val cardioActiveWorkoutActivity = secondArg as CardioActiveWorkoutActivity
        cardioWorkoutOverlay.visibility = View.VISIBLE
        cardioWorkoutOverlay.attach(cardioActiveWorkoutActivity)
        // The overlay is shown and attached in every case, but program info is added only when the
        // workout has a program.
        if (!cardioActiveWorkoutActivity.workoutViewModel().workout().hasProgram()) {
          return
        }
        // The program name is lowercased with Locale.ROOT, so the result does not depend on the
        // device locale.
        cardioWorkoutOverlay.showProgramInfo(
          cardioActiveWorkoutActivity.workoutViewModel().workout().program().name(),
          cardioActiveWorkoutActivity.workoutViewModel()
            .workout()
            .program()
            .programInfo()
            .programName
            .lowercase(Locale.ROOT)
        )
      }
      17 -> {
        val receiver = firstArg as RunningServiceViewModel
        val exercises = secondArg as ArrayList<*>
        // With 3 exercises, index 1 starts exercise 2 with -1 as the second argument, while index
        // 2 finishes the workout because 3 < 3 is false.
        if (receiver.exerciseIndex + 1 < exercises.size) {
          receiver.startExercise(receiver.exerciseIndex + 1, -1)
        } else {
          receiver.finishWorkout()
        }
      }
      18 -> {
        val accessTokenAppId = firstArg as TokenAppId
        val appEvent = secondArg as EventRecord
        // If the guard reports this class as crashing, the event is dropped; otherwise any
        // throwable below is passed to the guard instead of escaping run().
        if (ReflectionGuard.isObjectCrashing(ErrorReporter::class.java)) {
          return
        }
        try {
          val store = ErrorReporter.store
          // The session lookup and append happen under the store's lock; when getSession returns
          // null, the event is not added.
          synchronized(store) {
            val events =
              store.getSession(accessTokenAppId)
            events?.addEvent(appEvent)
          }
          val tag = EventLogger.TAG
          // At level 2, or with at most 100 stored events, a flush is scheduled 15 seconds out
          // unless one is already pending; otherwise, for example at 101 events, the store is
          // flushed immediately with EVENT_THRESHOLD.
          if (MemoryCache.level() == 2 || ErrorReporter.store.count() <= 100) {
            if (ErrorReporter.flushFuture == null) {
              ErrorReporter.flushFuture = ErrorReporter.executor.schedule(
                ErrorReporter.flushRunnable, 15, TimeUnit.SECONDS
              )
            }
          } else {
            ErrorReporter.flush(FailureReason.EVENT_THRESHOLD)
          }
        } catch (e: Throwable) {
          ReflectionGuard.handleThrowable(ErrorReporter::class.java, e)
        }
      }
      19 -> {
        val accessTokenAppId = firstArg as TokenAppId
        val appEvents = secondArg as AppEventCollection
        if (ReflectionGuard.isObjectCrashing(ErrorReporter::class.java)) {
          return
        }
        try {
          // Writes the given event collection for this token and app id through the repository,
          // behind the same guard as the branch above.
          EventsRepository.persist(accessTokenAppId, appEvents)
        } catch (e: Throwable) {
          ReflectionGuard.handleThrowable(ErrorReporter::class.java, e)
        }
      }
      20 -> {
        val context = firstArg as Context
        val logger = secondArg as EventLogger
        val bundle = Bundle()
        // This array and the key array below are index-aligned: the class name at position i sets
        // the key at position i.
        val libName = arrayOf(
          "com.facebook.core.Core",
          "com.facebook.login.Login",
          "com.facebook.share.Share",
          "com.facebook.places.Places",
          "com.facebook.messenger.Messenger",
          "com.facebook.applinks.AppLinks",
          "com.facebook.marketing.Marketing",
          "com.facebook.gamingservices.GamingServices",
          "com.facebook.all.All",
          "com.android.billingclient.api.BillingClient",
          "com.android.vending.billing.IInAppBillingService"
        )
        val isLibIncl = arrayOf(
          "core_lib_included",
          "login_lib_included",
          "share_lib_included",
          "places_lib_included",
          "messenger_lib_included",
          "applinks_lib_included",
          "marketing_lib_included",
          "gamingservices_lib_included",
          "all_lib_included",
          "billing_client_lib_included",
          "billing_service_lib_included"
        )
        var kitsBitmask = 0
        // Each class that loads sets its key to 1 and bit i; if only the first two load, the mask
        // is 1 | 2 = 3.
        for (i in libName.indices) {
          try {
            Class.forName(libName[i])
            bundle.putInt(isLibIncl[i], 1)
            kitsBitmask = kitsBitmask or (1 shl i)
          } catch (ignored: ClassNotFoundException) {
          }
        }
        val preferences = context.getSharedPreferences(
          "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
        )
        val previousBitmask = preferences.getInt("kitsBitmask", 0)
        // The initialize event is logged only when the set of found libraries differs from the
        // stored mask, and the new mask is saved first.
        if (previousBitmask != kitsBitmask) {
          preferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
          logger.logSdkEvent(bundle, "fb_sdk_initialize")
        }
      }
      21 -> {
        val binder = firstArg as LifecycleBinder
        val holder = secondArg as LifecycleHolder
        // Each run adds a new observer, and every lifecycle event is forwarded with the holder and
        // binder.
        binder.lifecycle.addObserver(
          LifecycleEventObserver { lifecycleOwner, event ->
            LifecycleBinder.handleEvent(holder, binder, lifecycleOwner, event)
          }
        )
      }
      22 -> {
        val holder = firstArg as ListenerHolder
        val dispatcher = secondArg as ListenerDispatcher
        // Dispatches to the handler held by the holder's target through the dispatcher's static
        // method.
        ListenerDispatcher.dispatch(dispatcher, holder.target.handler)
      }
      23 -> {
        val view = firstArg as View
        val listener = secondArg as EditTextHelper
        if (ReflectionGuard.isObjectCrashing(EditTextHelper::class.java)) {
          return
        }
        try {
          // Views that are not EditText are ignored without error.
          if (view is EditText) {
            listener.attach(view)
          }
        } catch (e: Throwable) {
          ReflectionGuard.handleThrowable(EditTextHelper::class.java, e)
        }
      }
      24 -> {
        val eventId = firstArg as Int?
        val processedEvents = secondArg as List<Int>
        // The id must be in the buffered set and not in the ignored set; otherwise nothing
        // changes.
        if (EventIdCache.ignoredIds.contains(eventId)
          || !EventIdCache.bufferedIds.contains(eventId)
        ) return
        // The first five accepted calls prepend ids and count up to 5, and the sixth clears the
        // buffer and resets the count to 0.
        if (EventIdCache.count >= 5) {
          EventIdCache.buffer().clear()
          EventIdCache.count = 0
        } else {
          // addAll at index 0 prepends, so the latest batch comes before earlier entries.
          EventIdCache.buffer().addAll(0, processedEvents)
          EventIdCache.count++
        }
      }
      25 -> {
        val loginHeartbeatTask = firstArg as j_2
        val bundle = secondArg as Bundle
        if (ReflectionGuard.isObjectCrashing(j_2::class.java)) {
          return
        }
        try {
          loginHeartbeatTask.b.w(bundle, "fb_mobile_login_heartbeat")
        } catch (e: Throwable) {
          ReflectionGuard.handleThrowable(j_2::class.java, e)
        }
      }
      26 -> {
        val action = firstArg as EventConsumer
        // The second argument is passed through uncast, so the consumer must accept whatever the
        // caller supplied.
        action.accept(secondArg)
      }
      27 -> {
        val receiver = firstArg as EventSink
        val event = secondArg as LoggedEvent
        // Hands the logged event straight to the sink's process method.
        receiver.process(event)
      }
      28 -> {
        val eventName = firstArg as String
        val parameters = secondArg as Bundle
        if (ReflectionGuard.isObjectCrashing(MotionEventTracker::class.java)) {
          return
        }
        try {
          // A new logger is built on each call from the SDK's application context, with null as
          // its second argument.
          val logger = EventLogger(SdkContext.applicationContext(), null)
          logger.logEvent(parameters, eventName)
        } catch (e: Throwable) {
          ReflectionGuard.handleThrowable(MotionEventTracker::class.java, e)
        }
      }
      else -> {
        val motionIndexer = firstArg as MotionIndexer
        val indexingTask = secondArg as IndexingTask
        if (ReflectionGuard.isObjectCrashing(MotionIndexer::class.java)) {
          return
        }
        try {
          try {
            // Any earlier timer is cancelled first, so only one indexing schedule stays active per
            // indexer.
            motionIndexer.timer?.cancel()
            motionIndexer.lastTask = null
            val timer = Timer()
            // The task runs at once and then every 1000 ms at a fixed rate on the timer's own
            // thread.
            timer.scheduleAtFixedRate(indexingTask, 0, 1000L)
            motionIndexer.timer = timer
          } catch (e: Exception) {
            // Exceptions while scheduling are only logged; the outer catch passes other
            // throwables, such as Errors, to the guard.
            Log.e(MotionIndexer.TAG, "Error scheduling indexing job", e)
          }
        } catch (e: Throwable) {
          ReflectionGuard.handleThrowable(MotionIndexer::class.java, e)
        }
      }
    }
  }
}
