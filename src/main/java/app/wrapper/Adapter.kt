/*
 * Adapter is one wrapper class whose role is set only by the constructor used: each constructor
 * stores a `type` code, a `target` delegate and a `flag`. Each method casts `target` to the class
 * its role expects and reads `flag` in that role's own way. Calling a method on an instance built
 * for another role fails with a ClassCastException. The roles include an InputAdapter decorator
 * that can buffer JSON through map readers and writers, and a stream observer that turns failed
 * HTTP responses into errors. Other roles build BooleanFlags, decide text direction, write chars
 * into a ResourceHolder, apply window insets to a BottomSheetBehavior, handle toolbar menus, send
 * a cast volume call and schedule billing log events.
 */
package app.wrapper

import android.net.Uri
import android.os.Parcel
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.internal.cast.g0_2
import com.google.android.gms.internal.cast.t0_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.play_billing.h4_2
import com.google.android.gms.internal.play_billing.r_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.y_2

import okhttp3.Response

import app.cast.CastConnection
import app.cast.CastController
import app.cast.CastService
import app.format.ElementCallback
import app.format.ElementSource
import app.format.InsetsListener
import app.format.ResourceHolder
import app.format.StringEscapes
import app.format.WindowInsetsState
import app.functions.CustomScalarAdapters
import app.functions.InputAdapter
import app.functions.JsonParseException
import app.functions.JsonReader
import app.functions.JsonToken
import app.functions.JsonWriter
import app.functions.JsonWriters
import app.functions.MapJsonReader
import app.functions.MapJsonWriter
import app.functions.MuscleGroupHost
import app.graphics.Assertions
import app.graphics.FlingVelocity
import app.graphics.Insets
import app.graphics.RelativePadding
import app.graphics.ScrollConnection
import app.menu.MenuCallback
import app.menu.MenuContainer
import app.menu.ToolbarHost
import app.rx.CompositeError
import app.rx.FatalErrors
import app.rx.RxErrors
import app.rx.StreamObserver
import app.rx.Subscription
import app.state.BooleanFlags
import app.state.LongValues
import app.tasks.RemoteCall
import app.tasks.ResultSource
import app.transport.EventTransport
import app.transport.LogEvent
import app.transport.Priority
import app.transport.ScheduleCallback

/**
 * No method checks `type` except toString, so a subclass or caller must pair each method with the
 * constructor that set up a matching `target`.
 */
open class Adapter : ScrollConnection, StreamObserver<Any?>, InsetsListener, MenuCallback, RemoteCall, ElementCallback, InputAdapter<Any?> {

    /**
     * Role code; constructors here set 2, 3, 7, 11, 14 or 15, or take it from the caller, and
     * toString reads it only to detect 13.
     */
    @JvmField
    var type: Int = 0

    /**
     * Delegate for the current role, cast without a check at every use, so it must match the
     * methods that will be called.
     */
    @JvmField
    var target: Any? = null

    /**
     * Per-role switch: it marks the first element, turns on JSON buffering, marks that build has
     * run, guards menu re-entry, marks that an HTTP error has been sent, holds the default
     * direction, or turns off billing logging.
     */
    @JvmField
    var flag: Boolean = false

    constructor(type: Int) {
        this.type = type
    }

