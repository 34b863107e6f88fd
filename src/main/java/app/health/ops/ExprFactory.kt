/*
 * Turns a list of operand functions into one composed expression function, with the constructor's
 * kind choosing the node type and the code passed to it. invoke casts its argument to a list,
 * checks the operand count for most kinds through ArgumentChecks.fail, then casts the needed
 * elements to functions and hands them on. Nothing is kept between calls. Kinds 0, 1, 2 and 19
 * pass the whole list to ListFunction with no count check. Kinds 3 to 8 build BinaryFunction, 9 to
 * 11 build ListFunction with two operands, 12, 20 and 21 build ExprOperation, and the rest build
 * UnaryFunction.
 */
package app.health.ops

import checks.ArgumentChecks
import functions.BinaryFunction
import functions.UnaryFunction

/** Builds an expression function from its parameter list; [kind] selects which one. */
class ExprFactory(@JvmField val kind: Int) : (Any?) -> Any? {

  /**
   * The suppression covers the casts of list elements to (Any?) -> Any?, whose parameter and
   * return types erasure cannot check at runtime, so a function with mismatched types fails only
   * later, when it is invoked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(it: Any?): Any? {
    // The argument must be a List; anything else throws ClassCastException here, before the kind
    // is looked at.
    val params = it as List<*>
    return when (kind) {
      // Kinds 0, 1 and 2 pass the list unchanged, so ListFunction gets whatever count the caller
      // supplied; they map to codes 3, 4 and 5.
      0 -> ListFunction(params, 3)

      1 -> ListFunction(params, 4)

      2 -> ListFunction(params, 5)

      // Kinds 3 to 8 take exactly two operands and map to BinaryFunction codes 13 higher, so kind
      // 5 gives code 18.
      3 -> {
        if (params.size != 2) {
          // The count is checked before the elements are indexed; for a list of 3 the message
          // reads "exactly 2 params, but 3 were given".
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        BinaryFunction(params[0] as (Any?) -> Any?, params[1] as (Any?) -> Any?, 16)
      }

      4 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        BinaryFunction(params[0] as (Any?) -> Any?, params[1] as (Any?) -> Any?, 17)
      }

      5 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        BinaryFunction(params[0] as (Any?) -> Any?, params[1] as (Any?) -> Any?, 18)
      }

      6 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        BinaryFunction(params[0] as (Any?) -> Any?, params[1] as (Any?) -> Any?, 19)
      }

      7 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        BinaryFunction(params[0] as (Any?) -> Any?, params[1] as (Any?) -> Any?, 20)
      }

      8 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        BinaryFunction(params[0] as (Any?) -> Any?, params[1] as (Any?) -> Any?, 21)
      }

      // Kinds 9 to 11 also require two operands but keep them as a list, going to ListFunction
      // codes 6, 7 and 8.
      9 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        ListFunction(params, 6)
      }

      10 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        ListFunction(params, 7)
      }

      11 -> {
        if (params.size != 2) {
          ArgumentChecks.fail("Function should have exactly 2 params, but %d were given.", params.size)
        }
        ListFunction(params, 8)
      }

      // Kind 12 builds ExprOperation code 1, the substring case: params[0] is the text or bytes,
      // params[1] the start and params[2] the length, read there as primary, secondary and
      // fallback.
      12 -> {
        if (params.size != 3) {
          ArgumentChecks.fail("Function should have exactly 3 params, but %d were given.", params.size)
        }
        ExprOperation(
          params[0] as (Any?) -> Any?,
          params[1] as (Any?) -> Any?,
          params[2] as (Any?) -> Any?,
          1
        )
      }

      // Kinds 13 to 18 take one operand and map to UnaryFunction codes 11 to 16, two below the
      // kind.
      13 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 11)
      }

      14 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 12)
      }

      15 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 13)
      }

      16 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 14)
      }

      17 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 15)
      }

      18 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 16)
      }

      // Kind 19 is the last list kind without a count check and goes to ListFunction code 9.
      19 -> ListFunction(params, 9)

      // Kind 20 builds ExprOperation code 2, which adds params[2] units of the period named by
      // params[1] to the timestamp from params[0].
      20 -> {
        if (params.size != 3) {
          ArgumentChecks.fail("Function should have exactly 3 params, but %d were given.", params.size)
        }
        ExprOperation(
          params[0] as (Any?) -> Any?,
          params[1] as (Any?) -> Any?,
          params[2] as (Any?) -> Any?,
          2
        )
      }

      // Kind 21 has the same shape with code 3, which reaches ExprOperation's else branch and
      // subtracts instead.
      21 -> {
        if (params.size != 3) {
          ArgumentChecks.fail("Function should have exactly 3 params, but %d were given.", params.size)
        }
        ExprOperation(
          params[0] as (Any?) -> Any?,
          params[1] as (Any?) -> Any?,
          params[2] as (Any?) -> Any?,
          3
        )
      }

      // Kinds 22 to 26 map to UnaryFunction codes 17 to 21, five below the kind.
      22 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 17)
      }

      23 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 18)
      }

      24 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 19)
      }

      25 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 20)
      }

      26 -> {
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 21)
      }

      else -> {
        // Every kind not matched above, including negative kinds and 27 upward, becomes
        // UnaryFunction code 22 with one operand.
        if (params.size != 1) {
          ArgumentChecks.fail("Function should have exactly 1 params, but %d were given.", params.size)
        }
        UnaryFunction(params[0] as (Any?) -> Any?, 22)
      }
    }
  }
}
