/*
 * Holds one piece of state in `target` and a role number in `kind`, and implements many unrelated
 * callback interfaces on that state. Each method casts `target` to the type its role expects, so
 * an instance must be built with the kind whose state matches the methods later called on it; a
 * mismatch fails at the cast. The integer constructor builds default state through `createTarget`,
 * while the other constructors supply it directly. The roles include task listeners that release a
 * latch, window-inset handling for an action-mode bar and its status guard, session analytics
 * setup from a flags bundle, crash handling on a serialized task chain, and conversion of pointer
 * samples into change records.
 */
package app.bridge

import android.content.Context
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.y_2
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.j4_2
import androidx.viewpager2.widget.ViewPager2

import analytics.SessionModeListener

import appctx.ContextHolder

import axis.AxisTracker

import callbacks.Callback2

import callbodies.DictionaryCall

import calls.CallBuilder

import castclient.CastConnection
import castclient.CastService

import castoptions.CastFeatures
import castoptions.SessionOptions

import castsetup.CastSetup

import chatstate.ChatState

import checks.Failures

import classloading.ClassLoading

import clientbase.ImageLoadChecker
import clientbase.ServiceClient

import clients.ClientAdapter

import com.google.android.gms.common.Feature
import com.google.android.gms.internal.cast.c2_2
import com.google.android.gms.internal.cast.d3_2
import com.google.android.gms.internal.cast.e2_2
import com.google.android.gms.internal.cast.g0_2
import com.google.android.gms.internal.cast.l0_2
import com.google.android.gms.internal.cast.r4
import com.google.android.gms.internal.cast.t0_2
import com.google.android.gms.internal.measurement.f4
import com.google.firebase.messaging.z_2

import commands.ViewCommand

import compat.WindowDelegate

import config.Query
import config.SettingsSource

import continuations.TaskContinuation

import coroutine.CoroutineLauncher

import crash.CrashController
import crash.TaskAwait
import crash.UncaughtTask

import destinations.UploadDestination

import di.Holder
import di.ValueBox

import encoding.WireEncoding

import entries.Entry
import entries.EntryState

import flow.AbortSignal
import flow.ScopedRun

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException

import kotlin.jvm.functions.Function1

import layout.NodeComparators
import layout.NodeTreeSet
import layout.ScheduledWorkout

import listeners.ChangeListener

import lookup.ClassRequest

import modules.ContextModule

import motion.ScrollDelta

import org.slf4j.Logger

import pointer.PointerChange
import pointer.PointerSample
import pointer.PointerState

import pointerinput.ChangeProducer
import pointerinput.PositionMapper

import providers.ValueSource

import reflection.ReflectedClass

import registry.EntryRegistry
import registry.RegistryListener

import screens.ScreenModel

import sdk.SdkContext

import services.ServiceBinding

import sparse.LongKeyedArray

import storage.SettingsStore

import taskapi.CancelListener
import taskapi.FailureListener
import taskapi.SuccessListener
import taskapi.TaskSource

import threading.ThreadGuard

import tokens.CachingStrategyFactory

import tracking.MotionTracker

import transport.TransportHub

import typing.LongTypeMap

import viewinsets.InsetsListener
import viewinsets.InsetsSnapshot
import viewinsets.RootInsets
import viewinsets.WindowInsetsAccess

import viewsupport.FontStyleResolver
import viewsupport.VelocityMath

import visiting.Visitor

import zendesk.chat.R

