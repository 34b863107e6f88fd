package com.evvenix.sweatwithkayla.login

import android.content.DialogInterface

/**
 * Button handler for message dialogs; the action picks what a tap does. ACTION_DISMISS (1) closes
 * the dialog, whichever button was tapped, and leaves the screen behind it as it was.
 */
class DialogActionHandler(private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            ACTION_DISMISS -> dialog?.dismiss()
        }
    }

    companion object {
        const val ACTION_DISMISS = 1
    }
}
