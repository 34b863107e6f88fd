/*
 * Builds an operation object from a list of function-valued operands, picking the wrapper type and
 * its numeric code from the integer given at construction. FunctionFactory is itself a
 * one-argument function, so one instance is made per kind and invoked later with the operands.
 * Every building branch except kind 17 compares the operand count with what its wrapper reads,
 * reporting a mismatch through ArgumentChecks.reportArity. The operands then go into
 * BinaryFunction, UnaryFunction, ListFunction or ExprOperation. Kind 0 throws instead of building
 * anything, and any kind below 0 or above 28 falls through to the three-operand ExprOperation.
 */
package app.health.ops

import checks.ArgumentChecks
import functions.BinaryFunction
import functions.UnaryFunction

/**
 * The arity property is a kind selector, not an operand count: kind 1 takes two operands while
 * kind 2 takes one. The instance holds no other state.
 */
class FunctionFactory(val arity: Int) : Function1<List<Function1<*, *>>, Any> {
    /**
     * Returns a new wrapper on each call. Codes are numbered separately per wrapper type in
     * increasing order of kind, so BinaryFunction codes run from 1 to 15 and UnaryFunction codes
     * from 1 to 10. For example, kind 7 with operands [f, g] yields BinaryFunction(f, g, 4), and
     * kind 9 with [f] yields UnaryFunction(f, 4).
     */
    override fun invoke(params: List<Function1<*, *>>): Any {
        return when (arity) {
            // Kind 0 never builds an operation; it throws what xr.q_2() returns. The shared
            // throwingFunction instance therefore throws on every call.
            0 -> throw xr.q_2()
            1 -> {
                // The count check runs before params is indexed, and the actual size is passed to
                // reportArity to fill the %d placeholder in its message.
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                // List order is kept, so params[0] becomes the first operand and params[1] the
                // second.
                BinaryFunction(params[0], params[1], 1)
            }
            2 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 1)
            }
            3 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 2)
            }
            4 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 2)
            }
            5 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 3)
            }
            6 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 3)
            }
            7 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 4)
            }
            8 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 5)
            }
            9 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                UnaryFunction(params[0], 4)
            }
            10 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 6)
            }
            11 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                // Kinds 11 and 12 also require exactly two operands, but they hand the whole list
                // to ListFunction and differ only in the trailing code, 0 or 1.
                ListFunction(params, 0)
            }
            12 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                ListFunction(params, 1)
            }
            13 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 7)
            }
            14 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 8)
            }
            15 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 9)
            }
            16 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 5)
            }
            // This is the only building branch with no count check, so the list goes to
            // ListFunction as given, whether empty or of any length, and no code is passed.
            17 -> ListFunction(params)
            18 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 10)
            }
            19 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 11)
            }
            20 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 12)
            }
            21 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 13)
            }
            22 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 14)
            }
            23 -> {
                if (params.size != 2) {
                    ArgumentChecks.reportArity("Function should have exactly 2 params, but %d were given.", params.size)
                }
                BinaryFunction(params[0], params[1], 15)
            }
            24 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 6)
            }
            25 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 7)
            }
            26 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 8)
            }
            27 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 9)
            }
            28 -> {
                if (params.size != 1) {
                    ArgumentChecks.reportArity("Function should have exactly 1 params, but %d were given.", params.size)
                }
                val param = params[0]
                UnaryFunction(param, 10)
            }
            else -> {
                // Every kind not listed above, including negative values and anything from 29
                // upward, expects three operands and builds ExprOperation with code 0.
                if (params.size != 3) {
                    ArgumentChecks.reportArity("Function should have exactly 3 params, but %d were given.", params.size)
                }
                ExprOperation(params[0], params[1], params[2], 0)
            }
        }
    }

    companion object {
        /**
         * This kind-0 instance is shared at top level under several names, and invoking it always
         * throws rather than returning an operation.
         */
        val throwingFunction: FunctionFactory = FunctionFactory(0)
    }
}