// One class serving several unrelated roles; `kind` selects the role and `target` holds its state.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class BackgroundWorker (target: Any?, kind: Int) : TextSink, Visitor, SuccessListener, FailureListener, CancelListener, Callback2, ChangeProducer, ViewCommand, Holder, RegistryListener, InsetsListener, ValueSource {

    /**
     * Shared, role-specific state; every method below casts it to the one type it needs, so the
     * value set at construction decides which methods can run.
     */
    var target: Any?

    @JvmField
    val kind: Int

    init {
        this.kind = kind
        this.target = target
    }

    /**
     * Only this constructor calls `createTarget`, so the default state for a kind applies only
     * when an instance is built from a bare kind number.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * Kind 13: the class loader becomes the state that `resolveClass` casts back.
     */
    constructor(classLoader: ClassLoader) : this(classLoader, 13)

    /**
     * The map is created after the primary constructor runs because it takes `this`; until then
     * `target` is null.
     */
    constructor(z: Boolean) : this(null, 9) {
        target = LongTypeMap(this, z)
    }

    /**
     * Kind 0: the logger alone is kept as state; the context and output arguments are not stored.
     */
    constructor(context: Context, output: TrackOutput, logger: Logger) : this(logger, 0)

    /**
     * Kind 2: `target` holds a new Bundle built from the metadata's bundle, which `putString` then
     * writes into.
     */
    constructor(mediaMetadataCompat: MediaMetadataCompat) : this(Bundle(mediaMetadataCompat.a).also { y_2.g(it) }, 2)

    /**
     * Failure, cancellation and (for kind 10) success all count down the same latch, so a waiter
     * is released once whatever the outcome.
     */
    override fun onFailure(e: Exception) {
        val latch = target as CountDownLatch
        latch.countDown()
    }

    /**
     * The priority is fixed at 1 whatever the query holds.
     */
    override fun getPriority(query: Query): Int {
        return 1
    }

    /**
     * Sends two parcels through the connected service, then completes the task source. The result
     * is set only after both `n1` calls return, so an exception from either leaves the source
     * unset.
     */
    override fun accept(o: Any?, o1: Any?) {
        val source = o1 as TaskSource
        val connection: ServiceClient = o as CastConnection
        val service = connection.service() as CastService
        val metadata = t0_2.e()
        // Launch settings come from the SessionOptions held as state and go only into the first
        // parcel.
        val launchSettings = (target as SessionOptions).launchSettings
        val parcel = service.j1()
        g0_2.c(parcel, launchSettings)
        g0_2.b(parcel, metadata)
        // The first call, with code 18, carries launch settings and metadata and is issued before
        // the second.
        service.n1(parcel, 18)
        // The service is fetched again for the second call, which carries fresh metadata only and
        // uses code 17.
        val service1 = connection.service() as CastService
        val metadata1 = t0_2.e()
        val parcel1 = service1.j1()
        g0_2.b(parcel1, metadata1)
        service1.n1(parcel1, 17)
        source.setResult(null)
    }

    /**
     * Each call builds a new SettingsStore from the context held by the module's holder; nothing
     * is cached here.
     */
    override fun getContextHelper(): Any {
        val module = target as ContextModule
        val context = (module.holder as ContextHolder).context
        return SettingsStore(context)
    }

    override fun register(entry: Entry) {
        val registry = target as EntryRegistry
        registry.add(entry)
    }

    override fun getTag(): String? { return null }

    /**
     * Returns a copy of the registry's set for the key, so callers can change the list without
     * touching the registry; an unknown key gives the shared empty list.
     */
    override fun getValuesFor(s: String?): List<Any?> {
        val registry = target as EntryRegistry
        val set = registry.entries.get(s) as HashSet<*>?
        return if (set != null) {
            ArrayList<Any?>(set)
        } else {
            Collections.EMPTY_LIST
        }
    }

    override fun values(query: Query): List<*>? {
        return null
    }

    /**
     * Positions the action-mode view and a status-guard view below the system-window top inset,
     * and may consume that top inset before dispatching. Example: action mode shown, not
     * overlaying, computed rect top 63: top margin becomes 63, a guard 63 px high is created and
     * shown, and insets go on with top 0.
     */
    override fun onApplyWindowInsets(insets: InsetsSnapshot, view: View): InsetsSnapshot {
        val originalTop = insets.top()
        val delegate = target as WindowDelegate
        val context = delegate.context
        var top = insets.top()
        val modeView = delegate.actionModeView
        // Same value as View.GONE; used when hiding the guard at the end.
        val gone = 8
        val showGuard: Int
        // Margin handling needs a view with margin params; otherwise the guard is just hidden.
        if (modeView != null && modeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            // `flag` first records whether the guard exists and is shown; later it is reused to
            // record whether margins changed.
            val shown = delegate.actionModeView.isShown
            var flag = 1
            if (shown) {
                // Both rects are created together on first use and reused afterwards, so later
                // calls allocate nothing.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = Rect()
                    delegate.localInsetsRect = Rect()
                }
                val rect = delegate.insetsRect
                val rect1 = delegate.localInsetsRect
                rect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                val group = delegate.subDecor
                // From API 29 the helper computes the fitted rect; below that, a hidden View
                // method is looked up once by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    j4_2.a(group, rect, rect1)
                } else {
                    // The lookup is attempted a single time per process; if it fails, `fitMethod`
                    // stays unset and every later call skips the computation.
                    if (!FontStyleResolver.checked) {
                        FontStyleResolver.checked = true
                        try {
                            FontStyleResolver.fitMethod = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!FontStyleResolver.fitMethod.isAccessible) {
                                FontStyleResolver.fitMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    // With no method, `rect` keeps the raw insets, so the margins below follow the
                    // unfitted values.
                    val method: Method? = FontStyleResolver.fitMethod
                    if (method != null) {
                        try {
                            method.invoke(group, rect, rect1)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                // The computed top, left and right become the action-mode view's margins; the
                // bottom is not used.
                val rectTop = rect.top
                val rectLeft = rect.left
                val rectRight = rect.right
                val group1 = delegate.subDecor
                val insetsRegistry: WeakHashMap<*, *> = WindowInsetsAccess.listeners
                val rootInsets = RootInsets.of(group1)
                // Root insets may be missing; the guard's side margins then default to zero.
                val guardLeft = rootInsets?.left() ?: 0
                val guardRight = rootInsets?.right() ?: 0
                val marginsChanged: Int
                // `marginsChanged` is set only when a margin differs, so layout params are
                // reapplied only on an actual change.
                if (layoutParams.topMargin == rectTop && layoutParams.leftMargin == rectLeft
                        && layoutParams.rightMargin == rectRight) {
                    marginsChanged = 0
                } else {
                    layoutParams.topMargin = rectTop
                    layoutParams.leftMargin = rectLeft
                    layoutParams.rightMargin = rectRight
                    marginsChanged = 1
                }
                // The guard is created the first time the fitted top is positive, hidden at first
                // and sized to the new top margin.
                if (rectTop > 0 && delegate.statusGuard == null) {
                    val newGuard = View(context)
                    delegate.statusGuard = newGuard
                    newGuard.visibility = 8
                    // MATCH_PARENT width, height equal to the top margin, gravity top-left in the
                    // sub-decor.
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = guardLeft
                    params.rightMargin = guardRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, params)
                } else {
                    // An existing guard is resized only when its height or side margins no longer
                    // match, which avoids needless relayouts.
                    val existingGuard = delegate.statusGuard
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        // Example: the top margin grows from 63 to 80; the guard's height becomes
                        // 80 while its side margins stay if unchanged.
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            delegate.statusGuard.layoutParams = guardParams
                        }
                    }
                }
                // With no guard, `flag` drops to 0, so the guard is neither coloured nor shown and
                // the top inset is not consumed.
                val guard = delegate.statusGuard
                if (guard == null) {
                    flag = 0
                }
                // A newly created guard is still GONE, so it is coloured here before becoming
                // visible at the end of the method.
                if (flag != 0 && guard.visibility != 0) {
                    val guardView = delegate.statusGuard
                    // The light guard colour is picked when the light-status-bar flag (0x2000) is
                    // set in the window's system UI visibility.
                    guardView.setBackgroundColor(if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                        context.getColor(R.color.abc_decor_view_status_guard_light)
                    else
                        context.getColor(R.color.abc_decor_view_status_guard))
                }
                // Unless action mode overlays content, the guard covers the status area and the
                // top inset is consumed.
                if (!delegate.overlayActionMode && flag != 0) {
                    top = 0
                }
                // The guard decision is saved before `flag` is reused for the margin-change result
                // tested below.
                showGuard = flag
                flag = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = 0
            } else {
                showGuard = 0
                flag = 0
            }
            // Reassigning the params triggers a relayout, and only when something changed.
            if (flag != 0) {
                delegate.actionModeView.layoutParams = layoutParams
            }
        } else {
            showGuard = 0
        }
        // Every path ends here, so the guard's visibility always matches the latest decision.
        val statusGuard = delegate.statusGuard
        if (statusGuard != null) {
            statusGuard.visibility = if (showGuard != 0) 0 else gone
        }
        // A new insets object is built only when the top inset was consumed; otherwise the
        // original goes on unchanged.
        return WindowInsetsAccess.dispatch(if (originalTop != top) insets.withInsets(insets.left(), top, insets.right(), insets.bottom()) else insets, view)
    }

    /**
     * Steps back one page. The index comes from the clicked pager, but the move is applied to the
     * helper's pager and only when its `r` flag is set. It returns true either way.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val helper = target as z_2
        // On the first page this gives -1, which is passed on as-is.
        val i = pager.currentItem - 1
        val helperPager = helper.e as ViewPager2
        if (helperPager.r) {
            helperPager.d(i, true)
        }
        return true
    }

    /**
     * Kind 7 wraps the bound service in a client adapter; any other kind reads a chat state from
     * its provider and wraps it in a new ScreenModel.
     */
    override fun get(): Any {
        when (kind) {
            7 -> {
                val service = (target as ValueBox).value as ServiceBinding
                return ClientAdapter(service)
            }
            else -> {
                val state = (target as zendesk.classic.messaging.f_2).get_2() as ChatState
                return ScreenModel(state)
            }
        }
    }

    override fun stateFor(query: Query): EntryState {
        return EntryState.DEFAULT
    }

    override fun onCanceled() {
        val latch = target as CountDownLatch
        latch.countDown()
    }

    override fun setState(s: String?, state: EntryState?) {
    }

    override fun stateOf(s: String?): EntryState {
        return EntryState.DEFAULT
    }

    override fun setListener(listener: ChangeListener?) {
    }

    /**
     * Only attached nodes may join the depth-sorted set; an unattached node is reported through
     * Failures.raise before the insert.
     */
    fun add(node: ScheduledWorkout) {
        if (!node.isAttached()) {
            Failures.raise("DepthSortedSet.add called on an unattached node")
        }
        val set = target as NodeTreeSet
        set.add(node)
    }

    /**
     * Both packed components of the limit must be above zero; each axis velocity is bounded by its
     * own component and the two are packed back into one value.
     */
    fun computeVelocity(maximumVelocity: Long): Long {
        val tracker = target as MotionTracker
        // Written as negated comparisons, so a NaN component also fails. Example: x 8000 with y 0
        // is reported because y is not above zero.
        if (!(ScrollDelta.x(maximumVelocity) > 0.0f) || !(ScrollDelta.y(maximumVelocity) > 0.0f)) {
            Failures.raise("maximumVelocity should be a positive value. You specified=" + ScrollDelta.describe(maximumVelocity))
        }
        return VelocityMath.pack((tracker.xAxis as AxisTracker).velocity(ScrollDelta.x(maximumVelocity)),
                (tracker.yAxis as AxisTracker).velocity(ScrollDelta.y(maximumVelocity)))
    }

    /**
     * A null sink drops the text silently.
     */
    override fun onText(s: String?) {
        val sink = target as TextSink?
        sink?.onText(s)
    }

    /**
     * Kind 10 only releases the latch; other kinds treat the result as a flags bundle and set up
     * session analytics from it.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            10 -> {
                val latch = target as CountDownLatch
                latch.countDown()
            }
            else -> {
                val setup = target as CastSetup
                val bundle: BaseBundle = o as Bundle
                // Setup runs only while the static flag is set on entry; the flag is then
                // overwritten with the bundle's analytics-enabled value.
                if (com.google.android.gms.internal.cast.v1_2.k) {
                    val context = setup.context
                    val apiClient = setup.apiClient
                    val settings = setup.settings
                    val tracker = setup.tracker
                    val reporter = setup.reporter
                    val analytics = com.google.android.gms.internal.cast.v1_2(context, apiClient, settings, tracker, reporter)
                    val containsMode = bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")
                    val uploadModeDefault = 1
                    var sessionMode: Int
                    // The mode key wins when present (default 0); otherwise the enabled boolean
                    // yields mode 1, and its absence yields 0.
                    if (containsMode) {
                        sessionMode = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
                    } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")
                            && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) {
                        sessionMode = 1
                    } else {
                        sessionMode = 0
                    }
                    val featureUsage = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
                    val analyticsEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_ANALYTICS_ENABLED", false)
                    // This new value also decides, at the end, whether the shared singleton is
                    // created.
                    com.google.android.gms.internal.cast.v1_2.k = analyticsEnabled
                    // Nothing more happens when session mode, feature usage and analytics are all
                    // off. Example: only the analytics-enabled key set to true gives mode 0 but
                    // continues.
                    if (sessionMode == 0) {
                        if (!featureUsage && !analyticsEnabled) {
                            return
                        }
                        sessionMode = 0
                    }
                    // The consent timeout defaults to 5 seconds when the key is absent.
                    val consentTimeout = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_CONSENT_TIMEOUT_SECONDS", 5L)
                    analytics.h = l0_2(consentTimeout, context)
                    val packageName = context.packageName
                    val locale = Locale.ROOT
                    val prefsName = packageName + ".client_cast_analytics_data"
                    // getLong returns 0 for a missing key, so upload mode is 2 only for an
                    // explicit non-zero value and 1 otherwise.
                    analytics.i = if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") != 0L) 2 else uploadModeDefault
                    TransportHub.initialize(context)
                    analytics.g = TransportHub.instance().factoryFor(UploadDestination.standard).create("CAST_SENDER_SDK", WireEncoding("proto"), c2_2.y)
                    // The bucket size is overwritten only when supplied; otherwise the analytics
                    // object's own value stays.
                    if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                        analytics.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
                    }
                    // The preference file name is the package name plus a fixed suffix; mode 0
                    // keeps it private to the app.
                    val sharedPreferences = context.applicationContext.getSharedPreferences(prefsName, 0)
                    // The status-code dictionaries are requested only for a non-zero session mode,
                    // and the reply goes to a listener that keeps that mode and the preferences.
                    if (sessionMode != 0) {
                        val dictionaries = arrayOf("com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                                "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON")
                        val builder = CallBuilder.create()
                        builder.body = DictionaryCall(14, apiClient, dictionaries)
                        builder.features = arrayOf<Feature>(CastFeatures.analytics)
                        builder.autoResolve = false
                        builder.methodKey = 8426
                        apiClient.call(0, builder.build()).d(SessionModeListener(analytics, packageName, sessionMode, sharedPreferences))
                    }
                    if (featureUsage) {
                        ImageLoadChecker.requireNonNull(sharedPreferences)
                        val castLogger = d3_2.i
                        // The feature-usage tracker is created once under the class lock; later
                        // calls reuse it, even with different preferences.
                        val usage = synchronized(d3_2::class.java) {
                            if (d3_2.k == null) {
                                d3_2.k = d3_2(sharedPreferences, analytics, packageName)
                            }
                            d3_2.k
                        }
                        val usagePackage = usage.c
                        val prefs = usage.b
                        val detected = usage.f
                        val storedVersion = prefs.getString("feature_usage_sdk_version", null)
                        val storedPackage = prefs.getString("feature_usage_package_name", null)
                        detected.clear()
                        val reported = usage.g
                        reported.clear()
                        usage.h = 0L
                        val sdkVersion = d3_2.j
                        // Stored timestamps are trusted only when the saved SDK version and
                        // package both match the current ones; otherwise the old feature-usage
                        // keys are dropped and the new pair is saved.
                        if (sdkVersion == storedVersion && usagePackage == storedPackage) {
                            usage.h = prefs.getLong("feature_usage_last_report_time", 0L)
                            val currentTimeMillis = System.currentTimeMillis()
                            val expired = HashSet<String>()
                            // Each timestamp key is sorted into expired, reported or detected.
                            for (key in prefs.all.keys) {
                                if (key.startsWith("feature_usage_timestamp_")) {
                                    val timestamp = prefs.getLong(key, 0L)
                                    // 1209600000 ms is 14 days; a zero timestamp never expires,
                                    // and expired keys are not restored into either set.
                                    if (timestamp != 0L && currentTimeMillis - timestamp > 1209600000L) {
                                        expired.add(key)
                                        continue
                                    }
                                    if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                        // Both prefixes are 41 characters long, so the substring
                                        // is the feature name; unknown names are skipped.
                                        val feature: e2_2? = d3_2.c(key.substring(41))
                                        if (feature != null) {
                                            reported.add(feature)
                                            detected.add(feature)
                                        }
                                        continue
                                    }
                                    // Detected-only features join the detected set but not the
                                    // reported set.
                                    if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                        val feature: e2_2? = d3_2.c(key.substring(41))
                                        if (feature != null) {
                                            detected.add(feature)
                                        }
                                    }
                                }
                            }
                            // Expired keys are handed to `usage.b` only after the loop, so the key
                            // set is not changed while it is being iterated.
                            usage.b(expired)
                            ImageLoadChecker.requireNonNull(usage.e)
                            ImageLoadChecker.requireNonNull(usage.d)
                            // The tracker's runnable is posted after the restored state is in
                            // place.
                            usage.e.post(usage.d)
                        } else {
                            // On a version or package change, every timestamp key plus the
                            // last-report time is collected for `usage.b`.
                            val stale = HashSet<String>()
                            for (key in prefs.all.keys) {
                                if (key.startsWith("feature_usage_timestamp_")) {
                                    stale.add(key)
                                }
                            }
                            stale.add("feature_usage_last_report_time")
                            usage.b(stale)
                            prefs.edit().putString("feature_usage_sdk_version", sdkVersion)
                                    .putString("feature_usage_package_name", usagePackage).apply()
                        }
                        // The cast-context feature is recorded on both branches, after the stored
                        // state has been restored or reset.
                        d3_2.a(e2_2.CAST_CONTEXT)
                    }
                    if (com.google.android.gms.internal.cast.v1_2.k) {
                        synchronized(r4::class.java) {
                            if (r4.a == null) {
                                val instance = r4()
                                ConcurrentHashMap<Any, Any>()
                                r4.a = instance
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a binary class name and loads it through the held class loader, returning null when
     * loading yields nothing.
     */
    fun resolveClass(request: ClassRequest): ReflectedClass? {
        val classId = request.classId
        val packageName = classId.packageName
        // Nested names use '$'. Example: relative name Outer.Inner becomes Outer$Inner.
        val relativeName = classId.relativeName.path.text.replace('.', '$')
        // Package a.b gives a.b.Outer$Inner; in the root package the relative name stands alone.
        val fullName = if (!packageName.path.isRoot()) packageName.path.text + "." + relativeName else relativeName
        val clazz = ClassLoading.tryLoad(target as ClassLoader, fullName)
        if (clazz != null) {
            return ReflectedClass(clazz)
        }
        return null
    }

    /**
     * Locking the controller makes concurrent uncaught exceptions run one at a time, each waiting
     * for its report task.
     */
    fun handleUncaughtException(settings: SettingsSource, thread: Thread, e1: Throwable) {
        val controller = target as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + e1 + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            // Called before the task is queued on the common worker and awaited.
            ThreadGuard.checkBackground()
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.common
            val job = UncaughtTask(controller, currentTimeMillis, e1, thread, settings)
            // The job is chained after the worker's current tail under the worker lock, so jobs
            // run in submission order and the new task becomes the tail.
            val task = synchronized(worker.lock) {
                worker.tail = worker.tail.g(worker.executor, TaskContinuation(job, 1))
                worker.tail
            }
            try {
                // Blocks the crashing thread until the job finishes; a timeout or any other
                // exception is logged and not rethrown.
                TaskAwait.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Turns one batch of pointer samples into change records that pair each sample with that
     * pointer's previous state, and updates the per-pointer state map held as `target`.
     */
    fun convertChanges(c: ListFunction, t: PositionMapper): f4 {
        val previous = target as LongKeyedArray
        val samples = c.pointers as List<*>
        val changes = LongKeyedArray(samples.size)
        val size = samples.size
        for (i in 0 until size) {
            val sample = samples[i] as PointerSample
            val id = sample.id
            // State is keyed by pointer id and survives between calls only while that pointer
            // stays down.
            val last = previous.lookup(id) as PointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // For a pointer with no state the previous values equal the current ones and
            // previous-down is false, which marks a new press.
            if (last == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                previousUptime = last.uptime
                previousDown = last.down
                // The screen position is stored and mapped to local coordinates at read time, so
                // the mapper supplied with the current batch is used.
                previousPosition = t.toLocal(last.screenPosition)
            }
            val key = sample.id
            changes.store(key, PointerChange(key, sample.uptime, sample.position, sample.down, sample.pressure, previousUptime, previousPosition, previousDown, sample.type, sample.history, sample.scrollDelta, sample.rawPosition))
            val down = sample.down
            // Example: id 1 down in batch one, moved in batch two (previous-down true), lifted in
            // batch three; its entry is then deleted, so a later press counts as new.
            if (down) {
                previous.store(id, PointerState(sample.uptime, sample.screenPosition, down))
            } else {
                previous.delete(id)
            }
        }
        return f4(changes, c)
    }

    /**
     * Keys missing from the type map are accepted; a key registered with any type other than 1
     * throws before the bundle is touched.
     */
    fun putString(str1: String?, str2: String?) {
        val keyTypes = MediaMetadataCompat.d
        if (keyTypes.containsKey(str1) && (keyTypes.get(str1) as Int).toInt() != 1) {
            throw IllegalArgumentException("The " + str1 + " key cannot be used to put a String")
        }
        val bundle = target as Bundle
        bundle.putCharSequence(str1, str2)
    }

    override fun start() {
    }

    /**
     * Same attachment rule as `add`; returns whether the node was present in the set.
     */
    fun remove(node: ScheduledWorkout): Boolean {
        if (!node.isAttached()) {
            Failures.raise("DepthSortedSet.remove called on an unattached node")
        }
        val set = target as NodeTreeSet
        return set.remove(node)
    }

    /**
     * Kind 14 prints the node set; every other kind uses the default object string.
     */
    override fun toString(): String {
        when (kind) {
            14 -> return (target as NodeTreeSet).toString()
            else -> return super.toString()
        }
    }

    /**
     * Runs the function in a scope tied to this instance; only an abort owned by this instance is
     * swallowed, and others propagate.
     */
    suspend fun runIfAttached(i: Int, function: Function1<Any?, Any>) {
        try {
            CoroutineLauncher.runInScope(ScopedRun(this, i, function, null))
        } catch (e: AbortSignal) {
            // Only the abort raised for this instance ends the run quietly.
            if (e.owner !== this) {
                throw e
            }
        }
    }

    companion object {

        // Builds the initial state for the role selected by the given kind.
        private fun createTarget(kind: Int): Any? {
            // Any kind not listed gets an empty Bundle, and kind 29 leaves the state null.
            return when (kind) {
                3 -> LongKeyedArray(null)
                5 -> MotionTracker(1)
                // Kind 6 keeps the named preferences file as its state; the strategy factory
                // created here is not stored.
                6 -> {
                    val sharedPreferences = SdkContext.applicationContext()
                        .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                    val strategyFactory = CachingStrategyFactory(3)
                    sharedPreferences
                }
                // A count of one, so one success, failure or cancellation releases the waiter.
                10 -> CountDownLatch(1)
                14 -> NodeTreeSet(NodeComparators.depthOrder)
                16 -> androidx.compose.runtime.d_2.i(false)
                21 -> EntryRegistry(0)
                22 -> CopyOnWriteArrayList<Any?>()
                28 -> HashSet<Any?>()
                29 -> null
                else -> Bundle()
            }
        }
    }
}
