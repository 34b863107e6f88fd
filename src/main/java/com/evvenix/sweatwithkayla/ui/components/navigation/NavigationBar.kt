package com.evvenix.sweatwithkayla.ui.components.navigation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils

/**
 * The bar at the top of a screen: a back (or close) button on the left, the title in the middle,
 * icon and text buttons on the right, and a divider along the bottom. Screens get one from
 * [Builder] and hand it to SweatActivity.setContentViewWithNavigationBar. A fragment can also use
 * the bar as its root: NavBarUtils puts the fragment's content inside it, under the bar strip.
 *
 * The title and the divider can stay hidden until the content is scrolled: unless they are set
 * always visible, they fade in over the first part of a scroll reported through [onScroll] (or a
 * scroll view attached with one of the scroll listener setters). With fade-in on scroll, the
 * bar's white background fades in the same way.
 */
class NavigationBar(context: Context) : FrameLayout(context) {

    enum class Position {
        LEFT_BUTTON,
        RIGHT_BUTTON
    }

    private val actionButtonIconSize: Int by lazy(NavigationBarInitializer(0, this) as () -> Int)
    private val buttonIconSize: Int by lazy(NavigationBarInitializer(1, this) as () -> Int)
    private val titleView: TextView by lazy(NavigationBarInitializer(2, this) as () -> TextView)
    private val divider: View by lazy(NavigationBarInitializer(3, this) as () -> View)
    private val collapsedHeight: Int by lazy(NavigationBarInitializer(4, this) as () -> Int)

    /** The strip along the top that holds the buttons, title and divider. */
    private val strip = FrameLayout(context)

    private val leftContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val rightContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private var backButton: ImageView? = null
    private var backListener: View.OnClickListener? = null

    /**
     * The text button set with Builder.rightText, or null when there is none.
     */
    var rightTextButton: TextView? = null
        private set

    var titleAlwaysVisible: Boolean = false
    var dividerAlwaysVisible: Boolean = false
    private var fadeInOnScroll = false
    private var heroImage: View? = null
    private var lastScrollY = 0

