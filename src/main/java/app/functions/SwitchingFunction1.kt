/*
 * Implements one Function1 that picks its behaviour from an integer kind and reads its inputs from
 * four untyped fields, which each branch casts back to the types that kind expects. The
 * animation-frame kinds (0, 1, 7) read the frame's current value and pass a delta or a clamped
 * value on. To stop, they clear the frame's running flag and call onFinished. Kind 2 emits
 * lazy-list rows for a paged source, kind 3 starts a hidden sign-in activity, and kind 5 keeps
 * sets of ids in preferences. The default branch advances every child of an animation runner by
 * one frame time, and kinds 4 and 6 forward all their values to other functions.
 */
package app.functions

import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import animation.AnimationChild
import animation.AnimationFrame
import animation.AnimationFunctions
import animation.AnimationRunner
import animation.AnimationStateHolder
import animation.AnimationValue
import callbacks.ResultCallback
import com.braze.analytics.b_2
import com.braze.managers.m0_2
import com.braze.models.h_2
import com.braze.storage.ICardStorageProvider
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.internal.measurement.b5_2
import com.evvenix.sweatwithkayla.ui.compose.`ComposableSingletons$ComposableComponentsKt`
import com.evvenix.sweatwithkayla.ui.compose.ContentLambda
import com.evvenix.sweatwithkayla.utils.sharing.LinkSharingHelper
import composition.ComposableContent
import errors.IllegalStateFailure
import extras.IntentExtras
import flow.DefaultState
import flow.LoadStateError
import flow.LoadStateLoading
import flow.PagingItemsSnapshot
import kotlin.jvm.internal.Ref
import lists.ListContentScope
import org.json.JSONArray
import pagingui.PagedItems
import preferences.PreferenceEditor
import preferences.PreferenceKey
import requests.CredentialRequestContext
import runtime.MutableValue
import runtime.ObservableMutableValue
import runtime.ReadableValue
import scopes.CoroutineScopeHolder
import settings.PreferenceReader
import signin.CredentialSignInHelper
import signin.ExceptionResultHandler
import storage.PreferenceStore
import java.util.concurrent.Executor

/**
 * A [Function1] whose behaviour is selected by [kind]; the captured values it works on
 * are held in [first], [second], [third] and [fourth].
 */
class SwitchingFunction1 : Function1<Any?, Any?> {
  /**
   * Chooses the branch in invoke. Any value outside 0 through 7 goes to the default branch, which
   * the second convenience constructor reaches by setting 8.
   */
  @JvmField val kind: Int
  /**
   * The four slots hold different types for each kind, and the casts happen only in invoke. A
   * value of the wrong type for its kind therefore throws ClassCastException when the function is
   * called, not when it is constructed.
   */
  @JvmField val first: Any?
  @JvmField val second: Any?
  @JvmField val third: Any?
  @JvmField val fourth: Any?

  constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
    this.fourth = fourth
  }

  /**
   * Puts velocity in second and source in third, the slots branch 0 reads them from; swapping them
   * would make its casts fail.
   */
  constructor(previousValue: Ref.FloatRef, source: ChartSource, velocity: Ref.FloatRef, host: ChartHost) {
    kind = 0
    first = previousValue
    third = source
    second = velocity
    fourth = host
  }

  /**
   * Builds an instance for the default branch. Kind 8 has no case of its own, so it shares that
   * code with every unlisted kind.
   */
  constructor(playTimeState: MutableValue, runner: AnimationRunner, durationScale: Ref.FloatRef, scope: CoroutineScopeHolder) {
    kind = 8
    second = playTimeState
    third = runner
    first = durationScale
    fourth = scope
  }

  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val previousValue = first as Ref.FloatRef
        val source = third as ChartSource
        val velocity = second as Ref.FloatRef
        val frame = arg as AnimationFrame
        // The delta is the frame's value minus the last value seen: a value of 12.0 after 10.0
        // gives 2.0. The ref is then set to 12.0, so the next frame measures from there.
        val newVal = ((frame.valueState as ObservableMutableValue).value as Number).toFloat() - previousValue.element
        val consumed = source.consume(newVal)
        previousValue.element = ((frame.valueState as ObservableMutableValue).value as Number).toFloat()
        // The velocity is recomputed on every frame by applying the spec's mapping to the frame
        // input.
        velocity.element = ((frame.spec.mapping as Function1<Any?, Any?>).invoke(frame.input) as Number).toFloat()
        // If the source takes less than the offered delta by more than half a unit, the animation
        // stops itself. For example, offering 2.0 and consuming 1.2 leaves 0.8, which stops it.
        if (Math.abs(newVal - consumed) > 0.5f) {
          (frame.runningState as ObservableMutableValue).value = false
          frame.onFinished.invoke()
        }
        Unit
      }

      1 -> {
        val valueRef = first as Ref.FloatRef
        val scroller = second as FlingHandler
        val target = third as ScrollableTarget
        val consumeScrollDelta = fourth as OnScrollCallback
        val frame = arg as AnimationFrame
        val scope = frame.valueState
        val finish = frame.onFinished
        val cancel = frame.runningState

        // Unlike branch 0, valueRef only advances by the delta after the dispatch has used all of
        // it. A frame that stops early leaves valueRef at its previous value.
        val newVal = ((scope as ObservableMutableValue).value as Number).toFloat() - valueRef.element
        if (!DeltaMath.isNegligible(newVal)) {
          // dispatchScroll returns the amount consumed. A non-negligible leftover ends the
          // animation, and the early return skips the callback check below.
          if (!DeltaMath.isNegligible(newVal - scroller.dispatchScroll(target, newVal))) {
            (cancel as ObservableMutableValue).value = false
            finish.invoke()
            return Unit
          }
          valueRef.element += newVal
        }
        // The callback receives the running total and can return true to stop the animation even
        // when every delta was consumed.
        if (consumeScrollDelta.invoke(valueRef.element) as Boolean) {
          (cancel as ObservableMutableValue).value = false
          finish.invoke()
        }
        Unit
      }

      2 -> {
        val items = first as PagedItems
        val content = second as Function1<Any?, Any?>
        val onRetry = third as Function0<*>
        val emptyContent = fourth as Function2<*, *, *>
        val listScope = arg as ListContentScope
        val loadStates = items.loadStates()
        val itemsState = items.itemsState
        // The first three checks apply only while the snapshot holds zero items. A list that
        // already has items keeps showing its content during a refresh or after an error.
        if (loadStates.refresh is LoadStateLoading && ((itemsState as ObservableMutableValue).value as PagingItemsSnapshot).itemCount() == 0) {
          // Loading
          ListContentScope.item(listScope, "loading", `ComposableSingletons$ComposableComponentsKt`.loadingContent())
        } else if (items.loadStates().refresh is LoadStateError && ((itemsState as ObservableMutableValue).value as PagingItemsSnapshot).itemCount() == 0) {
          // Error
          val errorContent = ContentLambda(onRetry, 1)
          // Item keys are fixed strings, so each pass adds at most one loading, error or empty
          // row.
          ListContentScope.item(listScope, "error", ComposableContent(true, -2022576389, errorContent))
        } else if (items.loadStates().refresh is DefaultState && items.loadStates().append.endOfPaginationReached && ((itemsState as ObservableMutableValue).value as PagingItemsSnapshot).itemCount() == 0) {
          // Empty result
          val emptyResultContent = ContentLambda(emptyContent, 2)
          // This branch applies only when refresh has settled, appending reports the end, and
          // no items are held.
          ListContentScope.item(listScope, "empty_result", ComposableContent(true, -1920099396, emptyResultContent))
        } else if (items.loadStates().refresh is DefaultState) {
          // Content
          content.invoke(listScope)
          // Append state is read after the content is emitted, which puts the append-loading row
          // below the items. An append state that is not loading, default or error throws.
          val append = items.loadStates().append
          if (append is LoadStateLoading) {
            ListContentScope.item(listScope, "append_loading", `ComposableSingletons$ComposableComponentsKt`.appendLoadingContent())
          } else if (append !is DefaultState && append !is LoadStateError) {
            throw IllegalStateFailure(0)
          }
        }
        Unit
      }

      3 -> {
        val cancellationSignal = first as CancellationSignal
        val request = second as CredentialRequestContext
        val context = request.context
        val executor = third as Executor
        val callback = fourth as ResultCallback
        val pendingHandle = arg as PendingGetCredentialHandle
        // A cancelled signal ends the call before any intent is built.
        if (CredentialSignInHelper.isCancelled(cancellationSignal)) {
          Unit
        } else {
          val hiddenIntent = Intent(context, HiddenActivity::class.java)
          // The intent carries the request's result receiver under the BEGIN_SIGN_IN tag and the
          // pending intent taken from the handle.
          IntentExtras.addResultReceiver(request.resultReceiver, hiddenIntent, "BEGIN_SIGN_IN")
          hiddenIntent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingHandle.pendingIntent)
          try {
            context.startActivity(hiddenIntent)
          } catch (e: Exception) {
            // If startActivity throws, the handler built from the executor and callback runs only
            // if the signal has not been cancelled in the meantime.
            val onResultOrException = ExceptionResultHandler(executor, callback, 4)
            if (!CredentialSignInHelper.isCancelled(cancellationSignal)) {
              onResultOrException.invoke()
            }
          }
          Unit
        }
      }

      4 -> h_2.a(first as m0_2, second as ICardStorageProvider, third as b_2, fourth as JSONArray, arg)

      5 -> {
        val store = first as PreferenceStore
        val id = second as String
        val expectedName = third as String
        val idsKey = fourth as PreferenceKey
        val prefs = arg as PreferenceEditor
        val zero: Long = 0L
        // This branch runs when the id equals the last id stored. Any other id is treated as new
        // and counted.
        if ((PreferenceReader.read(prefs, PreferenceStore.lastKey, "") as String) == id) {
          val existingKey = store.findKey(prefs, id)
          // If a stored key exists for this id but its name differs from the expected one, the id
          // is removed and then added back to the set under idsKey. Both steps run while holding
          // the store's lock.
          if (existingKey != null && existingKey.name != expectedName) {
            synchronized(store) {
              store.remove(prefs, id)
              val ids = HashSet<Any?>(PreferenceReader.read(prefs, idsKey, HashSet<Any?>()) as Collection<*>)
              ids.add(id)
              prefs.putSet(idsKey, ids)
            }
          }
        } else {
          val countKey = PreferenceStore.countKey
          var count = PreferenceReader.read(prefs, countKey, zero) as Long
          // Once the tracked count reaches 30, drop the smallest stored id
          if (count + 1L == 30L) {
            synchronized(store) {
              val currentCount = PreferenceReader.read(prefs, countKey, zero) as Long
              var oldestKeyName = ""
              var oldestSet: Set<*> = HashSet<Any?>()
              var oldest: String? = null
              // Scans every string set in the preferences and keeps the lexicographically smallest
              // entry, together with its key name and set. For the sets {"b","a"} and {"c"} it
              // picks "a".
              for (entry in (prefs.asMap() as Map<*, *>).entries) {
                if (entry.value is Set<*>) {
                  val value = entry.value as Set<*>
                  for (candidate in value as Set<String>) {
                    if (oldest != null && oldest.compareTo(candidate) <= 0) {
                      continue
                    }
                    oldestKeyName = (entry.key as PreferenceKey).name
                    oldest = candidate
                    oldestSet = value
                  }
                }
              }
              // The set is copied before the removal, so the set read from the map stays unchanged
              // and a new set is written back.
              val remaining = HashSet<Any?>(oldestSet)
              remaining.remove(oldest)
              val oldestKey = b5_2.U(oldestKeyName)
              prefs.putSet(oldestKey, remaining)
              val storedCountKey = PreferenceStore.countKey
              count = currentCount - 1L
              prefs.put(storedCountKey, count)
            }
          }
          // The id is added to a copy of the idsKey set, then the count and the last id are
          // stored. A later call with the same id therefore takes the first branch.
          val ids = HashSet<Any?>(PreferenceReader.read(prefs, idsKey, HashSet<Any?>()) as Collection<*>)
          ids.add(id)
          prefs.putSet(idsKey, ids)
          prefs.put(PreferenceStore.countKey, count + 1L)
          prefs.put(PreferenceStore.lastKey, id)
        }
        null
      }

      6 -> LinkSharingHelper.handleGeneratedLink(first as String, second as LinkSharingHelper, third as Context, fourth as Function0<*>, arg as String)

      7 -> {
        val anim = first as AnimationValue
        val targetState = second as AnimationStateHolder
        val clampingValue = third as Function1<Any?, Any?>?
        val clamped = fourth as Ref.BooleanRef
        val frame = arg as AnimationFrame
        // Copies the frame into the animation's peek holder before the clamp check.
        AnimationFunctions.updateState(frame, anim.peekHolder)
        val valueState = frame.valueState as ObservableMutableValue
        // When clamp returns a value that differs from the frame's value, both holders receive the
        // clamped value and the frame stops. The boolean ref then records that the animation ended
        // this way.
        val valueFinished = AnimationValue.clamp(anim, valueState.value)
        if (valueFinished != valueState.value) {
          (anim.peekHolder.valueState as ObservableMutableValue).value = valueFinished
          (targetState.valueState as ObservableMutableValue).value = valueFinished
          // The optional callback runs on both paths; when clamping occurred, it runs after the
          // holders are updated.
          clampingValue?.invoke(anim)
          (frame.runningState as ObservableMutableValue).value = false
          frame.onFinished.invoke()
          clamped.element = true
        } else {
          clampingValue?.invoke(anim)
        }
        Unit
      }

      else -> {
        val state = second as MutableValue
        val runner = third as AnimationRunner
        val valueRef = first as Ref.FloatRef
        val scope = fourth as CoroutineScopeHolder
        val frameTime = arg as Long
        // A non-null override held in state replaces the frame time as the play time.
        val playTimeOverride = state.value as ReadableValue?
        val playTime = if (playTimeOverride != null) (playTimeOverride.value as Number).toLong() else frameTime
        val animationStartTime = runner.startTime
        val children = runner.children
        var index = 0
        // Timing restarts on the first frame, when the start time is still Long.MIN_VALUE, or when
        // the context's duration scale differs from the cached one. A restart marks every child to
        // take a fresh start offset.
        if (animationStartTime == Long.MIN_VALUE || valueRef.element != AnimationFunctions.durationScale(scope.coroutineContext)) {
          runner.startTime = frameTime
          val content = children.content
          val size = children.size
          for (i in 0 until size) {
            (content[i] as AnimationChild).needsStartTime = true
          }
          valueRef.element = AnimationFunctions.durationScale(scope.coroutineContext)
        }
        val durationScale = valueRef.element
        // A scale of zero moves each child straight to its target value and marks it as needing a
        // new start time. This path leaves the runner's running state unchanged.
        if (durationScale == 0.0f) {
          val content = children.content
          val size = children.size
          while (index < size) {
            val child = content[index] as AnimationChild
            (child.valueState as ObservableMutableValue).value = child.animation.targetValue
            child.needsStartTime = true
            index++
          }
        } else {
          // Elapsed time is divided by the scale, so 300 ms of play time at scale 2.0 counts as
          // 150 ms of animation time.
          val scaledPlayTime = ((playTime - runner.startTime) / durationScale).toLong()
          val content = children.content
          val size = children.size
          var allFinished = true
          for (i in 0 until size) {
            val child = content[i] as AnimationChild
            if (!child.finished) {
              (child.pausedHolder.pausedState as ObservableMutableValue).value = false
              if (child.needsStartTime) {
                child.needsStartTime = false
                // A child that needs a start time records the current scaled time, so its own play
                // time begins at zero.
                child.startOffset = scaledPlayTime
              }
              val childPlayTime = scaledPlayTime - child.startOffset
              (child.valueState as ObservableMutableValue).value = child.animation.valueAt(childPlayTime)
              child.finished = child.animation.isFinishedAt(childPlayTime)
            }
            // Finished children are not updated but are still checked here. The runner stays
            // running while any child remains unfinished.
            if (!child.finished) {
              allFinished = false
            }
          }
          (runner.runningState as ObservableMutableValue).value = !allFinished
        }
        Unit
      }
    }
  }
}
