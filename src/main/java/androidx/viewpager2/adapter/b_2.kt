/*
 * Listens for one fragment's view to be destroyed. At that point it unregisters itself and passes
 * that view and the stored container to FragmentStateAdapter.addViewToContainer.
 */
package androidx.viewpager2.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callbacks.FragmentLifecycleCallback

class b_2(
    adapter: FragmentStateAdapter,
    private val fragment: Fragment,
    private val container: FrameLayout
) : FragmentLifecycleCallback() {
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment, v: View) {
        if (f === fragment) {
            // Unregistering first keeps this callback from acting on any later view destruction.
            fm.unregisterFragmentLifecycleCallbacks(this)
            FragmentStateAdapter.addViewToContainer(v, container)
        }
    }
}