    /**
     * The third argument is not stored; only the uri and flag are kept, with type 2.
     */
    constructor(uri: Uri, flag: Boolean, unused: Boolean) {
        this.type = 2
        this.target = uri
        this.flag = flag
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(flag: Boolean, type: Int, target: Any?) {
        this.type = type
        this.target = target
        this.flag = flag
    }

    constructor(writer: ResourceHolder) {
        this.type = 15
        this.target = writer
        this.flag = true
    }

    /**
     * Builder role: `remove`, `addAll` and `build` use this array, and `flag` stays false until
     * `build` runs.
     */
    constructor() {
        this.type = 7
        this.target = SparseBooleanArray()
    }

    constructor(flag: Boolean, listener: zendesk.classic.messaging.a_2) {
        this.type = 3
        this.flag = flag
        this.target = listener
    }

    /**
     * Passes type 0 to the (target, type) constructor, then stores the direction that isRtl falls
     * back to.
     */
    constructor(algorithm: DirectionAlgorithm, defaultIsRtl: Boolean) : this(algorithm, 0) {
        this.flag = defaultIsRtl
    }

    /**
     * When `buffered` is true, toJson and fromJson send the object through a MapJsonWriter or
     * MapJsonReader.
     */
    constructor(wrappedAdapter: InputAdapter<Any?>, buffered: Boolean) {
        this.type = 14
        this.target = wrappedAdapter
        this.flag = buffered
    }

    /**
     * Sets flag to true so that onElement writes no separator before the first index.
     */
    constructor(builder: StringBuilder) {
        this.type = 11
        this.target = builder
        this.flag = true
    }

    /**
     * The factories pass this adapter, the key, the value and a code for the value's kind: 0 for
     * Long, 1 for Boolean and 3 for String.
     */
    fun newBooleanQuery(key: String, value: Boolean): k4_2 {
        return k4_2(this, key, value, 1)
    }

    fun newStringQuery(key: String, value: String): k4_2 {
        return k4_2(this, key, value, 3)
    }

    /**
     * Only when flag is set and the state is not busy, `available` is cut to a single axis and
     * reversed if needed. It is then dispatched as a raw delta, the returned delta is reversed
     * back and turned into an offset. In every other case it returns 0L.
     */
    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        if (this.flag) {
            val values = this.target as LongValues
            if (!values.state.isBusy()) {
                return values.toOffset(
                    values.reverseIfNeeded(values.state.dispatchRawDelta(values.reverseIfNeeded(values.singleAxis(available))))
                )
            }
        }
        return 0L
    }

