/*
 * A card that shows an image title, a description, a call-to-action button label and an image,
 * taken from XML attributes or set later from resource ids. The constructors that take attributes
 * read them into the four fields before init inflates the data-binding layout into the card and
 * copies the fields into its views; the context-only constructor leaves them null. Each setter
 * updates both its field and the bound view, so it relies on binding, which every constructor sets
 * through init.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.LayoutStartTrialCtaBinding

class StartTrialCtaCard : CardView {

    private var imageTitleText: String? = null
    private var imageDescriptionText: String? = null
    private var ctaText: String? = null
    private var ctaImageDrawable: Drawable? = null
    lateinit var binding: LayoutStartTrialCtaBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // parseAttr must run before init, because init copies the fields into the views; in the
        // other order the views would get nulls.
        parseAttr(context, attrs)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        parseAttr(context, attrs)
        init(context)
    }

    private fun init(context: Context) {
        radius = resources.getDimension(R.dimen.dimen_6dp)
        // attachToRoot is true, so the inflated layout becomes a child of this card.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_start_trial_cta, this, true)
        binding.imageTitle.text = imageTitleText
        binding.imageDescription.text = imageDescriptionText
        binding.ctaButton.text = ctaText
        binding.ctaImage.setImageDrawable(ctaImageDrawable)
    }

    private fun parseAttr(context: Context, attrs: AttributeSet?) {
        // An attribute absent from the XML makes getString or getDrawable return null, so init
        // leaves that text empty or the image unset.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.StartTrialCtaCard, 0, 0
        )
        try {
            // Attribute indices within R.styleable.StartTrialCtaCard
            imageTitleText = typedArray.getString(R.styleable.StartTrialCtaCard_stcImageTitle)
            imageDescriptionText = typedArray.getString(R.styleable.StartTrialCtaCard_stcImageDescription)
            ctaText = typedArray.getString(R.styleable.StartTrialCtaCard_stcCtaText)
            ctaImageDrawable = typedArray.getDrawable(R.styleable.StartTrialCtaCard_stcImage)
        } finally {
            // Recycled in finally, so the TypedArray goes back even when a read throws.
            typedArray.recycle()
        }
    }

    /**
     * Takes a string resource id; the label is also kept in ctaText, matching what parseAttr sets.
     */
    fun setButtonText(buttonTextResourceId: Int) {
        ctaText = resources.getString(buttonTextResourceId)
        binding.ctaButton.text = ctaText
    }

    fun setCtaImage(imageResourceId: Int) {
        ctaImageDrawable = ContextCompat.getDrawable(context, imageResourceId)
        binding.ctaImage.setImageDrawable(ctaImageDrawable)
    }

    fun setImageDescription(imageDescriptionResourceId: Int) {
        imageDescriptionText = resources.getString(imageDescriptionResourceId)
        binding.imageDescription.text = imageDescriptionText
    }

    fun setImageTitle(imageTitleResourceId: Int) {
        imageTitleText = resources.getString(imageTitleResourceId)
        binding.imageTitle.text = imageTitleText
    }

}
