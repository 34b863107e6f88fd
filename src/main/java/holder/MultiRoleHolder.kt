/*
 * Packs many unrelated roles into one class: each constructor picks a kind and fills the three
 * untyped slots, and each method casts those slots to the types its own role needs. Calling a
 * method meant for another role usually fails at a cast, so callers must pair constructors and
 * methods themselves, and among the methods only clone, get and toString look at kind. The slots
 * are the only shared state and are changed in place, for example by setState, addHolder,
 * managerFor and the lazy groupValues getter. Roles include load-state triples, a named-value
 * printer, a DRM manager cache, regex match views, closed-caption track setup, draw-host state and
 * a cast launch call.
 */
package holder

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.widget.LinearLayout
import androidx.appcompat.widget.q_2
import androidx.appcompat.widget.s2_2
import androidx.health.platform.client.proto.i3_2
import androidx.room.a0_2
import appcontext.ContextModule
import calls.PairCall
import callbacks.Callback2
import callbacks.OwnerCallback
import cast.CastClient
import castclient.CastServiceClient
import castclient.CastServiceStub
import checks.Checks
import client.ServiceClient
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.common.api.ApiMetadata
import components.ContextService
import components.Settings
import components.Store
import data.ContextualStore
import data.StoreConfig
import data.StoreSource
import datasource.SourceFactory
import app.dispatch3.ActionDispatcher
import drawing.DrawHost
import drm.DefaultDrmManager
import drm.DrmManager
import drm.LicenseCallback
import errors.BranchException
import extractor.ExtractorOutput
import extractor.TrackOutput
import flow.DefaultState
import flow.LoadState
import flow.LoadType
import flow.StateSnapshot
import graphics.Surface
import hosting.Host
import ids.TrackIdGenerator
import inject.CachedProvider
import inject.Factory
import inject.InstanceHolder
import inject.InstanceProvider
import inject.ValueProvider
import media.DrmSchemes
import media.FormatBuilder
import media.LoadRequest
import media.MediaRequest
import media.MimeTypeUtils
import menu.MenuModel
import menu.PopupHelper
import messaging.MessagingConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import policy.LoadPolicy
import ranges.Ranges
import remote.RemoteService
import remote.ServiceConfig
import resources.ResourceModule
import resources.ResourceOwner
import state.CountState
import state.FlagState
import strings.Node
import tasks.CompletionSource
import tracks.TrackFormats
import units.Density
import units.Direction
import zendesk.chat.R
import zendesk.classic.messaging.p1_2
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher

/**
 * Holds up to three values whose roles depend on [kind].
 */
class MultiRoleHolder : ValueProvider, MatchResult, PairCall, Factory, Callback2 {

    /**
     * Fixed at construction; the kind-only constructor branches on it, and so do clone, get and
     * toString.
     */
    @JvmField
    val kind: Int

