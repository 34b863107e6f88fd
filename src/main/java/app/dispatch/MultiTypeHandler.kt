/*
 * Routes many unrelated callbacks through one object, using the integer type fixed at
 * construction: each override switches on type, and any unlisted value falls to its else branch.
 * Component creation builds an entry publisher around a lazily created shared holder, or passes
 * the context to one of two sessions registrar functions. Data-collection changes turn on
 * reporting features or SDK flags, and only when the new value is true. apply reads transport
 * contexts from a database, encodes session events as UTF-8 bytes, or writes client events into a
 * byte array. The registration extractor turns a task's result bundle into a value or an
 * IOException, and the companion holds static inset and cast helpers.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.graphics.Insets
import android.media.MediaRoute2Info
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.WindowInsets

import androidx.appcompat.widget.z_2

import app.core.DelegatingHolder
import app.core.EntryPublisher
import app.core.LibraryEntry

import callbacks.TypedCallback

import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.f0_2
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor

import components.ComponentFactory
import components.ComponentKey

import continuation.TaskContinuation

import features.ConfigLoader
import features.Feature
import features.FeatureCallback
import features.FeatureManager

import guard.ReflectionGuard

import handlers.Handler

import listeners.Listener

import monitor.MonitorCallback
import monitor.ReportMonitor

import priority.PriorityMapping

import reporting.ClientEvent

import sdk.Sdk
import sdk.SdkSettings

import sessions.EventType
import sessions.SessionEvent
import sessions.SessionEvents

import storage.StoreFunction

import transform.Transformer

import transport.TransportContext

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Implements several callback interfaces; [type] selects the behaviour of each method.
 */
