/*
 * Shows the program library: a request through ViewAllProgramsViewModel fills a list made of one
 * row of style chips followed by one card per program. Filter and sort state lives in the view
 * model, and refreshPrograms rebuilds the whole list from it; the clear button shows while any
 * filter is set. Difficulty levels come back from FilterProgramsPopup through a listener attached
 * whenever that fragment attaches, and sortPopupCallback supplies the sort choice. onSweatResult
 * turns a load result into the loading, retry and list states.
 */
package com.evvenix.sweatwithkayla.program

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.dashboard.dialog.InformationPopup
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.ProgramAttribute
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.Images

/**
 * The program library: every program as a card, with filters for difficulty and style and a sort
 * order. Where a tapped program leads depends on the screen the library was opened from (source).
 */
class ViewAllProgramsActivity : SweatActivity() {

    /**
     * sortPopupCallback maps a radio position to values()[index] and checks ordinal == index, so
     * the sort labels must be listed in this declaration order.
     */
    enum class SortOption {
        DEFAULT, A_TO_Z, TRAINER
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_DASHBOARD_ITEM = "extra_dashboard_item"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, source: String?, dashboardItem: String? = null) {
            context.startActivity(Intent(context, ViewAllProgramsActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem))
        }

        /**
         * The filter, clear, sort and retry buttons of the screen.
         */
        @JvmStatic
        fun onViewClicked(activity: ViewAllProgramsActivity, view: View) {
            // Any other view id falls through and does nothing.
            when (view.id) {
                R.id.view_all_programs_filter -> activity.showFilters()
                R.id.view_all_programs_clear_filter -> ViewAllProgramsClickListener(activity, 1).onClick(view)
                R.id.view_all_programs_sort -> ViewAllProgramsCallback0(activity, 4).invoke()
                R.id.view_all_programs_retry -> activity.loadPrograms()
            }
        }

