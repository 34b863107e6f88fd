package com.evvenix.sweatwithkayla.utils.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.updateLayoutParams
import androidx.databinding.BindingAdapter
import com.evvenix.sweatwithkayla.ui.components.Headline
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.utils.Images

/**
 * Binding adapters written in Kotlin. Generated binding code calls them as
 * BindingAdaptersKt.setBottomSpacing(view, value) and so on.
 */

/**
 * Space below the view, in pixels, kept as its bottom margin. The view's layout params must be
 * MarginLayoutParams.
 */
@BindingAdapter("bottomSpacing")
fun setBottomSpacing(view: View, bottomSpacing: Float) {
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = bottomSpacing.toInt()
    }
}

@BindingAdapter("marginTop")
fun setMarginTop(view: View, marginTop: Float) {
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        topMargin = marginTop.toInt()
    }
}

@BindingAdapter("imageUrl")
fun loadImage(view: ImageView, imageUrl: String?) {
    Images.loadImage(imageUrl, view, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN)
}

@BindingAdapter("imageUrlTransparentDefault")
fun loadImageWithTransparentDefault(view: ImageView, imageUrl: String?) {
    Images.loadImage(imageUrl, view, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT)
}

@BindingAdapter("titleText")
fun setTitleText(headline: Headline, titleText: String?) {
    headline.setTitle(titleText)
}

@BindingAdapter("descriptionText")
fun setDescriptionText(headline: Headline, descriptionText: String?) {
    headline.setDescription(descriptionText)
}

/**
 * Shows value in the cell, with the icon when one is given.
 */
@BindingAdapter(value = ["showValue", "showIcon"], requireAll = false)
fun showValue(cell: TableCell, value: String?, @DrawableRes icon: Int?) {
    cell.showValue(value)
    if (icon != null) {
        cell.showIcon(icon)
    }
}
