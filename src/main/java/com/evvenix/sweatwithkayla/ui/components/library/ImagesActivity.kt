/*
 * Inflates the images layout through data binding under a navigation bar with a back button. It
 * then gives the tintScale view an image and a pink colour filter.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ComponentActivityImagesBinding
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the image component, shown tinted and scaled.
 */
class ImagesActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ComponentActivityImagesBinding = setContentViewWithNavigationBarDatabinding(
            R.layout.component_activity_images,
            NavigationBar.Builder()
                .title("Images")
                .titleAlwaysVisible()
                .backButton { navigateBack() }
                .build(this)
        )
        binding.tintScale.setImageResource(R.drawable.kayla_user_img)
        // MULTIPLY multiplies each pixel by the pink colour, so white areas turn pink and dark
        // areas stay dark.
        binding.tintScale.setColorFilter(ContextCompat.getColor(this, R.color.primary_pink), android.graphics.PorterDuff.Mode.MULTIPLY)
    }

}