    /**
     * Writes a comma-separated index list; for example, elements 2 then 5 give "2, 5". Once the
     * first element has cleared the flag, each later call adds the separator first.
     */
    override fun onElement(source: ElementSource, index: Int) {
        val builder = this.target as StringBuilder
        // the first element is written without a separator
        if (this.flag) {
            this.flag = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    /**
     * Writes the values into the parcel in a fixed order: this adapter's flag as an int, the
     * controller's volume as a double, its muted state as an int, then API metadata. The parcel is
     * sent with code 8, and the result is set to null right after sending, without waiting for a
     * reply.
     */
    override fun accept(client: Any?, resultSource: Any?) {
        val source = resultSource as ResultSource
        val controller = this.target as CastController
        val mute = if (this.flag) 1 else 0
        val connection = client as CastConnection
        val service: com.google.android.gms.internal.cast.a_2 = connection.connectedService() as CastService
        val volume = controller.volume
        val muted = if (controller.muted) 1 else 0
        val metadata: ApiMetadata = t0_2.e()
        val parcel: Parcel = service.j1()
        parcel.writeInt(mute)
        parcel.writeDouble(volume)
        parcel.writeInt(muted)
        g0_2.b(parcel, metadata)
        service.n1(parcel, 8)
        source.setResult(null)
    }

    /**
     * Sets `key` to true in the builder's array; the state check throws once build has run.
     */
    fun remove(key: Int) {
        Assertions.checkState(!this.flag)
        (this.target as SparseBooleanArray).append(key, true)
    }

    /**
     * Sets flag while popups are dismissed and the window callback is told, so a nested
     * onCloseMenu caused by that work returns at once instead of recursing.
     */
    override fun onCloseMenu(menu: MenuContainer, allMenusAreClosing: Boolean) {
        val host = this.target as ToolbarHost
        if (this.flag) {
            return
        }
        this.flag = true
        host.toolbar.dismissPopupMenus()
        // 108: feature id of the support action bar
        host.windowCallback.onPanelClosed(108, menu)
        this.flag = false
    }

    /**
     * Copies every key of `other` into this builder through remove, so it fails in the same way
     * after build.
     */
    fun addAll(other: BooleanFlags) {
        val flags = other.flags
        var i = 0
        while (i < flags.size()) {
            Assertions.checkIndex(i, flags.size())
            remove(flags.keyAt(i))
            i++
        }
    }

    /**
     * Marks the builder as built, so a later build, remove or addAll fails the state check.
     */
    fun build(): BooleanFlags {
        Assertions.checkState(!this.flag)
        this.flag = true
        return BooleanFlags(this.target as SparseBooleanArray)
    }

    /**
     * If buffering is on and the writer is not already a MapJsonWriter, the delegate writes into a
     * map first and the finished root map is then written out. Otherwise the delegate writes
     * straight into `writer`, between beginObject and endObject.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        val adapter = this.target as InputAdapter<Any?>
        if (this.flag && writer !is MapJsonWriter) {
            // buffer the object into a map first, then write the map out
            val mapWriter = MapJsonWriter()
            mapWriter.beginObject()
            adapter.toJson(mapWriter, customScalarAdapters, value)
            mapWriter.endObject()
            // Throws IllegalStateException if the map writer produced no root value.
            check(mapWriter.hasRoot)
            val root = mapWriter.root!!
            JsonWriters.writeAny(writer, root)
            return
        }
        writer.beginObject()
        adapter.toJson(writer, customScalarAdapters, value)
        writer.endObject()
    }

    fun defaultIsRtl(): Boolean {
        return this.flag
    }

    /**
     * The first strong character within `length` decides the result. For "12 abc", the digits and
     * the space are not in either list and keep the state at 2, and then 'a' sets it to 1, giving
     * false. If no strong character is found, the stored default is returned. It throws
     * IllegalArgumentException when text is null, when length is negative or when length exceeds
     * the text.
     */
    fun isRtl(text: CharSequence?, length: Int): Boolean {
        if (text == null || length < 0 || text.length - length < 0) {
            throw IllegalArgumentException()
        }
        // Only checks whether an algorithm is present; the algorithm object itself is never
        // called.
        if (this.target as DirectionAlgorithm? == null) {
            return defaultIsRtl()
        }
        // 0 = right to left, 1 = left to right, 2 = not yet known
        var state = 2
        var i = 0
        while (i < length && state == 2) {
            state = when (Character.getDirectionality(text[i])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1

                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0

                else -> 2
            }
            i++
        }
        if (state != 0) {
            if (state != 1) {
                return defaultIsRtl()
            }
            return false
        }
        return true
    }

    fun reset() {
        this.flag = false
    }

    /**
     * Numbers go in as decimal strings; for example, (-5).toByte() is written as "-5".
     */
    fun writeByte(value: Byte) {
        (this.target as ResourceHolder).putBitmap(value.toLong().toString())
    }

    /**
     * If buffering is on, the reader must be at BEGIN_OBJECT. The whole object is read into a map
     * and wrapped in a MapJsonReader that keeps the original path. The delegate then reads inside
     * beginObject and endObject.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
        var jsonReader = reader
        if (this.flag) {
            if (jsonReader !is MapJsonReader) {
                val token = jsonReader.peek()
                if (token != JsonToken.BEGIN_OBJECT) {
                    throw IllegalStateException(
                        "Failed to buffer json reader, expected `BEGIN_OBJECT` but found `$token` json token"
                    )
                }
                val path = jsonReader.getPath()
                val map = MuscleGroupHost.readAny(jsonReader) as Map<String, Any?>
                jsonReader = MapJsonReader(path, map)
            }
        }
        jsonReader.beginObject()
        try {
            val result = (this.target as InputAdapter<Any?>).fromJson(jsonReader, customScalarAdapters)
            jsonReader.endObject()
            return result
        } catch (e: JsonParseException) {
            // consume the rest of the object before rethrowing
            while (jsonReader.hasNext()) {
                // Skipping the rest of the fields leaves the reader past this object, so the
                // caller can recover after the rethrow.
                jsonReader.nextName()
                jsonReader.skipValue()
            }
            jsonReader.endObject()
            throw e
        }
    }

    fun writeChar(value: Char) {
        val holder = this.target as ResourceHolder
        // Makes room for one char at the current position, then stores the char and moves the
        // position past it.
        holder.ensureCapacity(holder.position, 1)
        (holder.buffer as CharArray)[holder.position++] = value
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState, initialPadding: RelativePadding): WindowInsetsState {
        val impl = insets.impl
        // systemInsets give the top, left and right values; gestureInsets only give the bottom
        // that is stored when flag is set.
        val systemInsets: Insets = impl.getInsets(519)
        val gestureInsets: Insets = impl.getInsets(32)
        val behavior = this.target as BottomSheetBehavior<*>
        val paddingBottomInsets = behavior.o
        val top = systemInsets.top
        val right = systemInsets.right
        val left = systemInsets.left
        behavior.w = top
        // 1 is View.LAYOUT_DIRECTION_RTL, under which start and end padding are swapped when
        // mapped to left and right.
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (paddingBottomInsets) {
            behavior.v = insets.bottomInset()
            paddingBottom = behavior.v + initialPadding.bottom
        }
        if (behavior.p) {
            // For example, in RTL with initial start 16, initial end 8 and a left inset of 24, the
            // left padding becomes 8 + 24 = 32.
            paddingLeft = (if (isRtl) initialPadding.end else initialPadding.start) + left
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) initialPadding.start else initialPadding.end) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.u && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top
            marginsChanged = true
        }
        // layoutParams is assigned back only if a margin actually changed.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestures = this.flag
        if (handleGestures) {
            behavior.m_2 = gestureInsets.bottom
        }
        // The insets are returned unchanged on both paths; behavior.Q() runs only when the bottom
        // padding or the gesture inset was updated.
        if (!paddingBottomInsets && !handleGestures) {
            return insets
        }
        behavior.Q()
        return insets
    }

    /**
     * With flag set, it returns `available` minus what fling reports, or all of `available` when
     * skipFling is true. With flag unset, it returns a zero value.
     */
    override suspend fun onPostFling(consumed: Long, available: Long): FlingVelocity {
        var result = 0L
        if (this.flag) {
            val values = this.target as LongValues
            if (!values.skipFling) {
                result = values.fling(available).packedValue
            }
            result = FlingVelocity.minus(available, result)
        }
        return FlingVelocity(result)
    }

    override fun onSubscribe(subscription: Subscription) {
        (this.target as StreamObserver<Any?>).onSubscribe(subscription)
    }

    /**
     * Once onNext has delivered an HTTP error, flag is set and a later completion is dropped, so
     * the target gets at most one terminal event.
     */
    override fun onComplete() {
        if (!this.flag) {
            (this.target as StreamObserver<Any?>).onComplete()
        }
    }

    /**
     * An error that arrives after the HTTP error is not passed on; it becomes the cause of an
     * AssertionError that goes to the global error reporter.
     */
    override fun onError(e: Throwable) {
        if (!this.flag) {
            (this.target as StreamObserver<Any?>).onError(e)
            return
        }
        val err = AssertionError("This should never happen! Report as a bug with the full stacktrace.")
        err.initCause(e)
        RxErrors.report(err)
    }

    /**
     * A successful response passes only its body on. A failed one first sets flag, then sends an
     * error such as "HTTP 404 Not Found".
     */
    override fun onNext(value: Any?) {
        val response = value as RetrofitResponse
        val observer = this.target as StreamObserver<Any?>
        val raw: Response = response.raw
        if (raw.isSuccessful) {
            observer.onNext(response.body)
            return
        }
        this.flag = true
        val error = y_2("HTTP " + raw.code + " " + raw.message)
        raw.code
        raw.message
        try {
            observer.onError(error)
        } catch (e: Throwable) {
            // Fatal throwables are rethrown; any other failure from the observer is reported
            // together with the HTTP error.
            FatalErrors.throwIfFatal(e)
            RxErrors.report(CompositeError(error, e))
        }
    }

    /**
     * Returns true after the window callback has been told the submenu opened.
     */
    override fun onOpenSubMenu(menu: MenuContainer): Boolean {
        // 108: feature id of the support action bar
        (this.target as ToolbarHost).windowCallback.onMenuOpened(108, menu)
        return true
    }

    fun writeInt(value: Int) {
        (this.target as ResourceHolder).putBitmap(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (this.target as ResourceHolder).putBitmap(value.toString())
    }

    fun writeString(v: String) {
        (this.target as ResourceHolder).putBitmap(v)
    }

    fun writeShort(value: Short) {
        (this.target as ResourceHolder).putBitmap(value.toLong().toString())
    }

    /**
     * For type 13, returns "FALL_THROUGH" when flag is set and otherwise the target's string,
     * which is "null" if target is null.
     */
    override fun toString(): String {
        return when (this.type) {
            13 -> if (this.flag) "FALL_THROUGH" else this.target.toString()
            else -> super.toString()
        }
    }

    /**
     * On the fast path, room for length + 2 chars is reserved, the value is copied between quotes,
     * and the copied chars are then scanned. For example, "abc" at position 10 puts quotes at 10
     * and 14 and leaves the position at 15. If a char is marked in the table, the text is
     * rewritten in escaped form starting from that char.
     */
    fun writeQuoted(value: String) {
        val holder = this.target as ResourceHolder
        holder.ensureCapacity(holder.position, value.length + 2)
        val buffer = holder.buffer as CharArray
        val start = holder.position
        val contentStart = start + 1
        buffer[start] = '"'
        val length = value.length
        value.toCharArray(buffer, contentStart, 0, length)
        val end = length + contentStart
        for (index in contentStart until end) {
            val ch = buffer[index]
            val markers = StringEscapes.markers
            // Chars whose code is beyond the marker table, or whose marker is 0, are never
            // escaped.
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // an escape is needed: rewrite the rest of the string char by char
                var pos = index
                val valueLength = value.length
                // index - contentStart maps the buffer slot back to the char's offset within
                // `value`, so the escaped rewrite starts exactly at the first char that needs it.
                for (charIndex in index - contentStart until valueLength) {
                    // Two chars cover a backslash pair; a replacement string reserves room for its
                    // own length before it is copied.
                    holder.ensureCapacity(pos, 2)
                    val charAt = value[charIndex]
                    val table = StringEscapes.markers
                    if (charAt.code < table.size) {
                        val marker = table[charAt.code]
                        if (marker.toInt() != 0) {
                            if (marker.toInt() == 1) {
                                val replacement = StringEscapes.replacements[charAt.code]!!
                                holder.ensureCapacity(pos, replacement.length)
                                replacement.toCharArray(holder.buffer as CharArray, pos, 0, replacement.length)
                                pos += replacement.length
                                holder.position = pos
                                continue
                            }
                            val out = holder.buffer as CharArray
                            out[pos] = '\\'
                            // Any nonzero marker other than 1 is itself the char written after the
                            // backslash.
                            out[pos + 1] = marker.toInt().toChar()
                            pos += 2
                            holder.position = pos
                            continue
                        }
                    }
                    (holder.buffer as CharArray)[pos] = charAt
                    pos++
                }
                holder.ensureCapacity(pos, 1)
                (holder.buffer as CharArray)[pos] = '"'
                // Closes the quote and moves the position past it, since plain chars on the slow
                // path do not update holder.position.
                holder.position = pos + 1
                return
            }
        }
        buffer[end] = '"'
        holder.position = end + 1
    }

    fun onStart() {
    }

    fun stopSelf() {
    }

    /**
     * When flag is set, it only logs that it is skipping. Any throwable raised while scheduling is
     * caught and logged, so logging never throws to the caller.
     */
    fun logEvent(payload: h4_2) {
        if (this.flag) {
            r_2.h("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (this.target as EventTransport).schedule(LogEvent(null, payload, Priority.DEFAULT, null), ScheduleCallback(8))
        } catch (e: Throwable) {
            r_2.h("BillingLogger", "logging failed.")
        }
    }

    /**
     * The value comes before the key here, unlike the boolean and string factories.
     */
    fun newLongQuery(value: Long, key: String): k4_2 {
        return k4_2(this, key, value, 0)
    }
}
