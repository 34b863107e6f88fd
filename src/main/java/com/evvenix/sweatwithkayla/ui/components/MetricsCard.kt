/*
 * Shows one metric as a card: an image, a title, a value, an optional unit and an optional action
 * button, all held in a layout binding inflated into the card itself. Construction reads the
 * title, image and an image padding flag from XML attributes and fixes the elevation and corner
 * radius. The value, unit and action are filled in later through the setters, which write straight
 * into the binding's views in any order.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.activity.MetricsDetailClickListener
import com.evvenix.sweatwithkayla.databinding.ComponentMetricsCardBinding

class MetricsCard(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Declared before init, so it is already inflated when init runs; attaching to this card makes
     * the layout's views the card's own children.
     */
    val binding: ComponentMetricsCardBinding = ComponentMetricsCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MetricsCard, 0, 0)

        // Styleable indices: 0 = image, 1 = image padding flag, 2 = title
        setTitle(typedArray.getText(2))
        setImage(typedArray.getDrawable(0))
        // When the flag is set, only the left and right padding become 8dp; the image's top and
        // bottom padding are kept.
        if (typedArray.getBoolean(1, false)) {
            binding.image.setPadding(
                resources.getDimensionPixelSize(R.dimen.dimen_8dp),
                binding.image.paddingTop,
                resources.getDimensionPixelSize(R.dimen.dimen_8dp),
                binding.image.paddingBottom
            )
        }
        typedArray.recycle()

        cardElevation = resources.getDimension(R.dimen.dimen_4dp)
        radius = resources.getDimension(R.dimen.dimen_8dp)
    }

    fun setValue(value: CharSequence?) {
        binding.value.text = value
    }

    fun resetValue() {
        setValue("-")
    }

    fun setImage(imageResId: Int) {
        binding.image.setImageResource(imageResId)
    }

    fun setImage(image: Drawable?) {
        binding.image.setImageDrawable(image)
    }

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    fun setTitle(stringResId: Int) {
        binding.title.setText(stringResId)
    }

    fun setUnit(unit: String?) {
        binding.unit.apply {
            // GONE takes a null unit out of the layout entirely, while any non-null text shows the
            // view.
            visibility = if (unit == null) View.GONE else View.VISIBLE
            text = unit
        }
    }

    fun setUnit(stringResId: Int) {
        setUnit(context.getString(stringResId))
    }

    fun setActionClickListener(onClickListener: MetricsDetailClickListener) {
        binding.actionButton.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.edit_icon_24px)
            setOnClickListener(onClickListener)
        }
    }
}
