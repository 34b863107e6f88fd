package app.lazy

import kotlin.jvm.internal.PropertyReference0Impl
import t0.j2

/**
 * Returns the value of the j2 receiver for kind 0, and for any other kind returns the receiver's
 * simple class name.
 */
class ModeProperty(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String
) : PropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? {
        val str = when (kind) {
            0 -> {
                val modeState = receiver as j2
                modeState.getValue()
            }
            else -> {
                receiver.javaClass.simpleName
            }
        }
        return str
    }
}
