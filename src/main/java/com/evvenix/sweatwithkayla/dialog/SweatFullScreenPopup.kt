/*
 * Supplies a dialog on the full-screen popup theme that animates up and down, shows the general
 * popup layout at full width and content height, and sends the system back key to a hook that
 * subclasses can override.
 */
package com.evvenix.sweatwithkayla.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.fragment.SweatDialog

open class SweatFullScreenPopup : SweatDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : AppCompatDialog(requireContext(), R.style.FullScreenPopupTheme) {
            override fun onBackPressed() {
                // Back presses go to the fragment's onBackPressed. By default that dismisses the
                // dialog even after state has been saved.
                this@SweatFullScreenPopup.onBackPressed()
            }
        }.also { dialog ->
            dialog.window?.attributes?.apply {
                windowAnimations =
                    R.style.DialogUpDownAnimation
            }
            dialog.setContentView(R.layout.general_popup)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    open fun onBackPressed() {
        dismissAllowingStateLoss()
    }
}
