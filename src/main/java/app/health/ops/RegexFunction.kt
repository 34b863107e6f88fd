/*
 * Runs regex extraction over a string. Kind 0 returns the first match, and any other kind returns
 * every match as a list. The pattern is built from patternString on each call, and an exception or
 * null there gives EvalFailure.invalid. Each match becomes a string value through
 * extractStringValueOrNull, which takes the whole match or the single capture group. A pattern
 * with more than one group turns a call with any match into EvalFailure.invalid.
 */
package app.health.ops

import `in`.LongValue
import rk.m0_2
import values.LongValues

class RegexFunction(val kind: Int) : Function2<String, String, Any> {
    override fun invoke(value: String, patternString: String): Any {
        return when (kind) {
            0 -> {
                val pattern = try { nn.h_2.a(patternString, patternString) } catch (_: Exception) { null }
                if (pattern == null) {
                    EvalFailure.invalid
                } else {
                    val matcher = t7.h_2(pattern, value)
                    val groups = matcher.b as IntArray
                    // Unanchored search from the start of the input, filling the match bounds into groups
                    if (!pattern.b.a(matcher.c as nn.b_2, 0, matcher.f, 0, groups, 1)) {
                        // Having no match at all gives EvalResult.noMatch, which is distinct from
                        // the invalid result for a bad pattern or too many groups.
                        EvalResult.noMatch
                    } else {
                        matcher.d = true
                        matcher.g = false
                        matcher.h = 0
                        try {
                            // BackgroundWorker.ofValue wraps the single extracted value, and an
                            // IllegalArgumentException from extractStringValueOrNull becomes
                            // EvalFailure.invalid here.
                            BackgroundWorker.ofValue(extractStringValueOrNull(matcher))
                        } catch (_: IllegalArgumentException) {
                            EvalFailure.invalid
                        }
                    }
                }
            }
            else -> {
                val pattern = try { nn.h_2.a(patternString, patternString) } catch (_: Exception) { null }
                if (pattern == null) {
                    EvalFailure.invalid
                } else {
                    // Holds one value per match in match order, including null values for matches
                    // where the group did not take part.
                    val results = m0_2.x<LongValue>()
                    val matcher = t7.h_2(pattern, value)
                    try {
                        while (true) {
                            val groups = matcher.b as IntArray
                            // Resume after the previous match, stepping past an empty one
                            var start: Int
                            // After an empty match at 3..3 the next search starts at 4, so a
                            // pattern like "a*" cannot loop forever. After a match at 1..3 it
                            // starts at 3. On the first pass matcher.d is false, so the search
                            // starts at 0.
                            if (matcher.d) {
                                start = groups[1]
                                if (groups[0] == start) {
                                    start++
                                }
                            } else {
                                start = 0
                            }
                            if (!(matcher.a as nn.h_2).b.a(matcher.c as nn.b_2, start, matcher.f, 0, groups, 1)) {
                                break
                            }
                            // Setting matcher.d to true makes the next pass take its start from
                            // groups instead of 0.
                            matcher.d = true
                            matcher.g = false
                            matcher.h = 0
                            results.c(extractStringValueOrNull(matcher))
                        }
                        // This is reached only through the break, once no further match is found.
                        // Zero matches yields an empty list here, not noMatch as in kind 0.
                        AnimationState(LongValues.toValueList(results.g()))
                    } catch (_: IllegalArgumentException) {
                        EvalFailure.invalid
                    }
                }
            }
        }
    }

    // Whole match when the pattern has no group, else the single group's text (null value if it did not take part)
    private fun extractStringValueOrNull(matcher: t7.h_2): LongValue {
        val groupCount = matcher.e
        if (groupCount > 1) {
            // The group count is only checked once a match is found, so a two-group pattern that
            // matches nothing gives noMatch or an empty list instead of this exception. Both
            // branches of invoke map this exception to EvalFailure.invalid.
            throw IllegalArgumentException("At most one capture group is supported")
        }
        return if (groupCount == 0) {
            LongValues.stringValue(matcher.a(0))
        } else if (matcher.a(1) != null) {
            LongValues.stringValue(matcher.a(1))
        } else {
            LongValues.nullValue
        }
    }

    companion object {
        /**
         * Any kind other than 0 takes the extract-all branch, so the 1 given to regexExtractAll is
         * just one such value.
         */
        val regexExtract: RegexFunction = RegexFunction(0)

        val regexExtractAll: RegexFunction = RegexFunction(1)
    }
}
