/*
 * Runs one of several suspend actions, chosen by the integer tag j. The private constructor stores
 * the tag, a payload l and an index k, and invoke casts l to the type that tag expects before
 * running the matching step. The public constructors fix the tag. A ListState with an index
 * selects tag 9, a bare suspend function selects tag 4, and the generic constructor takes the tag
 * from kind with k set to 0. Most branches return Unit, but tags 5, 12 and 14 return what their
 * call produces. A payload of the wrong type fails at its cast.
 */
package androidx.room

import actions.StoreTask
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import channels.EventChannel
import channels.OverflowStrategy
import collecting.ChannelBackedFlow
import collecting.IgnoringCollector
import collecting.TransformingFlow
import concurrency.CompletionSignal
import concurrency.ScopeBuilders
import effects.AnimatedEffect
import errors.NetworkException
import feature.FeatureModel
import flows.ColdStream
import flows.StreamDefaults
import flows.StreamOps
import gestures.GestureRunner
import holders.ChannelOwner
import input.EventSource
import input.InputTarget
import jobs.StoreJob
import lazylist.ListState
import listeners.UpdateListener
import mapping.MappingBlock
import motion.Animations
import motion.Animator
import persistence.PersistentStore
import pipeline.BlockFlow
import pipeline.ModelCollector
import prefs.PreferenceSnapshot
import producers.ProducerBlock
import settings.SettingsStore
import socket.SocketSession
import suppliers.ModelSupplier
import tasks.PendingTask
import transforms.LatestTransform
import ui.PointerNode
import kotlin.coroutines.EmptyCoroutineContext

class d1_2 private constructor(
    val j: Int,
    val l: Any,
    var k: Int
) {
    /**
     * Tag 9 keeps the list state as payload and the target item index in k, read only when invoke
     * runs.
     */
    constructor(state: ListState, index: Int) : this(9, state, index)

    /**
     * The caller must pass a target whose type matches the branch for kind, or invoke throws at
     * the cast. Any kind outside 0 to 14 reaches the else branch, which casts to FeatureModel.
     */
    constructor(target: Any, kind: Int) : this(kind, target, 0)

    constructor(function: suspend () -> Unit) : this(4, function, 0)

    suspend operator fun invoke(): Any? = when (j) {
        0 -> {
            (l as m1_2).f()
            Unit
        }
        1 -> {
            val source = l as EventSource
            source.bus.events.collectAll(
                f1_2(
                    kotlin.jvm.internal.h0_2(0),
                    kotlin.jvm.internal.h0_2(0),
                    kotlin.jvm.internal.h0_2(0),
                    source,
                    1
                )
            )
            Unit
        }
        2 -> {
            GestureRunner.start(l as InputTarget, null)
            Unit
        }
        3 -> {
            val node = l as PointerNode
            val handler: PointerInputEventHandler = node.handler
            with(handler) { node.invoke() }
            Unit
        }
        4 -> {
            (l as suspend () -> Unit)()
            Unit
        }
        // Returns the value of withScope, built around the owner's channel cast to EventChannel.
        5 -> ScopeBuilders.withScope(androidx.lifecycle.q0_2((l as ChannelOwner).channel as EventChannel, null, 8))
        6 -> {
            val content = (l as SocketSession).receiveMessage() as Map<*, *>
            // Only the type entry is checked. connection_ack returns quietly, and connection_error
            // throws with the whole message in its text. Any other value, including a missing key,
            // is printed and ignored.
            when (val type = content["type"]) {
                "connection_ack" -> { /* do nothing */ }
                "connection_error" -> throw NetworkException(null, "Connection error:\n$content")
                else -> println("unknown message while waiting for connection_ack: '$type'")
            }
            Unit
        }
        // The !! throws NullPointerException before shutdown is reached if the holder's a field is
        // null.
        7 -> {
            ((l as kotlin.jvm.internal.j0_2).a!! as SocketSession).shutdown()
            Unit
        }
        8 -> {
            val store = (l as StoreJob).provider.store() as PersistentStore
            store.transact(StoreTask(store, 8))
            Unit
        }
        9 -> {
            val index = k
            (l as ListState).run {
                // Pending prefetch is dropped unless the list already sits at the target with zero
                // offset. For example, index 3 while at item 3 with offset 0 keeps the request.
                if (position.index() != index || position.offset() != 0) {
                    prefetcher.cancel()
                    prefetcher.request = null
                }
                // The target is always set with offset 0. Remeasure is skipped when remeasurer is
                // null.
                position.update(index, 0)
                position.anchor = null
                remeasurer?.remeasure()
            }
            Unit
        }
        10 -> {
            val animator = (l as AnimatedEffect).animator as Animator
            Animations.animate(animator, 0f, Animations.createSpec(1, 0.5f), UpdateListener(13))
            Unit
        }
        11 -> {
            (l as ColdStream).collect(IgnoringCollector)
            Unit
        }
        // Returns the result of awaitCompletion rather than Unit.
        12 -> (l as CompletionSignal).awaitCompletion()
        13 -> {
            (l as PendingTask).execute()
            Unit
        }
        // Takes only the first snapshot from the store's data; a null result becomes an empty map.
        14 -> (StreamOps.firstOrNullValue((l as SettingsStore).store.data) as PreferenceSnapshot?)?.toMap() ?: emptyMap()
        else -> {
            val model = l as FeatureModel
            val source = BlockFlow(ProducerBlock(ModelSupplier(model, 6), null))
            val mapping = MappingBlock(model, null, 25)
            val concurrency = StreamDefaults.concurrency
            // Chains the model-backed source through LatestTransform with mapping and collects
            // into a ModelCollector, so invoke suspends while that collection runs.
            val flow: ChannelBackedFlow = TransformingFlow(
                LatestTransform(mapping, null),
                source,
                EmptyCoroutineContext,
                -2,
                OverflowStrategy.SUSPEND
            )
            flow.collect(ModelCollector(model, 2))
            Unit
        }
    }
}
