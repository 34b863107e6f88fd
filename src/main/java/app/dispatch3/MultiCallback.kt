/*
 * Implements many callback interfaces in one class, and each callback method reads the two untyped
 * slots first and second as the objects it needs, casting them to the types that method expects.
 * The objects placed in first and second at construction therefore decide which callback an
 * instance can serve: if they do not match, the casts throw when the callback fires. Only execute
 * reads kind, which picks between deleting stored events and recording dropped ones; every other
 * method ignores it. Each method hands its work on to a static helper or to the objects held in
 * the slots, and keeps no state beyond the three constructor values.
 */
package app.dispatch3

import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.lifecycle.m1_2
import androidx.lifecycle.z0_2
import app.view.Insets
import app.view.InsetsListener
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.android.gms.tasks.Task
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper
import com.evvenix.sweatwithkayla.utils.sharing.LinkSharingHelper
import app.source.LoadData
import app.credentialerrors.CanceledCredentialError
import app.credentialerrors.CredentialError
import app.credentialerrors.NoCredentialError
import app.credentialerrors.TypedCredentialError
import app.media.Flags
import app.media.PlayerHandle
import app.media.RequestData
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.jvm.internal.k0_2
import app.tasks.TaskContinuation
import app.functional.ValueTransform
import app.core.ComponentHost
import app.remote.ApiClient
import app.remote.SessionApi
import app.reflect.PropertyRef
import app.state.MutableValue
import app.session.RefHolder
import app.restore.RestoreLambda
import app.callbacks.FailureListener
import app.callbacks.FileReadyCallback
import app.listeners.IterationFinishedEvent
import app.listeners.ListenerEvent
import app.sync.CriticalSection
import app.gms.ServiceException
import app.credentials.CredentialErrors
import app.cancellation.CancellationHelper
import app.analytics.AnalyticsCollector
import app.analytics.EventTime
import app.analytics.MetricsListener
import app.analytics.PlaybackListener
import app.savers.SaveLambda
import app.saved.SavedValueProvider
import app.text.StringHelper
import app.transform.TransformFunction
import app.support.FileSource
import app.support.FileTarget
import app.data.AnalyticsEvents
import app.data.Opener
import app.upload.EventUploader
import app.events.DropRecorder
import app.events.SqliteEventStore
import app.reasons.DropReason
import app.profile.ProfileSource
import app.results.ResultMapper

