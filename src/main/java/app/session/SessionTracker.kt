/*
 * Serves several unrelated roles through one untyped target, and each role casts target to the
 * type it needs, so an instance works only in the role that matches what it was built with. As a
 * CopyBuilder it ignores every setter, and build returns target. As a property delegate it
 * forwards to a MutableState2. As a Provider it builds an Interpolator. As a ValueMapper it turns
 * an EmptyHolder's hash table into a sorted key set with mapped values. As an SQLiteDriver it
 * checks the requested name before opening. The session methods read and write the
 * UpdateController's measurement preferences: updateSession and checkForegroundSession flag an
 * expired session as pending and may call startSession, which records and logs the new session.
 */
package app.session

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import app.analytics.MeasurementAppContext
import app.analytics.UpdateController
import app.media.Annotations
import app.bridge.Interpolator
import app.checks.CollectionErrors
import app.collection.IntSetBuilder
import app.collection.ValueMapBuilder
import app.descriptors.CopyBuilder
import app.descriptors.DeclarationDescriptor
import app.descriptors.FunctionDescriptor
import app.descriptors.MemberKind
import app.descriptors.Modality
import app.descriptors.Visibility
import app.errors.StubFunctionDescriptor
import app.fonts.FontFamilyResolver
import app.holder.HolderWrapper
import app.inject.Provider
import app.mapping.MapperSpec
import app.names.Name
import app.properties.ReadWriteDelegate
import app.receivers.ReceiverParameter
import app.reflection.PropertyRef
import app.sqlite.SQLiteConnection
import app.sqlite.SQLiteDriver
import app.sqlite.connection.DatabaseConnection
import app.sqlite.helper.SQLiteDriverContext
import app.state.MutableState2
import app.types.KotlinType
import app.media.EmptyHolder
import app.values.ItemValue
import app.values.ValueEntry
import app.values.ValueKind
import app.values.ValueMapper
import app.values.ValueResult
import app.values.ValueResultSet
import java.util.Arrays
import java.util.concurrent.atomic.AtomicLong

