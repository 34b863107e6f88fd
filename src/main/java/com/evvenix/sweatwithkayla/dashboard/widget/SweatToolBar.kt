/*
 * Builds an app bar: a FrameLayout that inflates R.layout.sweat_tool_bar and places icons, text
 * buttons, a logo or a title into seven slot frames named by Position. Each show method creates
 * and styles one view, then passes it to setViewByPosition, which empties the frames that overlap
 * that slot before adding it. The constructor is private, so bars come from Builder, which queues
 * each requested slot as a lambda and runs the queue inside build() once the bar exists, followed
 * by background, elevation and the draw-over flag. After build, callers can fade the bar on
 * scroll, hide the text buttons or refresh the profile image.
 */
package com.evvenix.sweatwithkayla.dashboard.widget

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalImage
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.ui.widget.ProfileEditor
import com.evvenix.sweatwithkayla.ui.widget.StarView
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.utils.extensions.addRippleStateBackground
import com.evvenix.sweatwithkayla.utils.extensions.expandTouchAreaToParent

class SweatToolBar private constructor(activity: Activity) : FrameLayout(activity) {

    /**
     * Copied from Builder.drawOverActivity() at the end of build(); false unless that builder
     * method was called.
     */
    var shouldDrawOverActivity: Boolean = false
    /**
     * Text-button padding in pixels, read once at construction and shared by both text buttons.
     */
    private val horizontalTextPadding = resources.getDimensionPixelSize(R.dimen.dimen_6dp)
    private val verticalTextPadding = resources.getDimensionPixelSize(R.dimen.dimen_2dp)
    lateinit var activityView: View
    /**
     * Each of these references holds the last view created by its show method and stays null until
     * that method runs; a later call to the same method replaces it.
     */
    var backButton: AppCompatImageView? = null
    var settingsButton: AppCompatImageView? = null
    var shareButton: AppCompatImageView? = null
    var favouriteStar: StarView? = null
    /**
     * Kept private so that visibility changes go through hideLeftText and hideRightText, which
     * keep visibility and enabled state in step.
     */
    private var leftText: SweatTextView? = null
    private var profile: ProfileEditor? = null
    private var rightText: SweatTextView? = null


