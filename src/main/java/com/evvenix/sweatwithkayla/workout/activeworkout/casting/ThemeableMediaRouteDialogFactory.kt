/*
 * Replaces the media router's default chooser and controller dialogs with themeable subclasses, so
 * route selection and cast control use those fragments wherever this factory is installed.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.casting

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

/**
 * Custom [MediaRouteDialogFactory] which uses [ThemeableMediaRouterChooserDialogFragment] and [ThemeableMediaRouteControllerDialogFragment] in place of the defaults.
 */
class ThemeableMediaRouteDialogFactory : MediaRouteDialogFactory() {
    /**
     * Each call returns a new fragment instance, not a shared one.
     */
    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment = ThemeableMediaRouteControllerDialogFragment()
    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment = ThemeableMediaRouterChooserDialogFragment()
}
