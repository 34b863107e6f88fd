/*
 * Turns a starting velocity delta into a resumable suspend lambda that drives z.c_2.c with a spec
 * built from host.a, and returns the velocity left at the end. invoke builds a new instance
 * through create and starts invokeSuspend at label 0. Label 1 is the resume point after that call
 * suspends, and scaled and animation carry the holders across the suspension.
 */
package app.functions

import app.functions.j_2
import app.functions.l_2
import app.functions.s1_2
import kotlin.Unit
import java.util.concurrent.CancellationException
import t0.d2

class ScaleSuspendLambda(
    val delta: Float,
    val host: l_2,
    val source: s1_2,
    completion: `as`.e_2<*>?,
) : cs.j_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * These are set before label becomes 1, because the resumed call has no locals and reads both
     * holders from here.
     */
    var scaled: kotlin.jvm.internal.g0_2? = null
    var animation: z.h_2? = null
    var label = 0

    /**
     * The value argument is ignored, so each new instance starts at label 0 with null holders.
     */
    override fun create(value: Any?, completion: `as`.e_2<*>): `as`.e_2<Unit> {
        return ScaleSuspendLambda(delta, host, source, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as gv.x_2, p2 as `as`.e_2<*>) as ScaleSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = bs.a_2.COROUTINE_SUSPENDED
        val velocityLeft: kotlin.jvm.internal.g0_2
        val animationState: z.h_2
        when (label) {
            0 -> {
                ei.a_2.q0(result)
                val velocity = delta
                // A velocity with magnitude at most 1 returns unchanged without animating: 0.5
                // returns 0.5, and 1.0 also returns 1.0 because the test is strictly greater.
                if (!(Math.abs(velocity) > 1.0f)) {
                    return velocity
                }
                velocityLeft = kotlin.jvm.internal.g0_2()
                velocityLeft.a = velocity
                val lastValue = kotlin.jvm.internal.g0_2()
                animationState = z.c_2.b(28, velocity)
                // A CancellationException here, or at label 1, falls through to the final lines
                // instead of propagating.
                try {
                    val behavior = host
                    val decaySpec = behavior.a
                    val scope = source
                    val onFrame = j_2(lastValue, scope, velocityLeft, behavior)
                    scaled = velocityLeft
                    animation = animationState
                    label = 1
                    val initialValue = (animationState.b as d2).getValue()
                    val initialVelocityVector = animationState.c
                    val converter = z.c_2.j
                    val outcome = z.c_2.c(
                        animationState,
                        z.q_2(decaySpec, converter, initialValue, initialVelocityVector),
                        Long.MIN_VALUE,
                        onFrame,
                        this
                    )
                    // If z.c_2.c suspends, the marker is returned and the next call arrives with
                    // label 1; otherwise the holder's value is returned at once.
                    if (outcome === suspended) {
                        return suspended
                    }
                    return velocityLeft.a
                } catch (e: CancellationException) {
                }
            }
            1 -> {
                animationState = animation!!
                velocityLeft = scaled!!
                try {
                    ei.a_2.q0(result)
                    return velocityLeft.a
                } catch (e: CancellationException) {
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A cancelled animation leaves the velocity it had reached.
        velocityLeft.a = ((animationState.a.c as Function1<Any?, Any?>).invoke(animationState.c) as Number).toFloat()
        return velocityLeft.a
    }
}
