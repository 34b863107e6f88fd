/*
 * Loads the user's achievement categories from the achievements API and shows them as a vertical
 * list of groups, each with its own grid of badges. loadAchievements moves the screen between
 * three exclusive states through setLoadingState and showError: a spinner, the list, or a retry
 * panel whose button calls loadAchievements again. On success, AchievementGroupAdapter binds one
 * row per category, and each row gets an AchievementItemAdapter over that category's achievements,
 * whose cells open an AchievementClickListener. NavigationBar is read only in onCreateView, so it
 * must be set before then to take effect.
 */
package com.evvenix.sweatwithkayla.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.achievements.AchievementClickListener
import com.evvenix.sweatwithkayla.databinding.AchievementsCategoryAchievementItemBinding
import com.evvenix.sweatwithkayla.databinding.FragmentActivityAchievementsBinding
import com.evvenix.sweatwithkayla.databinding.LayoutAchievementsGroupBinding
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievementCategory
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.GridLayoutMarginItemDecoration
import com.evvenix.sweatwithkayla.ui.widget.VerticalSpaceItemDecoration
import com.evvenix.sweatwithkayla.utils.extensions.ViewExtensions

class ActivityAchievementsFragment : BaseFragment() {

    private lateinit var binding: FragmentActivityAchievementsBinding
    /**
     * When this is still null during onCreateView, no scroll listener is attached and the list
     * keeps its layout padding.
     */
    private var navigationBar: NavigationBar? = null

    fun setNavigationBar(listener: NavigationBar?) {
        this.navigationBar = listener
    }

    /**
     * The first load starts as soon as binding is assigned, before the view is returned; binding
     * must come first because every callback writes to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivityAchievementsBinding.inflate(inflater, container, false)

        loadAchievements()
        navigationBar?.let { bar ->
            bar.setRecyclerViewScrollListener(binding.achievementsList)

            // The top padding becomes the collapsed bar height plus 16dp so the first group starts
            // below the bar; the left, right and bottom padding keep their current values.
            binding.achievementsList.setPadding(binding.achievementsList.paddingLeft,
                    resources.getDimensionPixelSize(R.dimen.navigation_bar_height_collapsed) +
                            resources.getDimensionPixelSize(
                                R.dimen.dimen_16dp),
                    binding.achievementsList.paddingRight,
                    binding.achievementsList.paddingBottom)
        }

        binding.retryLayout.retryButton.setOnClickListener {
            loadAchievements()
        }

        return binding.root
    }

    /**
     * Both loading and loaded hide the retry panel, so a retry that reaches onStart clears the
     * error view.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.achievementsList.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.loading.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        binding.retryLayout.root.visibility = View.INVISIBLE
    }

    /**
     * The list and spinner are hidden rather than gone, so the layout keeps its size while only
     * the retry panel shows.
     */
    private fun showError() {
        binding.achievementsList.visibility = View.INVISIBLE
        binding.loading.visibility = View.INVISIBLE
        binding.retryLayout.root.visibility = View.VISIBLE
    }

    /**
     * A new API service and SweatCall are built on every call, so the retry button can run this
     * any number of times; the cast requires the host activity to be a SweatActivity.
     */
    fun loadAchievements() {
        val apiService: Apis.Achievements =
            NetworkUtils.getApiClient().create(Apis.Achievements::class.java)

        SweatCall(activity as SweatActivity, apiService.achievements, null).also { call ->
            call.makeCall(object : SweatCallback<List<SWTAchievementCategory>> {
                override fun onError(e: ApiError?) {
                    showError()
                }

                // A null result still makes the list visible, but the list has no layout manager
                // or adapter.
                override fun onSuccess(result: List<SWTAchievementCategory>?) {
                    setLoadingState(false)
                    result?.let { categories ->
                        binding.achievementsList.run {
                            // The layout manager and adapter are replaced on every success, so a
                            // retry rebinds the whole list from the new categories.
                            layoutManager =
                                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,
                                    false)

                            adapter = AchievementGroupAdapter(categories)
                            addItemDecoration(
                                VerticalSpaceItemDecoration(
                                    resources.getDimensionPixelSize(R.dimen.dimen_16dp)
                                )
                            )
                        }
                    }
                }

                override fun onStart() {
                    setLoadingState(true)
                }
            })
        }
    }

    /**
     * Outer adapter, with one row per category. It is an inner class so onCreateViewHolder can
     * read the fragment's binding to measure the list width.
     */
    inner class AchievementGroupAdapter(
        private val items: List<SWTAchievementCategory>
    ) :
        RecyclerView.Adapter<AchievementGroupAdapter.AchievementGroupHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: AchievementGroupHolder, position: Int) {
            val item = items[position]

            holder.binding.run {
                title.text = item.title
                // A new badge adapter is created on each bind, so a recycled row always shows the
                // badges of the category it now holds.
                achievementsGrid.adapter = AchievementItemAdapter(item.achievements)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementGroupHolder {
            return AchievementGroupHolder(
                LayoutAchievementsGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ).apply {
                binding.achievementsGrid.apply {
                    // Each cell is the badge size plus 42dp wide. The span count is the list width
                    // divided by that, rounded down: a 1000 px list with 180 px cells gives 5
                    // columns, and the remaining 100 px go unused.
                    val itemSize = resources.getDimensionPixelSize(
                        R.dimen.dimen_42dp) + resources.getDimensionPixelSize(R.dimen.achievement_badge_size)

                    // As many badge columns as fit into the width of the achievements list
                    layoutManager = GridLayoutManager(context, ViewExtensions.getViewWidth(this@ActivityAchievementsFragment.binding.achievementsList) / itemSize)

                    // The decoration is added once when the holder is created, not on bind, so
                    // recycled rows do not stack extra margins.
                    addItemDecoration(
                        GridLayoutMarginItemDecoration(
                            resources.getDimensionPixelSize(R.dimen.dimen_16dp),
                            resources.getDimensionPixelSize(R.dimen.dimen_42dp),
                            resources.getDimensionPixelSize(R.dimen.dimen_8dp),
                            resources.getDimensionPixelSize(R.dimen.dimen_16dp)
                        )
                    )
                }
            }
        }

        inner class AchievementGroupHolder(val binding: LayoutAchievementsGroupBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Adapter for a single category's badges; each cell hands its SWTAchievement to the layout
     * through the binding's item variable.
     */
    inner class AchievementItemAdapter(
        private val items: List<SWTAchievement>
    ) :
        RecyclerView.Adapter<AchievementItemAdapter.AchievementItemHolder>() {


        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: AchievementItemHolder, position: Int) {
            val item = items[position]

            holder.binding.run {
                this.item = item

                // The listener is rebuilt on each bind so a recycled cell opens the achievement it
                // currently shows.
                root.setOnClickListener(AchievementClickListener(this@ActivityAchievementsFragment, item))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementItemHolder {
            return AchievementItemHolder(
                AchievementsCategoryAchievementItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class AchievementItemHolder(
            val binding: AchievementsCategoryAchievementItemBinding
        ) :
            RecyclerView.ViewHolder(binding.root)
    }
}