        @JvmStatic
        fun onSweatResult(activity: ViewAllProgramsActivity, result: SweatResult<*>) {
            // The spinner is hidden before the result is examined, whatever kind of result it is.
            activity.loadingView.visibility = View.GONE
            when (result) {
                is SweatResult.Success -> {
                    activity.retryView.visibility = View.GONE
                    activity.refreshPrograms()
                }
                is SweatResult.Empty -> {
                    // The view model keeps its previous list on an empty response, so this rebuild
                    // shows what was loaded before. On a first load it shows an empty list with no
                    // chip row.
                    activity.retryView.visibility = View.GONE
                    activity.refreshPrograms()
                }
                is SweatResult.Error -> activity.retryView.visibility = View.VISIBLE
                SweatResult.Loading -> {}
            }
        }
    }

    /**
     * Public and set in onCreate because sortPopupCallback reads and writes sortOption through it.
     */
    lateinit var viewModel: ViewAllProgramsViewModel

    val source: String?
        get() = ViewAllProgramsCallback0(this, 2).invoke() as String?

    private lateinit var list: RecyclerView
    private lateinit var loadingView: View
    private lateinit var retryView: View
    private lateinit var clearFilterView: View
    /**
     * Set through setFilterApplied; refreshPrograms shows the clear button when either this flag
     * or the view model reports a filter.
     */
    private var filterApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(R.layout.activity_view_all_programs,
            NavigationBar.Builder()
                .title(R.string.programs)
                .backButton { finish() }
                .build(this))
        // ViewModelProvider hands back the existing instance for this activity after a
        // configuration change, so loaded programs, filters and sort survive rotation; the factory
        // is used only when no instance exists yet.
        viewModel = ViewModelProvider(this, ViewAllProgramsCallback0(this, 0).invoke() as ViewModelProvider.Factory)
            .get(ViewAllProgramsViewModel::class.java)
        // The !! makes a layout without one of these views fail here rather than later.
        list = findViewById<RecyclerView>(R.id.view_all_programs_list)!!
        loadingView = findViewById<View>(R.id.view_all_programs_loading)!!
        retryView = findViewById<View>(R.id.view_all_programs_retry)!!
        clearFilterView = findViewById<View>(R.id.view_all_programs_clear_filter)!!
        list.layoutManager = LinearLayoutManager(this)
        val clicks = View.OnClickListener { ViewAllProgramsCallback1(this, 0).invoke(it) }
        listOf(R.id.view_all_programs_filter, R.id.view_all_programs_clear_filter, R.id.view_all_programs_sort, R.id.view_all_programs_retry)
            .forEach { findViewById<View>(it)?.setOnClickListener(clicks) }

        // LiveData replays its latest value to a new observer, so after rotation the last result
        // is delivered again without a new request.
        viewModel.programs.observe(this) { ViewAllProgramsCallback1(this, 4).invoke(it) }
        // The popup keeps its listener only in a field, so a popup restored by the fragment
        // manager arrives without one; hooking every attach gives each instance, new or restored,
        // this listener.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is FilterProgramsPopup) {
                fragment.setListener(object : FilterProgramsPopup.Listener {
                    override fun onDifficultyLevelsApplied(levels: ArrayList<DifficultyLevel>) {
                        ViewAllProgramsCallback1(this@ViewAllProgramsActivity, 3).invoke(levels)
                        // Shows or hides the clear button from the view model's state once the new
                        // levels are handed on; when nothing is filtered, it also clears both
                        // filters.
                        setFilterApplied(viewModel.isFiltered())
                    }

                    override fun onCancelled() {
                        ViewAllProgramsCallback0(this@ViewAllProgramsActivity, 3).invoke()
                    }
                })
            }
        }
        // Runs on every creation, including after rotation, so the list is fetched again even
        // though the view model still holds it.
        loadPrograms()
    }

    override fun isDeeplinkHandler(): Boolean = true

    fun loadPrograms() {
        // Hidden before the spinner is shown so a retry does not leave both visible; onSweatResult
        // hides the spinner when the result arrives.
        retryView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        viewModel.loadPrograms()
    }

    /**
     * Shows the programs that pass the current filters, in the current order, with the style
     * attributes to pick from at the top.
     */
    fun refreshPrograms() {
        // A fresh ConcatAdapter each time, with the chip row first and then one single-item
        // ProgramsAdapter per visible program.
        val adapters = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
        // The chip row gets the selected attribute as a value, so chip highlighting changes only
        // on the next rebuild.
        adapters.add(AttributesAdapter(viewModel.attributes(), viewModel.filter.value))
        viewModel.visiblePrograms().forEach { adapters.add(ProgramsAdapter(this, it)) }
        list.adapter = ConcatAdapter(adapters)
        clearFilterView.visibility = if (filterApplied || viewModel.isFiltered()) View.VISIBLE else View.GONE
    }

    /**
     * Narrows the list to a style; choosing the selected style again shows every style.
     */
    fun selectAttribute(attribute: ProgramAttribute, fromUser: Boolean) {
        // With attribute id 7 selected, a user tap on chip 7 gives null and shows every style,
        // while a tap on chip 9 selects 9. When fromUser is false, the attribute is set even if it
        // is already selected.
        viewModel.filter.value = if (viewModel.filter.value?.id == attribute.id && fromUser) null else attribute
        // Runs before refreshPrograms so the rebuild sees the final filter state; passing false
        // here also empties the difficulty list.
        setFilterApplied(viewModel.isFiltered())
        refreshPrograms()
    }

    fun showFilters() {
        ViewAllProgramsCallback0(this, 1).invoke()
    }

    /**
     * false also clears every filter.
     */
    fun setFilterApplied(applied: Boolean) {
        filterApplied = applied
        if (!applied) {
            // Clearing both filters keeps isFiltered() in step with applied being false.
            viewModel.filter.value = null
            viewModel.updateDifficultyFilters(emptyList())
        }
        clearFilterView.visibility = if (applied) View.VISIBLE else View.GONE
    }

    /**
     * The style attributes as a row of chips at the top of the list.
     */
    private inner class AttributesAdapter(val attributes: List<ProgramAttribute>, val selected: ProgramAttribute?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each row holder is a horizontal RecyclerView that gets its own chip adapter in
            // onBindViewHolder.
            val row = RecyclerView(parent.context)
            row.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            return object : RecyclerView.ViewHolder(row) {}
        }

        /**
         * With no attributes, the chip row is left out entirely.
         */
        override fun getItemCount(): Int = if (attributes.isEmpty()) 0 else 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val chip = SweatTextView(parent.context)
                    val padding = parent.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    chip.setPadding(padding, padding / 2, padding, padding / 2)
                    return object : RecyclerView.ViewHolder(chip) {}
                }

                override fun getItemCount(): Int = attributes.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val attribute = attributes[position]
                    val chip = holder.itemView as SweatTextView
                    chip.text = attribute.title
                    chip.isSelected = selected?.id == attribute.id
                    // With nothing selected, every chip shows at full opacity. With id 7 selected,
                    // chip 7 stays at 1 and every other chip drops to 0.5.
                    chip.alpha = if (selected == null || selected.id == attribute.id) 1f else 0.5f
                    chip.setOnClickListener { ViewAllProgramsCallback1(this@ViewAllProgramsActivity, 2).invoke(attribute) }
                }
            }
        }
    }

    /**
     * One program card: its picture, trainer, name and description, and an info button.
     */
    class ProgramsAdapter(private val activity: ViewAllProgramsActivity, private val program: Program) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            @JvmStatic
            fun onItemClicked(adapter: ProgramsAdapter) {
                ViewAllProgramsCallback1(adapter.activity, 5).invoke(adapter.program)
            }

            @JvmStatic
            fun onActionClicked(adapter: ProgramsAdapter) {
                InformationPopup.show(adapter.activity.supportFragmentManager, adapter.program)
            }
        }

        /**
         * Child order is fixed: the image at 0, then trainer, name and description at 1 to 3, then
         * the more-info text at 4. onBindViewHolder reads the children by these indexes, so adding
         * a child shifts them.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val card = LinearLayout(parent.context)
            card.orientation = LinearLayout.VERTICAL
            val padding = parent.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            card.setPadding(padding, padding / 2, padding, padding / 2)
            // Items of a RecyclerView need RecyclerView.LayoutParams, and a MATCH_PARENT width
            // stretches the card across the list.
            card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            card.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.getDimensionPixelSize(R.dimen.dimen_160dp)))
            repeat(3) { card.addView(SweatTextView(parent.context)) }
            val info = SweatTextView(parent.context)
            info.setText(R.string.more_info)
            card.addView(info)
            return object : RecyclerView.ViewHolder(card) {}
        }

        /**
         * Each adapter shows exactly one program; the list gets many programs by joining these
         * adapters in a ConcatAdapter.
         */
        override fun getItemCount(): Int = 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = holder.itemView as LinearLayout
            Images.loadImage(program.cardImage, card.getChildAt(0) as ImageView, Images.TRANSPARENT_DEFAULT)
            (card.getChildAt(1) as SweatTextView).text = program.trainerName
            (card.getChildAt(2) as SweatTextView).text = program.programName
            (card.getChildAt(3) as SweatTextView).text = ProgramHelper.describeProgram(activity, program)
            card.setOnClickListener(ProgramsAdapterClickListener(this, 0))
            card.getChildAt(4).setOnClickListener(ProgramsAdapterClickListener(this, 1))
        }
    }
}

/**
 * The sort options as a radio list; picking one re-sorts the library.
 */
fun sortPopupCallback(labels: ArrayList<String?>, activity: ViewAllProgramsActivity): SelectionGroup.SelectionGroupAdapter =
    object : SelectionGroup.SelectionGroupAdapter, ListViewRadioBoxBottomSheet.BottomSheetSelectionListener {
        override fun getCount(): Int = labels.size

        override fun getTitle(index: Int): String = labels[index] ?: ""

        // The radio button at the current sort option's ordinal is the checked one.
        override fun isChecked(index: Int): Boolean = activity.viewModel.sortOption.ordinal == index

        override fun onItemSelected(bottomSheet: ListViewRadioBoxBottomSheet, index: Int) {
            bottomSheet.dismiss()
            // An index past the last SortOption throws, so labels must not outnumber the options.
            val option = ViewAllProgramsActivity.SortOption.values()[index]
            // Stored before the call below so anything it triggers already sees the new order.
            activity.viewModel.sortOption = option
            ViewAllProgramsCallback1(activity, 1).invoke(option)
        }
    }
