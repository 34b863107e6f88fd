package com.evvenix.sweatwithkayla.utils.extensions

import android.widget.ImageView
import com.evvenix.sweatwithkayla.utils.Images

/**
 * Loads the image at the URL (or local path) into the view, fading it in.
 */
fun ImageView.loadImage(url: String?) {
    Images.loadImage(url, this, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN)
}
