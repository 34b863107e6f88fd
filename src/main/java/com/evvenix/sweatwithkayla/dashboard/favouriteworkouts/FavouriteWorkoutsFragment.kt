/*
 * Screen that builds its layout in code: a navigation bar, a progress bar, a hidden empty-state
 * block, and a list that fills the remaining height. It observes the view model's favourites
 * result and switches the spinner, the empty block and the rows from it. onResume reloads from the
 * first page each time the screen returns. The adapter's callbacks are forwarded to the view model
 * for opening, removing and paging.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models.SWTFavouriteWorkout
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverviewActivity

/**
 * The user's favourite workouts. Tapping one opens its overview; each can be removed. With none
 * saved, a message and a button to browse the workouts are shown.
 */
class FavouriteWorkoutsFragment : Fragment(), FavouriteWorkoutsAdapter.Listener {

    companion object {
        /**
         * Name sent to the workout overview, both as the source and in its attribution.
         */
        private const val DASHBOARD_ITEM = "favourites"
    }

    /**
     * Scoped to this fragment, so the loaded pages survive configuration changes but not leaving
     * the screen. The factory builds the view model.
     */
    private val viewModel by viewModels<FavouriteWorkoutsViewModel>(factoryProducer = { FavouriteWorkoutsViewModelFactory() })
    /**
     * Created once per fragment with this fragment as listener. It is attached to each
     * RecyclerView that onCreateView builds, so its rows outlive a view recreation.
     */
    private val adapter = FavouriteWorkoutsAdapter(this)
    /**
     * Set in onCreateView and read in the observer. They stay null if the view was never created.
     */
    private var loading: ProgressBar? = null
    private var emptyLayout: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        page.addView(NavigationBar.Builder()
            .title(R.string.favourites)
            .backButton { activity?.finish() }
            .build(requireActivity()))
        loading = ProgressBar(context)
        page.addView(loading)
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val empty = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(SweatTextView(context).apply { setText(R.string.favourites_empty) })
            addView(SweatTextView(context).apply {
                setText(R.string.browse_tab_title)
                setPadding(0, padding, 0, padding)
                setOnClickListener(FavouriteWorkoutsFragmentClickListener(this@FavouriteWorkoutsFragment))
            })
            // Stays hidden until the observer sees an Empty result.
            visibility = View.GONE
        }
        emptyLayout = empty
        page.addView(empty)
        page.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FavouriteWorkoutsFragment.adapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.favouriteWorkouts.observe(viewLifecycleOwner) { result ->
            loading?.visibility = if (result.isLoading) View.VISIBLE else View.GONE
            // Only an Empty result shows the message. Loading and error results hide it.
            emptyLayout?.visibility = if (result is SweatResult.Empty) View.VISIBLE else View.GONE
            when (result) {
                is SweatResult.Success -> adapter.setFavourites(result.data)
                is SweatResult.Empty -> adapter.setFavourites(emptyList())
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so favourites changed on another screen appear on return. The view
        // model's generation check drops replies to requests made before this call.
        viewModel.refresh()
    }

    /**
     * The empty state's button leads back to the workouts to pick favourites from.
     */
    fun onButtonClick() {
        // Closing the activity returns the user to the screen beneath it.
        activity?.finish()
    }

    override fun onWorkoutClicked(favourite: SWTFavouriteWorkout) {
        // A tap while the fragment is detached has no activity to launch from and is ignored.
        val activity = activity ?: return
        WorkoutOverviewActivity.launch(activity, favourite, null, DASHBOARD_ITEM, DashboardWorkoutAttribution(DASHBOARD_ITEM))
    }

    override fun onRemoveClicked(favourite: SWTFavouriteWorkout) {
        // The returned LiveData is not observed. When the backend accepts the removal, the row
        // disappears through favouriteWorkouts; a failed removal changes nothing here.
        viewModel.removeFavourite(favourite)
    }

    override fun onLastItemShown() {
        viewModel.loadNextPage()
    }
}