/**
 * The slots are never null-checked before casting, so a null in a slot that the invoked callback
 * reads fails at the cast instead of reaching the helper.
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) :
    FailureListener, FileReadyCallback, TaskContinuation, ValueTransform, ListenerEvent, IterationFinishedEvent,
    InsetsListener, AppsFlyerHelper.ReferralLinkListener,
    CriticalSection {
    /**
     * Passes the wrapper from first, the in-app message view from second, the view being laid out
     * and the incoming insets to the wrapper's static helper m, and returns its result as the
     * applied insets.
     */
    override fun onApplyInsets(insets: Insets, v: View?): Insets {
        val wrapper =
            first as DefaultInAppMessageViewWrapper
        val inAppMessageView = second as View
        val view = v
        val windowInsets = insets
        return DefaultInAppMessageViewWrapper.m(wrapper, inAppMessageView, view, windowInsets)
    }

    /**
     * The task's result is read without first checking whether the task succeeded, and it must be
     * a SessionApi; the request from second goes to it together with the profile source's client,
     * and ResultMapper wraps the response.
     */
    override fun then(task: Task<*>): Any {
        val profileSource = first as ProfileSource
        val request = second as RequestData
        val updateResponse =
            (task.result as SessionApi).update(request, profileSource.client as ApiClient)
        return ResultMapper.wrap(
            updateResponse
        )
    }

    /**
     * The transform is looked up through the host's holder on every call rather than cached, so
     * whatever the holder holds at call time is applied to the value.
     */
    override fun apply(obj: Any): Any {
        val host: ComponentHost = first as ComponentHost
        val transform = host.holder.transform as TransformFunction
        return transform.apply(obj)
    }

    /**
     * Stores both source and file on the target before running onReady, so the callback sees them
     * already set; when onReady is null the two fields are still updated.
     */
    override fun onFileReady(file: File) {
        val fileTarget =
            first as FileTarget
        val fileSource = second as FileSource
        fileTarget.source = fileSource
        fileTarget.file = file
        val onReady = fileTarget.onReady
        if (onReady != null) {
            onReady.run()
        }
    }

    /**
     * Forwards the link to the sharing helper's static handler, together with the helper from
     * first and the String callback from second.
     */
    override fun onLinkGenerated(link: String) {
        @Suppress("UNCHECKED_CAST")
        LinkSharingHelper.handleReferralLink(first as LinkSharingHelper, link, second as (String) -> Unit)
    }

    // Restores the property's saved value, falling back to the default, and registers it for saving under its key.
    fun provideDelegate(owner: m1_2, property: PropertyRef): RefHolder {
        val savedStateHandle = first as z0_2
        @Suppress("UNCHECKED_CAST")
        val defaultValue = second as () -> Any?
        val ownerClass = owner.javaClass
        // The key is the string returned by k0_2.a.b(ownerClass).a(), then a dot, then the
        // property name; a property named count on an owner whose string is a.Screen gets the key
        // a.Screen.count.
        val key = StringHelper.builder(k0_2.a.b(ownerClass).a() + ".").append(property.name).toString()
        val saver = SaveLambda(12)
        val restore: (Any?) -> Any? = RestoreLambda(2)
        val opener = Opener(saver, restore)
        // The saved entry is a Bundle holding the stored form under "value"; a missing bundle, a
        // missing value, or a restore that yields null all fall through to defaultValue.
        val bundle = savedStateHandle.a(key) as Bundle?
        val stored = bundle?.get("value")
        var value: Any? = if (stored != null) restore(stored) else null
        if (value == null) {
            value = defaultValue()
        }
        // put replaces any provider already registered under this key, so a second delegate for
        // the same owner class and property name overrides the first.
        val provider = SavedValueProvider(opener, value)
        val registry = savedStateHandle.b
        @Suppress("UNCHECKED_CAST")
        (registry.providers as LinkedHashMap<String, Any?>).put(key, provider)
        // The restored or default value must be a MutableValue, because it becomes the state held
        // by the returned RefHolder.
        val state = value as MutableValue
        return RefHolder(state)
    }

    override fun onFailure(e: Exception) {
        val cancellationSignal = second as CancellationSignal
        val callback = first as CredentialController
        // Only a ServiceException whose status code is in INTERRUPTED_CODES gives GET_INTERRUPTED;
        // every other exception, including a ServiceException with an unlisted code, gives
        // GET_NO_CREDENTIALS.
        val tag = if ((e is ServiceException) && CredentialErrors.INTERRUPTED_CODES.contains(
                e.status.statusCode
            )
        ) {
            "GET_INTERRUPTED"
        } else {
            "GET_NO_CREDENTIALS"
        }
        val message = e.message
        val msg = "During begin sign in, failure response from one tap: $message"
        val type = tag
        // The interrupted case builds a TypedCredentialError with 1, the fallback one with 3, and
        // the no-credentials case a NoCredentialError; the message always includes the exception's
        // own message.
        val error: CredentialError = when (type) {
            "GET_NO_CREDENTIALS" -> {
                NoCredentialError(msg)
            }
            "GET_INTERRUPTED" -> {
                TypedCredentialError(msg, 1)
            }
            "GET_CANCELED_TAG" -> {
                CanceledCredentialError(msg)
            }
            else -> {
                TypedCredentialError(msg, 3)
            }
        }
        // The action is built before the cancellation check but invoked only when the signal is
        // not cancelled, so a cancelled request reports nothing to the controller.
        val onResult = ResultAction(callback, error, 1)
        if (CancellationHelper.isCancelled(cancellationSignal)) {
            return
        }
        onResult.invoke()
    }

    /**
     * Builds the event set from the flags and the collector's stored event times, then passes it
     * with the player from second to the listener, which must also be a MetricsListener.
     */
    override fun onIterationFinished(result: Any, flags: Flags) {
        val collector =
            first as AnalyticsCollector
        val player = second as PlayerHandle
        val listener =
            result as PlaybackListener
        val events = AnalyticsEvents(flags, collector.eventTimes)
        (listener as MetricsListener).onEvents(
            player,
            events
        )
    }

    override fun invoke(listenerObject: Any) {
        val eventTime = first as EventTime
        val loadData = second as LoadData
        val listener = (listenerObject as PlaybackListener) as MetricsListener
        val periodId = eventTime.periodId
        // Events without a period id are skipped; once a period exists, the format must be
        // non-null or the !! throws.
        if (periodId != null) {
            val format = loadData.format!!
            val selectionReason = loadData.selectionReason
            val sessionManager = listener.sessionManager
            val timeline = eventTime.timeline
            // The session id comes from the listener's session manager for this event's timeline
            // and period, and is stored with the selection reason and format in the pending entry.
            val sessionId = sessionManager.sessionIdFor(timeline, periodId)
            val pendingFormat =
                com.google.android.gms.internal.cast.o0_2(sessionId, selectionReason, 16, format)
            // Track types 0 and 2 both set the pending video entry, 1 the audio entry and 3 the
            // text entry; for any other type the entry is built but not stored.
            when (loadData.trackType) {
                0, 2 -> {
                    listener.pendingVideo = pendingFormat
                }
                1 -> {
                    listener.pendingAudio = pendingFormat
                }
                3 -> {
                    listener.pendingText = pendingFormat
                }
            }
        }
    }

    // Kind 9 deletes the given event ids; any other kind records each entry as dropped for an invalid payload.
    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val uploader = first as EventUploader
                val eventKeys = second as Iterable<*>
                val database = uploader.eventStore as SqliteEventStore
                // An empty id collection returns null at once, so no statement is compiled for it.
                if (eventKeys.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + SqliteEventStore.toIdList(eventKeys)
                    database.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = first as EventUploader
                // Each entry pairs a String key with an Int count; the count is widened to Long
                // and recorded with the same drop reason for every entry, and an empty map records
                // nothing.
                for (entry in (second as HashMap<*, *>).entries) {
                    val dropRecorder = uploader.dropRecorder as DropRecorder
                    val count = (entry.value as Int).toLong()
                    val key = entry.key as String
                    (dropRecorder as SqliteEventStore).recordDropped(
                        count,
                        DropReason.INVALID_PAYLOD,
                        key
                    )
                }
                return null
            }
        }
    }
}
