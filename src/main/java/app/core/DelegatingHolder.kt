/*
 * Wraps a single untyped delegate and exposes it through many unrelated callback interfaces:
 * prefetch scheduling, media queue items, window insets, menu hover handling, reactive observers,
 * descriptor rendering, route transfers, ID3 tag scanning, cast IPC calls, paging hints and codec
 * buffer queueing. Each method casts `delegate` to the one type it needs and forwards to it, so a
 * given holder only works for the methods that match what it was built with. The secondary
 * constructors choose that delegate up front. The shared mutable state is the delegate itself,
 * plus the byte buffer that `parseId3Frames` reuses while it scans.
 */
package app.core

import android.content.Context
import android.media.MediaCodec
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.n2_2
import androidx.viewpager2.widget.ViewPager2

import insets.RelativePadding

import descriptors.ClassKind
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.TypeAliasDescriptor

import app.functions.MultiLambda
import foundation.PendingRequest

import viewcompat.MultiRunnable
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.WindowInsetsCompat

import suppliers.Supplier
import suppliers.ValueBox

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.material.appbar.AppBarLayout
import com.evvenix.sweatwithkayla.ui.components.navigation.Toolbar

import reactive.Observer

import renderer.AccessorPolicy
import renderer.BackgroundWorker
import renderer.Modifier
import renderer.RenderingOptions

import accessibility.AccessibilityCommand

import paging.AccessHint
import flow.HintOwner
import paging.HintReceiver
import paging.PageFetcher

import descriptorimpl.AbstractClassDescriptor
import descriptorimpl.ConstructorDescriptorImpl
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.PropertyAccessorDescriptor
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.PropertyGetterDescriptor
import descriptorimpl.PropertySetterDescriptor
import descriptorimpl.ValueParameterDescriptorImpl

import snapshot.Snapshots

import app.lazy.ArgumentConverter
import lazylist.ListMeasureResult
import lazylist.ListScrollState

import lazylayout.AndroidPrefetchScheduler
import lazylayout.NoOpPrefetchHandle
import lazylayout.PrefetchRequestHandle
import lazylayout.ProtoMessage
import lazylayout.FloatMath
import lazylayout.ValueHolder

import java.io.EOFException
import java.io.IOException
import java.io.StringWriter
import java.util.Objects
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import events.Listener

import actionbar.ToolbarHost

import bytes.LongValues

import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuData
import menu.MenuEntry
import menu.ShownMenu

import state.MutableState

import http.RetrofitResponse

import viewutils.OnInsetsListener

import animation.AnimationState

import builtins.KotlinBuiltIns
import builtins.StandardNames

import collection.MutableVector
import coroutines.PendingContinuation
import executors.TaskExecutor
import injection.Lazy
import runtime.IllegalStateFailure

import callbacks.SuccessHandler
import cast.CastApi
import cast.CastCallback
import cast.CastClient
import cast.CastService
import cast.ParcelWriter
import checks.Preconditions
import codec.CodecBufferEnqueuer
import decoder.CryptoData
import disposables.Disposable
import errors.Errors
import exceptions.CompositeFailure
import extractor.FrameHeaders
import extractor.PeekableInput
import gmsclient.BaseClient
import gmstasks.RemoteCall
import gmstasks.TaskSource
import json.JsonConfig
import json.JsonValueWriter
import layout.Constraints
import lifecycle.Component
import metadata.FrameMetadata
import names.SpecialNames
import plugins.ErrorPlugins
import providers.Provider
import resolve.DescriptorUtils
import result.ActivityResultHandler
import results.Outcome
import routing.GroupRouteInfo
import routing.RouteController
import routing.RouteDescriptor
import routing.RouteInfo
import routing.RouteTransfer
import routing.RouterState
import support.EventStoreOpenHelper
import tags.FramePredicate
import tags.TagDecoder
import tracing.Trace
import types.KotlinType

/**
 * `delegate` is the only state. Every override casts it on each call, so calling a method whose
 * expected type differs from the stored object fails with a ClassCastException rather than being
 * ignored.
 */
