/*
 * Holds a current state and a target; during dispatch the state drops to the lower of the current
 * and target states, and afterwards it becomes the target.
 */
package androidx.lifecycle

class z_2 {
    lateinit var a: q_2
    lateinit var b: w_2

    fun a(owner: y_2?, event: p_2) {
        val next = event.a()
        var mLifecycleObserver = this.a
        if (next.compareTo(mLifecycleObserver) < 0) {
            mLifecycleObserver = next
        }
        this.a = mLifecycleObserver
        this.b.z(owner, event)
        this.a = next
    }
}
