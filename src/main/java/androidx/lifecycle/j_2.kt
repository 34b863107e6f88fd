/*
 * Adapts four kinds of objects to LifecycleEventObserver. Each constructor records a selector a,
 * and onStateChanged switches on it. b holds the wrapped object, and c holds a companion value: a
 * delegate observer, a registry, cached per-class callback info, or the lifecycle to detach from.
 */
package androidx.lifecycle

class j_2 : LifecycleEventObserver {

    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?

    constructor(defaultLifecycleObserver: DefaultLifecycleObserver, observer: LifecycleEventObserver?) {
        this.a = 0
        this.b = defaultLifecycleObserver
        this.c = observer
    }

    /**
     * Acts as a one-shot trigger: on the first ON_START it detaches itself and calls d on the
     * registry.
     */
    constructor(lifecycle: Lifecycle, registry: sa.d_2) {
        this.a = 1
        this.b = lifecycle
        this.c = registry
    }

    constructor(wrapped: x_2) {
        this.a = 2
        this.b = wrapped
        val cache = f_2.c
        // The lookup is keyed by the runtime class, so each subclass gets its own cache entry.
        val klass: Class<*> = wrapped.javaClass
        // Reuses the cached callback info for the class when present
        val callbackInfo = cache.a.get(klass) as d_2?
        this.c = callbackInfo ?: cache.a(klass, null)
    }

    /**
     * Makes the callback's g flag follow the started state, and detaches the observer on destroy.
     */
    constructor(callback: e.q_2, dispatcher: e.w_2, lifecycle: Lifecycle) {
        this.a = 3
        this.b = callback
        this.c = lifecycle
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (this.a) {
            0 -> {
                val wrapped = this.b as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> wrapped.onCreate(source)
                    Lifecycle.Event.ON_START -> wrapped.onStart(source)
                    Lifecycle.Event.ON_RESUME -> wrapped.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> wrapped.onPause(source)
                    Lifecycle.Event.ON_STOP -> wrapped.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> wrapped.onDestroy(source)
                    // ON_ANY serves only as a wildcard and is never dispatched, so receiving it
                    // throws before the delegate is reached.
                    Lifecycle.Event.ON_ANY -> {
                        throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    }
                }
                // The delegate, if any, sees each event after the wrapped observer's own callback.
                val delegate = this.c as LifecycleEventObserver?
                delegate?.onStateChanged(source, event)
            }
            1 -> {
                if (event == Lifecycle.Event.ON_START) {
                    (this.b as Lifecycle).removeObserver(this)
                    (this.c as sa.d_2).d()
                }
            }
            2 -> {
                val eventToHandlers = (this.c as d_2).a
                val wrapped = this.b
                // Handlers registered for the specific event run before those registered for
                // ON_ANY.
                d_2.a(eventToHandlers.get(event), source, event, wrapped)
                d_2.a(eventToHandlers.get(Lifecycle.Event.ON_ANY), source, event, wrapped)
            }
            else -> {
                val wrapped = this.b as e.q_2
                when (event) {
                    Lifecycle.Event.ON_START -> wrapped.g(true)
                    Lifecycle.Event.ON_STOP -> wrapped.g(false)
                    Lifecycle.Event.ON_DESTROY -> {
                        wrapped.e()
                        (this.c as Lifecycle).removeObserver(this)
                    }
                    else -> {}
                }
            }
        }
    }
}
