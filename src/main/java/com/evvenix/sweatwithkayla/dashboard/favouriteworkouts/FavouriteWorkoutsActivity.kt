/*
 * Hosts the favourite workouts screen. It only inflates its layout, opts out of deeplink handling,
 * and offers a static launch helper that Java callers can use.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity

class FavouriteWorkoutsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favourite_workouts)
    }

    override fun isDeeplinkHandler() = false

    companion object {
        @JvmStatic
        fun launch(context: Context?) {
            // A null context makes launch do nothing.
            context?.let {
                val intent = Intent(it, FavouriteWorkoutsActivity::class.java)
                it.startActivity(intent)
            }
        }
    }
}