class DelegatingHolder(
    @JvmField var delegate: Any?
) : Provider, Supplier, AnimationState, DescriptorVisitor, HintReceiver, RemoteCall, Observer, OnApplyWindowInsetsListener, CodecBufferEnqueuer, Component, AccessibilityCommand, Listener, MenuCallback, OnInsetsListener, ActivityResultHandler, n2_2 {

    companion object {
        /**
         * Volatile, so a holder stored here by one thread is visible to reads on other threads
         * without further locking.
         */
        @JvmField
        @Volatile
        var instance: DelegatingHolder? = null

        /**
         * Reads the list's latest measure result to get child constraints, then builds a prefetch
         * request for `index` and hands it to the controller's scheduler. Returns that request as
         * the handle, or a no-op handle when no controller is attached.
         */
        @JvmStatic
        fun schedulePrefetch(holder: DelegatingHolder, index: Int): PrefetchRequestHandle {
            val state = holder.delegate as ListScrollState

            // Get the latest measure result to obtain itemConstraints.
            val snapshotObserver = Snapshots.currentOrNull()
            val previousObserveReads = snapshotObserver?.readObserver
            // The snapshot read is made non-observable so that reading the measure result here
            // does not register a dependency for whatever observer is currently recording reads.
            val previousState = Snapshots.makeCurrentNonObservable(snapshotObserver)
            val measureResult = try {
                (state.measureResultState as MutableState<*>).value as ListMeasureResult
            } finally {
                // Restored in `finally` so the caller's observer and read tracking come back even
                // when the cast or the read throws.
                Snapshots.restoreNonObservable(snapshotObserver, previousState, previousObserveReads)
            }
            val prefetchScope = state.prefetchState
            val itemConstraints = measureResult.childConstraints
            val isPriorityPrefetch = state.isPriorityPrefetch
            val prefetchIndex = ArgumentConverter(index, measureResult)

            val controller = prefetchScope.controller
            // Without a controller nothing can run the request, so the shared no-op handle is
            // returned at the end instead.
            if (controller != null) {
                val metrics = prefetchScope.metrics
                val scheduler = controller.scheduler as FloatMath
                val isAndroidScheduler = scheduler is AndroidPrefetchScheduler
                val request = ProtoMessage(controller, index, metrics, prefetchIndex)
                request.constraints = Constraints(itemConstraints)
                // The Android scheduler queues each request tagged 1 for priority prefetches and 0
                // otherwise. It posts itself to its view at most once while the `scheduled` flag
                // is set, so several requests made in one frame share a single post.
                if (isAndroidScheduler) {
                    if (isPriorityPrefetch) {
                        val androidScheduler = scheduler as AndroidPrefetchScheduler
                        androidScheduler.requests.add(ValueHolder(1, request))
                        if (!androidScheduler.scheduled) {
                            androidScheduler.scheduled = true
                            androidScheduler.view.post(androidScheduler)
                        }
                    } else {
                        val androidScheduler = scheduler as AndroidPrefetchScheduler
                        androidScheduler.requests.add(ValueHolder(0, request))
                        if (!androidScheduler.scheduled) {
                            androidScheduler.scheduled = true
                            androidScheduler.view.post(androidScheduler)
                        }
                    }
                } else {
                    // Any other scheduler receives the request directly through its own `schedule`
                    // method.
                    scheduler.schedule(request)
                }
                // Emits a trace counter carrying the prefetched index, so scheduled indices show
                // up in system traces.
                Trace.traceCounter(index, "compose:lazy:schedule_prefetch:index")
                return request
            }
            return NoOpPrefetchHandle.INSTANCE
        }
    }

    /**
     * Wraps the info in a queue item built with fixed default values. The null check can only run
     * after `this(...)` has been called, so a null info still builds the item first and then
     * throws.
     */
    constructor(info: MediaInfo?) : this(
        MediaQueueItem(
            info,
            0,
            true,
            Double.NaN,
            Double.POSITIVE_INFINITY,
            0.0,
            null,
            null
        )
    ) {
        if (info == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
    }

    /**
     * Chooses the delegate by `kind`. For example, kind 4 gives a 16-slot vector of pending
     * requests, used by `cancelRequests` and `resumeAll`. Kind 0x1B gives a `LongValues` of size
     * 0xA, which `parseId3Frames` uses as its scan buffer. Any unlisted kind falls back to an
     * empty HashSet.
     */
    constructor(kind: Int) : this(
        when (kind) {
            4 -> MutableVector(arrayOfNulls<PendingRequest>(16))
            0x11 -> Outcome(0xC)
            0x1B -> LongValues(0xA)
            else -> HashSet<Any>()
        }
    )

    constructor() : this(null as Any?)

    /**
     * Checks the wrapped queue item before returning it. A start time of NaN is accepted but -1.0
     * throws. The playback duration may be infinite but not NaN. The preload time must be
     * non-negative and not NaN, so 0.0 passes and -0.5 throws.
     */
    fun getValidatedMediaItem(): MediaQueueItem {
        val item = delegate as MediaQueueItem
        if (item.a == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        if (!java.lang.Double.isNaN(item.d) && item.d < 0.0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        if (java.lang.Double.isNaN(item.e)) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        if (java.lang.Double.isNaN(item.f) || item.f < 0.0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return item
    }

    /**
     * Applies the new system window insets to the toolbar. Side insets are written only when their
     * matching condition holds. A change flag records whether the value compared against differed
     * from the new inset before it was overwritten.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: RelativePadding): WindowInsetsCompat {
        val toolbar = delegate as Toolbar
        if (com.google.android.material.bottomappbar.i_2.c0(toolbar)) {
            com.google.android.material.bottomappbar.i_2.d0(toolbar, insets.systemWindowInsetBottom)
        }
        val boolean2 = com.google.android.material.bottomappbar.i_2.e0(toolbar)
        var leftChanged = false
        var rightChanged = false
        if (boolean2) {
            leftChanged = com.google.android.material.bottomappbar.i_2.J(toolbar) != insets.systemWindowInsetLeft
            com.google.android.material.bottomappbar.i_2.K(toolbar, insets.systemWindowInsetLeft)
        }
        if (com.google.android.material.bottomappbar.i_2.L(toolbar)) {
            rightChanged = com.google.android.material.bottomappbar.i_2.M(toolbar) != insets.systemWindowInsetRight
            com.google.android.material.bottomappbar.i_2.N(toolbar, insets.systemWindowInsetRight)
        }
        // Animations are cancelled and the fab and menu repositioned only when a side inset
        // actually changed, so repeated dispatches with identical insets leave running animations
        // alone.
        if (leftChanged || rightChanged) {
            toolbar.cancelAnimations()
            toolbar.updateFabPosition()
            toolbar.updateMenuPosition()
        }
        return insets
    }

    /**
     * Returns whatever the wrapped value box currently holds, read at call time rather than
     * cached.
     */
    override fun supply(): Any? {
        return (delegate as ValueBox).value
    }

    /**
     * Each call builds a new open helper from the lazily provided context, the helper's schema
     * version constant and a fixed database name.
     */
    override fun get(): Any {
        val context = (delegate as Lazy).get() as Context
        val intValue: Int = Integer.valueOf(EventStoreOpenHelper.SCHEMA_VERSION)
        return EventStoreOpenHelper(intValue, context, "com.google.android.datatransport.events")
    }

    /**
     * When the toolbar's overflow menu is showing, reports the panel as closed. Otherwise it
     * reports the panel as opened, but only if the window callback agrees to prepare it.
     */
    override fun onMenuModeChange(menu: MenuData) {
        val host = delegate as ToolbarHost
        val callback = host.windowCallback
        if (host.decorToolbar.toolbar.isOverflowMenuShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Drops every pending hover callback, then finds the shown menu whose menu is `menu` by
     * identity. For example, with three shown menus and a match at index 2, `next` is null because
     * no later entry exists. The follow-up runnable is posted 200 ms later with `menu` as its
     * token, so `l` can cancel exactly that post.
     */
    override fun r(menu: MenuData, item: MenuEntry) {
        val host = delegate as CascadingPopup
        host.hoverHandler.removeCallbacksAndMessages(null)
        val list = host.shownMenus
        val size = list.size
        var i = -1
        for (index in 0 until size) {
            if (menu === (list[index] as ShownMenu).menu) {
                i = index
                break
            }
        }
        // When `menu` is not among the shown menus, no runnable is posted, although the earlier
        // callbacks have already been cleared.
        if (i != -1) {
            val next = if (i + 1 < list.size) list[i + 1] as ShownMenu else null
            val handler = host.hoverHandler
            handler.postAtTime(
                MultiRunnable(
                    this, next, item, menu, 1, false
                ), menu, SystemClock.uptimeMillis() + 200L
            )
        }
    }

    /**
     * Removes only the callbacks posted with this menu as token, which covers those scheduled by
     * `r` for it.
     */
    override fun l(menu: MenuData, item: MenuItem) {
        (delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun onMenuItemSelected(menu: MenuData, item: MenuItem): Boolean = false

    /**
     * The current item comes from the view passed in, while the page change is applied to the
     * pager held by the delegate. It moves to the next page with smooth scrolling only when that
     * pager's `r` is set. Always reports the command as handled.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = delegate as com.google.firebase.messaging.z_2
        val currentItem = pager.getCurrentItem()
        val viewPager = holder.e as ViewPager2

        if (viewPager.r) {
            viewPager.d(currentItem + 1, true)
        }
        return true
    }

    override fun onComplete() {
        (delegate as Observer).onComplete()
    }

    /**
     * Any non-null response is forwarded downstream as `Outcome(0)`, and its contents are not
     * read. A null response throws here instead of being passed on.
     */
    override fun onNext(o: Any?) {
        val response = o as RetrofitResponse<*>?
        val subscriber = delegate as Observer
        if (response == null) {
            throw kotlin.NullPointerException("response == null")
        }
        subscriber.onNext(Outcome(0))
    }

    /**
     * Turns a non-null upstream error into a normal `Outcome(0)` item followed by completion, so
     * the subscriber never sees that error.
     */
    override fun onError(error: Throwable?) {
        val subscriber = delegate as Observer
        try {
            // A null error, or any failure thrown by the subscriber's `onNext`, is caught below
            // and routed to the subscriber's `onError`.
            if (error == null) {
                throw kotlin.NullPointerException("error == null")
            }
            subscriber.onNext(Outcome(0))
        } catch (throwable: Throwable) {
            try {
                subscriber.onError(throwable)
            } catch (throwable2: Throwable) {
                // If `onError` also throws, fatal errors are rethrown. Otherwise both failures go
                // together to the global error plugin, because the stream can no longer report
                // them.
                Errors.throwIfFatal(throwable2)
                ErrorPlugins.onError(CompositeFailure(throwable, throwable2))
            }
            // Returning here skips `onComplete`, so a subscriber that received `onError` is not
            // completed as well.
            return
        }
        subscriber.onComplete()
    }

    override fun onSubscribe(b: Disposable) {
        (delegate as Observer).onSubscribe(b)
    }

    /**
     * Visitor entry point. `data` must be the StringBuilder that receives the text.
     */
    override fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    /**
     * Appends a class declaration header in order: context receivers, annotations, visibility,
     * modality, modifiers, keyword, name, type parameters, optional primary constructor,
     * supertypes and where-clause. Enum entries skip visibility and everything after the name.
     */
    fun renderClass(descriptor: AbstractClassDescriptor, builder: StringBuilder): Any {
        val renderer = delegate as BackgroundWorker
        val options = renderer.options
        val isEnumEntry = descriptor.kind == ClassKind.ENUM_ENTRY
        if (!renderer.isStartFromName) {
            val contextReceivers = descriptor.contextReceivers
            renderer.renderContextReceivers(contextReceivers, builder)
            renderer.renderAnnotations(builder, descriptor, null)
            if (!isEnumEntry) {
                val visibility = descriptor.visibility
                renderer.renderVisibility(visibility, builder)
            }
            // Implicit modality is left out. An abstract interface or a final singleton such as an
            // object gets no modality word. A class that is only open still gets one.
            if ((descriptor.kind != ClassKind.INTERFACE || descriptor.modality != Modality.ABSTRACT)
                && (!descriptor.kind.isSingleton || descriptor.modality != Modality.FINAL)
            ) {
                val modality = descriptor.modality
                renderer.renderModality(modality, builder, BackgroundWorker.implicitModality(descriptor))
            }
            renderer.renderPlatformModifiers(descriptor, builder)
            renderer.renderModifier(builder, renderer.modifiers.contains(Modifier.INNER) && descriptor.isInner, "inner")
            renderer.renderModifier(builder, renderer.modifiers.contains(Modifier.DATA) && descriptor.isData, "data")
            renderer.renderModifier(builder, renderer.modifiers.contains(Modifier.INLINE) && descriptor.isInline, "inline")
            renderer.renderModifier(builder, renderer.modifiers.contains(Modifier.VALUE) && descriptor.isValue, "value")
            renderer.renderModifier(builder, renderer.modifiers.contains(Modifier.FUN) && descriptor.isFun, "fun")
            // Type aliases and companion objects take precedence over the kind. Otherwise the
            // kind's ordinal picks the keyword, and an ordinal outside 0 to 5 throws.
            val keyword = if (descriptor is TypeAliasDescriptor) {
                "typealias"
            } else if (descriptor.isCompanionObject) {
                "companion object"
            } else {
                // Keyword by class kind ordinal
                when (descriptor.kind.ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw IllegalStateFailure(0)
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        // Ordinary classes render their own name. A companion object may instead render "companion
        // object of Outer", and its own name appears only when verbose or when it is not the
        // default companion name.
        if (!DescriptorUtils.isCompanionObject(descriptor)) {
            if (!renderer.isStartFromName) {
                BackgroundWorker.renderSpaceIfNeeded(builder)
            }
            renderer.renderDescriptorName(descriptor, builder, true)
        } else {
            // Only when starting from the name is "companion object" appended here, since
            // otherwise the keyword step above already wrote it.
            if (options.renderCompanionObjectName.getValue(options, RenderingOptions.PROPERTIES[31]) as Boolean) {
                if (renderer.isStartFromName) {
                    builder.append("companion object")
                }
                BackgroundWorker.renderSpaceIfNeeded(builder)
                val containingDeclaration = descriptor.containingDeclaration
                if (containingDeclaration != null) {
                    builder.append("of ")
                    val name = containingDeclaration.name
                    builder.append(renderer.renderName(name, false))
                }
            }
            if (renderer.isVerbose || descriptor.name != SpecialNames.DEFAULT_NAME_FOR_COMPANION_OBJECT) {
                if (!renderer.isStartFromName) {
                    BackgroundWorker.renderSpaceIfNeeded(builder)
                }
                val name = descriptor.name
                builder.append(renderer.renderName(name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = descriptor.declaredTypeParameters
            renderer.renderTypeParameters(builder, typeParameters, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            // Singletons never show a constructor in the header, whatever the option says.
            if (!descriptor.kind.isSingleton &&
                options.renderPrimaryConstructorInHeader.getValue(options, RenderingOptions.PROPERTIES[7]) as Boolean
            ) {
                val primaryConstructor = descriptor.unsubstitutedPrimaryConstructor
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, primaryConstructor, null)
                    val constructorImpl = primaryConstructor as FunctionDescriptorImpl
                    val visibility = constructorImpl.visibility
                    renderer.renderVisibility(visibility, builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    val valueParameters = constructorImpl.valueParameters
                    renderer.renderValueParameters(builder, valueParameters, primaryConstructor.hasSynthesizedParameterNames())
                }
            }
            // Supertypes are skipped entirely for the Nothing type. They are also skipped when the
            // only supertype is Any or Any?, so `class Foo : Any` renders without ": Any", while
            // `class Foo : Bar, Any` shows both.
            if (!(options.withoutSuperTypes.getValue(options, RenderingOptions.PROPERTIES[22]) as Boolean) &&
                !KotlinBuiltIns.isNothing(descriptor.defaultType)
            ) {
                val supertypes = descriptor.typeConstructor.supertypes
                if (!supertypes.isEmpty()
                    && (supertypes.size != 1 || !KotlinBuiltIns.isAnyOrNullableAny(supertypes.iterator().next() as KotlinType))
                ) {
                    BackgroundWorker.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ") { renderer.renderType(it as KotlinType) }
                }
            }
            renderer.renderWhereSuffix(typeParameters, builder)
        }
        return Unit
    }

    /**
     * Appends a function signature. When starting from the name, the modifiers, the `fun` keyword,
     * type parameters and receiver are omitted and output begins at the name.
     */
    fun renderFunction(descriptor: FunctionDescriptor, builder: StringBuilder) {
        val renderer = delegate as BackgroundWorker
        val options = renderer.options
        if (!renderer.isStartFromName) {
            val properties = RenderingOptions.PROPERTIES
            // With modifiers disabled, annotations, visibility and every modifier word are
            // dropped, but the `fun` keyword is still written.
            if (!(options.withoutModifiers.getValue(options, properties[5]) as Boolean)) {
                val contextReceivers = descriptor.contextReceiverParameters
                renderer.renderContextReceivers(contextReceivers, builder)
                renderer.renderAnnotations(builder, descriptor, null)
                val visibility = descriptor.visibility
                renderer.renderVisibility(visibility, builder)
                renderer.renderModalityModifier(descriptor, builder)
                if (options.renderExtendedModifiers.getValue(options, properties[44]) as Boolean) {
                    renderer.renderPlatformModifiers(descriptor, builder)
                }
                renderer.renderOverrideModifier(descriptor, builder)
                // Without extended modifiers only `suspend` is shown. With them, the order is
                // tailrec, suspend, inline, infix, operator.
                if (options.renderExtendedModifiers.getValue(options, properties[44]) as Boolean) {
                    // An inherited operator or infix modifier is shown only when asked for
                    val isOperator = descriptor.isOperator &&
                        (descriptor.overriddenDescriptors.none { (it as FunctionDescriptor).isOperator } ||
                            options.alwaysRenderInheritedModifiers.getValue(options, RenderingOptions.PROPERTIES[39]) as Boolean)
                    val isInfix = descriptor.isInfix &&
                        (descriptor.overriddenDescriptors.none { (it as FunctionDescriptor).isInfix } ||
                            options.alwaysRenderInheritedModifiers.getValue(options, RenderingOptions.PROPERTIES[39]) as Boolean)
                    renderer.renderModifier(builder, descriptor.isTailrec, "tailrec")
                    renderer.renderModifier(builder, descriptor.isSuspend, "suspend")
                    renderer.renderModifier(builder, descriptor.isInline, "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    renderer.renderModifier(builder, descriptor.isSuspend, "suspend")
                }
                renderer.renderMemberKind(descriptor, builder)
                // In verbose mode these two hiding flags are written as inline block comments so
                // they stay visible in the rendered text.
                if (renderer.isVerbose) {
                    if (descriptor.isHiddenToOvercomeSignatureClash) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            val typeParameters = descriptor.typeParameters
            renderer.renderTypeParameters(builder, typeParameters, true)
            renderer.renderReceiver(descriptor, builder)
        }
        renderer.renderDescriptorName(descriptor, builder, true)
        val valueParameters = descriptor.valueParameters
        renderer.renderValueParameters(builder, valueParameters, descriptor.hasSynthesizedParameterNames())
        renderer.renderReceiverAfterName(descriptor, builder)
        val returnType = descriptor.returnType
        val properties = RenderingOptions.PROPERTIES
        // Omitted entirely when return types are switched off. Otherwise, if the Unit option is
        // off, a Unit return type is dropped, so `fun f(): Unit` renders as `fun f()`. When the
        // Unit option is on, the type is always written, as "[NULL]" if absent.
        if (!(options.withoutReturnType.getValue(options, properties[10]) as Boolean)) {
            if (!(options.unitReturnType.getValue(options, properties[9]) as Boolean) && returnType != null) {
                if (!KotlinBuiltIns.isType(returnType, StandardNames.unit)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        val typeParameters = descriptor.typeParameters
        renderer.renderWhereSuffix(typeParameters, builder)
    }

    /**
     * The ordinal of the accessor policy selects the output. 0 writes "getter for" or "setter for"
     * followed by the full property. 1 renders the accessor as an ordinary function. 2 writes
     * nothing. Any other ordinal throws.
     */
    fun renderAccessor(accessor: PropertyAccessorDescriptor, builder: StringBuilder, kind: String) {
        val renderer = delegate as BackgroundWorker
        val options = renderer.options
        val ordinal = (options.accessorRenderingPolicy.getValue(options, RenderingOptions.PROPERTIES[32]) as AccessorPolicy).ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw IllegalStateFailure(0)
                }
                return
            }
            renderFunction(accessor, builder)
            return
        }
        renderer.renderPlatformModifiers(accessor, builder)
        builder.append(kind + " for ")
        val property = accessor.correspondingProperty
        BackgroundWorker.renderProperty(renderer, property, builder)
    }

    /**
     * Setter and getter visits differ only in the kind word passed to `renderAccessor`.
     */
    override fun visitPropertySetter(descriptor: PropertySetterDescriptor, data: Any?): Any {
        val builder = data as StringBuilder
        renderAccessor(descriptor, builder, "setter")
        return Unit
    }

    override fun visitPropertyGetter(descriptor: PropertyGetterDescriptor, data: Any?): Any {
        val builder = data as StringBuilder
        renderAccessor(descriptor, builder, "getter")
        return Unit
    }

    /**
     * Properties are rendered in full by the renderer's static helper, into the builder passed as
     * `data`.
     */
    override fun visitProperty(descriptor: PropertyDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        BackgroundWorker.renderProperty(delegate as BackgroundWorker, descriptor, builder)
        return Unit
    }

    /**
     * Appends a constructor declaration: annotations, optional visibility and keyword, optional
     * class name with type parameters, value parameters, an optional delegation call and a
     * where-clause.
     */
    override fun visitConstructor(constructorDescriptor: ConstructorDescriptorImpl, data: Any?): Any {
        val isPrimary = constructorDescriptor.isPrimary
        val builder = data as StringBuilder
        val renderer = delegate as BackgroundWorker
        renderer.renderAnnotations(builder, constructorDescriptor, null)
        val options = renderer.options
        val properties = RenderingOptions.PROPERTIES
        // Constructors of sealed classes hide their visibility unless the option asks for it. The
        // value kept is whether the renderer reported writing a visibility, and it decides the
        // keyword below.
        val visibilityRendered =
            if ((options.renderSealedConstructorVisibility.getValue(options, properties[13]) as Boolean) ||
                constructorDescriptor.constructedClass.modality != Modality.SEALED
            ) {
                val visibility = constructorDescriptor.visibility
                renderer.renderVisibility(visibility, builder)
            } else {
                false
            }
        renderer.renderMemberKind(constructorDescriptor, builder)
        // The keyword appears when forced by the option, for any secondary constructor, or when a
        // visibility was written. A primary constructor with no visibility written and the option
        // off therefore renders without "constructor".
        val renderKeyword = (options.alwaysRenderConstructorKeyword.getValue(options, properties[40]) as Boolean) ||
            !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val containingDeclaration = constructorDescriptor.containingDeclaration
        if (options.renderConstructorClassName.getValue(options, properties[25]) as Boolean) {
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.renderDescriptorName(containingDeclaration, builder, true)
            val typeParameters = constructorDescriptor.typeParameters
            renderer.renderTypeParameters(builder, typeParameters, false)
        }
        val valueParameters = constructorDescriptor.valueParameters
        renderer.renderValueParameters(builder, valueParameters, constructorDescriptor.hasSynthesizedParameterNames())
        // Secondary constructors can show delegation to the primary one. Only primary parameters
        // that have no default value and are not vararg count. Each contributes an empty slot, so
        // two such parameters render as " : this(, )", and none render nothing.
        if ((options.renderDelegationToPrimary.getValue(options, properties[15]) as Boolean) && !isPrimary &&
            containingDeclaration != null
        ) {
            val primaryConstructor = containingDeclaration.unsubstitutedPrimaryConstructor
            if (primaryConstructor != null) {
                val primaryParameters = (primaryConstructor as FunctionDescriptorImpl).valueParameters
                // Parameters without a default value and not vararg
                val required = ArrayList<Any?>()
                for (parameter in primaryParameters) {
                    val valueParameter = parameter as ValueParameterDescriptorImpl
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        required.add(parameter)
                    }
                }
                if (!required.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(required.joinToString(", ", "(", ")") { "" })
                }
            }
        }
        // The where-clause is written only alongside the class name, because it belongs to the
        // type parameters rendered in that same branch.
        if (options.renderConstructorClassName.getValue(options, RenderingOptions.PROPERTIES[25]) as Boolean) {
            val typeParameters = constructorDescriptor.typeParameters
            renderer.renderWhereSuffix(typeParameters, builder)
        }
        return Unit
    }

    /**
     * Cancels every pending request's continuation with `e`. Afterwards the vector must be empty,
     * otherwise an illegal-state failure is raised.
     */
    fun cancelRequests(e: CancellationException) {
        val vector = delegate as MutableVector<PendingRequest>
        val count = vector.size
        val continuations = arrayOfNulls<PendingContinuation>(count)

        // Continuations are copied out first because cancelling them may change the vector.
        // Iterating the live contents while cancelling would skip or repeat entries.
        for (i in 0 until count) {
            continuations[i] = (vector.content[i] as PendingRequest).continuation
        }

        for (cont in continuations) {
            cont!!.cancel(e)
        }

        // An entry still present after all cancellations counts as a broken invariant, not as
        // something to retry.
        if (vector.size != 0) {
            Preconditions.throwIllegalState("uncancelled requests present")
        }
    }

    /**
     * Nothing to reset, because the only state is the delegate.
     */
    override fun reset() {}

    /**
     * Encodes `o` as JSON using the delegate's encoders and its null-value setting. If an
     * IOException is raised partway, it is swallowed and whatever was written so far is returned,
     * which may be an empty string.
     */
    fun serialize(o: Any?): String {
        val stringWriter = StringWriter()
        try {
            val holder = delegate as JsonConfig
            val valueWriter = JsonValueWriter(
                stringWriter, holder.objectEncoders, holder.valueEncoders, holder.fallbackEncoder, holder.ignoreNullValues
            )
            valueWriter.add(o)
            // Closing the value writer before flushing the underlying writer ensures open JSON
            // structures are terminated before the text is read back.
            valueWriter.close()
            valueWriter.writer.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Forwards straight to the autofill manager, so the index identifies a virtual child of
     * `view`.
     */
    fun notifyViewVisibility(view: View, index: Int, visible: Boolean) {
        (delegate as AutofillManager).notifyViewVisibilityChanged(view, index, visible)
    }

    /**
     * Reacts to a route controller publishing its descriptor and member routes. The controller may
     * be the one requested for a pending group route or the one currently selected.
     */
    fun updateSession(controller: RouteController?, descriptor: RouteDescriptor?, collection: Collection<*>?) {
        val session = delegate as RouterState

        // When the update is not for the requested controller, or the descriptor is null, only the
        // selected route can be refreshed. Updates from any other controller are ignored.
        if (controller !== session.requestedController || descriptor == null) {
            if (controller === session.selectedController) {
                descriptor?.also { session.updateRoute(session.selectedRoute, it) }
                val groupRoute = session.selectedRoute.asGroupRoute()
                groupRoute?.updateMemberRoutes(collection)
            }
        } else {
            // For the requested controller, a group route is built using a unique id assigned from
            // the provider and the descriptor id, then it is filled from the descriptor.
            val provider = session.requestedRoute.provider
            val id = descriptor.id
            val uniqueId = session.assignUniqueId(provider, id)
            val route: RouteInfo = GroupRouteInfo(provider, id, uniqueId)
            route.updateDescriptor(descriptor)

            if (session.selectedRoute !== route) {
                val requestedController = session.requestedController
                val requestedRoute = session.requestedRoute
                val transfer = session.pendingTransfer
                // At most one transfer is kept. An unfinished, uncancelled previous transfer is
                // marked cancelled and its controller unselected and released before being
                // dropped.
                if (transfer != null) {
                    val transferController = transfer.controller
                    if (!transfer.finished && !transfer.cancelled) {
                        transfer.cancelled = true
                        if (transferController != null) {
                            transferController.onUnselect(0)
                            transferController.onRelease()
                        }
                    }
                    session.pendingTransfer = null
                }
                // The new transfer takes over the requested controller and route, so both
                // requested fields are cleared once it has started.
                val newTransfer = RouteTransfer(session, route, requestedController, 3, true, requestedRoute, collection)
                session.pendingTransfer = newTransfer
                newTransfer.start()
                session.requestedRoute = null
                session.requestedController = null
            }
        }
    }

    /**
     * Keeps the app bar's stored insets in step with its fitsSystemWindows flag. When that flag is
     * off, null is stored instead. Returns the insets unconsumed.
     */
    override fun onApplyInsets(insets: WindowInsetsCompat, view: View): WindowInsetsCompat {
        val appBarLayout2 = delegate as AppBarLayout
        val windowInsetsCompat2 = if (appBarLayout2.getFitsSystemWindows()) insets else null
        // Objects.equals handles the null case, so the draw flag and the layout request only
        // change when the stored insets really change.
        if (!Objects.equals(appBarLayout2.g, windowInsetsCompat2)) {
            appBarLayout2.g = windowInsetsCompat2
            appBarLayout2.setWillNotDraw(!(appBarLayout2.w != null && appBarLayout2.getTopInset() > 0))
            appBarLayout2.requestLayout()
        }
        return insets
    }

    /**
     * Sends the billing response code and the result extras to the receiver if one is set. Logs
     * unless both codes indicate success, then always finishes the proxy activity.
     */
    override fun onActivityResult(o: Any?) {
        val proxy = delegate as ProxyBillingActivityV2
        val result = o as ActivityResult
        val data = result.b
        val responseCode = com.google.android.gms.internal.play_billing.r_2.e("ProxyBillingActivityV2", data).a
        val resultReceiver = proxy.g
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data?.getExtras())
        }

        val resultCode = result.a
        // -1 is Activity.RESULT_OK, so a cancelled dialog, or any non-zero billing response,
        // produces the log line.
        if (resultCode != -1 || responseCode != 0) {
            val responseString =
                "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCode"
            com.google.android.gms.internal.play_billing.r_2.h("ProxyBillingActivityV2", responseString)
        }
        proxy.finish()
    }

    /**
     * Scans peeked input for ID3 tags, decoding only the first tag found and skipping later ones.
     * Returns the decoded metadata, or null, after leaving the peek position just past every tag
     * it consumed.
     */
    fun parseId3Frames(input: PeekableInput, predicate: FramePredicate, maxFrames: Int): FrameMetadata? {
        val buffer = delegate as LongValues
        var result: FrameMetadata? = null
        var skipped = 0

        // The outer loop restarts after each tag. The inner loop slides a 10-byte window one byte
        // at a time over the stream.
        while (true) {
            var attempt = 0
            while (true) {
                // Window bytes live at data[frameOffset, frameOffset+10). Attempt 0 peeks 10 bytes
                // into 0..9. Attempt 3 peeks one byte into index 12, so the window is 3..12.
                val frameOffset = attempt % 10
                val bufferOffset = frameOffset + 10

                // Every tenth attempt the last nine window bytes (10..18) move to 0..8. The next
                // byte then lands at index 9, keeping the window contiguous inside the 20-byte
                // buffer.
                if (frameOffset == 0 && attempt != 0) {
                    System.arraycopy(buffer.data, 10, buffer.data, 0, 9)
                }

                val length = if (attempt == 0) 10 else 1
                val start = bufferOffset - length

                // Running out of input ends the scan cleanly. The peek position is reset to the
                // bytes consumed by tags and the result found so far is returned.
                try {
                    input.peekFully(buffer.data, start, length)
                } catch (e: EOFException) {
                    input.resetPeekPosition()
                    input.advancePeekPosition(skipped)
                    return result
                }

                buffer.setPosition(frameOffset)
                buffer.setLimit(bufferOffset)

                if (buffer.bytesLeft() < 3) {
                    throw IndexOutOfBoundsException("position=" + buffer.position + ", limit=" + buffer.limit)
                }

                val value = buffer.readUnsignedInt24()
                buffer.position -= 3
                val tagStart = buffer.position

                // "ID3" tag header
                if (value == 4801587) {
                    buffer.skipBytes(6)
                    // The tag size is read from header bytes 6 to 9 as a synchsafe integer and
                    // excludes the 10-byte header. For example, a raw size of 1000 gives totalSize
                    // 1010.
                    val rawSize = buffer.readSynchSafeInt()
                    val totalSize = rawSize + 10

                    // Only the first tag is decoded. Its header is copied from the window and the
                    // body peeked after it, giving the decoder one contiguous array.
                    if (result == null) {
                        val stripped = ByteArray(totalSize)
                        System.arraycopy(buffer.data, tagStart, stripped, 0, 10)
                        val remaining = totalSize - 10
                        input.peekFully(stripped, 10, remaining)

                        val decoder = TagDecoder(predicate)
                        val data = stripped
                        val end = totalSize
                        result = decoder.decode(end, data)
                    } else {
                        // Later tags are stepped over by peeking past their body without reading
                        // it.
                        input.advancePeekPosition(rawSize)
                    }

                    // `skipped` accumulates whole tag lengths, and the peek position is reset to
                    // exactly this amount when the scan stops.
                    skipped += totalSize
                    break
                }

                // A window that is neither an ID3 header nor accepted by the frame-size check
                // makes the scan move one byte further. An accepted header ends the scan at once.
                if (FrameHeaders.getFrameSize(buffer.readInt()) == -1) {
                    // On the first miss the buffer grows to 20 bytes, with the 10 peeked bytes
                    // copied back into it, leaving room for the sliding window.
                    if (attempt == 0) {
                        val offset = 20
                        val peeked = buffer.data.copyOf(10)
                        buffer.reset(offset)
                        System.arraycopy(peeked, 0, buffer.data, 0, 10)
                    }

                    attempt++
                    if (attempt <= maxFrames) continue
                }

                // Reached on a valid frame header or after `maxFrames` single-byte steps. With
                // maxFrames 0, a first window that fails the check ends the scan immediately.
                input.resetPeekPosition()
                input.advancePeekPosition(skipped)
                return result
            }
        }
    }

    /**
     * Sends a remote call to the cast service carrying a callback that completes `source`. Parcel
     * contents are positional, so the order callback binder, identifier, metadata is part of the
     * contract with the receiving side.
     */
    override fun accept(client: Any?, source: Any?) {
        val completionSource = source as TaskSource
        val api = delegate as CastApi
        val baseClient: BaseClient = client as CastClient
        val callback = CastCallback(api, completionSource)
        val service: com.google.android.gms.internal.cast.a_2 = baseClient.service as CastService
        val options = ComplianceOptions(-1, -1, 0, true)
        val metadata = ApiMetadata(options, false)
        metadata.c = false
        val identifier = api.identifier
        val parcel = service.a()
        parcel.writeStrongBinder(callback)
        parcel.writeString(identifier)
        ParcelWriter.writeParcelable(parcel, metadata)
        service.i(parcel, 2)
    }

    /**
     * Completes the task of the delegate's completion source, ignoring the success value.
     */
    override fun onSuccess(o: Any?) {
        ((delegate as SuccessHandler).completionSource as TaskSource).task.complete()
    }

    /**
     * Hands the hint to the fetcher's hint executor. The first argument is the hint itself only
     * when it is an access hint and null otherwise, while the lambda always receives it.
     */
    override fun accessHint(viewportHint: HintOwner) {
        val fetcher = delegate as PageFetcher
        val hintHandler = fetcher.hintHandler
        (hintHandler.executor as TaskExecutor).submit(
            if (viewportHint is AccessHint) viewportHint else null,
            MultiLambda(viewportHint, 2)
        )
    }

    /**
     * Starting needs no work here, because the wrapped codec is driven directly by the queue
     * calls.
     */
    override fun start() {}

    /**
     * Forwards the bundle unchanged to the wrapped MediaCodec.
     */
    override fun setParameters(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * No buffered input is held here, so there is nothing to flush.
     */
    override fun flush() {
        // empty
    }

    override fun shutdown() {
        // empty
    }

    /**
     * Queues synchronously on the codec with a fixed offset of 0 into its buffer.
     */
    override fun queueInputBuffer(presentationTimeUs: Long, indexInt: Int, offset: Int, flags: Int) {
        (delegate as MediaCodec).queueInputBuffer(indexInt, 0, offset, presentationTimeUs, flags)
    }

    /**
     * Passes the framework crypto info held by the crypto data, with a buffer offset of 0.
     */
    override fun queueSecureInputBuffer(indexInt: Int, cryptoCompatibleDecryptInternal: CryptoData, presentationTimeUs: Long, const: Int) {
        (delegate as MediaCodec).queueSecureInputBuffer(indexInt, 0, cryptoCompatibleDecryptInternal.frameworkCryptoInfo, presentationTimeUs, const)
    }

    /**
     * Resumes each pending continuation with Unit in vector order and then clears the vector. The
     * size is read once before the loop.
     */
    fun resumeAll() {
        val vector = delegate as MutableVector<PendingRequest>
        val range = 0 until vector.size
        var value = range.first
        val last = range.last
        // For an empty vector the range is 0..-1, so the do-while body never runs and only `clear`
        // happens.
        if (value <= last) {
            do {
                (vector.content[value] as PendingRequest).continuation.resume(Unit)
            } while (value++ != last)
        }
        // Clearing comes after all resumes, so entries stay in place while each continuation
        // resumes.
        vector.clear()
    }

}
