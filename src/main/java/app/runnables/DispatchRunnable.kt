/*
 * Runs one of many small jobs, chosen by kind, against a single target object, so one Runnable
 * type can carry unrelated work to executors and handlers. The general constructor takes the kind
 * directly. The two PlayerImpl constructors fix kind 2 with the player as target, or kind 3 with
 * the TargetMessage as target, in which case the player is not kept. Each branch of run casts
 * target to the type it needs, so a target of the wrong type fails at the cast. The jobs include
 * player event dispatch, message delivery, request cancellation, list reloads, view scanning,
 * session release and sync enqueueing.
 */
package app.runnables

import android.app.Activity
import android.webkit.WebView

import androidx.lifecycle.x0_2
import androidx.media3.ui.PlayerView

import analytics.AnalyticsAction
import analytics.EventCollector

import app.internal.TaskWrapper

import appevents.ActivityViews

import audio.AudioServices

import autoevents.ViewEventBinder
import autoevents.ViewHierarchyUtils
import autoevents.ViewScanRegistry
import autoevents.ViewScanTask

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.evvenix.sweatwithkayla.jobs.AndroidExecutors

import controls.ControlBar
import controls.ProgressUpdater

import crashreport.CrashReporter

import events.ListenerQueue

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture

import listeners.TaskListener

import playback.ListenerAction
import playback.PlaybackFailure
import playback.PlayerComponents
import playback.PlayerImpl
import playback.TargetMessage

import privacy.SensitiveViews

import render.SinkRenderer
import render.SinkTracker

import requests.RequestState

import results.PendingResult
import results.ResultSession
import results.Results

import safety.CrashShield

import scheduling.ScheduledAction

import screens.PagedListView
import screens.RequestDebouncer
import screens.SectionListView

import sessions.SessionHandle
import sessions.SessionLoader

import sync.SyncTask

import taskapi.ApiClient

import tasks.ClientImpl

import util.HandlerWrapper
import util.Logger
import util.Platform
import util.ValueTask

// Runnable whose work is selected by [kind] and performed on [target].
class DispatchRunnable : Runnable {
	/**
	 * Kinds 0 to 20 each have their own branch in run; every other value, negatives included,
	 * takes the final sync branch.
	 */
	@JvmField
	val kind: Int

	@JvmField
	val target: Any?

	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

	/**
	 * The flag argument is ignored; kind 2 sends an analytics event through the player's
	 * collector.
	 */
	constructor(player: PlayerImpl?, flag: Int) {
		kind = 2
		target = player
	}

	constructor(player: PlayerImpl?, message: TargetMessage?) {
		kind = 3
		target = message
	}