    init {
        strip.setBackgroundColor(Color.WHITE)
        addView(strip, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, collapsedHeight, Gravity.TOP))
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
        strip.addView(leftContainer, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL).apply {
            marginStart = padding
        })
        strip.addView(rightContainer, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL).apply {
            marginEnd = padding
        })
    }

    /**
     * Puts a screen's content in the bar, under the strip; topMargin keeps it clear of the strip.
     */
    fun addContent(content: View, topMargin: Boolean) {
        addView(content, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            if (topMargin) this.topMargin = collapsedHeight
        })
    }

    /**
     * The height of the strip, which content under the bar is padded by.
     */
    val stripHeight: Int
        get() = collapsedHeight

    override fun setBackgroundColor(color: Int) {
        strip.setBackgroundColor(color)
    }

    // region title

    /**
     * Sets the title and shows it, however far the content is scrolled.
     */
    fun showTitle(title: String?) {
        showTitle(title, true)
    }

    /**
     * Sets the title and shows it; animate fades it in rather than showing it at once.
     */
    fun showTitle(title: String?, animate: Boolean) {
        titleView.text = title
        titleAlwaysVisible = true
        if (animate) {
            titleView.animate().alpha(1f).setDuration(FADE_DURATION).start()
        } else {
            titleView.animate().cancel()
            titleView.alpha = 1f
        }
    }

    private fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    // endregion

    // region buttons

    /**
     * The back button (arrow, or cross when asClose) runs the listener.
     */
    fun setBackButton(listener: View.OnClickListener?, asClose: Boolean) {
        val button = backButton ?: createIconButton(buttonIconSize).also {
            leftContainer.addView(it, 0)
            backButton = it
        }
        button.setImageResource(if (asClose) R.drawable.abc_ic_clear_material else R.drawable.abc_ic_ab_back_material)
        button.contentDescription = context.getString(if (asClose) R.string.abc_toolbar_collapse_description else R.string.abc_action_bar_up_description)
        backListener = listener
        button.setOnClickListener { onBackClicked() }
    }

    /**
     * Runs the back button's listener, or finishes the activity when it has none.
     */
    fun onBackClicked() {
        val listener = backListener
        if (listener != null) {
            listener.onClick(backButton)
        } else {
            (context as? Activity)?.onBackPressed()
        }
    }

    /**
     * Adds a view (an icon, or a toggle such as a star) on the given side.
     */
    fun addIconButton(view: View, position: Position) {
        // The icon keeps its size; the touch area around it is twice as wide and high.
        val size = actionButtonIconSize * 2
        (view.parent as? ViewGroup)?.removeView(view)
        val params = LinearLayout.LayoutParams(size, size)
        if (position == Position.LEFT_BUTTON) {
            leftContainer.addView(view, params)
        } else {
            rightContainer.addView(view, params)
        }
    }

    /**
     * The index-th view on that side, counted from the left; null when there is none.
     */
    fun getButton(position: Position, index: Int): View? {
        val container = if (position == Position.LEFT_BUTTON) leftContainer else rightContainer
        return container.getChildAt(index)
    }

    private fun addIconButton(@DrawableRes icon: Int, listener: View.OnClickListener?, position: Position, tinted: Boolean) {
        val button = createIconButton(actionButtonIconSize)
        button.setImageResource(icon)
        if (tinted) {
            button.setColorFilter(ContextCompat.getColor(context, R.color.primary_pink))
        }
        button.setOnClickListener(listener)
        addIconButton(button, position)
    }

    private fun createIconButton(iconSize: Int): ImageView {
        return ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(iconSize * 2, iconSize * 2)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
            if (outValue.resourceId != 0) setBackgroundResource(outValue.resourceId)
        }
    }

    private fun addTextButton(text: String, listener: View.OnClickListener?, enabled: Boolean, highlighted: Boolean): TextView {
        val button = object : SweatTextView(context) {
            // The faded look follows the enabled state whenever it changes.
            override fun setEnabled(enabled: Boolean) {
                super.setEnabled(enabled)
                alpha = if (enabled) 1f else DISABLED_ALPHA
            }
        }.apply {
            this.text = text
            gravity = Gravity.CENTER
            val horizontal = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
            setPadding(horizontal, 0, horizontal, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, if (highlighted) R.color.primary_pink else R.color.text_body_primary))
            typeface = FontUtils.getMontSerratBold(context)
            isEnabled = enabled
            setOnClickListener(listener)
        }
        rightContainer.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return button
    }

    // endregion

    // region scrolling

    fun setFadeInOnScroll(fadeInOnScroll: Boolean) {
        this.fadeInOnScroll = fadeInOnScroll
        updateAppearance(lastScrollY)
    }

    /**
     * With a hero image at the top of the content, the bar stays see-through until the image has
     * scrolled away. Null goes back to the normal look.
     */
    fun setFadeInOnHeroImage(heroImage: View?) {
        this.heroImage = heroImage
        fadeInOnScroll = heroImage != null
        updateAppearance(lastScrollY)
    }

    fun setNestedScrollViewScrollListener(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ -> onScroll(scrollY) })
        onScroll(scrollView.scrollY)
    }

    fun setRecyclerViewScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScroll(recyclerView.computeVerticalScrollOffset())
            }
        })
    }

    /**
     * The content has been scrolled to scrollY pixels from its top.
     */
    fun onScroll(scrollY: Int) {
        lastScrollY = scrollY
        updateAppearance(scrollY)
    }

    /**
     * Shows the title, divider and background as they should be at that scroll position.
     */
    fun updateAppearance(scrollY: Int) {
        val threshold = (heroImage?.height?.takeIf { it > 0 }?.minus(collapsedHeight) ?: collapsedHeight).coerceAtLeast(1)
        val fraction = (scrollY.toFloat() / threshold).coerceIn(0f, 1f)
        titleView.animate().cancel()
        titleView.alpha = if (titleAlwaysVisible) 1f else fraction
        divider.alpha = if (dividerAlwaysVisible) 1f else fraction
        strip.background?.mutate()?.alpha = if (fadeInOnScroll) (255 * fraction).toInt() else 255
    }

    // endregion

    companion object {
        private const val FADE_DURATION = 200L
        private const val DISABLED_ALPHA = 0.4f

        /**
         * The title, centred in the bar; hidden until shown or scrolled to.
         */
        @JvmStatic
        fun buildTitleView(bar: NavigationBar): TextView {
            val title = SweatTextView(bar.context).apply {
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = android.text.TextUtils.TruncateAt.END
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(context, R.color.text_body_primary))
                typeface = FontUtils.getMontSerratBold(context)
                alpha = 0f
            }
            val margin = bar.actionButtonIconSize * 2
            bar.strip.addView(title, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER).apply {
                marginStart = margin
                marginEnd = margin
            })
            return title
        }

        /**
         * The line along the bottom edge; hidden until shown or scrolled to.
         */
        @JvmStatic
        fun buildDivider(bar: NavigationBar): View {
            val divider = View(bar.context).apply {
                setBackgroundColor(DIVIDER_COLOR)
                alpha = 0f
            }
            bar.strip.addView(divider, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, bar.resources.displayMetrics.density.toInt()), Gravity.BOTTOM))
            return divider
        }

        private const val DIVIDER_COLOR = 0x1F000000
    }

    /**
     * Collects what the bar shows; build makes the bar. Calls can come in any order.
     */
    class Builder {

        private class Item(
            val view: View? = null,
            @DrawableRes val icon: Int = 0,
            val text: String? = null,
            @StringRes val textRes: Int = 0,
            val listener: View.OnClickListener? = null,
            val position: Position = Position.RIGHT_BUTTON,
            val flag: Boolean = false,
            val enabled: Boolean = true
        )

        private val iconItems: ArrayList<Item> by lazy(NavigationBuilderThunk(this, 0) as () -> ArrayList<Item>)
        private val rightTextItems: ArrayList<Item> by lazy(NavigationBuilderThunk(this, 1) as () -> ArrayList<Item>)
        private val textButtonItems: ArrayList<Item> by lazy(NavigationBuilderThunk(this, 2) as () -> ArrayList<Item>)
        /** Deferred button bindings, run against the bar when it is built. */
        private val clickItems: ArrayList<() -> Any?> by lazy(NavigationBuilderThunk(this, 3) as () -> ArrayList<() -> Any?>)

        private var title: String? = null
        @StringRes
        private var titleRes = 0
        private var titleAlwaysVisible = false
        private var dividerAlwaysVisible = false
        private var lightStatusBarIcons = false
        private var solidStyle = false
        private var backAsClose = false

        /** The bar being built; set only while build runs. */
        private var bar: NavigationBar? = null
        private var rightTextIndex = 0
        private var textButtonIndex = 0

        fun title(title: String?): Builder = apply {
            this.title = title
            titleRes = 0
        }

        fun title(@StringRes title: Int): Builder = apply {
            titleRes = title
            this.title = null
        }

        fun setTitle(@StringRes title: Int, alwaysVisible: Boolean): Builder = apply {
            title(title)
            titleAlwaysVisible = alwaysVisible
        }

        fun titleAlwaysVisible(): Builder = apply { titleAlwaysVisible = true }

        fun dividerAlwaysVisible(): Builder = apply { dividerAlwaysVisible = true }

        /**
         * White status bar icons, for a bar over a dark screen.
         */
        fun statusBarLightIcons(): Builder = apply { lightStatusBarIcons = true }

        /**
         * A solid bar: title and divider always shown.
         */
        fun applyStyle(): Builder = apply {
            solidStyle = true
            titleAlwaysVisible = true
            dividerAlwaysVisible = true
        }

        fun backButton(listener: View.OnClickListener?): Builder = backButton(listener, null)

        /**
         * asClose draws a cross instead of the back arrow; null means the arrow.
         */
        fun backButton(listener: View.OnClickListener?, asClose: Boolean?): Builder = apply {
            backAsClose = asClose ?: false
            clickItems.add(NavigationBuilderClickThunk(this, listener, 0) as () -> Any?)
        }

        fun setBackButton(listener: View.OnClickListener?, asClose: Boolean): Builder = backButton(listener, asClose)

        /**
         * A text button on the right; the bar hands it out through rightTextButton.
         */
        @JvmOverloads
        fun rightText(@StringRes text: Int, listener: View.OnClickListener?, enabled: Boolean = true, highlighted: Boolean = false): Builder = apply {
            rightTextItems.add(Item(textRes = text, listener = listener, flag = highlighted, enabled = enabled))
            clickItems.add(NavigationBuilderClickThunk(this, listener, 1) as () -> Any?)
        }

        /**
         * A plain text button on the right.
         */
        fun addButton(@StringRes text: Int, listener: View.OnClickListener?): Builder = apply {
            textButtonItems.add(Item(textRes = text, listener = listener))
            clickItems.add(NavigationBuilderClickThunk(this, listener, 2) as () -> Any?)
        }

        fun addIconButton(view: View, position: Position): Builder = apply {
            iconItems.add(Item(view = view, position = position))
        }

        /**
         * tinted draws the icon in the app's accent colour.
         */
        @JvmOverloads
        fun addIconButton(@DrawableRes icon: Int, listener: View.OnClickListener?, position: Position, tinted: Boolean = false): Builder = apply {
            iconItems.add(Item(icon = icon, listener = listener, position = position, flag = tinted))
        }

        fun build(activity: Activity): NavigationBar {
            val bar = NavigationBar(activity)
            this.bar = bar
            rightTextIndex = 0
            textButtonIndex = 0
            try {
                val text = if (titleRes != 0) activity.getString(titleRes) else title
                if (text != null) {
                    buildTextItem(this, text, titleAlwaysVisible)
                }
                bar.titleAlwaysVisible = titleAlwaysVisible
                bar.dividerAlwaysVisible = dividerAlwaysVisible
                clickItems.forEach { it.invoke() }
                iconItems.forEach { item ->
                    if (item.view != null) {
                        bar.addIconButton(item.view, item.position)
                    } else {
                        bar.addIconButton(item.icon, item.listener, item.position, item.flag)
                    }
                }
                if (solidStyle) {
                    bar.strip.setBackgroundColor(Color.WHITE)
                }
                if (lightStatusBarIcons) {
                    val decor = activity.window.decorView
                    decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                bar.updateAppearance(0)
            } finally {
                this.bar = null
            }
            return bar
        }

        companion object {
            @JvmStatic
            fun buildFirstLazyItem(builder: Builder): ArrayList<Any> = ArrayList()

            @JvmStatic
            fun buildSecondLazyItem(builder: Builder): ArrayList<Any> = ArrayList()

            @JvmStatic
            fun buildThirdLazyItem(builder: Builder): ArrayList<Any> = ArrayList()

            @JvmStatic
            fun buildFourthLazyItem(builder: Builder): ArrayList<Any> = ArrayList()

            /**
             * Puts the back button on the bar being built.
             */
            @JvmStatic
            fun buildFirstClickItem(builder: Builder, listener: View.OnClickListener?): Any? {
                val bar = builder.bar ?: return null
                bar.setBackButton(listener, builder.backAsClose)
                return bar.backButton
            }

            /**
             * Puts the right text button whose listener this is on the bar being built.
             */
            @JvmStatic
            fun buildSecondClickItem(builder: Builder, listener: View.OnClickListener?): Any? {
                val bar = builder.bar ?: return null
                val item = builder.rightTextItems.getOrNull(builder.rightTextIndex++) ?: return null
                val button = bar.addTextButton(bar.context.getString(item.textRes), listener, item.enabled, item.flag)
                bar.rightTextButton = button
                return button
            }

            /**
             * Puts the plain text button whose listener this is on the bar being built.
             */
            @JvmStatic
            fun buildThirdClickItem(builder: Builder, listener: View.OnClickListener?): Any? {
                val bar = builder.bar ?: return null
                val item = builder.textButtonItems.getOrNull(builder.textButtonIndex++) ?: return null
                return bar.addTextButton(bar.context.getString(item.textRes), listener, enabled = true, highlighted = false)
            }

            /**
             * Sets the title of the bar being built.
             */
            @JvmStatic
            fun buildTextItem(builder: Builder, text: String, alwaysVisible: Boolean): Any? {
                val bar = builder.bar ?: return null
                bar.setTitleText(text)
                bar.titleAlwaysVisible = alwaysVisible
                return bar.titleView
            }
        }
    }
}
