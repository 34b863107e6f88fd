/*
 * Saves video tip categories through the DAO and separately queues a download for every tip's DASH
 * URL through the shared download tracker. The two calls are independent, and neither waits for or
 * triggers the other.
 */
package com.evvenix.sweatwithkayla.login.paywall.repository

import android.content.Context

import com.evvenix.sweatwithkayla.video.ExoPlayerHelper
import com.evvenix.sweatwithkayla.video.db.VideoTipCategoryDao
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaywallRepository(private val videoTipCategoryDao: VideoTipCategoryDao) {
    /**
     * The insert runs on the IO dispatcher, so callers on the main thread suspend here instead of
     * blocking.
     */
    suspend fun insertVideoCategoriesTipsToDb(videoTipCategories: List<VideoTipCategory>): Unit =
            withContext(Dispatchers.IO) {
                videoTipCategoryDao.insert(videoTipCategories)
            }

    fun downloadVideoTips(context: Context, videoTipCategories: List<VideoTipCategory>) {
        for (category: VideoTipCategory in videoTipCategories) {
            category.videoTips.forEach {
                val downloadTracker = ExoPlayerHelper.getDownloadTracker(context)
                downloadTracker.startDownload(it.dashUrl)
            }
        }
    }
}
