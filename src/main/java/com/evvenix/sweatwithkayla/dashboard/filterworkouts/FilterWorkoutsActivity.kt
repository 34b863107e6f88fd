/*
 * Hosts a two-screen workout filter in which a tag-picking fragment and a results fragment take
 * turns in one container, swapped by showFilterFragment and showResultFragment. The selected tags
 * live in FilterWorkoutsViewModel. The activity writes them into the saved instance state as a
 * Parceler-wrapped list and reads them back when it is recreated. A fragment lifecycle callback
 * sets up the toolbar for whichever fragment starts, and Back moves from the results to the filter
 * screen before it closes the activity.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.dashboard.widget.SweatToolBar
import com.evvenix.sweatwithkayla.databinding.ActivityFilterWorkoutsBinding
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutTag
import org.parceler.Parcels

class FilterWorkoutsActivity : SweatActivity() {

    companion object {
        private const val EXTRA_PRESELECTED_TAGS = "extra_preselected_tags"
        private const val SELECTED_TAGS_KEY = "selected_tags"

        @JvmStatic
        @JvmOverloads
        fun launch(context: Context?, preSelectedTags: ArrayList<String>? = null) {
            context?.let {
                it.startActivity(
                    Intent(it, FilterWorkoutsActivity::class.java)
                        .putStringArrayListExtra(EXTRA_PRESELECTED_TAGS, preSelectedTags)
                )
            }
        }
    }

    private val filterWorkoutsViewModel by viewModels<FilterWorkoutsViewModel>(factoryProducer = { FilterWorkoutsViewModelFactory() })

    lateinit var binding: ActivityFilterWorkoutsBinding
    /**
     * Called when the toolbar's reset text is tapped. While this is null, tapping reset has no
     * effect.
     */
    var resetButtonListener: (() -> Unit)? = null

    override fun isDeeplinkHandler(): Boolean = true

    /**
     * The results fragment is found by its class-name tag. If it is showing, Back returns to the
     * filter screen; otherwise the activity finishes and logs a dismiss event.
     */
    override fun onBackPressed() {
        val resultFragment =
            supportFragmentManager.findFragmentByTag(FilterWorkoutsResultFragment::class.java.simpleName)
        if (resultFragment?.isVisible == true) {
            showFilterFragment()
        } else {
            finish()
            EventLogger.log("SWKAppEventNameWorkoutFilterDismiss")
        }
    }

    @Suppress("unchecked_cast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentViewWithToolbarDatabinding(
            R.layout.activity_filter_workouts,
            SweatToolBar.Builder(this)
                .rightText(resources.getString(R.string.reset), View.OnClickListener {
                    resetButtonListener?.invoke()
                })
                .build()
        )
        val preSelectedTagList = intent.getStringArrayListExtra(EXTRA_PRESELECTED_TAGS)
        // On a fresh launch, apply the preselected tags once the tag list has loaded
        filterWorkoutsViewModel.fetchWorkoutTags()
            .observe(this, Observer {
                // The check on savedInstanceState means that after recreation the saved selection
                // is not overwritten by the launch tags. The check runs again on every emission.
                if (preSelectedTagList != null && savedInstanceState == null) {
                    if (it.isSuccess) {
                        filterWorkoutsViewModel.setSelectedTagsFromPreselected(preSelectedTagList)
                    }
                }
            })

        // On recreation the FragmentManager restores its own fragments, so one is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            if (preSelectedTagList != null) {
                showResultFragment(preSelectedTagList)
            } else {
                showFilterFragment()
            }
        }

        // This runs after the fetch observer is registered, but that observer skips recreated
        // instances, so this saved list is the one that applies.
        savedInstanceState?.getParcelable<Parcelable>(SELECTED_TAGS_KEY)?.let {
            filterWorkoutsViewModel.setSelectedTags(Parcels.unwrap<List<WorkoutTag>>(it))
        }

        // The false argument limits the callback to fragments held directly by
        // supportFragmentManager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fragmentManager: FragmentManager, fragment: Fragment) {
                super.onFragmentStarted(fragmentManager, fragment)
                // The filter screen shows a close label and the reset text. Any other fragment
                // gets a back arrow, and reset is hidden.
                if (fragment is FilterWorkoutsFragment) {
                    sweatToolBar.showLeftTextButton(
                        resources.getString(R.string.close),
                        View.OnClickListener { onBackPressed() })
                    sweatToolBar.hideRightText(false)
                } else {
                    sweatToolBar.showBackButton(View.OnClickListener { onBackPressed() })
                    sweatToolBar.hideRightText(true)
                }
            }
        }, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selection is stored before super, so it goes into the same bundle that onCreate
        // later reads.
        outState.putParcelable(SELECTED_TAGS_KEY, Parcels.wrap(filterWorkoutsViewModel.getSelectedTags()))
        super.onSaveInstanceState(outState)
    }

    override fun setCloseTransition() {
        // Together with setShowTransition, the screen slides up from the bottom on open and drops
        // down on close.
        overridePendingTransition(R.anim.stay, R.anim.push_down_out)
    }

    override fun setShowTransition() {
        overridePendingTransition(R.anim.push_up_in, R.anim.stay)
    }

    /**
     * An existing filter fragment is reused by tag, so its state survives a trip to the results
     * screen. commitAllowingStateLoss lets this run from Back even after the state has been saved.
     */
    private fun showFilterFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_left_without_fade,
                R.anim.slide_out_right_without_fade
            )
            .replace(
                binding.fragmentContainer.id,
                (supportFragmentManager.findFragmentByTag(FilterWorkoutsFragment::class.java.simpleName) ?: FilterWorkoutsFragment()),
                FilterWorkoutsFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
    }

    /**
     * A new results fragment is built on each call. The tag names travel under
     * "arg_preselected_tags" and are null when the call comes from the filter screen.
     */
    fun showResultFragment(preselectedTags: ArrayList<String>? = null) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right_without_fade,
                R.anim.slide_out_left_without_fade
            )
            .replace(
                binding.fragmentContainer.id,
                FilterWorkoutsResultFragment().apply {
                    arguments = Bundle().apply {
                        putStringArrayList("arg_preselected_tags", preselectedTags)
                    }
                },
                FilterWorkoutsResultFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
    }
}