	override fun run() {
		when (kind) {
			0 -> {
				val scheduled = target as ScheduledAction
				(scheduled.tracker as TaskTracker).onTick()
				// The tick is counted either way, but the action runs only when a future is still
				// stored, and that future is cancelled first.
				if ((scheduled.future as ScheduledFuture<*>?) != null) {
					scheduled.cancelFuture()
					(scheduled.action as Runnable).run()
				}
			}
			1 -> {
				val components = target as PlayerComponents
				val sessionState = components.sessionState
				val context = components.context
				val deviceName = Platform.DEVICE_NAME
				val generatedId = AudioServices.audioManager(context).generateAudioSessionId()
				// A generated id of -1 becomes 0, and that same value is stored in sessionState.f
				// and carried by the posted ValueTask.
				val audioSessionId: Int = if (generatedId == -1) 0 else generatedId
				sessionState.f = audioSessionId
				val task = ValueTask(sessionState, audioSessionId, 0)
				val handlerWrapper = sessionState.c as HandlerWrapper
				// When the handler's looper thread has ended, the id is still stored but the task
				// is not queued.
				if (handlerWrapper.handler.looper.thread.isAlive) {
					handlerWrapper.post(task)
				}
			}
			2 -> {
				val collector = (target as PlayerImpl).analyticsCollector
				collector.sendEvent(collector.currentEventTime(), 1034, ListenerAction(18))
			}
			3 -> {
				val message = target as TargetMessage
				try {
					// empty block only acquires and releases the message's monitor
					synchronized(message) {}
					// markProcessed(true) runs in finally, so the message is marked even when the
					// receiver throws; a PlaybackFailure is then logged and rethrown as an
					// unchecked RuntimeException.
					try {
						message.receiver.handleMessage(message.messageType, message.payload)
					} finally {
						message.markProcessed(true)
					}
				} catch (e: PlaybackFailure) {
					Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
					throw RuntimeException(e)
				}
			}
			4 -> {
				val collector = target as EventCollector
				collector.sendEvent(collector.currentEventTime(), 1028, ListenerAction(29))
				collector.listeners.flush()
			}
			5 -> {
				(target as ListenerQueue).dispatch(-1, AnalyticsAction(4))
			}
			6 -> {
				val tracker = target as SinkTracker
				// Once idle time reaches 300000 ms, the renderer is flagged for reset and the
				// counter restarts at 0; below that threshold nothing changes.
				if (tracker.idleDurationMs >= 300000L) {
					(tracker.rendererHolder.value as SinkRenderer).needsReset = true
					tracker.idleDurationMs = 0L
				}
			}
			7 -> {
				val task = target as AndroidExecutors.ThrowingRunnable
				val executor: Executor = AndroidExecutors.MAIN_THREAD
				try {
					task.run()
				} catch (e: Exception) {
					// Every exception other than IOException goes to the crash reporter, and both
					// cases then reach the same x0_2.r call.
					if (e !is IOException) {
						CrashReporter.getInstance().recordException(e)
					}
					val args = arrayOfNulls<Any>(0)
					x0_2.r(args)
				}
			}
			8 -> {
				val debouncer = target as RequestDebouncer
				val call = debouncer.pendingCall
				// The pending call is cancelled only if it has neither completed nor been
				// cancelled; scheduled is cleared in every case, even when no call is pending.
				if (call != null) {
					val state = call.state as RequestState
					if (!state.completed && !state.cancelled) {
						call.cancel()
					}
				}
				debouncer.scheduled = null
			}
			9 -> {
				(target as PagedListView).reload()
			}
			10 -> {
				(target as SectionListView).reload()
			}
			11 -> {
				val task = target as ViewScanTask
				val activityRef = task.activityRef
				// The whole scan is skipped while CrashShield reports this class as crashing; any
				// Throwable escaping the inner try is passed to CrashShield.handle.
				if (!CrashShield.isCrashing(ViewScanTask::class.java)) {
					try {
						try {
							val rootView = ActivityViews.rootView(activityRef.get() as Activity?)
							val activity = activityRef.get() as Activity?
							if (rootView != null && activity != null) {
								// Sensitive views are skipped. Only views whose text is 1 to 300
								// characters long are bound, together with the root view and the
								// activity's local class name.
								for (child in ViewHierarchyUtils.collectViews(rootView)) {
									if (SensitiveViews.isSensitive(child)) {
										continue
									}
									val text = ViewHierarchyUtils.textOf(child)
									if (text.length > 0 && text.length <= 300) {
										val scannedViews = ViewScanRegistry.scannedViews
										val localClassName = activity.localClassName
										ViewEventBinder.bind(child, rootView, localClassName)
									}
								}
							}
						} catch (ignored: Exception) {
						}
					} catch (th: Throwable) {
						CrashShield.handle(ViewScanTask::class.java, th)
					}
				}
			}
			12 -> {
				InAppMessageHtmlBaseView.f(target as WebView)
			}
			13 -> {
				val handle = target as SessionHandle
				// The released flag makes a repeat run do nothing, so the owner release and the
				// removal from the manager happen at most once per handle.
				if (!handle.released) {
					val owner = handle.owner
					if (owner != null) {
						owner.release(handle.key)
					}
					handle.manager.handles.remove(handle)
					handle.released = true
				}
			}
			14 -> {
				(target as SessionLoader).onFinished(null)
			}
			15 -> {
				ResultSession.finish(target as ResultSession)
			}
			16 -> {
				val pending = target as PendingResult
				pending.listener.onResult(Results.wrap(pending.value))
			}
			// Completes one child preparation of the combined period held by the TaskWrapper; the
			// merge happens only on the last one.
			17 -> {
				(target as TaskWrapper).onPeriodPrepared()
			}
			18 -> {
				(target as ProgressUpdater).update(false)
			}
			19 -> {
				(target as ControlBar).refresh()
			}
			20 -> {
				(target as PlayerView).invalidate()
			}
			else -> {
				// The client must be a ClientImpl; it receives a TaskListener tagged 2 that wraps
				// this sync task.
				val syncTask = target as SyncTask
				val client = syncTask.client as ApiClient
				val listener = TaskListener(syncTask, 2)
				(client as ClientImpl).enqueue(listener)
			}
		}
	}
}
