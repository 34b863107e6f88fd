package bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.components.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: a BottomSheetDialogFragment in the app's sheet theme, with a
 * safe way to close it and a confirming state that holds the sheet while an action runs.
 */
abstract class BaseBottomSheet2 : BottomSheetDialogFragment() {

    /**
     * Puts the sheet in the app's sheet theme; called from onCreate.
     */
    fun setUpSheet() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * Closes the sheet, also after the state has been saved.
     */
    fun dismissSheet() {
        if (isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }

    /**
     * While confirming, the sheet's buttons show their spinner, its other controls are off and it
     * can't be closed by the user; false gives everything back.
     */
    open fun showConfirming(confirming: Boolean) {
        isCancelable = !confirming
        view?.let { setConfirming(it, confirming) }
    }

    private fun setConfirming(view: View, confirming: Boolean) {
        when (view) {
            is Button -> {
                view.setLoading(confirming)
                view.isEnabled = !confirming
            }
            is ViewGroup -> for (i in 0 until view.childCount) setConfirming(view.getChildAt(i), confirming)
            else -> if (view.isClickable) view.isEnabled = !confirming
        }
    }
}
