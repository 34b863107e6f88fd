/*
 * Holds shared top-level factory instances and small conversion helpers: an ExprFactory for each
 * kind 4 through 19, several names bound to the single throwing kind-0 FunctionFactory, and string
 * and byte utilities. likeToRegex turns a LIKE pattern into regex text, reverseString reverses by
 * code point, reverseBytes reverses an array in place, and getLongValue reads a long from an
 * EvalResult whose value type is 3.
 */
package app.health.ops

import com.google.protobuf.m

val kindNineteen: ExprFactory = ExprFactory(19)

val kindNine: ExprFactory = ExprFactory(9)

val kindTen: ExprFactory = ExprFactory(10)

val kindEleven: ExprFactory = ExprFactory(11)

val kindThirteen: ExprFactory = ExprFactory(13)

val kindFourteen: ExprFactory = ExprFactory(14)

val kindFifteen: ExprFactory = ExprFactory(15)

val kindSixteen: ExprFactory = ExprFactory(16)

val kindSeventeen: ExprFactory = ExprFactory(17)

/**
 * This is the same instance as FunctionFactory.throwingFunction, so invoking it throws.
 */
val unaryIdentity: FunctionFactory = FunctionFactory.throwingFunction

val kindTwelve: ExprFactory = ExprFactory(12)

val kindEighteen: ExprFactory = ExprFactory(18)

/**
 * Each alias copies the val before it, which works because top-level properties in one file
 * initialize in textual order. Moving an alias above its source would leave it null.
 */
val aliasFunctionOne: FunctionFactory = unaryIdentity

val aliasFunctionTwo: FunctionFactory = aliasFunctionOne

val aliasFunctionThree: FunctionFactory = aliasFunctionTwo

val aliasFunctionFour: FunctionFactory = aliasFunctionThree

val kindFour: ExprFactory = ExprFactory(4)

val kindFive: ExprFactory = ExprFactory(5)

val kindSix: ExprFactory = ExprFactory(6)

val kindSeven: ExprFactory = ExprFactory(7)

val kindEight: ExprFactory = ExprFactory(8)

/**
 * Swaps element i with its mirror for the first half only, so an odd-length middle stays put: [1,
 * 2, 3] becomes [3, 2, 1]. The array returned by value.E() is modified and returned itself.
 */
fun reverseBytes(value: m): ByteArray {
    val bytes = value.E()
    val half = bytes.size / 2
    for (i in 0 until half) {
        val tmp = bytes[i]
        bytes[i] = bytes[bytes.size - i - 1]
        bytes[bytes.size - i - 1] = tmp
    }
    return bytes
}

/**
 * Returns null unless the result has a value whose valueType() is 3; a null value() counts as type
 * 0 and so also yields null.
 */
fun getLongValue(h: EvalResult): Long? {
    if (h.hasValue()) {
        if ((h.value()?.valueType() ?: 0) == 3) {
            val value = h.value()
            if (value != null) {
                return value.longValue()
            }
        }
    }
    return null
}

/**
 * The result carries no ^ or $ anchors. For example, "a_b%" becomes "a.b.*" and "1+1" becomes
 * "1\+1".
 */
fun likeToRegex(pattern: String): String {
    val builder = StringBuilder()
    var escaped = false
    for (index in 0 until pattern.length) {
        val c = pattern[index]
        // After a backslash, the next character is taken literally (regex metacharacters are
        // escaped), so "50\%" becomes "50%". A doubled backslash is emitted as an escaped backslash, so it matches one literal
        // backslash.
        if (escaped) {
            if (c == '\\') {
                builder.append("\\\\")
            } else {
                if ("[]{}.?+*()|^$".indexOf(c) >= 0) builder.append('\\')
                builder.append(c)
            }
            escaped = false
        } else {
            when (c) {
                '[' -> builder.append("\\[")
                ']' -> builder.append("\\]")
                '{' -> builder.append("\\{")
                '}' -> builder.append("\\}")
                '.' -> builder.append("\\.")
                '?' -> builder.append("\\?")
                '+' -> builder.append("\\+")
                '*' -> builder.append("\\*")
                '(' -> builder.append("\\(")
                ')' -> builder.append("\\)")
                '|' -> builder.append("\\|")
                '^' -> builder.append("\\^")
                '$' -> builder.append("\\$")
                '%' -> builder.append(".*")
                '_' -> builder.append('.')
                '\\' -> escaped = true
                else -> builder.append(c)
            }
        }
    }
    // A trailing backslash has nothing left to escape, so it is rejected with a plain Exception
    // rather than emitted.
    if (escaped) {
        throw Exception("LIKE pattern ends in backslash")
    }
    return builder.toString()
}

/**
 * Steps backward one code point at a time so surrogate pairs stay together: "a" followed by a
 * character outside the Basic Multilingual Plane comes out as that character and then "a". An
 * empty string gives an empty result.
 */
fun reverseString(s: String): String {
    val builder = StringBuilder()
    var index = s.length
    while (index > 0) {
        index = s.offsetByCodePoints(index, -1)
        builder.append(Character.toChars(s.codePointAt(index)))
    }
    return builder.toString()
}
