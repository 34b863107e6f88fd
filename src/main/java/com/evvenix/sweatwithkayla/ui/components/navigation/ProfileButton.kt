package com.evvenix.sweatwithkayla.ui.components.navigation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.LayoutProfileButtonBinding
import com.evvenix.sweatwithkayla.globals.GlobalUser

/**
 * The user's round picture as a button. Without a picture it shows the default one with a small
 * "add" mark; a badge in the corner counts unseen notifications, and tapping the button clears it.
 */
class ProfileButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = LayoutProfileButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.profileImage.setDefaultImageResId(R.drawable.kayla_user_img)
        val imageUrl = if (isInEditMode) null else GlobalUser.getUser()?.imageUrl
        binding.profileImage.setImageUrl(imageUrl)
        binding.addIcon.setImageResource(R.drawable.add)
        binding.addIcon.visibility = if (TextUtils.isEmpty(imageUrl)) View.VISIBLE else View.GONE
        binding.notificationBadge.visibility = View.GONE
    }

    companion object {
        /**
         * The button was tapped: the notifications count as seen.
         */
        @JvmStatic
        fun onProfileButtonClick(button: ProfileButton) {
            button.binding.notificationBadge.visibility = View.GONE
        }
    }
}