    /**
     * The slots are public and mutable, so their types are checked only where a method casts them.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * accept, provide and get read slot types that no other constructor here sets, so they depend
     * on this constructor or on direct field writes.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // All three slots share one initial DefaultState instance, so loadState returns that
            // same object for every LoadType until setState replaces one slot.
            3 -> {
                val initial = DefaultState.initial
                first = initial
                second = initial
                third = initial
            }

            // Leaves every slot null: snapshot then gives three nulls, while loadState fails its
            // non-null cast.
            4 -> Unit

            // Only first gets a fresh lock object; second and third stay null, which suits
            // managerFor, so its first call with a DRM config always builds a manager.
            14 -> first = Any()

            else -> {
                // Any other kind gets two separately built b_2 values and an empty list, the same
                // slot shape as the kind-2 constructor, so clone works here when kind is 2.
                first = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                second = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                third = ArrayList<Any?>()
            }
        }
    }

    constructor(className: String) {
        // second keeps a sentinel head node and third the current tail; addHolder appends after
        // the tail and toString walks from the node after the head.
        kind = 10
        val header = Node()
        second = header
        third = header
        first = className
    }

    constructor(outputBuffer: com.google.android.gms.internal.measurement.b_2) {
        kind = 2
        first = outputBuffer
        // second holds a clone taken at construction, and third starts as the empty list that
        // clone fills with copied events.
        second = outputBuffer.clone()
        third = ArrayList<Any?>()
    }

    constructor(transport: Host) {
        kind = 11
        first = FlagState(0)
        second = CountState(1)
        // The dispatcher receives this holder while first and second are already set.
        third = ActionDispatcher(16, this, transport)
    }

    constructor(context: Context) {
        kind = 0
        first = context
        val unit = TimeUnit.SECONDS
        val seconds = 10L
        // 10 seconds converts to 10000 ms, which fits in an Int; these class-level timeouts change
        // for every user of both classes, not just this holder.
        RequestClient.timeoutMillis = unit.toMillis(seconds).toInt()
        RequestSettings.timeoutMillis = unit.toMillis(seconds).toInt()
        val service = RemoteService(
            ServiceConfig(context, 0.toByte()),
            LoggerFactory.getLogger(RemoteService::class.java)
        )
        val logger: Logger = LoggerFactory.getLogger(RequestClient::class.java)
        // second is the request client built on the remote service, and third is a logger for this
        // class.
        second = RequestClient(service, logger)
        third = LoggerFactory.getLogger(MultiRoleHolder::class.java)
    }

    constructor(currentList: List<*>) {
        kind = 13
        first = currentList
        // One null entry per list element; create later fills index i with the track output for
        // format i, so the array and the list must stay the same length.
        second = arrayOfNulls<TrackOutput>(currentList.size)
        third = androidx.recyclerview.widget.b_2(OwnerCallback(this, 26))
    }

    constructor(drawHost: DrawHost) {
        kind = 9
        // third must stay a DrawHost, because the surface, density, direction and size accessors
        // all reach its state through it.
        third = drawHost
        first = a0_2(this, 26)
    }

    constructor(context: Context, layout: LinearLayout) {
        kind = 1
        val menu = MenuModel(context)
        first = menu
        // Both the menu callback and the popup dismiss listener point back to this holder, so the
        // menu and the popup both report to it.
        menu.callback = q_2(this, 2)
        val menuPopupHelper = PopupHelper(context, menu, layout, false, R.attr.popupMenuStyle, 0)
        second = menuPopupHelper
        menuPopupHelper.gravity = 0
        menuPopupHelper.dismissListener = s2_2(this)
    }

    constructor(matchResult: Matcher, input: CharSequence) {
        kind = 7
        // range and value read the Matcher in first, and groupValues caches its list in third.
        first = matchResult
        second = kotlin.collections.j_2(this, 1)
    }

    override fun accept(api: Any?, result: Any?) {
        // The Cast client, application id and launch options come from slots set by the
        // four-argument constructor.
        val completion = result as CompletionSource?
        val backend = first as CastClient
        val applicationId = second as String?
        val options = third as LaunchOptions?
        val service: ServiceClient = api as CastServiceClient

        // Readiness is checked before the binder is used.
        backend.ensureReady()
        val binder: com.google.android.gms.internal.cast.a_2 = service.getService() as CastServiceStub
        val metadata: ApiMetadata = com.google.android.gms.internal.cast.t0_2.e()
        val parcel: Parcel = binder.j1()

        // Parcel data is read back in the order it was written, so the id, options and metadata
        // writes must keep this sequence.
        parcel.writeString(applicationId)
        com.google.android.gms.internal.cast.g0_2.b(parcel, options)
        com.google.android.gms.internal.cast.g0_2.b(parcel, metadata)
        binder.n1(parcel, 13)
        // Under launchLock, any earlier pending completion is failed with 2477 before the new one
        // is stored, so at most one launch completion is ever pending.
        synchronized(backend.launchLock) {
            if (backend.pendingLaunch != null) {
                backend.failPending(2477)
            }
            backend.pendingLaunch = completion
        }
    }

    override fun provide(): Any {
        // Each call resolves the providers again and builds a new ContextualStore from the source
        // and the context of the ContextModule held in third.
        val source = (first as ValueProvider).provide()
        val config = (second as ValueProvider).provide() as StoreConfig?
        val context = ((third as InstanceHolder).instance as ContextModule).context
        return ContextualStore(source as StoreSource?, context)
    }

    /**
     * Needs the list-based constructor: first gives the formats and second the array that receives
     * one track output per format.
     */
    fun create(playerOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        @Suppress("UNCHECKED_CAST")
        val outputs = second as Array<TrackOutput?>

        for (trackIndex in outputs.indices) {
            // A new id is taken before each track is requested, so every caption track gets its
            // own track id.
            idGenerator.nextId()
            idGenerator.verifyStarted()

            val trackOutput = playerOutput.track(idGenerator.trackId, 3)

            val format = (first as List<*>)[trackIndex] as androidx.media3.common.b_2
            val inSampleMimeType = format.n
            // The format's MIME type must be CEA-608 or CEA-708; otherwise the check gets false,
            // with that value formatted into the message.
            Checks.checkArgumentFormatted(
                "Invalid closed caption MIME type provided: %s", inSampleMimeType,
                "application/cea-608" == inSampleMimeType || "application/cea-708" == inSampleMimeType
            )

            var formatId = format.a
            // With no id on the format, the generator's current format id is used, so two id-less
            // formats get ids from two separate steps.
            if (formatId == null) {
                idGenerator.verifyStarted()
                formatId = idGenerator.formatId as String?
            }

            val formatBuilder = FormatBuilder()
            formatBuilder.id = formatId
            // Every caption track is labelled with an MPEG-TS container type, whatever the input
            // was.
            formatBuilder.containerMimeType = MimeTypeUtils.normalize("video/mp2t")
            formatBuilder.sampleMimeType = MimeTypeUtils.normalize(inSampleMimeType)
            formatBuilder.selectionFlags = format.e
            formatBuilder.roleFlags = format.d
            formatBuilder.language = format.K
            formatBuilder.accessibilityChannel = format.q

            TrackFormats.writeFormat(formatBuilder, trackOutput)
            outputs[trackIndex] = trackOutput
        }
    }

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        when (kind) {
            2 -> {
                // Cloning runs twice here: the copy's first is a clone of first, and its second is
                // a further clone of that clone, not of this holder's second.
                val copy = MultiRoleHolder((first as com.google.android.gms.internal.measurement.b_2).clone())
                @Suppress("UNCHECKED_CAST")
                for (event in third as ArrayList<com.google.android.gms.internal.measurement.b_2>) {
                    @Suppress("UNCHECKED_CAST")
                    (copy.third as ArrayList<Any?>).add(event.clone())
                }
                return copy
            }

            // The holder itself is not cloneable for any other kind.
            else -> throw CloneNotSupportedException()
        }
    }

    fun loadState(loadType: LoadType): LoadState {
        // Ordinals 0, 1 and 2 map to first, second and third, the same order used by setState and
        // snapshot; any other ordinal throws BranchException.
        return when (loadType.ordinal) {
            0 -> {
                first as LoadState
            }

            1 -> {
                second as LoadState
            }

            2 -> {
                third as LoadState
            }

            else -> throw BranchException(0)
        }
    }

    fun managerFor(request: LoadRequest): DrmManager {
        // With no DRM config this returns the shared disabled manager and leaves the cache alone;
        // playback must be non-null.
        val drmConfig = request.playback!!.drmConfig ?: return DrmManager.disabled
        // The lock is the object in first, so first must be non-null, as the kind-14 constructor
        // makes it.
        val manager = synchronized(first!!) {
            // != compares by equals: two requests with equal configs reuse one manager, and a
            // different config replaces both the cached config and its manager.
            if (drmConfig != second as MediaRequest?) {
                second = drmConfig
                third = createDrmSession(drmConfig)
            }
            third as DefaultDrmManager
        }
        return manager
    }

    fun getSurface(): Surface? {
        return (third as DrawHost).state.surface
    }

    override val groupValues: List<String>
        get() {
            // The list wrapper is built on first use and stored in third, so later calls return
            // the same instance; there is no locking.
            if (third as kotlin.collections.t0_2? == null) {
                third = kotlin.collections.t0_2(this)
            }
            val values = third as kotlin.collections.t0_2?
            @Suppress("UNCHECKED_CAST")
            return values!! as List<String>
        }

    override fun get(): Any {
        when (kind) {
            15 -> {
                // Kind 15 builds a ContextService from three providers, and every other kind
                // builds the messaging object; both create a new instance on each call.
                val context = (first as InstanceProvider).get() as Context?
                val store = (second as InstanceProvider).get() as Store?
                val settings = (third as CachedProvider).get() as Settings?
                return ContextService(context, store, settings, 16)
            }

            else -> {
                val owner = (first as ResourceModule).owner as ResourceOwner?
                val model = (second as zendesk.classic.messaging.f_2).get() as p1_2?
                val config = (third as InstanceProvider).get() as MessagingConfig?
                return zendesk.classic.messaging.t0_2(owner, model, config)
            }
        }
    }

    override val range: IntRange
        get() {
            val matcher = first as Matcher
            // Built from the start and end of the Matcher's current match, so the Matcher must
            // already have found one.
            return Ranges.span(matcher.start(), matcher.end())
        }

    fun getSize(): Long {
        return (third as DrawHost).state.size
    }

    override val value: String
        get() {
            // group() with no index returns the whole matched text.
            val group: String = (first as Matcher).group()
            return group
        }

    fun setStates(states: StateSnapshot) {
        first = states.firstState
        third = states.thirdState
        second = states.secondState
    }

    fun setState(type: LoadType, state: LoadState) {
        when (type.ordinal) {
            0 -> first = state
            1 -> second = state
            2 -> third = state
            else -> throw BranchException(0)
        }
    }

    fun setSurface(surface: Surface?) {
        (third as DrawHost).state.surface = surface
    }

    fun setDensity(density: Density?) {
        (third as DrawHost).state.density = density
    }

    fun setDirection(direction: Direction?) {
        (third as DrawHost).state.direction = direction
    }

    fun setSize(size: Long) {
        (third as DrawHost).state.size = size
    }

    fun snapshot(): StateSnapshot {
        // Packs the slots in first, second, third order, the same order setStates reads back.
        return StateSnapshot(first as LoadState?, second as LoadState?, third as LoadState?)
    }

    // Appends a named value to the end of the linked list used by toString().
    fun addHolder(value: Any?, name: String?) {
        // Works only on the kind-10 layout, where third is the tail node: the new node is linked
        // after it and then becomes the tail.
        val node = Node()
        (third as Node).next = node
        third = node
        node.value = value
        node.name = name
    }

    override fun toString(): String {
        when (kind) {
            10 -> {
                // 32 is only a starting capacity, and the builder grows beyond it.
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                var current = (second as Node).next as Node?
                var separator = ""
                while (current != null) {
                    val value = current.value
                    builder.append(separator)
                    val name = current.name as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // A lone array is wrapped so deepToString prints its contents, then the outer
                    // brackets are cut: an IntArray of 1 and 2 gives "[[1, 2]]", which is trimmed
                    // to "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    current = current.next as Node?
                    separator = ", "
                }
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun createDrmSession(
            request: MediaRequest
        ): DefaultDrmManager {
            val sourceFactory = SourceFactory(3)
            val licenseUri: Uri? = request.licenseUri
            val callback = LicenseCallback(licenseUri?.toString(), sourceFactory)
            // Each request header is copied into the callback's properties while holding that
            // map's lock.
            request.headers.forEach { entry ->
                val key = entry.key as String
                val value = entry.value as String
                synchronized(callback.requestProperties as HashMap<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    (callback.requestProperties as HashMap<String, String>).put(key, value)
                }
            }
            val properties = HashMap<Any?, Any?>()
            val defaultUuid: UUID = DrmSchemes.defaultUuid
            val policy = LoadPolicy(11)
            val scheme: UUID = request.scheme!!
            val multiSession = request.multiSession
            val trackTypes = i3_2.B(request.trackTypes)
            // Every track type must be 1 or 2: a list of 2 and 1 passes the check, while one
            // containing 3 fails it.
            for (trackType in trackTypes) {
                var supported = true
                if (trackType != 2 && trackType != 1) {
                    supported = false
                }
                Checks.checkArgument(supported)
            }
            // The manager gets its own copy of the track-type array.
            val copiedTypes = trackTypes.clone()
            val manager = DefaultDrmManager(scheme, callback, properties, copiedTypes, multiSession, policy)
            val offlineKey = request.offlineKey
            // The offline key is copied, so later changes to the request's array do not reach the
            // manager.
            val keyCopy = if (offlineKey != null) Arrays.copyOf(offlineKey, offlineKey.size) else null
            // The key is set only while the new manager still has no sessions.
            Checks.checkState(manager.sessions.isEmpty())
            manager.offlineKey = keyCopy
            return manager
        }
    }
}
