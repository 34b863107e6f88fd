/*
 * Evaluates one expression node against an EvalContext by calling its three operand functions,
 * each of which yields an EvalResult, and builds a new result from their values. The opCode is
 * fixed at construction and selects the branch. Each branch classifies operand values through a
 * kinds table indexed by TypeMapper.fromCase and wraps its answer with FromValueHost. An exception
 * raised after the context cast, including a failed cast of an operand result, is caught and
 * returned as EvalFailure.generic. No state is kept between calls.
 */
package app.health.ops

import androidx.health.platform.client.proto.i3_2
import bytes.ByteStringAdapter
import com.google.protobuf.ByteString
import com.google.protobuf.b2_2
import datum.DatumClass
import eval.EvalContext
import eval.ValueFactory
import java.time.Instant
import mapping.TypeMapper
import values.Value

/**
 * Evaluates an operation over three operand functions; [opCode] selects it:
 * 0 picks [secondary] or [fallback] by a boolean, 1 takes a substring,
 * 2 adds to a timestamp and any other code subtracts from it.
 */
class ExprOperation(
  @JvmField val primary: (Any?) -> Any?,
  @JvmField val secondary: (Any?) -> Any?,
  @JvmField val fallback: (Any?) -> Any?,
  @JvmField val opCode: Int,
) : (Any?) -> Any? {

  override fun invoke(it: Any?): Any? {
    return when (opCode) {
      0 -> {
        // Only this cast sits outside the try, so a non-EvalContext argument throws
        // ClassCastException to the caller instead of becoming a failure result; the other
        // branches do the same.
        val ctx = it as EvalContext
        try {
          val primaryResult = primary(ctx) as EvalResult
          // A failed condition returns at once, and neither secondary nor fallback is evaluated.
          if (primaryResult.isFailure()) {
            return EvalFailure.generic
          }
          val value: Value? = primaryResult.value()

          // Case number 0 means no value is set, and a null value is treated the same way; both
          // become kind -1 without a table lookup.
          var caseNumber = 0
          if (value != null) {
            caseNumber = value.valueTypeCase
          }
          // Kinds -1 and 1 take the fallback, kind 2 reads the boolean and takes secondary when it
          // is true, and any other kind fails, so at most one of the two branch operands is ever
          // evaluated.
          when (if (caseNumber == 0) -1 else ChartHost.kinds[TypeMapper.fromCase(caseNumber)]) {
            -1, 1 -> fallback(ctx) as EvalResult
            2 -> {
              if (value!!.booleanValue) {
                secondary(ctx) as EvalResult
              } else {
                fallback(ctx) as EvalResult
              }
            }
            else -> EvalFailure.generic
          }
        } catch (e: Exception) {
          EvalFailure.generic
        }
      }
      1 -> {
        val ctx = it as EvalContext
        try {
          // Start and length are evaluated before the subject; a start or length that is not a
          // long, or a negative length, fails without calling primary.
          val startResult = secondary(ctx) as EvalResult
          val startValue: Long? = LongValues.getLongValue(startResult)
          if (startValue == null) {
            return EvalFailure.generic
          }
          var start: Long = startValue

          val lengthResult = fallback(ctx) as EvalResult
          val lengthValue: Long? = LongValues.getLongValue(lengthResult)
          if (lengthValue == null) {
            return EvalFailure.generic
          }
          val length: Long = lengthValue

          if (length < 0) {
            return EvalFailure.generic
          }

          val selfResult = primary(ctx) as EvalResult
          val value: Value? = selfResult.value()

          var caseNumber = 0
          if (value != null) {
            caseNumber = value.valueTypeCase
          }
          when (if (caseNumber == 0) -1 else LongTypeMap.kinds[TypeMapper.fromCase(caseNumber)]) {
            1 -> {
              val text: String = value!!.stringValue

              // A negative start counts back from the end of the text.
              if (start < 0) {
                // This counts code points, so a surrogate pair is one character; for "hello" and
                // start -2 it gives 5 - 2 = 3, while start -9 clamps to 0.
                start = Math.max(0L, text.codePointCount(0, text.length) + start)
              }

              // A start at or past the end gives the empty string, not a failure: "hello" with
              // start 5 returns "".
              if (start >= text.codePointCount(0, text.length)) {
                return FromValueHost.fromText("")
              }

              val builder = StringBuilder()
              // Start is clamped to Int range for offsetByCodePoints. The loop then copies at most
              // length code points and stops early at the end of the text, so "hello" with start 3
              // and length 10 yields "lo".
              var offset = text.offsetByCodePoints(0, Math.min(start, Int.MAX_VALUE.toLong()).toInt())
              for (i in 0L until length) {
                if (offset >= text.length) break
                builder.appendCodePoint(text.codePointAt(offset))
                offset = text.offsetByCodePoints(offset, 1)
              }
              FromValueHost.fromText(builder.toString())
            }
            2 -> {
              val bytes = value!!.bytesValue

              // Bytes are indexed by byte, not by code point; with size 4, last is 3 and start -1
              // becomes 3 - 1 + 1 = 3, leaving one byte.
              val size = bytes.size()
              val last = size - 1

              if (start < 0) {
                start = Math.max(0L, last + start + 1L)
              }
              // A start past the last index gives an empty byte value rather than a failure, for
              // example size 4 with start 4.
              if (last < start) {
                return FromValueHost.fromBytes(ValueFactory.bytesOf(ByteArray(0)))
              }
              // The end index is capped at the byte count and at Int.MAX_VALUE.
              val end = Math.min(
                Int.MAX_VALUE,
                Math.min(i3_2.A(i3_2.A(start).toLong() + i3_2.A(length)), size)
              )

              val part: ByteString = bytes.substring(start.toInt(), end)
              DatumClass.adapterOf(part, "Provided ByteString must not be null.")
              val adapter = ByteStringAdapter(part)
              FromValueHost.fromBytes(ValueFactory.adapterBytes(adapter))
            }
            else -> EvalFailure.generic
          }
        } catch (e: Exception) {
          EvalFailure.generic
        }
      }
      else -> {
        val ctx = it as EvalContext
        try {
          // Each operand is checked for failure before its value is read, in the order primary,
          // secondary, fallback, so the first failing operand decides the result.
          if ((primary(ctx) as EvalResult).isFailure()) return EvalFailure.generic
          val value: Value? = (primary(ctx) as EvalResult).value()
          if ((secondary(ctx) as EvalResult).isFailure()) return EvalFailure.generic
          val secondaryResult: Value? = (secondary(ctx) as EvalResult).value()
          if ((fallback(ctx) as EvalResult).isFailure()) return EvalFailure.generic
          val fallbackResult: Value? = (fallback(ctx) as EvalResult).value()

          var caseNumber = 0
          if (value != null) {
            caseNumber = value.valueTypeCase
          }
          // An absent time, kind -1 or 1, is allowed here and later yields an empty result; any
          // kind other than 3 fails.
          val time: b2_2?
          when (if (caseNumber == 0) -1 else ValueTypeMap.kinds[TypeMapper.fromCase(caseNumber)]) {
            -1, 1 -> time = null
            3 -> time = value!!.timestampValue
            else -> return EvalFailure.generic
          }

          var periodCase = 0
          if (secondaryResult != null) {
            periodCase = secondaryResult.valueTypeCase
          }
          // The period must be present and of kind 4; its string names the unit passed to
          // TimeUnits.unitOf.
          if ((if (periodCase == 0) -1 else ValueTypeMap.kinds[TypeMapper.fromCase(periodCase)]) != 4) {
            return EvalFailure.generic
          }
          val period: String = secondaryResult!!.stringValue

          var offsetCase = 0
          if (fallbackResult != null) {
            offsetCase = fallbackResult.valueTypeCase
          }
          // The amount may be absent like the time, but otherwise it must be kind 5 and is read as
          // integerValue.
          val timeOffset: Number?
          when (if (offsetCase == 0) -1 else ValueTypeMap.kinds[TypeMapper.fromCase(offsetCase)]) {
            -1, 1 -> timeOffset = null
            5 -> timeOffset = fallbackResult!!.integerValue
            else -> return EvalFailure.generic
          }

          // A missing time or amount gives EvalResult.empty rather than a failure, so absent
          // inputs come out as an empty result.
          if (time == null || timeOffset == null) {
            return EvalResult.empty
          }
          // Code 2 adds and every other code subtracts. Instant.plus and minus throw for a unit
          // Instant does not support or on overflow, and the catch turns that into the generic
          // failure.
          val instant: Instant = if (opCode == 2)
            Instant.ofEpochSecond(time.x(), time.w().toLong())
              .plus(
                timeOffset.toLong(),
                TimeUnits.unitOf(period)
              )
          else
            Instant.ofEpochSecond(time.x(), time.w().toLong())
              .minus(
                timeOffset.toLong(),
                TimeUnits.unitOf(period)
              )
          // The result is checked with TimeUnits.isValid before it is wrapped, so an Instant that
          // this check rejects becomes a failure instead of a timestamp.
          if (!TimeUnits.isValid(instant.nano, instant.epochSecond)) {
            return EvalFailure.generic
          }
          FromValueHost.fromTimestamp(instant.nano, instant.epochSecond)
        } catch (e: Exception) {
          EvalFailure.generic
        }
      }
    }
  }
}
