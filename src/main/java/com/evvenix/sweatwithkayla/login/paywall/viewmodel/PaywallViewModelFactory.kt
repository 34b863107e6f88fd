package com.evvenix.sweatwithkayla.login.paywall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.login.paywall.repository.PaywallRepository
import com.evvenix.sweatwithkayla.video.db.VideoTipCategoryDao

/**
 * Builds the signup paywall's view model; the video tips it downloads after a purchase are stored
 * through the given dao.
 */
class PaywallViewModelFactory(
    private val videoTipCategoryDao: VideoTipCategoryDao,
    private val packageName: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PaywallViewModel(PaywallRepository(videoTipCategoryDao), packageName) as T
    }
}