    init {
        // Inflating with this as root attaches the layout's views directly under the bar, so the
        // frame lookups at the end of the file resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.sweat_tool_bar, this)
        // The inner toolbar gets the status-bar height as its top margin. The outer bar has
        // fitsSystemWindows off, so its background can extend under the status bar while the slots
        // sit below it. Returning the insets passes them on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v: View, insets: WindowInsetsCompat ->
            toolbar.layoutParams = (toolbar.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
        fitsSystemWindows = false
        toolbar.fitsSystemWindows = true
    }

    /**
     * The touchDelegate is cleared along with the children, so no delegate left over from a
     * removed child keeps routing touches on that frame.
     */
    private fun removeChildrenFromViewGroups(vararg views: ViewGroup) {
        views.forEach {
            it.removeAllViews()
            it.touchDelegate = null
        }
    }

    private fun showElevation(show: Boolean) {
        this.elevation = if (show) resources.getDimensionPixelSize(R.dimen.toolbar_elevation).toFloat() else 0f
    }

    /**
     * Scroll offset sets background and center opacity: ratio = scrollY / height / 2. With a 200px
     * bar, scrollY 100 gives 0.25 (alpha 63) and scrollY 400 gives 1.0 (alpha 255). Larger offsets
     * are capped at 255 for the background, but center_frame receives the ratio uncapped.
     */
    fun fadeToolbarOnScroll(scrollY: Int) {
        // prevent big numbers
        post {
            val alpha = (scrollY / measuredHeight.toFloat()).div(2)
            // mutate() gives this bar its own drawable state, so changing alpha does not alter
            // other views sharing the same background resource. This needs a background, which
            // build() always sets.
            background.mutate().alpha = (255.times(alpha).toInt()).coerceAtMost(255)

            center_frame.alpha = alpha
        }
    }
    /**
     * Does nothing until showLeftTextButton has run, because leftText is null before then.
     */
    fun hideLeftText(hide: Boolean) {
        leftText?.visibility = if (hide) View.GONE else View.VISIBLE
        leftText?.isEnabled = !hide
    }

    /**
     * Does nothing until showRightTextButton has run, because rightText is null before then.
     */
    fun hideRightText(hide: Boolean) {
        rightText?.visibility = if (hide) View.GONE else View.VISIBLE
        rightText?.isEnabled = !hide
    }

    /**
     * Whatever params the parent supplied when adding the bar, it is forced to full width and
     * content height. Reassigning layoutParams makes the new size take effect.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams.also {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = it
        }
    }

    /**
     * A cached bitmap from GlobalImage takes priority. Only when there is none does the image URL
     * of the current user get loaded. If both are missing, or no profile icon has been shown,
     * nothing changes.
     */
    fun refreshProfileImage() {
        GlobalImage.getProfileImage()?.let { profile?.setImageBitmap(it) } ?: run { GlobalUser.getUser()?.imageUrl?.let { profile?.setImageUrl(it)  } }
    }

    /**
     * Double slots span their pair of frames, so placing any slot first empties the frames it
     * conflicts with. For example, LEFT clears left_frame and left_frame_double but leaves
     * inner_left_frame, while LEFT_DOUBLE clears all three left frames. CENTER clears only itself.
     */
    fun setViewByPosition(view: View, position: Position, addRipplePressedState : Boolean = true) {
        val frame = when (position) {
            Position.LEFT_DOUBLE -> removeChildrenFromViewGroups(left_frame, inner_left_frame, left_frame_double).let { left_frame_double }
            Position.LEFT -> removeChildrenFromViewGroups(left_frame, left_frame_double).let { left_frame }
            Position.INNER_LEFT -> removeChildrenFromViewGroups(inner_left_frame, left_frame_double).let { inner_left_frame }
            Position.CENTER -> center_frame.apply { removeAllViews() }
            Position.INNER_RIGHT -> removeChildrenFromViewGroups(inner_right_frame, right_frame_double).let { inner_right_frame }
            Position.RIGHT -> removeChildrenFromViewGroups(right_frame, right_frame_double).let { right_frame }
            Position.RIGHT_DOUBLE -> removeChildrenFromViewGroups(right_frame, inner_right_frame, right_frame_double).let { right_frame_double }
        }

        if(addRipplePressedState){
            view.addRippleStateBackground()
        }
        // A view's own layout params win. Otherwise it is added wrap-content and centered in its
        // frame.
        frame.addView(view, view.layoutParams ?:
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).let {
                it.gravity = Gravity.CENTER
                it
            })
        // Called after addView, so the view is already a child of the frame whose area it takes
        // over.
        view.expandTouchAreaToParent(frame)
    }

    fun showBackButton(onClickListener: OnClickListener, color: Int? = null) {
        val back = AppCompatImageView(context)
        back.id = R.id.top_back_arrow
        back.setImageResource(R.drawable.top_back_icon_with_padding)
        back.setOnClickListener(onClickListener)

        // Fixed 30dp by 28dp box. The padding is built into the drawable, which is why the box is
        // larger than the arrow.
        LayoutParams(back.resources.getDimensionPixelSize(R.dimen.dimen_30dp),
                back.resources.getDimensionPixelSize(R.dimen.dimen_28dp)).let {
            it.gravity = Gravity.CENTER
            back.layoutParams = it
        }

        // The tint is applied only when a color is passed; otherwise the drawable keeps its own
        // colors.
        color?.let {
            back.setColorFilter(it)
        }

        setViewByPosition(back, Position.LEFT)
        backButton = back
    }

    fun showFavouriteStar(onClickListener: OnClickListener) {
        val favouriteStar = StarView(context)

        val padding = favouriteStar.resources.getDimensionPixelSize(R.dimen.dimen_5dp)
        val layoutDimension = favouriteStar.resources.getDimensionPixelSize(R.dimen.dimen_48dp)

        favouriteStar.setPadding(padding, padding, padding, padding)
        favouriteStar.setEmptyStarColor(ContextCompat.getColor(favouriteStar.context, R.color.sweat_pink))
        favouriteStar.setSmallerAnimation(true)
        favouriteStar.setOnClickListener(onClickListener)

        LayoutParams(layoutDimension, layoutDimension).let {
            it.gravity = Gravity.CENTER
            favouriteStar.layoutParams = it
        }

        // Goes in INNER_RIGHT, so it can sit beside a RIGHT icon but removes any RIGHT_DOUBLE text
        // button. No ripple is added, since StarView has its own animation.
        setViewByPosition(favouriteStar, Position.INNER_RIGHT, false)
        this.favouriteStar = favouriteStar
    }