class SessionTracker : CopyBuilder, Provider, SQLiteDriver, ValueMapper, ReadWriteDelegate {
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Kind 6 leaves target null, and any other value stores a fresh AtomicLong starting at 0.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> this.target = null
            else -> this.target = AtomicLong()
        }
    }

    /**
     * target stays null here, so any method that casts target fails until target is assigned.
     */
    constructor()

    /**
     * Every CopyBuilder setter returns this unchanged, so chained copy calls compile but record
     * nothing; only build reads target.
     */
    override fun preserveSourceElement(): CopyBuilder {
        return this
    }

    override fun hideFromResolution(): CopyBuilder {
        return this
    }

    override fun dropOriginal(): CopyBuilder {
        return this
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun setOwner(owner: DeclarationDescriptor): CopyBuilder {
        return this
    }

    override fun setReceiverParameter(receiver: ReceiverParameter?): CopyBuilder {
        return this
    }

    override fun setType(type: KotlinType): CopyBuilder {
        return this
    }

    override fun setParameters(parameters: kotlin.collections.k0_2): CopyBuilder {
        return this
    }

    override fun setVisibility(visibility: Visibility): CopyBuilder {
        return this
    }

    override fun setKind(kind: MemberKind): CopyBuilder {
        return this
    }

    override fun hideOnSignatureClash(): CopyBuilder {
        return this
    }

    override fun setName(name: Name): CopyBuilder {
        return this
    }

    override fun putUserData(): CopyBuilder {
        return this
    }

    /**
     * Returns the same target object on every call, whatever setters ran before.
     */
    override fun build(): FunctionDescriptor {
        return target as StubFunctionDescriptor
    }

    override fun markSignatureChanged(): CopyBuilder {
        return this
    }

    override fun setModality(modality: Modality): CopyBuilder {
        return this
    }

    /**
     * thisRef and property are ignored, so every property delegated to one instance shares a
     * single MutableState2.
     */
    override fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        return (target as MutableState2).getValue()
    }

    override fun setValueParameters(parameters: List<*>): CopyBuilder {
        return this
    }

    override fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        (target as MutableState2).setValue(value)
    }

    /**
     * Each call constructs a new Interpolator and reads the Context from the HolderWrapper's value
     * at call time.
     */
    override fun get(): Any {
        return Interpolator(
            (target as HolderWrapper).value as Context,
            androidx.lifecycle.x0_2(5),
            FontFamilyResolver(4),
            12
        )
    }

    override fun setAdditionalAnnotations(
        additionalAnnotations: Annotations
    ): CopyBuilder {
        return this
    }

    /**
     * Scans the holder's entries table, transforms each value, adds key 0 and currentKey when they
     * are absent, sorts the keys and wraps everything in a ValueResultSet.
     */
    override fun map(spec: MapperSpec): ValueResultSet {
        val emptyHolder = this.target as EmptyHolder
        return emptyHolder.entries.let { bits ->
            val threshold = -0x7f7f7f7f7f7f7f80L
            val i = bits.size + 2
            val intSetBuilder = IntSetBuilder(i)
            val valueMapBuilder = ValueMapBuilder(bits.size)
            val entryKeys = bits.keys
            val entryValues = bits.values
            val states = bits.metadata
            // A metadata array of size 1 gives a lastIndex of -1, so the scan is skipped and only
            // key 0 and currentKey can end up in the result.
            val lastIndex: Int = states.size - 2
            // Walk the control bytes of the hash table, eight slots per group
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slotValue = states[index]
                    val mask = ((slotValue.inv() shl 7) and slotValue and threshold)
                    // A group is scanned only when its mask differs from threshold; otherwise all
                    // eight of its slots are skipped at once.
                    if (mask != threshold) {
                        // When index is below lastIndex, the inverted difference is non-negative,
                        // ushr 31 gives 0, and all 8 slots are read. At index == lastIndex the
                        // inverted 0 is -1, ushr 31 gives 1, and only 7 slots are read.
                        val totalSlots: Int = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slotIndex in 0 until totalSlots) {
                            // A slot is read only when its low byte is below 128. Its entry index
                            // is group times 8 plus slot, so slot 3 of group 2 reads entry 19. The
                            // shift by 8 then moves the next slot's byte into place.
                            if ((slotValue and 0xFFL) < 128L) {
                                val entryIndex = (index shl 3) + slotIndex
                                val key = entryKeys[entryIndex]
                                val entryValue = entryValues[entryIndex] as ValueEntry
                                intSetBuilder.add(key)
                                @Suppress("UNCHECKED_CAST")
                                val valueValue = (spec.transform as Function1<Any?, Any?>).invoke(entryValue.value) as ItemValue
                                valueMapBuilder.put(key, ValueResult(valueValue, entryValue.tag))
                            }
                            slotValue = slotValue shr 8
                        }
                        // Only the last group reads fewer than 8 slots, so this break ends the
                        // scan after it.
                        if (totalSlots != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            // Key 0 is always present, inserted at the front
            if (!bits.containsKey(0)) {
                val size = intSetBuilder.size
                // A negative size goes to throwIndexOutOfBounds; the NullPointerException is
                // thrown only if that call returns.
                if (size < 0) {
                    CollectionErrors.throwIndexOutOfBounds("Index must be between 0 and size")
                    throw NullPointerException()
                }
                intSetBuilder.ensureCapacity(size + 1)
                val content = intSetBuilder.content
                val currentSize = intSetBuilder.size
                if (currentSize != 0) {
                    // Shifts the current keys right by one so that 0 can take slot 0: [4, 9]
                    // becomes [4, 4, 9] and then [0, 4, 9]. ensureCapacity above makes room for
                    // the extra slot.
                    content.copyInto(content, 1, 0, currentSize)
                }
                content[0] = 0
                intSetBuilder.size++
            }
            if (!bits.containsKey(emptyHolder.currentKey)) {
                intSetBuilder.add(emptyHolder.currentKey)
            }
            val count = intSetBuilder.size
            if (count != 0) {
                // Sorting puts key 0 and any appended currentKey in ascending order with the
                // scanned keys: [0, 4, 9] plus 7 becomes [0, 4, 7, 9].
                Arrays.sort(intSetBuilder.content, 0, count)
            }
            ValueResultSet(
                intSetBuilder,
                valueMapBuilder,
                emptyHolder.currentKey,
                ValueKind.DEFAULT
            )
        }
    }

    override fun open(fileName: String): SQLiteConnection {
        val openHelper: SQLiteDriverContext = this.target as SQLiteDriverContext
        val name = openHelper.databaseName
        // A null database name means the helper is set up for an in-memory database, so only
        // ":memory:" is accepted.
        if (name == null ) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException("This driver is configured to open an in-memory database " + "but a file-based named '" + fileName + "' was requested.")
            }
        } else if (name != fileName && name.substringAfterLast('/', name) != fileName.substringAfterLast('/', fileName)) {
            // Names match when equal or when their parts after the last '/' match, so a helper
            // named "/data/app.db" accepts "app.db". A name with no '/' is compared whole.
            throw IllegalArgumentException("This driver is configured to open a database named '" + openHelper.databaseName + "' but '" + fileName + "' was requested.")
        }
        // The returned connection wraps the helper's writable database.
        val database = openHelper.writableDatabase
        return DatabaseConnection(database)
    }

    fun startSession(timestamp: Long) {
        val updateController = this.target as UpdateController
        updateController.ensureHandler()
        val measurementAppContext: MeasurementAppContext = updateController.connector as MeasurementAppContext
        // When measurement is disabled nothing is written or logged, and startPending keeps its
        // previous value.
        if (measurementAppContext.isEnabled()) {
            val preferences = measurementAppContext.preferences
            MeasurementAppContext.requirePreferences(preferences)
            preferences.lastActivityTime.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val diagnosticLogger = measurementAppContext.logger
            MeasurementAppContext.requireLogger(diagnosticLogger)
            diagnosticLogger.verbose.logValue(elapsedRealtime, "Session started, time")
            // Session ids are kept in seconds
            val sessionId = timestamp / 1000L
            // A timestamp of 12_345_678 ms gives session id 12_345. The same id is sent as the
            // _sid user property, stored in preferences and put in the _s event bundle.
            val boxedSessionId: Long? = sessionId
            val eventLogger = measurementAppContext.eventLogger
            MeasurementAppContext.requireEventLogger(eventLogger)
            eventLogger.setUserProperty(timestamp, boxedSessionId, "auto", "_sid")
            MeasurementAppContext.requirePreferences(preferences)
            preferences.sessionId.set(sessionId)
            // Clearing startPending stops updateSession from starting another session until an
            // expiry check sets it again.
            preferences.startPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementAppContext.requireEventLogger(eventLogger)
            eventLogger.logEvent(timestamp, bundle, "auto", "_s")
            // The _ssr event is logged only when the stored referrer is neither null nor empty.
            val string = preferences.referrer.get()
            if (!TextUtils.isEmpty(string)) {
                val bundle1 = Bundle()
                bundle1.putString("_ffr", string)
                MeasurementAppContext.requireEventLogger(eventLogger)
                eventLogger.logEvent(timestamp, bundle1, "auto", "_ssr")
            }
        }
    }

    fun checkForegroundSession() {
        val updateController = this.target as UpdateController
        updateController.ensureHandler()
        val measurementAppContext = updateController.connector as MeasurementAppContext
        val preferences = measurementAppContext.preferences
        MeasurementAppContext.requirePreferences(preferences)
        // Expiry is checked against the current wall-clock time, not a time passed in by the
        // caller.
        val isExpired = preferences.isSessionExpired(System.currentTimeMillis())
        if (isExpired) {
            val currentPreferences = measurementAppContext.preferences
            MeasurementAppContext.requirePreferences(currentPreferences)
            // startPending is set even when the app is not in the foreground, so a later
            // updateSession starts the session.
            currentPreferences.startPending.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // 100 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so only a
            // foreground process starts the session right away.
            val isForeground = runningAppProcessInfo.importance == 100
            if (isForeground) {
                val diagnosticLogger = measurementAppContext.logger
                MeasurementAppContext.requireLogger(diagnosticLogger)
                diagnosticLogger.verbose.log("Detected application was in foreground")
                // The time is read again here, so the session timestamp can be slightly later than
                // the one used for the expiry check.
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun updateSession(timestamp: Long) {
        val updateController: UpdateController = this.target as UpdateController
        updateController.ensureHandler()
        // Unlike the other session methods, this one also calls ensureInitialized before touching
        // preferences.
        updateController.ensureInitialized()
        val measurementAppContext = updateController.connector as MeasurementAppContext
        val preferences = measurementAppContext.preferences
        MeasurementAppContext.requirePreferences(preferences)
        val isExpired = preferences.isSessionExpired(timestamp)
        if (isExpired) {
            MeasurementAppContext.requirePreferences(preferences)
            preferences.startPending.set(true)
            // startPending is set before onSessionExpired runs, so the pending flag is already
            // recorded when the session component is notified.
            measurementAppContext.sessionComponent().onSessionExpired()
        }
        MeasurementAppContext.requirePreferences(preferences)
        // lastActivityTime is written on every call, but only after isSessionExpired has run with
        // this timestamp.
        preferences.lastActivityTime.set(timestamp)
        val active = preferences.startPending.get()
        // startPending can also be true from an earlier call, such as checkForegroundSession while
        // in the background, so a session may start here even when nothing expired on this call.
        if (active) {
            startSession(timestamp)
        }
    }

}