class MultiTypeHandler(
	val type: Int,
) 	: StoreFunction
	, ComponentFactory
	, TaskContinuation
	, FeatureCallback
	, Transformer
	, f0_2
	, Handler
	, Listener
	, ObjectConstructor<Any>
{
	// The source argument is dropped; only type is stored.
	constructor(source: Any?, type: Int) : this(type)

	companion object {
		@JvmStatic
		fun leftInset(insets: Insets): Int {
			return insets.left
		}

		@JvmStatic
		fun asMediaRoute2Info(o: Any?): MediaRoute2Info? {
			return o as MediaRoute2Info?
		}

		@JvmStatic
		fun consumedInsets(): WindowInsets {
			return WindowInsets.CONSUMED
		}

		@JvmStatic
		fun topInset(insets: Insets): Int {
			return insets.top
		}

		@JvmStatic
		fun rightInset(insets: Insets): Int {
			return insets.right
		}

		@JvmStatic
		fun bottomInset(insets: Insets): Int {
			return insets.bottom
		}
	}

	// Returns false whatever the five arguments are.
	override fun shouldHandleEvent(
		p0: Int,
		p1: Int,
		p2: Int,
		p3: Int,
		p4: Int
	): Boolean {
		return false
	}

	// Type 3 fetches the library entries and pairs them with the shared holder; type 21 and every
	// other type require a non-null argument.
	override fun createComponents(p0: z_2?): Any? {
		return when(type) {
			3 -> {
				val entries = p0!!.x(ComponentKey.of(LibraryEntry::class.java))
				// Lazily created shared holder, double-checked under the class lock
				var holder = DelegatingHolder.instance
				if (holder == null) {
					synchronized(DelegatingHolder::class.java) {
						// Reading the holder again inside the lock means that two threads passing
						// the first check together create only one holder.
						holder = DelegatingHolder.instance
						if (holder == null) {
							holder = DelegatingHolder(0)
							DelegatingHolder.instance = holder
						}
					}
				}
				EntryPublisher(entries, holder)
			}
			21 -> FirebaseSessionsRegistrar.b(p0!!)
			else -> FirebaseSessionsRegistrar.a(p0!!)
		}
	}

	override fun onDataCollectionChanged(p0: Boolean) {
		when(type) {
			// Registers three typed callbacks, one for each report feature, and only when both the
			// new value and the SDK reporting setting are true.
			14 -> {
				if (p0 && SdkSettings.isReportingEnabled()) {
					FeatureManager.checkFeature(TypedCallback(25), Feature.CrashReport)
					FeatureManager.checkFeature(TypedCallback(26), Feature.ErrorReport)
					FeatureManager.checkFeature(TypedCallback(27), Feature.AnrReport)
				}
			}
			15 -> {
				// Does nothing if the guard marks the monitor class; any throwable from adding the
				// callback or loading the config goes to the guard instead of propagating.
				if (p0 && !ReflectionGuard.isGuarded(ReportMonitor::class.java)) {
					try {
						val callback = MonitorCallback()
						ConfigLoader.callbacks.add(callback)
						ConfigLoader.load()
					} catch (th: Throwable) {
						ReflectionGuard.handleThrowable(ReportMonitor::class.java, th)
					}
				}
			}
			16 -> {
				// Types 16, 17 and the rest only ever set their flag to true; a false value leaves
				// the flag unchanged.
				if (p0) {
					Sdk.optionalFeatureEnabled = true
				}
			}
			17 -> {
				if (p0) {
					Sdk.extraFeatureEnabled = true
				}
			}
			else -> {
				if (p0) {
					Sdk.fallbackFeatureEnabled = true
				}
			}
		}
	}

	override fun apply(p0: Any?): Any? {
		return when(type) {
			2 -> {
				val rv = ArrayList<Any?>()
				// The join with events keeps only contexts that have at least one event, and
				// distinct lists each of them once.
				val query = (p0 as SQLiteDatabase).rawQuery(
					"SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e" +
							" WHERE e.context_id = t._id",
					arrayOf()
				)
				try {
					while (query.moveToNext()) {
						val transportContext = TransportContext.builder()
						transportContext.setBackendName(query.getString(1))
						// Column 2 maps to a priority; column 3 holds Base64 text, and a null
						// column gives null extras rather than an empty array.
						transportContext.priority = PriorityMapping.fromValue(query.getInt(2))
						val base64EncodedExtras = query.getString(3)
						transportContext.extras = if (base64EncodedExtras == null) null else Base64.decode(
							base64EncodedExtras,
							0
						)
						rv.add(transportContext.build())
					}
				} finally {
					// Runs even if a row fails to decode, so the cursor is always closed.
					query.close()
				}
				rv
			}
			19 -> {
				/* FirebaseSessions */
				val sessionEventString: String = SessionEvents.encoder.encode(p0 as SessionEvent)
				// The logged event type is session start for every event.
				val type: EventType = EventType.SESSION_START
				Log.d("FirebaseSessions", "Session Event Type: ${type.name}")
				sessionEventString.toByteArray(Charsets.UTF_8)
			}
			else -> { //Codec case
				// If encoding throws an IOException, the bytes already written are still returned.
				val rv = ByteArrayOutputStream()
				try {
					com.google.firebase.messaging
						.u_2
						.a
						.encode(p0 as ClientEvent, rv)
				} catch (e: IOException) {}
				rv.toByteArray()
			}
		}
	}

	@Throws(IOException::class)
	override fun extractRegistrationId(p0: Task<*>?): Any {
		return when (type) {
			// Types 24 and 25 return fixed codes without reading the task.
			24 -> 403
			25 -> -1
			else -> {
				// A null result bundle is reported as SERVICE_NOT_AVAILABLE.
				val bundle: Bundle? = p0!!.h() as Bundle?
				if (bundle == null) {
					throw IOException("SERVICE_NOT_AVAILABLE")
				}
				val registrationId: String? = bundle.getString("registration_id")
				// Returns a present registration id first, then an unregistered value; RST becomes
				// INSTANCE_ID_RESET, any other error is thrown as its own message, and a bundle
				// with none of these is logged and reported as unavailable.
				registrationId ?: run {
					val unregistered = bundle.getString("unregistered")
					if (unregistered != null) {
						return unregistered
					}
					val error = bundle.getString("error")
					if ("RST" == error) {
						throw IOException("INSTANCE_ID_RESET")
					} else if (error != null) {
						throw IOException(error)
					} else {
						Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
					}
					throw IOException("SERVICE_NOT_AVAILABLE")
				}
			}
		}
	}

	override fun construct(): Any {
		// Each call returns a new empty map, so constructed objects never share state.
		return LinkedTreeMap<Any, Any>(true)
	}
}