    fun showLeftTextButton(buttonText: String? = null, onClickListener: View.OnClickListener? = null, hide: Boolean = false) {
        val leftTextButton = SweatTextView(context)
        leftTextButton.id = R.id.left_text_button
        leftTextButton.textSize = 14f
        leftTextButton.typeface = FontUtils.getMontSerratBold(leftTextButton.context)
        leftTextButton.setTextColor(ContextCompat.getColor(leftTextButton.context, R.color.sweat_pink))
        leftTextButton.setPadding(horizontalTextPadding, verticalTextPadding, horizontalTextPadding, verticalTextPadding)
        leftTextButton.maxLines = 2

        onClickListener?.let { leftTextButton.setOnClickListener(it) }
        buttonText?.let { leftTextButton.text = buttonText }

        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).let {
            it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            leftTextButton.layoutParams = it
        }
        // A hidden button is still placed in the slot and stored, so hideLeftText(false) can
        // reveal it later.
        if (hide) {
            leftTextButton.visibility = View.GONE
            leftTextButton.isEnabled = false
        }

        setViewByPosition(leftTextButton, Position.LEFT_DOUBLE)
        leftText = leftTextButton
    }

    fun showProfileIcon(onClickListener: OnClickListener? = null) {
        // The wrapper frame holds both the profile image and its notification dot. The generated
        // id gives it a unique id.
        val container = FrameLayout(context).also {
            it.id = View.generateViewId()
        }

        val profile = ProfileEditor(context)
        profile.id = R.id.new_toolbar_profile
        profile.setEditEnabled(false)
        profile.addRippleStateBackground()
        onClickListener?.let { profile.setOnClickListener(it) }
        profile.expandTouchAreaToParent(container)

        // The field is assigned before refreshProfileImage, because that method reads this.profile
        // to load the image.
        this@SweatToolBar.profile = profile
        refreshProfileImage()
        container.addView(profile, LayoutParams(
                resources.getDimensionPixelSize(R.dimen.toolbar_profile_icon_width),
                resources.getDimensionPixelSize(R.dimen.toolbar_profile_icon_height)).also {
            it.gravity = Gravity.START or Gravity.BOTTOM
        })

        val indicator = AppCompatImageView(context)
        indicator.id = R.id.profile_notification_indicator
        indicator.setImageResource(R.drawable.pink_notification_circle_bordered)
        // INVISIBLE rather than GONE, so the dot keeps its place in the container while hidden.
        indicator.visibility = View.INVISIBLE

        val indicatorParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dimen_12dp),
                resources.getDimensionPixelSize(R.dimen.dimen_12dp))
        indicatorParams.gravity = Gravity.END or Gravity.TOP

        container.addView(indicator, indicatorParams)

        LayoutParams(
                resources.getDimensionPixelSize(R.dimen.toolbar_profile_wrapper_width),
                resources.getDimensionPixelSize(R.dimen.toolbar_profile_wrapper_height)).let {
            it.gravity = Gravity.CENTER
            // Twice the gap between wrapper and icon widths. For a 40px wrapper and a 34px icon,
            // the margin is (40 - 34) * 2 = 12px.
            it.marginEnd = (resources.getDimensionPixelSize(R.dimen.toolbar_profile_wrapper_width) - resources.getDimensionPixelSize(R.dimen.toolbar_profile_icon_width)) * 2
            container.layoutParams = it
        }

        // Uses the RIGHT slot, so it replaces a settings or share button placed there. No ripple
        // is added to the container, because the profile view carries its own.
        setViewByPosition(container, Position.RIGHT, false)
    }

    /**
     * Unlike showLeftTextButton, the listener and hide flag have no defaults here, so callers must
     * pass them.
     */
    fun showRightTextButton(buttonText: String? = null, onClickListener: View.OnClickListener?, hide: Boolean) {
        val rightTextButton = SweatTextView(context)
        rightTextButton.id = R.id.right_text_button
        rightTextButton.textSize = 14f
        rightTextButton.typeface = FontUtils.getMontSerratBold(rightTextButton.context)
        rightTextButton.setTextColor(ContextCompat.getColor(rightTextButton.context, R.color.sweat_pink))
        rightTextButton.setPadding(horizontalTextPadding, verticalTextPadding, horizontalTextPadding, verticalTextPadding)
        rightTextButton.maxLines = 2

        onClickListener?.let { rightTextButton.setOnClickListener(it) }
        buttonText?.let { rightTextButton.text = buttonText }

        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).let {
            it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            rightTextButton.layoutParams = it
        }
        if (hide) {
            rightTextButton.visibility = View.GONE
            rightTextButton.isEnabled = false
        }

        setViewByPosition(rightTextButton, Position.RIGHT_DOUBLE)
        rightText = rightTextButton
    }

    fun showSettingsButton(onClickListener: OnClickListener) {
        val settings = AppCompatImageView(context)
        val draw = ContextCompat.getDrawable(settings.context, R.drawable.settings)
        settings.setOnClickListener(onClickListener)
        settings.setColorFilter(ContextCompat.getColor(settings.context, R.color.sweat_pink))
        settings.setImageDrawable(draw)
        settings.setPadding(
                settings.resources.getDimensionPixelSize(R.dimen.dimen_3dp),
                settings.resources.getDimensionPixelSize(R.dimen.dimen_3dp),
                settings.resources.getDimensionPixelSize(R.dimen.dimen_3dp),
                settings.resources.getDimensionPixelSize(R.dimen.dimen_3dp)
        )

        LayoutParams(
                settings.resources.getDimensionPixelSize(R.dimen.toolbar_rightIcon_width),
                settings.resources.getDimensionPixelSize(R.dimen.toolbar_rightIcon_height)).let {
            it.gravity = Gravity.CENTER
            settings.layoutParams = it
        }

        // Shares RIGHT with the share button and profile icon, so whichever is placed last
        // replaces the others.
        setViewByPosition(settings, Position.RIGHT)
        this@SweatToolBar.settingsButton = settings
    }

    fun showShareButton(onClickListener: OnClickListener) {
        val share = AppCompatImageView(context).also {
            it.id = R.id.button_share
        }
        val draw = ContextCompat.getDrawable(share.context, R.drawable.ic_share_white_24dp)
        share.setOnClickListener(onClickListener)
        share.setColorFilter(ContextCompat.getColor(share.context, R.color.sweat_pink))
        share.setImageDrawable(draw)


        LayoutParams(
                share.resources.getDimensionPixelSize(R.dimen.toolbar_rightIcon_width),
                share.resources.getDimensionPixelSize(R.dimen.toolbar_rightIcon_height)).let {
            it.gravity = Gravity.CENTER
            share.layoutParams = it
        }

        setViewByPosition(share, Position.RIGHT)
        shareButton = share
    }

    fun showSweatLogo() {
        val sweatLogo = AppCompatImageView(context)
        sweatLogo.id = R.id.sweat_logo
        var sweatLogoHeight = sweatLogo.resources.getDimensionPixelSize(R.dimen.toolbar_centerIcon_height)

        when {
            // Environment names are matched by substring, and "dev" is checked first. A name
            // containing both words gets the dev logo. Non-production logos are shrunk to 80%: a
            // 50px height becomes 40px.
            GlobalApp.getEnvironment().contains("dev") -> {
                sweatLogoHeight = (sweatLogoHeight * .8).toInt()
                sweatLogo.setImageResource(R.drawable.sweat_logo_dev)
            }
            GlobalApp.getEnvironment().contains("staging") -> {
                sweatLogoHeight = (sweatLogoHeight * .8).toInt()
                sweatLogo.setImageResource(R.drawable.sweat_logo_staging)
            }
            else -> {
                sweatLogo.setImageResource(R.drawable.sweat_logo)
            }
        }

        sweatLogo.scaleType = ImageView.ScaleType.FIT_CENTER

        // With a fixed height and wrap-content width, adjustViewBounds lets the width follow the
        // drawable's aspect ratio.
        sweatLogo.adjustViewBounds = true
        LayoutParams(LayoutParams.WRAP_CONTENT, sweatLogoHeight).let {
            it.gravity = Gravity.CENTER
            sweatLogo.layoutParams = it
        }

        setViewByPosition(sweatLogo, Position.CENTER)
    }

    fun showTitle(title: String) {
        val textView = SweatTextView(context)
        textView.typeface = FontUtils.getMontSerratBold(textView.context)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.sweat_black))

        // getDimension already returns pixels, so the pixel unit avoids a second scaled-density
        // conversion.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.context.resources.getDimension(R.dimen.white_toolbar_title_size))
        textView.text = title
        setViewByPosition(textView, Position.CENTER, false)
    }

    /**
     * Each value maps to one frame in the inflated layout. The DOUBLE values take the whole side:
     * LEFT_DOUBLE replaces LEFT and INNER_LEFT, and RIGHT_DOUBLE replaces RIGHT and INNER_RIGHT.
     */
    enum class Position {
        LEFT_DOUBLE,
        LEFT,
        INNER_LEFT,
        CENTER,
        INNER_RIGHT,
        RIGHT,
        RIGHT_DOUBLE
    }

    /**
     * As a data class, two builders are equal when they share the same activity, regardless of
     * their queued tasks or settings.
     */
    data class Builder(val activity: Activity) {
        // Deferred until build() has created the tool bar
        private val buildTaskList = mutableListOf<() -> Unit>()
        /**
         * Background, draw-over and elevation settings are stored as plain values rather than
         * queued, so the last call before build() wins.
         */
        private var backgroundResource: Int = R.color.info_bar_back_color
        private var shouldDrawOverActivity: Boolean = false
        private var showElevation: Boolean = true

        /**
         * Assigned only in build(). The queued lambdas read it, so none of them may run earlier.
         */
        private lateinit var sweatToolBar: SweatToolBar

        @JvmOverloads
        fun addViewByPosition(view: View, position: SweatToolBar.Position, addRipplePressedState: Boolean = true): Builder {
            buildTaskList.add {
                sweatToolBar.setViewByPosition(view, position, addRipplePressedState)
            }
            return this
        }

        fun backButton(onClickListener: OnClickListener, color: Int? = null): Builder {
            buildTaskList.add {
                sweatToolBar.showBackButton(onClickListener, color)
            }
            return this
        }

        fun backgroundResource(@ColorRes backgroundResource: Int): Builder {
            this.backgroundResource = backgroundResource
            return this
        }

        /**
         * The slot tasks run in the order they were added, so for two views in the same slot the
         * later call wins. The background, elevation and draw-over steps are appended after them,
         * so they apply once all slots are filled.
         */
        fun build(): SweatToolBar {
            sweatToolBar = SweatToolBar(activity)
            buildTaskList.add {
                sweatToolBar.setBackgroundResource(backgroundResource)
            }
            buildTaskList.add {
                sweatToolBar.showElevation(showElevation)
            }
            buildTaskList.add {
                sweatToolBar.shouldDrawOverActivity = shouldDrawOverActivity
            }
            buildTaskList.forEach {
                it()
            }
            return sweatToolBar
        }

        fun drawOverActivity(): Builder {
            shouldDrawOverActivity = true
            return this
        }

        fun favouriteStar(onClickListener: OnClickListener): Builder {
            buildTaskList.add {
                sweatToolBar.showFavouriteStar(onClickListener)
            }
            return this
        }

        @JvmOverloads
        fun leftText(text: String, onClickListener: OnClickListener? = null, hide: Boolean = false): Builder {
            buildTaskList.add {
                sweatToolBar.showLeftTextButton(text, onClickListener, hide)
            }
            return this
        }

        fun noElevation(): Builder {
            showElevation = false
            return this
        }

        /**
         * Queues the icon with no click listener.
         */
        fun profileIcon(): Builder {
            buildTaskList.add {
                sweatToolBar.showProfileIcon()
            }
            return this
        }

        @JvmOverloads
        fun rightText(text: String, onClickListener: OnClickListener? = null, hide: Boolean = false): Builder {
            buildTaskList.add {
                sweatToolBar.showRightTextButton(text, onClickListener, hide)
            }
            return this
        }

        fun shareButton(onClickListener: OnClickListener): Builder {
            buildTaskList.add {
                sweatToolBar.showShareButton(onClickListener)
            }
            return this
        }

        /**
         * The logo and the title both use CENTER, so whichever of sweatLogo and title is called
         * later replaces the other.
         */
        fun sweatLogo(): Builder {
            buildTaskList.add {
                sweatToolBar.showSweatLogo()
            }
            return this
        }

        fun title(title: String): Builder {
            buildTaskList.add {
                sweatToolBar.showTitle(title)
            }
            return this
        }

    }

}

// The views of R.layout.sweat_tool_bar, looked up inside the bar.
private val View.toolbar: ViewGroup get() = findViewById(R.id.toolbar)
/**
 * Each getter runs findViewById on every access rather than caching the view.
 */
private val View.left_frame_double: FrameLayout get() = findViewById(R.id.left_frame_double)
private val View.left_frame: FrameLayout get() = findViewById(R.id.left_frame)
private val View.inner_left_frame: FrameLayout get() = findViewById(R.id.inner_left_frame)
private val View.center_frame: FrameLayout get() = findViewById(R.id.center_frame)
private val View.inner_right_frame: FrameLayout get() = findViewById(R.id.inner_right_frame)
private val View.right_frame: FrameLayout get() = findViewById(R.id.right_frame)
private val View.right_frame_double: FrameLayout get() = findViewById(R.id.right_frame_double)
