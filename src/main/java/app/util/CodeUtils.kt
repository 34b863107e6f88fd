/*
 * Collects stateless static helpers for offset arithmetic, hash combining, string assembly, map
 * copying, value checks, and small forwarding calls to registries and publishers. None of them
 * keeps state between calls. computeOffset is the one helper that needs an order: initialization
 * must run before the base offset is read.
 */
package app.util

import android.health.connect.datatypes.AggregationType
import eval.EvalFailure
import format.FormatBuilder
import java.util.Collections
import java.util.HashMap
import kotlin.Pair
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.l0_2
import metrics.OffsetConfig
import publish.PairPublisher
import reflection.PropertyRef
import registry.BinderRegistry
import startup.Initializer
import types.TypeMapper
import validation.ValueChecks

abstract class CodeUtils {
    companion object {

        @JvmStatic
        fun computeOffset(zero:Int):Int{
            OffsetConfig.INSTANCE
            Initializer.ensureInitialized()
            val lookingBackOffset=OffsetConfig.baseOffset
            // The mapped value and the base offset are added in Int arithmetic, which wraps
            // silently on overflow.
            return TypeMapper.map(zero) + lookingBackOffset
        }
        @JvmStatic
        fun scaleOffset(
            layoutCoordinate: Float,
            cursorCoordinate: Float,
            sizePx: Float,
            normalizedValue: Float,
        ): Float {
            // The coordinate difference is scaled by the size and then shifted. For example, (10 -
            // 4) * 2 + 1 gives 13.
            return (layoutCoordinate - cursorCoordinate).times(sizePx)
                .plus(normalizedValue)
        }

        @JvmStatic
        fun combineFloatHash(initialHash: Int, value: Float, scalingConstant: Int): Int {
            // A Float's hash comes from its bit pattern, so 0.0f and -0.0f give different results.
            // Both the add and the multiply wrap on Int overflow.
            return (initialHash + value.hashCode()) * scalingConstant
        }

        @JvmStatic
        fun combineIntHash(initialHash: Int, value: Int, scalingConstant: Int): Int {
            // An Int's hash is the value itself. For example, initialHash 1, value 5 and constant
            // 31 give (1 + 5) * 31 = 186.
            return (initialHash + value.hashCode()) * scalingConstant
        }

        @JvmStatic
        fun combineListHash(initialHash: Int, scalingConstant: Int, value: List<*>): Int {
            // This uses the List hash contract, so two lists with equal elements in the same order
            // give the same result whatever their implementation.
            return (initialHash + value.hashCode()) * scalingConstant
        }

        @JvmStatic
        fun buildDescription(
            firstPart: String,
            startRange: Int,
            separator: String,
            lastPart: String,
            endRange: Int
        ): String {
            // The append order differs from the parameter order: lastPart is the fourth argument
            // but goes at the end. For example, ("a", 1, "-", "b", 5) gives "a1-5b".
            val builder = StringBuilder(firstPart)
            builder.append(startRange) // Appending the first integer
            builder.append(separator) // Separator between ranges
            builder.append(endRange) // Appending the second integer
            builder.append(lastPart) // Appending the last part of the string
            return builder.toString() // Building and returning the final string
        }

        @JvmStatic
        fun appendFloatAndChar(
            builder: StringBuilder,
            timeline: Float,
            playerViewModelRef: Char
        ): String {
            // This mutates the caller's builder and returns its whole contents, not just the two
            // appended values. For example, "t=" with 1.5f and 's' gives "t=1.5s".
            builder.append(timeline)
            builder.append(playerViewModelRef)
            return builder.toString()
        }

        @JvmStatic
        fun appendAll(
            builder: StringBuilder,
            first: String,
            escapedMessage: String,
            amp: String,
            last: String
        ): String {
            // Like the float variant, this returns everything in the builder, including any text
            // that was there before the call.
            builder.append(first)
            builder.append(escapedMessage)
            builder.append(amp)
            builder.append(last)
            return builder.toString()
        }

        @JvmStatic
        fun newDescriptionBuilder(
            question: String,
            position: Int,
            delimiter: String,
            suffix: String,
            sequence: Int
        ): StringBuilder {
            // Start the StringBuilder with the initial question part
            val builder = StringBuilder(question)

            // Append the first number, the delimiter and the second number
            builder.append(position).append(delimiter).append(sequence)

            // Append the trailing part and return the builder

            return builder.append(suffix)
        }

        @JvmStatic
        fun <K, V> unmodifiableCopy(container: HashMap<K, V>): Map<K, V> {
            // The map is copied into a new HashMap before it is wrapped, so later changes to the
            // container are not seen. Mutating the result throws UnsupportedOperationException.
            return Collections.unmodifiableMap(HashMap(container))
        }

        @JvmStatic
        fun createPropertyReference(
            exerciseClass: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            reflectionFactory: l0_2
        ): PropertyRef {
            // The class, name, signature and flags are forwarded in order into one constructed
            // object, and whatever the factory returns from it is passed back.
            return reflectionFactory.f(b0_2(exerciseClass,name,signature,flags))
        }

        @JvmStatic
        fun checkValues(
            totalBlockSizeBytes: Int,
            initialBatchSize: Int,
            channelCapacity: Int,
            maxConcurrentJobs: Int,
            checkPeriodMillis: Int
        ) {
            // The five values are checked one at a time in parameter order, each through the same
            // check.
            ValueChecks.check(totalBlockSizeBytes)
            ValueChecks.check(initialBatchSize)
            ValueChecks.check(channelCapacity)
            ValueChecks.check(maxConcurrentJobs)
            ValueChecks.check(checkPeriodMillis)
        }
        @JvmStatic
        fun registerBinder(mediaStyle: FormatBuilder, dockManager: BinderRegistry) {
            val binder = androidx.media3.common.b_2(mediaStyle)
            dockManager.register(binder)
        }

        @JvmStatic
        fun publishPair(viewModelAudio:EvalFailure?,  instantRecommendation: AggregationType<*>?, nowPlayingLiveData: PairPublisher) {
            // The pair is built and published even when one or both values are null.
            val pair = Pair(viewModelAudio,instantRecommendation)
            nowPlayingLiveData.publish(pair)
        }
        @JvmStatic
        fun protocolName(i:Int):String{
            if (i == 1) return "TLS"
            if (i == 2) return "PLAINTEXT"
            // Any code other than 1 or 2 yields the four-letter text "null", not a null reference.
            // The same holds in directionName.
            return "null"
        }
        @JvmStatic
        fun directionName(direction:Int):String{
            if (direction == 1) return "INBOUND"
            if(direction == 2) return "OUTBOUND"
            return "null"
        }
    }
}
