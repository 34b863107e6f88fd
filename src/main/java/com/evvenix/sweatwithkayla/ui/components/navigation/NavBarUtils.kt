package com.evvenix.sweatwithkayla.ui.components.navigation

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * For fragments that use a NavigationBar as their root view: the fragment's layout goes inside
 * the bar, below its strip.
 */
object NavBarUtils {

    /**
     * Inflates the layout for the bar without adding it; attachContent adds it.
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflateWithNavBar(inflater: LayoutInflater, @LayoutRes layoutRes: Int, navigationBar: NavigationBar): T {
        return DataBindingUtil.inflate(inflater, layoutRes, navigationBar, false)
    }

    /**
     * Puts the content in the bar, below the strip.
     */
    @JvmStatic
    fun attachContent(navigationBar: NavigationBar, content: View) {
        navigationBar.addContent(content, true)
    }

    /**
     * Inflates the layout and puts it in the bar, below the strip.
     */
    @JvmStatic
    fun inflateViewNavigationBarDatabinding(inflater: LayoutInflater, @LayoutRes layoutRes: Int, navigationBar: NavigationBar): ViewDataBinding {
        val binding: ViewDataBinding = inflateWithNavBar(inflater, layoutRes, navigationBar)
        attachContent(navigationBar, binding.root)
        return binding
    }
}
